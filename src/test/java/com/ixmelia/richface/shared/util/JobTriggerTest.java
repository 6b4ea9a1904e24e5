/*
 * Tests the weather request timing of the JobTrigger singleton: retries spaced 20 minutes apart
 * after a request, then the configured interval. Time is moved by pushing the private last-request
 * time back through reflection, so renaming that field breaks these tests. Each 21-minute step
 * clears the retry gap by one minute.
 */
package com.ixmelia.richface.shared.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.WeatherUpdateTime;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobTriggerTest {

    private static final long RETRY_MINUTES = 21;

    private JobTrigger trigger;

    @Before
    public void setUp() {
        // The interval is read from ConfigData, which other tests may change.
        ConfigData.get().weatherUpdateTime = WeatherUpdateTime.HOUR_1.name();
        trigger = JobTrigger.get();
        // JobTrigger.get() returns a shared instance, so init runs before each test.
        trigger.init();
    }

    /**
     * JobTrigger reads the wall clock, so time passing is played by moving its last request back.
     */
    private void elapseMinutes(long minutes) throws Exception {
        Field field = JobTrigger.class.getDeclaredField("lastWeatherRequestTime");
        field.setAccessible(true);
        field.setLong(trigger, field.getLong(trigger) - TimeUnit.MINUTES.toMillis(minutes));
    }

    @Test
    public void weatherRetriesThreeTimesThenWaitsForTheConfiguredInterval() throws Exception {
        assertTrue("the first check triggers", trigger.shouldTriggerWeatherRequest());
        assertFalse("a retry waits 20 minutes", trigger.shouldTriggerWeatherRequest());
        for (int retry = 1; retry <= 3; retry++) {
            elapseMinutes(RETRY_MINUTES);
            assertTrue("retry " + retry, trigger.shouldTriggerWeatherRequest());
        }
        elapseMinutes(RETRY_MINUTES);
        // This is 21 minutes after the third retry: no fourth retry is allowed, and less than an
        // hour has passed.
        assertFalse("after three retries the hourly interval applies", trigger.shouldTriggerWeatherRequest());
        elapseMinutes(40);
        // 21 + 40 = 61 minutes have passed since the third retry's request, which is past the
        // hour.
        assertTrue(trigger.shouldTriggerWeatherRequest());
    }

    @Test
    public void weatherArrivingEndsTheRetries() throws Exception {
        assertTrue(trigger.shouldTriggerWeatherRequest());
        trigger.setLastWeatherUpdateTimeNow();
        elapseMinutes(RETRY_MINUTES);
        // Once weather has arrived, 21 minutes no longer triggers a request.
        assertFalse(trigger.shouldTriggerWeatherRequest());
        ConfigData.get().weatherUpdateTime = WeatherUpdateTime.HOUR_4.name();
        elapseMinutes(50);
        // 21 + 50 = 71 minutes have passed, which would be enough for HOUR_1 but not for HOUR_4.
        assertFalse("a changed interval applies on the next check", trigger.shouldTriggerWeatherRequest());
        elapseMinutes(TimeUnit.HOURS.toMinutes(3));
        // 71 + 180 = 251 minutes, which is past four hours.
        assertTrue(trigger.shouldTriggerWeatherRequest());
    }
}
