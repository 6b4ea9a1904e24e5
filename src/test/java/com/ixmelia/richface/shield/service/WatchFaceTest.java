package com.ixmelia.richface.shield.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.wearable.watchface.WatchFaceStyle;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shield.host.WatchHost;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceTest {
    private static final int CENTER_X = 240, CENTER_Y = 240;
    private static final int RIGHT_X = 351, RIGHT_Y = 249;
    private static final int LEFT_X = 128, LEFT_Y = 264;
    private static final int LOCKER_X = 269, LOCKER_Y = 423;

    private final Context context = RuntimeEnvironment.getApplication();
    private SensorManager sensors;
    private WatchHost watch;

    @Before
    public void setUp() {
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE));
        ConfigData data = ConfigData.get();
        data.viewOption = WatchOption.CLOCK;
        data.locked = false;
        data.colorPreset = 0;
        data.currentWater = 0;
        watch = new WatchHost();
    }

    private void buyPremium() {
        PreferencesUtil.savePrefs(context, "BUY_PREMIUM", true);
        WatchHost.idle();
    }

    private static List<String> times(String format, int field) {
        List<String> values = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        values.add(String.format(format, now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR), now.get(field)));
        return values;
    }

    @Test
    public void clockDrawsTheCurrentTimeAndChangesWithIt() throws Exception {
        List<String> expected = times("%02d:%02d", Calendar.MINUTE);
        watch.frame();
        expected.addAll(times("%02d:%02d", Calendar.MINUTE));
        assertTrue(watch.screen.texts + " holds " + expected,
                watch.screen.texts.contains(expected.get(0)) || watch.screen.texts.contains(expected.get(1)));
        List<String> first = new ArrayList<>(watch.screen.texts);
        Thread.sleep(1100);
        watch.frame();
        assertNotEquals("the seconds move on", first, watch.screen.texts);
    }

    @Test
    public void ambientFrameLeavesOutPremiumLayersWhenUnpaid() {
        PreferencesUtil.savePrefs(context, "FULL_AMBIENT", true);
        watch.setAmbient(true);
        watch.frame();
        assertFalse(watch.screen.texts.isEmpty());
        assertFalse("no battery while unpaid", String.join(" ", watch.screen.texts).contains("%"));
        buyPremium();
        watch.frame();
        assertTrue(String.join(" ", watch.screen.texts).contains("%"));
    }

    @Test
    public void tapsDoNothingWhileUnpaid() {
        int text = ConfigData.get().textColor;
        watch.tap(CENTER_X, CENTER_Y);
        watch.tap(CENTER_X, CENTER_Y);
        watch.tap(LOCKER_X, LOCKER_Y);
        assertEquals(text, ConfigData.get().textColor);
        assertFalse(ConfigData.get().locked);
    }

    @Test
    public void centreTapCyclesThePaletteAndSendsIt() {
        buyPremium();
        watch.tap(CENTER_X, CENTER_Y);
        watch.tap(CENTER_X, CENTER_Y);
        assertEquals(0xFFFFEB3B, ConfigData.get().textColor);
        assertEquals(0xFFFFEB3B, PreferenceManager.getDefaultSharedPreferences(context).getInt("TEXT_INTERACTIVE_COLOR", 0));
    }

    @Test
    public void lockerIgnoresOtherTapsUntilTappedAgain() {
        buyPremium();
        watch.tap(LOCKER_X, LOCKER_Y);
        assertTrue(ConfigData.get().locked);
        int text = ConfigData.get().textColor;
        watch.tap(CENTER_X, CENTER_Y);
        watch.tap(CENTER_X, CENTER_Y);
        assertEquals(text, ConfigData.get().textColor);
        watch.tap(LOCKER_X, LOCKER_Y);
        assertFalse(ConfigData.get().locked);
    }

    private void chooseRight(String type) {
        PreferencesUtil.savePrefs(context, "1", type);
        WatchHost.idle();
        watch.tap(RIGHT_X, RIGHT_Y);
    }

    @Test
    public void sideComplicationTapOpensTheViewOfItsType() {
        buyPremium();
        chooseRight("WEATHER");
        assertEquals(WatchOption.FORECAST, ConfigData.get().viewOption);
        watch.tap(273, 422);
        assertEquals("back", WatchOption.CLOCK, ConfigData.get().viewOption);
        chooseRight("FIT_DISTANCE");
        assertEquals(WatchOption.DISTANCE, ConfigData.get().viewOption);
        watch.tap(273, 422);
        chooseRight("WATER_COUNTER");
        chooseRight("WATER_COUNTER");
        assertEquals(2, ConfigData.get().currentWater);
        chooseRight("FIT_STATS");
        assertEquals(WatchOption.TODAY_VIEW, ConfigData.get().viewOption);
        watch.tap(CENTER_X, CENTER_Y);
        assertEquals(WatchOption.WEEK_VIEW, ConfigData.get().viewOption);
        watch.tap(CENTER_X, CENTER_Y);
        assertEquals(WatchOption.MONTH_VIEW, ConfigData.get().viewOption);
        watch.tap(CENTER_X, CENTER_Y);
        assertEquals(WatchOption.TODAY_VIEW, ConfigData.get().viewOption);
        watch.frame();
        assertTrue(watch.screen.texts.contains("Today"));
    }

    @Test
    public void heartRateTapStartsAReadingThatTheSensorEnds() {
        buyPremium();
        watch.tap(LEFT_X, LEFT_Y);
        assertTrue(ConfigData.get().readingHeartRate);
        SensorEvent event = SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_HEART_RATE), new float[]{72}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        assertEquals(72, ConfigData.get().heartRate);
        assertFalse(ConfigData.get().readingHeartRate);

        later(10);
        watch.tap(LEFT_X, LEFT_Y);
        later(22);
        assertTrue("the first reading's timer is gone", ConfigData.get().readingHeartRate);
        later(10);
        assertFalse("a reading without a value ends after 30 s", ConfigData.get().readingHeartRate);
    }

    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void viewOpenedByATapGoesBackToTheClockAfterTheScreenTime() {
        buyPremium();
        chooseRight("FIT_STATS");
        later(4);
        assertEquals(WatchOption.TODAY_VIEW, ConfigData.get().viewOption);
        watch.tap(CENTER_X, CENTER_Y);
        later(4);
        assertEquals("the tap started the time again", WatchOption.WEEK_VIEW, ConfigData.get().viewOption);
        later(1);
        assertEquals("5 s by default", WatchOption.CLOCK, ConfigData.get().viewOption);
    }

    private boolean vibratesOnTick(int lastTickHour) throws Exception {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        later(1);
        Field lastHour = watch.engine.getClass().getDeclaredField("lastHour");
        lastHour.setAccessible(true);
        lastHour.setInt(watch.engine, lastTickHour);
        watch.engine.dispatchTimeTick();
        return shadowOf(vibrator).isVibrating();
    }

    @Test
    public void fullHourVibratesOnceWhileTheSettingIsOn() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int hourBefore = (hour + 23) % 24;
        assertTrue("on by default", vibratesOnTick(hourBefore));
        assertFalse("not within the hour", vibratesOnTick(hour));
        PreferencesUtil.savePrefs(context, "VIBRATE_HOUR", false);
        WatchHost.idle();
        assertFalse(vibratesOnTick(hourBefore));
    }

    @Test
    public void cardStyleFollowsTheCardSettings() {
        WatchFaceStyle style = watch.engine.getWatchFaceStyle();
        assertEquals(WatchFaceStyle.PEEK_MODE_VARIABLE, style.getCardPeekMode());
        assertEquals(WatchFaceStyle.PEEK_OPACITY_MODE_OPAQUE, style.getPeekOpacityMode());
        PreferencesUtil.savePrefs(context, "SMALL_CARDS", true);
        WatchHost.idle();
        assertEquals(WatchFaceStyle.PEEK_MODE_SHORT, watch.engine.getWatchFaceStyle().getCardPeekMode());
        PreferencesUtil.savePrefs(context, "TRANSLUCENT_CARD", true);
        WatchHost.idle();
        assertEquals(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT, watch.engine.getWatchFaceStyle().getPeekOpacityMode());
        style = new WatchHost().engine.getWatchFaceStyle();
        assertEquals("at creation", WatchFaceStyle.PEEK_MODE_SHORT, style.getCardPeekMode());
        assertEquals(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT, style.getPeekOpacityMode());
        assertTrue(style.getAcceptsTapEvents());
    }
}
