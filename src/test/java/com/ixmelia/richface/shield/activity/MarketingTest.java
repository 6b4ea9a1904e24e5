/*
 * Checks that MarketingActivity lists the watch faces offered for the country saved under the
 * "country" preference, and that tapping a face's image starts a store intent for it. Each test
 * gets its services from StandIns.start() after StandIns.freshStart(), and tearDown stops them.
 * The second test also stops them early to cover a server that is down.
 */
package com.ixmelia.richface.shield.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.host.Screens;
import com.ixmelia.richface.shield.host.StandIns;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceStandIn services;

    @Before
    public void setUp() throws Exception {
        StandIns.freshStart();
        services = StandIns.start();
    }

    @After
    public void tearDown() {
        services.stop();
    }

    /**
     * Returns the shown names in child order, read from each row's nameView. Both the adapter
     * count and the laid-out child count must reach expected, since rows can lag behind the
     * adapter. The waitFor result is not checked, so a shortfall shows up as a wrong list in the
     * caller's assertion.
     */
    private List<String> shown(MarketingActivity activity, int expected) {
        RecyclerView list = activity.findViewById(R.id.recycler_watchface_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == expected && list.getChildCount() == expected);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameView)).getText().toString());
        }
        return names;
    }

    @Test
    public void watchListsTheFacesOfferedInTheStoredCountryAndATapOpensItsStorePage() {
        PreferencesUtil.savePrefs(context, "country", "NO");
        MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        assertEquals("[Aurora, Fjord, Classic]", shown(activity, 3).toString());
        RecyclerView list = activity.findViewById(R.id.recycler_watchface_view);
        // Child 1 is the second name shown, Fjord, so its image must open the Fjord store page.
        list.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.watchface.fjord", store.getDataString());
    }

    @Test
    public void listStaysEmptyWhenTheServerOffersNoneOrIsDown() throws Exception {
        PreferencesUtil.savePrefs(context, "country", "JP");
        MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        // A wait for zero items can match before any reply arrives, so the sleep gives a late
        // reply time to fill the list and fail the check.
        Thread.sleep(500);
        assertEquals("[]", shown(activity, 0).toString());
        // With the services stopped, NO, which lists three faces while they run, must now list
        // none.
        services.stop();
        PreferencesUtil.savePrefs(context, "country", "NO");
        activity = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        Thread.sleep(500);
        assertEquals("[]", shown(activity, 0).toString());
    }
}
