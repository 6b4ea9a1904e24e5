/*
 * Runs weather updates from the phone against services started in setUp, for a custom place stored
 * in preferences. Each result is checked in ConfigData, in the saved WEATHER_DATA preference, and
 * in the OnWeatherChangeEvent posts collected from the default EventBus. Another test stops the
 * services and checks that a failed fetch changes nothing and leaves one retry counted. The last
 * test drives WeatherLocationActivity's search and checks what a chosen place stores.
 */
package com.ixmelia.richface.shared.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkInfo;

import com.ixmelia.richface.shared.event.OnWeatherChangeEvent;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shared.util.JobTrigger;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;
import com.ixmelia.richface.shared.weather.service.UpdateWeatherService;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.activity.WeatherLocationActivity;
import com.ixmelia.richface.shield.host.Screens;
import com.ixmelia.richface.shield.host.StandIns;
import com.ixmelia.richface.shield.host.WatchHost;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by onWeatherChange while this test is registered. The assertions expect exactly one
     * post per update.
     */
    private final List<OnWeatherChangeEvent> events = new ArrayList<>();
    private ServiceStandIn services;

    @Subscribe
    public void onWeatherChange(OnWeatherChangeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        services = StandIns.start();
        StandIns.freshStart();
        // Registered before any update so that no event is missed. tearDown unregisters it, since
        // otherwise the default bus would keep this instance across tests.
        EventBus.getDefault().register(this);
        PreferencesUtil.savePrefs(context, "WEATHER_LOCATION", "CUSTOM");
        PreferencesUtil.savePrefs(context, "SELECTED_CITY", "Bergen");
        PreferencesUtil.savePrefs(context, "LATITUDE", 60.39f);
        PreferencesUtil.savePrefs(context, "LONGITUDE", 5.32f);
        // Cleared so that a "Bergen" read later can only come from a fetch made in this test.
        ConfigData.get().currentWeatherData.city = null;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        services.stop();
    }

    private WorkInfo.State updateFromPhone() throws Exception {
        UpdateWeatherService.startOneTime(true);
        // Waits for the queued work and returns its final state.
        return StandIns.awaitWork(CommonConstants.ACTION_UPDATE_WEATHER);
    }

    private void assertBergenReachedTheWatch(float tomorrowMax) {
        CurrentWeatherData weather = ConfigData.get().currentWeatherData;
        assertEquals("Bergen", weather.city);
        assertEquals(6f, weather.tempInC, 0.01f);
        assertTrue(weather.dayForecasts.size() >= 4);
        // The first day forecast's maximum is compared with the value expected for the provider.
        assertEquals(tomorrowMax, weather.dayForecasts.get(0).max, 0.01f);
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString("WEATHER_DATA", "");
        assertTrue(saved, saved.contains("Bergen"));
        // Exactly one event is expected, so each test clears the list before an update.
        assertEquals(1, events.size());
    }

    @Test
    public void phoneUpdateFetchesTheStoredPlaceFromEachProviderAndSendsItToTheWatch() throws Exception {
        PreferencesUtil.savePrefs(context, "BUY_PREMIUM", true);
        PreferencesUtil.savePrefs(context, "1", "WEATHER");
        ConfigData.get().viewOption = WatchOption.CLOCK;
        WatchHost watch = new WatchHost();
        // The face's start asks the phone for the weather too.
        StandIns.awaitWork(CommonConstants.ACTION_UPDATE_WEATHER);
        // Starting the face already posted an event and set the city. Both are cleared so the
        // checks below see only the next update.
        events.clear();
        ConfigData.get().currentWeatherData.city = null;

        PreferencesUtil.savePrefs(context, "WEATHER_PROVIDER", "OPEN_WEATHER_MAP");
        assertEquals(WorkInfo.State.SUCCEEDED, updateFromPhone());
        assertBergenReachedTheWatch(10f);
        // After this tap, the drawn texts must include the city.
        watch.tap(351, 249);
        watch.frame();
        assertTrue("the forecast view draws it: " + watch.screen.texts, watch.screen.texts.contains("Bergen"));

        events.clear();
        ConfigData.get().currentWeatherData.city = null;
        PreferencesUtil.savePrefs(context, "WEATHER_PROVIDER", "YR");
        assertEquals(WorkInfo.State.SUCCEEDED, updateFromPhone());
        // The second provider must give the same place, temperature and first-day maximum.
        assertBergenReachedTheWatch(10f);
    }

    @Test
    public void failedFetchKeepsThePreviousWeatherAndLeavesTheRetriesOn() throws Exception {
        // With the services stopped, the fetch fails.
        services.stop();
        ConfigData.get().currentWeatherData.city = "Previous";
        JobTrigger.get().init();
        // After init the first check triggers, as in JobTriggerTest.
        assertTrue(JobTrigger.get().shouldTriggerWeatherRequest());
        assertEquals(WorkInfo.State.FAILED, updateFromPhone());
        assertEquals("Previous", ConfigData.get().currentWeatherData.city);
        assertTrue(events.isEmpty());
        java.lang.reflect.Field retries = JobTrigger.class.getDeclaredField("delayCountRequests");
        retries.setAccessible(true);
        // One retry is counted after the triggering check and the failed fetch. The field is
        // private, so it is read by reflection.
        assertEquals(1, retries.getInt(JobTrigger.get()));
    }

    private List<String> search(Activity activity, String text) {
        EditText query = activity.findViewById(R.id.locationText);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView list = activity.findViewById(R.id.locationRecycleView);
        // Results arrive later, so the list is read only once the progress bar is no longer
        // visible.
        Screens.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() != android.view.View.VISIBLE);
        List<String> shown = new ArrayList<>();
        // Reads the rows the RecyclerView has laid out, in list order.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.locationNameTextView)).getText().toString());
        }
        return shown;
    }

    @Test
    public void watchPlaceSearchListsMatchesAndStoresTheChosenPlace() {
        Activity activity = Robolectric.buildActivity(WeatherLocationActivity.class).setup().get();
        assertEquals("[]", search(activity, "zzz").toString());
        // An empty query lists nothing, just like a query with no match.
        assertEquals("[]", search(activity, "").toString());
        assertEquals("[Bergen(Vestland, Norway), Berlin(Berlin, Germany)]", search(activity, "ber").toString());
        RecyclerView list = activity.findViewById(R.id.locationRecycleView);
        // Row 1 is Berlin. Tapping its name stores the place and closes the activity.
        list.getChildAt(1).findViewById(R.id.locationNameTextView).performClick();
        assertEquals("CUSTOM", PreferencesUtil.getPrefs(context, "WEATHER_LOCATION", ""));
        assertEquals("Berlin", PreferencesUtil.getPrefs(context, "SELECTED_CITY", ""));
        assertEquals(52.52f, PreferencesUtil.getPrefs(context, "LATITUDE", 0f), 0.001f);
        assertEquals(13.405f, PreferencesUtil.getPrefs(context, "LONGITUDE", 0f), 0.001f);
        assertTrue(activity.isFinishing());
    }
}
