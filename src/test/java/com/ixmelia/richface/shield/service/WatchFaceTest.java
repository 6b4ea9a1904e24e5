/*
 * Drives CoreWatchFace through WatchHost on a simulated round screen with native graphics, so
 * tests can check both pixels and the texts and lines the face records. setUp adds a heart-rate
 * sensor and resets the shared ConfigData fields the tests depend on: clock view, unlocked, first
 * palette and no water. It builds the host only after that, so the engine starts from this state.
 * Settings change by saving a preference and idling the looper, and taps go to fixed points on the
 * 480-pixel face, scaled for other sizes. Most timers are checked by advancing the paused main
 * looper's clock.
 */
package com.ixmelia.richface.shield.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.wearable.watchface.WatchFaceStyle;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;
import com.ixmelia.richface.shared.weather.model.DayForecast;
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
    /**
     * Tap points in pixels of the 480-pixel screen: the centre, the right side slot, the left side
     * slot that starts a heart reading, and the locker that toggles ConfigData.locked.
     */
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
        // Added before the host is built so the engine can find a heart-rate sensor; the
        // heart-rate test also sends its events through this sensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE));
        ConfigData data = ConfigData.get();
        data.viewOption = WatchOption.CLOCK;
        data.locked = false;
        data.colorPreset = 0;
        data.currentWater = 0;
        // Built last, because its constructor creates and shows the engine, which then reads the
        // ConfigData values set above.
        watch = new WatchHost();
    }

    private void buyPremium() {
        PreferencesUtil.savePrefs(context, "BUY_PREMIUM", true);
        // Idling lets the face apply the saved preference before the next tap or frame.
        WatchHost.idle();
    }

    private static List<String> times(String format, int field) {
        List<String> values = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        // Calendar.HOUR is 0 at noon and midnight, so 0 becomes 12; at 00:07, for example, this
        // gives "12:07".
        values.add(String.format(format, now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR), now.get(field)));
        return values;
    }

    @Test
    public void clockDrawsTheCurrentTimeAndChangesWithIt() throws Exception {
        // One expected time is taken before the frame and one after it, so the check still passes
        // if the minute turns over during drawing.
        List<String> expected = times("%02d:%02d", Calendar.MINUTE);
        watch.frame();
        expected.addAll(times("%02d:%02d", Calendar.MINUTE));
        assertTrue(watch.screen.texts + " holds " + expected,
                watch.screen.texts.contains(expected.get(0)) || watch.screen.texts.contains(expected.get(1)));
        List<String> first = new ArrayList<>(watch.screen.texts);
        // Waits in real time because the drawn time comes from the wall clock; after more than a
        // second the drawn texts must differ.
        Thread.sleep(1100);
        watch.frame();
        assertNotEquals("the seconds move on", first, watch.screen.texts);
    }

    @Test
    public void ambientFrameLeavesOutPremiumLayersWhenUnpaid() {
        // Full ambient is turned on first so the ambient frame draws text at all, which leaves the
        // battery reading as the part that depends on payment.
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
        // Uses the same two centre taps that change the colour once premium is bought, plus a
        // locker tap; without premium they must leave both colour and lock as they were.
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
        // Reading the default preferences confirms that the new colour was stored under
        // TEXT_INTERACTIVE_COLOR as well as set in ConfigData.
        assertEquals(0xFFFFEB3B, PreferenceManager.getDefaultSharedPreferences(context).getInt("TEXT_INTERACTIVE_COLOR", 0));
    }

    @Test
    public void lockerIgnoresOtherTapsUntilTappedAgain() {
        buyPremium();
        watch.tap(LOCKER_X, LOCKER_Y);
        assertTrue(ConfigData.get().locked);
        int text = ConfigData.get().textColor;
        // While the face is locked, the centre taps that would change the palette leave the text
        // colour alone, and only the locker tap still acts.
        watch.tap(CENTER_X, CENTER_Y);
        watch.tap(CENTER_X, CENTER_Y);
        assertEquals(text, ConfigData.get().textColor);
        watch.tap(LOCKER_X, LOCKER_Y);
        assertFalse(ConfigData.get().locked);
    }

    private void chooseRight(String type) {
        // Slot "1" holds the type of the right side slot, and the tap that follows acts on that
        // type.
        PreferencesUtil.savePrefs(context, "1", type);
        WatchHost.idle();
        watch.tap(RIGHT_X, RIGHT_Y);
    }

    @Test
    public void sideComplicationTapOpensTheViewOfItsType() {
        buyPremium();
        chooseRight("WEATHER");
        assertEquals(WatchOption.FORECAST, ConfigData.get().viewOption);
        // A tap at (273, 422) returns the forecast view to the clock, and the same tap is used to
        // leave the distance view further down.
        watch.tap(273, 422);
        assertEquals("back", WatchOption.CLOCK, ConfigData.get().viewOption);
        chooseRight("FIT_DISTANCE");
        assertEquals(WatchOption.DISTANCE, ConfigData.get().viewOption);
        watch.tap(273, 422);
        chooseRight("WATER_COUNTER");
        // The water counter opens no view; each tap adds one, so two taps from the 0 set in setUp
        // give 2.
        chooseRight("WATER_COUNTER");
        assertEquals(2, ConfigData.get().currentWater);
        chooseRight("FIT_STATS");
        assertEquals(WatchOption.TODAY_VIEW, ConfigData.get().viewOption);
        // From TODAY_VIEW each centre tap steps on: today, then week, then month, then back to
        // today.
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
        // Tap times are read from the looper's clock, which idleFor advances, so the later checks
        // can aim at a fixed time after each tap.
        long firstTap = SystemClock.uptimeMillis();
        watch.tap(LEFT_X, LEFT_Y);
        assertTrue(ConfigData.get().readingHeartRate);
        SensorEvent event = SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_HEART_RATE), new float[]{72}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        assertEquals(72, ConfigData.get().heartRate);
        assertFalse(ConfigData.get().readingHeartRate);

        // The heart's animation moves the clock on by some seconds in one idle, so the times count
        // from the taps.
        later(10);
        long secondTap = SystemClock.uptimeMillis();
        watch.tap(LEFT_X, LEFT_Y);
        // This is 31 s after the first tap but at most 21 s after the second, because the second
        // came at least 10 s later. If the first reading's 30 s timer were still set, it would
        // have ended the second reading by now.
        laterThan(firstTap, 31);
        assertTrue("the first reading's timer is gone", ConfigData.get().readingHeartRate);
        // 31 s after the second tap, that reading's own 30 s timeout has passed.
        laterThan(secondTap, 31);
        assertFalse("a reading without a value ends after 30 s", ConfigData.get().readingHeartRate);
    }

    private static void laterThan(long start, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(
                Duration.ofMillis(start + seconds * 1000L - SystemClock.uptimeMillis()));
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
        // The centre tap at 4 s opens the week view and restarts the timeout. Four seconds later,
        // 8 s after the first tap, the view is still open, and one more second, 5 s after that
        // tap, brings back the clock.
        later(4);
        assertEquals("the tap started the time again", WatchOption.WEEK_VIEW, ConfigData.get().viewOption);
        later(1);
        assertEquals("5 s by default", WatchOption.CLOCK, ConfigData.get().viewOption);
    }

    private boolean vibratesOnTick(int lastTickHour) throws Exception {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // One simulated second passes before the tick, so that isVibrating afterwards reflects
        // this tick and not the one from an earlier call.
        later(1);
        Field lastHour = watch.engine.getClass().getDeclaredField("lastHour");
        lastHour.setAccessible(true);
        // lastHour is private in the engine. Setting it to the previous hour makes this tick the
        // first of a new hour, while setting it to the current hour makes it a tick within the
        // hour.
        lastHour.setInt(watch.engine, lastTickHour);
        watch.engine.dispatchTimeTick();
        return shadowOf(vibrator).isVibrating();
    }

    @Test
    public void fullHourVibratesOnceWhileTheSettingIsOn() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Adding 23 before taking the remainder gives the previous hour without going negative:
        // hour 0 gives 23 and hour 15 gives 14.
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
        // A new host built after both saves shows the style that is read when the engine is
        // created, not only the style applied on a settings change.
        style = new WatchHost().engine.getWatchFaceStyle();
        assertEquals("at creation", WatchFaceStyle.PEEK_MODE_SHORT, style.getCardPeekMode());
        assertEquals(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT, style.getPeekOpacityMode());
        assertTrue(style.getAcceptsTapEvents());
    }

    private static int lowestRow(Bitmap bitmap, int color) {
        // Returns -1 when no pixel has the colour, and otherwise the largest y, since later rows
        // overwrite earlier ones; colours are compared exactly, so blended edge pixels do not
        // count.
        int lowest = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    lowest = y;
                }
            }
        }
        return lowest;
    }

    @Test
    public void forecastChartSpreadsOverItsBandAtTheScreensScale() {
        buyPremium();
        PreferencesUtil.savePrefs(context, "1", "WEATHER");
        ConfigData.get().weatherUnit = "FAHRENHEIT";
        List<DayForecast> days = new ArrayList<>();
        for (int day = 0; day < 4; day++) {
            DayForecast forecast = new DayForecast();
            // Alternating values give four days with two distinct highs and two distinct lows.
            forecast.max = 21 + day % 2;
            forecast.min = 10 + day % 2;
            days.add(forecast);
        }
        // Now 68 °F, then highs of 70 and 72 and lows of 50 and 52: the band is 70 units high, its
        // bottom 60 above the chart's 330, and the lowest low sits on it, at 270 of 480 and 180 of
        // 320, in the low line's blue.
        for (int size : new int[]{480, 320}) {
            WatchHost screen = new WatchHost(size);
            ConfigData.get().currentWeatherData = new CurrentWeatherData(20, 68, 10, 50, 22, 72, null, 0, "Bergen", days, null);
            // Tap points scale with the screen; on 320 px the right slot is at (234, 166).
            screen.tap(RIGHT_X * size / 480, RIGHT_Y * size / 480);
            assertEquals(WatchOption.FORECAST, ConfigData.get().viewOption);
            // The expected row and the tolerance both scale: 270 ± 6 on 480 px and 180 ± 4 on 320
            // px, since 5 * 320 / 480 is 3 in integer division, plus one.
            assertEquals("on " + size, 270 * size / 480, lowestRow(screen.frame(), 0xFF42A5F5), 5 * size / 480 + 1);
            // ConfigData is shared, so the view goes back to the clock and the next host's tap can
            // open the forecast again.
            ConfigData.get().viewOption = WatchOption.CLOCK;
        }
    }

    @Test
    public void reachedGoalLineSpansItsTrackAtTheScreensScale() {
        PreferencesUtil.savePrefs(context, "3", "FIT_STEPS");
        WatchHost small = new WatchHost(320);
        // Steps equal to the goal, so the goal line is drawn in its reached form.
        ConfigData.get().currentSteps = ConfigData.get().goalSteps;
        small.frame();
        // The track is 90 units long, 30 below the left slot at (-112, 24): on 320 px, 60 px at 196.
        float[] goal = small.screen.lines.stream().filter(line -> line[1] == line[3] && Math.abs(line[1] - 196) < 1)
                .findFirst().orElseThrow(AssertionError::new);
        // 90 units times 320/480 gives 60; the length is end x minus start x, so the line is
        // expected to run left to right.
        assertEquals(60, goal[2] - goal[0], 0.01);
    }
}
