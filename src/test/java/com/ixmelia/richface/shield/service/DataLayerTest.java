/*
 * Checks that data sent from the phone side reaches the watch's settings inside one process. Each
 * test sends through the shared sending helpers, idles the main looper, and then reads ConfigData,
 * the default shared preferences or JobTrigger's private state. setUp loads ConfigData from the
 * application before every test. The cases are a boolean setting, the battery level sent by a
 * periodic worker, a weather message that also resets the weather retry count, and a message on
 * another path that must leave the current weather as it was.
 */
package com.ixmelia.richface.shield.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.richface.shared.connection.WearConnectionHelper;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.ConstantsDataUtil;
import com.ixmelia.richface.shared.util.JobTrigger;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.host.StandIns;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * One day forecast with a max of 12 and the city Oslo, which the weather test reads back after
     * delivery.
     */
    private static final String WEATHER_JSON = "{\"symbol\":2,\"tempInC\":11,\"tempInF\":51.8,\"city\":\"Oslo\","
            + "\"dayForecasts\":[{\"timestamp\":1,\"max\":12,\"min\":3,\"symbolIcon\":2}],\"hourForecasts\":[]}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConstantsDataUtil.loadConfigData(app);
    }

    private void deliver() {
        // Runs every task queued on the paused main looper; each assertion after a send relies on
        // the delivery having been queued there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingSentFromThePhoneReachesTheWatch() {
        Sender.sendData(app, "24_DIGITAL_CLOCK", true);
        deliver();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("24_DIGITAL_CLOCK", false));
        assertTrue(ConfigData.get().use24hFormat);
    }

    @Test
    public void batteryWorkerSendsThePhoneBatteryLevel() throws Exception {
        // Drops the library singletons and starts WorkManager again from its provider, so that the
        // periodic worker can be enqueued in this test.
        StandIns.freshStart();
        // A sticky broadcast stays registered, so a later read of the battery state finds level
        // 42, the value the loop waits for.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        BatteryStatusService.startPeriodic(app);
        // The worker runs off the main thread, so this polls for up to ten seconds of real time
        // and idles the looper between tries.
        for (int i = 0; i < 200 && ConfigData.get().phoneBatteryLevel != 42; i++) {
            Thread.sleep(50);
            deliver();
        }
        assertEquals(42, (int) ConfigData.get().phoneBatteryLevel);
    }

    @Test
    public void weatherMessageSetsTheWeatherAndEndsTheRetries() throws Exception {
        JobTrigger.get().init();
        assertTrue(JobTrigger.get().shouldTriggerWeatherRequest());
        Sender.sendWeatherDataToWear(app, WEATHER_JSON);
        deliver();
        assertEquals("Oslo", ConfigData.get().currentWeatherData.city);
        assertEquals(12f, ConfigData.get().currentWeatherData.dayForecasts.get(0).max, 0f);
        // The retry counter is private and is read by reflection; a value of zero means the
        // pending weather retries were ended.
        Field retries = JobTrigger.class.getDeclaredField("delayCountRequests");
        retries.setAccessible(true);
        assertEquals(0, retries.getInt(JobTrigger.get()));
    }

    @Test
    public void messageOnAnUnhandledPathChangesNothing() {
        // A city different from the one in WEATHER_JSON, so any handling of the message would show
        // as a change.
        ConfigData.get().currentWeatherData.city = "Bergen";
        DataMap map = new DataMap();
        map.putString("WEATHER_DATA", WEATHER_JSON);
        WearConnectionHelper.getInstance(false).sendMessageAsync(app, map, "/shield_wear_weather_data_v2");
        deliver();
        assertEquals("Bergen", ConfigData.get().currentWeatherData.city);
    }
}
