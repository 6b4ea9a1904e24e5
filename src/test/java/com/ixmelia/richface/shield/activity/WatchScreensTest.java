/*
 * Drives the watch's settings screens one at a time and checks what each stores in default
 * SharedPreferences and which screen it starts next. Through WatchHost it also checks what reaches
 * ConfigData and the drawn face. Most tests build an activity, tap a row by its title with
 * Screens.tap, then read the result back. Started screens come from the application's queue of
 * started activities; where a result is needed, the next activity is built from that intent and
 * its result is handed back with receiveResult.
 */
package com.ixmelia.richface.shield.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.ConstantsDataUtil;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shield.host.Screens;
import com.ixmelia.richface.shield.host.WatchHost;

import java.util.ArrayList;

import org.jraf.android.androidwearcolorpicker.app.ColorPickActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode draws real pixels, which the background test reads from watch.frame();
 * every test runs on a 400dp by 2000dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
public class WatchScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ConstantsDataUtil.loadConfigData(context);
    }

    /**
     * Turns the raw stored value into text, so one string comparison covers booleans, ints and
     * strings. A missing key gives "null", true gives "true", and the int 0xFFFFFFFF gives "-1".
     * It cannot tell the string "12000" from the int 12000.
     */
    private String stored(String key) {
        return String.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key));
    }

    /**
     * The preference is written first, then setConfigValue is called with the same key.
     */
    private void buyPremium() {
        PreferencesUtil.savePrefs(context, "BUY_PREMIUM", true);
        ConstantsDataUtil.setConfigValue(context, "BUY_PREMIUM");
    }

    /**
     * Taps the row titled row and checks both the value stored under key and that the screen
     * finishes. The screen's simple name labels each failure, so a run of calls shows which screen
     * broke.
     */
    private void choose(Class<? extends Activity> screen, String row, String key, String value) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Screens.tap(activity, row);
        assertEquals(screen.getSimpleName(), value, stored(key));
        assertTrue(screen.getSimpleName() + " finishes", activity.isFinishing());
    }

    @Test
    public void configurationScreenLeadsToCustomizeSettingsAndMoreSettings() {
        // Resolving the configuration action with the wearable configuration category through the
        // package manager shows that the manifest routes it to MainSettingsActivity.
        Intent configure = new Intent("com.ixmelia.richface.shield.CONFIG").setPackage(context.getPackageName())
                .addCategory("com.google.android.wearable.watchface.category.WEARABLE_CONFIGURATION");
        assertEquals(MainSettingsActivity.class.getName(),
                context.getPackageManager().resolveActivity(configure, 0).activityInfo.name);
        Activity main = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        assertEquals("[Customize, Settings, More settings]", Screens.titles(main).toString());
        Class<?>[] next = {CustomizeActivity.class, SettingsActivity.class, MoreSettingsOnPhoneActivity.class};
        // Each tap's started activity is taken from the queue right after the tap, so the i-th row
        // must start next[i].
        for (int i = 0; i < next.length; i++) {
            Screens.tap(main, Screens.titles(main).get(i));
            assertEquals(next[i].getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void screensThatNoMenuOfThisFlavourReachOpenWhenStartedDirectly() {
        Class<?>[] screens = {PremiumActivity.class, SplashActivity.class, PermissionActivity.class,
                BodySensorPermissionActivity.class, GoogleSignInActivity.class, ColorListPickerActivity.class,
                BackgroundHoverActivity.class, WearGoogleFitActivity.class, GoogleFitGoalsActivity.class};
        // A decor view width above zero shows the screen was created and laid out; the simple name
        // identifies a failing screen.
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            Screens.settle();
            assertTrue(screen.getSimpleName(), activity.getWindow().getDecorView().getWidth() > 0);
        }
        Activity hover = Robolectric.buildActivity(BackgroundHoverActivity.class).setup().get();
        // Title index 1 is the second row, whose choice must be stored as BG_ROME_NUMBER under
        // BG_HOVER_NUMBER.
        Screens.tap(hover, Screens.titles(hover).get(1));
        assertEquals("BG_ROME_NUMBER", stored("BG_HOVER_NUMBER"));
    }

    @Test
    public void listScreensStoreTheChoiceAndFinish() {
        choose(ScreenTimeActivity.class, "15 seconds", "SCREEN_TIME", "SECONDS_15");
        choose(DateFormatActivity.class, "MM/DD", "DATE_FORMAT", "TYPE_2");
        choose(HandsTypeActivity.class, "Hand type 2", "HANDS_TYPE", "TYPE_2");
        choose(WeatherProvidersActivity.class, "YR", "WEATHER_PROVIDER", "YR");
        choose(WeatherUpdateTimeActivity.class, "4 hours", "WEATHER_UPDATE_TIME", "HOUR_4");
        choose(GoogleFitUpdateTimeActivity.class, "12 hours", "GOOGLE_UPDATE_TIME", "HOUR_12");
    }

    @Test
    public void changesOnAScreenAreForwardedThroughTheDataLayer() {
        choose(DateFormatActivity.class, "MM/DD", "DATE_FORMAT", "TYPE_2");
        // The check follows WatchHost.idle, so the stored TYPE_2 must have reached ConfigData by
        // the time idle returns.
        WatchHost.idle();
        assertEquals("the data item reached the watch's settings", "TYPE_2", ConfigData.get().dateFormat);
    }

    @Test
    public void premiumRowsStayLockedWhileUnpaid() {
        // Unpaid, each screen lists only these rows in this order; Complications and Google Fit
        // are absent until buyPremium.
        assertEquals("[Colors]", Screens.titles(Robolectric.buildActivity(CustomizeActivity.class).setup().get()).toString());
        assertEquals("[Units]", Screens.titles(Robolectric.buildActivity(WeatherActivity.class).setup().get()).toString());
        assertEquals("[Weather, Screen time, 24-hour clock, Smooth seconds, Leading zero, Translucent cards, Small cards]",
                Screens.titles(Robolectric.buildActivity(SettingsActivity.class).setup().get()).toString());
        buyPremium();
        Activity customize = Robolectric.buildActivity(CustomizeActivity.class).setup().get();
        Screens.tap(customize, "Complications");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComplicationsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Screens.titles(Robolectric.buildActivity(SettingsActivity.class).setup().get()).contains("Google Fit"));
    }

    @Test
    public void toggleRowFlipsItsSettingAndItsSummary() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // One tap must flip both the stored value and the row's summary: OFF to ON with a stored
        // true, and Fahrenheit to Celsius below with the stored name CELSIUS.
        assertEquals("OFF", Screens.text(Screens.row(settings, "24-hour clock"), android.R.id.summary));
        Screens.tap(settings, "24-hour clock");
        assertEquals("true", stored("24_DIGITAL_CLOCK"));
        assertEquals("ON", Screens.text(Screens.row(settings, "24-hour clock"), android.R.id.summary));

        Activity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals("Fahrenheit", Screens.text(Screens.row(weather, "Units"), android.R.id.summary));
        Screens.tap(weather, "Units");
        assertEquals("CELSIUS", stored("WEATHER_UNIT"));
        assertEquals("Celsius", Screens.text(Screens.row(weather, "Units"), android.R.id.summary));
    }

    @Test
    public void resetRowsZeroTheCounters() {
        buyPremium();
        // The counters are set straight on ConfigData, so zeros afterwards can only come from the
        // two reset taps.
        ConfigData.get().currentWater = 3;
        ConfigData.get().currentCoffee = 2;
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screens.tap(settings, "Reset water counter");
        Screens.tap(settings, "Reset coffee counter");
        assertEquals(0, ConfigData.get().currentWater);
        assertEquals(0, ConfigData.get().currentCoffee);
    }

    @Test
    public void complicationChosenForASideSlotIsStoredAndShownOnTheFace() {
        buyPremium();
        ConfigData.get().viewOption = WatchOption.CLOCK;
        WatchHost watch = new WatchHost();
        Activity complications = Robolectric.buildActivity(ComplicationsActivity.class).setup().get();
        assertEquals("Steps (watch sensor)", Screens.text(Screens.row(complications, "Right complication"), android.R.id.summary));
        Screens.tap(complications, "Right complication");
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picker is built from the intent ComplicationsActivity started for the right slot.
        // Choosing Weather must store WEATHER under the key "1" and finish the picker.
        Activity pick = Robolectric.buildActivity(ComplicationPickerActivity.class, picker).setup().get();
        Screens.tap(pick, "Weather");
        assertEquals("WEATHER", stored("1"));
        assertTrue(pick.isFinishing());
        WatchHost.idle();
        // The face is tapped only after WatchHost.idle, so the stored choice has been passed on;
        // the tap must switch viewOption from CLOCK to FORECAST.
        watch.tap(351, 249);
        assertEquals("the face's right slot now opens the forecast", WatchOption.FORECAST, ConfigData.get().viewOption);
    }

    @Test
    public void presetPickedForTheBackgroundIsTheFacesBackground() {
        ConfigData.get().viewOption = WatchOption.CLOCK;
        WatchHost watch = new WatchHost();
        Intent intent = new Intent(context, ColorListPickerActivity.class).putExtra("EXTRA_INTERACTIVE", true);
        Activity presets = Robolectric.buildActivity(ColorListPickerActivity.class, intent).setup().get();
        // The preset is tapped by its string resource title, and the watch created before the tap
        // must then draw 0xFFD32F2F at pixel (2, 2) of its frame.
        Screens.tap(presets, context.getString(com.ixmelia.richface.shared.R.string.title_settings_bg_color_9));
        assertEquals(0xFFD32F2F, watch.frame().getPixel(2, 2));
    }

    /**
     * Builds ColorPickActivity from the intent that the colours screen started for a result and
     * clicks the swatch described as #FFFFFFFF. It then hands the picker's result code and intent
     * back with receiveResult, since separately built activities do not pass results to each other
     * by themselves.
     */
    private void pickWhite(boolean interactive, String row) {
        Intent intent = new Intent(context, ColorViewsActivity.class).putExtra("EXTRA_INTERACTIVE", interactive);
        Activity colors = Robolectric.buildActivity(ColorViewsActivity.class, intent).setup().get();
        Screens.tap(colors, row);
        Intent pickerIntent = shadowOf(colors).getNextStartedActivityForResult().intent;
        ColorPickActivity picker = Robolectric.buildActivity(ColorPickActivity.class, pickerIntent).setup().get();
        ArrayList<View> white = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(white, "#FFFFFFFF", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        white.get(0).performClick();
        shadowOf(colors).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void coloursPickedForBackgroundAndTextAreStored() {
        // White 0xFFFFFFFF is the int -1, so both stored colours compare against "-1".
        pickWhite(false, "Background color");
        assertEquals(String.valueOf(0xFFFFFFFF), stored("BG_AMBIENT_COLOR"));
        pickWhite(true, "Text color");
        assertEquals(String.valueOf(0xFFFFFFFF), stored("TEXT_INTERACTIVE_COLOR"));
    }

    @Test
    public void goalEditSavesTheNumber() {
        Intent intent = new Intent(context, GoogleFitGoalsEditActivity.class).putExtra("GOALS_PREF", "KEY_GOALS_STEPS");
        GoogleFitGoalsEditActivity edit = Robolectric.buildActivity(GoogleFitGoalsEditActivity.class, intent).setup().get();
        edit.goalsEditText.setText("12000");
        edit.findViewById(com.ixmelia.richface.shield.R.id.btn_save_goals).performClick();
        Screens.settle();
        assertEquals("12000", stored("KEY_GOALS_STEPS"));
        assertTrue(edit.isFinishing());
        // The same intent is reused with the calories key, so the label shown must follow
        // GOALS_PREF.
        intent.putExtra("GOALS_PREF", "KEY_GOALS_CALORIES");
        edit = Robolectric.buildActivity(GoogleFitGoalsEditActivity.class, intent).setup().get();
        assertEquals("Calories", edit.textViewGoalsLabel.getText().toString());
    }
}
