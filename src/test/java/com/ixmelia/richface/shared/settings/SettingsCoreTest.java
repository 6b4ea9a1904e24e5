/*
 * Checks that ConstantsDataUtil.loadConfigData copies stored preferences into the shared
 * ConfigData, or applies defaults where nothing is stored. Robolectric gives each test fresh
 * preferences, so the first test sees none. The second test also shows that a preference saved
 * after loading changes nothing until setConfigValue is called with its key.
 */
package com.ixmelia.richface.shared.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmelia.richface.shared.preference.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsCoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsStandWhereNothingIsStored() {
        ConstantsDataUtil.loadConfigData(context);
        ConfigData data = ConfigData.get();
        assertFalse(data.isPremium());
        assertEquals(0xFF000000, data.backgroundColor);
        assertEquals(0xFFFFFFFF, data.textColor);
        assertEquals("WEATHER", data.topComplication);
        assertEquals("HEART_RATE", data.leftComplication);
        assertTrue(data.colorOnTap);
        assertFalse(data.use24hFormat);
        // Screen time is in milliseconds, so 5000 is five seconds.
        assertEquals(5000, data.screenTime);
        assertEquals("TYPE_1", data.dateFormat);
        assertEquals("FAHRENHEIT", data.weatherUnit);
        assertEquals("HOUR_1", data.weatherUpdateTime);
        assertEquals("MILES", data.distanceUnit);
        assertEquals(6000, data.goalSteps);
    }

    @Test
    public void storedSettingsReachConfigData() {
        PreferencesUtil.savePrefs(context, "24_DIGITAL_CLOCK", true);
        PreferencesUtil.savePrefs(context, "BG_INTERACTIVE_COLOR", 0xFF112233);
        // Note the argument order: "FIT_STEPS" is stored under the key "1", and it ends up as the
        // right complication.
        PreferencesUtil.savePrefs(context, "1", "FIT_STEPS");
        PreferencesUtil.savePrefs(context, "SCREEN_TIME", "SECONDS_15");
        PreferencesUtil.savePrefs(context, "WEATHER_UNIT", "CELSIUS");
        PreferencesUtil.savePrefs(context, "KEY_GOALS_STEPS", 8000);
        ConstantsDataUtil.loadConfigData(context);

        ConfigData data = ConfigData.get();
        assertTrue(data.use24hFormat);
        assertEquals(0xFF112233, data.backgroundColor);
        assertEquals("FIT_STEPS", data.rightComplication);
        // SECONDS_15 becomes 15000 ms.
        assertEquals(15000, data.screenTime);
        assertEquals("CELSIUS", data.weatherUnit);
        assertEquals(8000, data.goalSteps);

        PreferencesUtil.savePrefs(context, "BUY_PREMIUM", true);
        assertFalse("one key is applied only when it is handed on", data.isPremium());
        ConstantsDataUtil.setConfigValue(context, "BUY_PREMIUM");
        // data is the instance loaded above, and setConfigValue changes it in place without a
        // second get.
        assertTrue(data.isPremium());
    }
}
