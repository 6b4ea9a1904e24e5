/*
 * Runs a phone-side fitness update through WorkManager and checks the totals it writes into the
 * shared ConfigData. It then taps a WatchHost and reads the texts the face draws. Taps only change
 * the view, and drawn renders a frame before reading, so the screen is read after every tap. The
 * second test runs the same work without signing in and expects it to fail without touching
 * ConfigData.
 */
package com.ixmelia.richface.shared.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;

import com.ixmelia.richface.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shield.host.StandIns;
import com.ixmelia.richface.shield.host.WatchHost;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The stand-in history (stubs/standin/fit.json) holds, today: 3000 steps, 135 calories, 2250 m and
 * 35 minutes of walking; the last 7 days 31266 steps, the last 30 days 137482.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoogleFitTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIns.freshStart();
        // ConfigData.get() is shared across tests, so the fields asserted below are reset to known
        // values first.
        ConfigData.get().fitnessDataSummary = null;
        ConfigData.get().currentSteps = 0;
        ConfigData.get().viewOption = WatchOption.CLOCK;
    }

    private String drawn(WatchHost watch) {
        watch.frame();
        // The texts are joined with bars so that a check such as "|3000|" matches one whole drawn
        // text, not part of 13000.
        return String.join("|", watch.screen.texts);
    }

    @Test
    public void phoneUpdateGivesTheWatchTodayAndTheWeekAndMonthTotals() throws Exception {
        StandIns.signIn(context);
        PreferencesUtil.savePrefs(context, "BUY_PREMIUM", true);
        PreferencesUtil.savePrefs(context, "1", "FIT_STATS");
        PreferencesUtil.savePrefs(context, "DISTANCE_UNIT", "KM");
        WatchHost watch = new WatchHost();

        GoogleFitUpdateService.startServiceFromPhone();
        assertEquals(WorkInfo.State.SUCCEEDED, StandIns.awaitWork(CommonConstants.ACTION_UPDATE_GOOGLE_FIT));
        ConfigData data = ConfigData.get();
        assertEquals(3000, data.currentSteps);
        assertEquals(135f, data.currentCalories, 0.01f);
        assertEquals(2250f, data.currentDistance, 0.01f);
        assertEquals(TimeUnit.MINUTES.toMillis(35), data.currentWalkingDuration);
        // 35 minutes is 2,100,000 ms, and the total duration equals the walking time here.
        assertEquals(TimeUnit.MINUTES.toMillis(35), data.currentDuration);
        assertEquals(7, data.fitnessDataSummary.getDataSummaries().size());

        watch.tap(351, 249);
        // The tap at (351, 249) must switch the face to TODAY_VIEW.
        assertEquals(WatchOption.TODAY_VIEW, data.viewOption);
        String today = drawn(watch);
        // 2250 m is drawn as 2.25 when the km unit is stored.
        assertTrue(today, today.contains("|3000|") && today.contains("|2.25|") && today.contains("| km|"));
        watch.tap(240, 240);
        // Each tap at (240, 240) steps on to the next view: first the week's 31266 steps, then the
        // month's 137482.
        assertTrue(drawn(watch).contains("|31266|"));
        watch.tap(240, 240);
        assertTrue(drawn(watch).contains("|137482|"));

        watch.tap(240, 240);
        PreferencesUtil.savePrefs(context, "DISTANCE_UNIT", "MILES");
        // Lets the changed preference reach the watch before drawing.
        WatchHost.idle();
        String miles = drawn(watch);
        // The expected text is built from the same float division, 2250 / 1609.344 (about 1.398),
        // so it matches the drawn string exactly.
        assertTrue(miles, miles.contains("|" + (2250f / 1609.344f) + "|") && miles.contains("| miles|"));
        watch.tap(273, 422);
        PreferencesUtil.savePrefs(context, "1", "FIT_DISTANCE");
        WatchHost.idle();
        watch.tap(351, 249);
        // With FIT_DISTANCE stored under key "1", the same tap opens a view whose first text names
        // the unit.
        assertTrue("the distance view names its unit", drawn(watch).startsWith("Distance in miles|"));
    }

    @Test
    public void withNoSignedInAccountNothingIsFetchedOrSent() throws Exception {
        GoogleFitUpdateService.startServiceFromPhone();
        // No account was signed in, so the work fails and ConfigData keeps the values set in
        // setUp.
        assertEquals(WorkInfo.State.FAILED, StandIns.awaitWork(CommonConstants.ACTION_UPDATE_GOOGLE_FIT));
        assertNull(ConfigData.get().fitnessDataSummary);
        assertEquals(0, ConfigData.get().currentSteps);
    }
}
