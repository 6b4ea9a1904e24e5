/*
 * Turns each settings entry into the text or colour its row shows, and into what a tap on it does.
 * loadSettingValues reads the stored preference for an entry, falling back to a default from one
 * of the constants singletons. It maps that value through the matching enum to a string resource
 * and writes the result into the SettingsItemView. onItemClicked writes a new value through
 * PreferencesUtil, resets a counter on ConfigData, or sends the entry's PendingIntent. Both
 * methods choose their path first by the concrete SettingsItem subclass and then, for some
 * subclasses, by the preference key string.
 */
package com.ixmelia.richface.shield.util;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.constants.ColorConstants;
import com.ixmelia.richface.shared.settings.constants.ComplicationConstants;
import com.ixmelia.richface.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.richface.shared.settings.constants.WatchConstants;
import com.ixmelia.richface.shared.settings.constants.WeatherConstants;
import com.ixmelia.richface.shared.settings.enums.BgHoverTypes;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shared.settings.enums.HandTypes;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shared.settings.enums.ScreenTime;
import com.ixmelia.richface.shared.settings.enums.WatchDateFormat;
import com.ixmelia.richface.shared.settings.enums.WeatherLocation;
import com.ixmelia.richface.shared.settings.enums.WeatherProviders;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.settings.enums.WeatherUpdateTime;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.ActionPrefSettingsItem;
import com.ixmelia.richface.shield.settings.BoolPrefSettingsItem;
import com.ixmelia.richface.shield.settings.ColorSettingsItem;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.NumberValueSettingsItem;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItemView;
import com.ixmelia.richface.shield.settings.StringValueSettingsItem;

public class SettingsItemUtil {

    /**
     * Log tag used by onItemClicked.
     */
    private static final String TAG = "SettingsItemUtil";

    /**
     * Fills one row's summary, and for colour entries its tint and circle, from stored preferences
     * without writing anything back. Entry types that match no branch end with a null summary.
     */
    public static void loadSettingValues(Context context, SettingsItem settingsItem, SettingsItemView settingsItemView) {
        // Clears any earlier summary first, because the colour branch and a
        // PendingIntentSettingsItem with an empty key never set one and would otherwise keep the
        // old text.
        settingsItemView.setSummary(null);

        if (settingsItem instanceof BoolPrefSettingsItem) {
            BoolPrefSettingsItem boolPrefSettingsItem = (BoolPrefSettingsItem) settingsItem;
            // The key needs a Boolean default registered in WatchConstants, since that default is
            // cast and unboxed here.
            boolean value = PreferencesUtil.getPrefs(context, boolPrefSettingsItem.prefKey, (Boolean) WatchConstants.getInstance().getDefaultValue(boolPrefSettingsItem.prefKey));
            // A stored true shows the upper-cased R.string.on text, and a stored false the
            // upper-cased R.string.off text.
            String summaryResourceString = context.getString(value ? R.string.on : R.string.off).toUpperCase();
            settingsItemView.setSummary(summaryResourceString);
        } else if (settingsItem instanceof StringValueSettingsItem) {
            StringValueSettingsItem stringSettingsItem = (StringValueSettingsItem) settingsItem;
            String summary = "";

            // Only the three keys below produce text, so any other non-empty key leaves the
            // summary as the empty string.
            if (!TextUtils.isEmpty(stringSettingsItem.prefKey)) {
                switch (stringSettingsItem.prefKey) {
                    case "WEATHER_UNIT":
                        WeatherUnit weatherUnit = WeatherUnit.getUnitByName(PreferencesUtil.getPrefs(context, stringSettingsItem.prefKey, (String) WeatherConstants.getInstance().getDefaultValue(stringSettingsItem.prefKey)));
                        summary = context.getString(weatherUnit.getResourceId());
                        break;
                    case "WEATHER_LOCATION":
                        WeatherLocation weatherLocation = WeatherLocation.getLocationByName(PreferencesUtil.getPrefs(context, stringSettingsItem.prefKey, (String) WeatherConstants.getInstance().getDefaultValue(stringSettingsItem.prefKey)));
                        // For a custom location the summary is the city name saved under
                        // SELECTED_CITY, or empty if none was saved, instead of a fixed label.
                        summary = WeatherLocation.CUSTOM.equals(weatherLocation) ? PreferencesUtil.getPrefs(context, "SELECTED_CITY", "") : context.getString(weatherLocation.getResourceId());
                        break;
                    case "DISTANCE_UNIT":
                        // The unit is resolved by GoogleFitConstants rather than read from
                        // preferences here.
                        DistanceUnit distanceUnit = GoogleFitConstants.getDistanceUnit(context);
                        summary = context.getString(distanceUnit.getResourceId());
                        break;
                }

            } else {
                // With an empty key, the stored string or its WatchConstants default is shown
                // unchanged.
                summary = PreferencesUtil.getPrefs(context, stringSettingsItem.prefKey, (String) WatchConstants.getInstance().getDefaultValue(stringSettingsItem.prefKey));
            }

            settingsItemView.setSummary(summary);
        } else if (settingsItem instanceof NumberValueSettingsItem) {
            NumberValueSettingsItem numberValueSettingsItem = (NumberValueSettingsItem) settingsItem;
            // Number entries show the stored int as plain decimal text, so a stored 30 becomes
            // "30".
            int value = PreferencesUtil.getPrefs(context, numberValueSettingsItem.prefKey, (Integer) WatchConstants.getInstance().getDefaultValue(numberValueSettingsItem.prefKey));
            String summaryResourceString = String.valueOf(value);
            settingsItemView.setSummary(summaryResourceString);
        } else if (settingsItem instanceof ColorSettingsItem) {
            ColorSettingsItem colorSettingsItem = (ColorSettingsItem) settingsItem;
            // Colour entries show no text, and the same colour code both tints the image and fills
            // the circle.
            settingsItemView.setImageTintColor(colorSettingsItem.colorCode);
            settingsItemView.setCircleBackgroundColor(colorSettingsItem.colorCode);
        } else if (settingsItem instanceof PendingIntentSettingsItem) {
            PendingIntentSettingsItem pendingIntentSettingsItem = (PendingIntentSettingsItem) settingsItem;
            // A PendingIntentSettingsItem with an empty key shows no summary at all.
            if (!TextUtils.isEmpty(pendingIntentSettingsItem.prefKey)) {

                String summary = "";

                switch (pendingIntentSettingsItem.prefKey) {
                    case "BG_PRESET_INTERACTIVE_COLOR":
                    case "BG_PRESET_AMBIENT_COLOR":
                        // Both background preset keys share one lookup. The stored int id maps to
                        // a PresetColor, whose name becomes the summary and whose progress colour
                        // fills the row's circle.
                        PresetColor presetColor = PresetColor.getPresetColorById(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) ColorConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summary = context.getString(presetColor.getResourceId());
                        settingsItemView.setCircleBackgroundColor(presetColor.getProgressColorId());
                        break;
                    case "SCREEN_TIME":
                        // Screen time, date format and hand type take their defaults from
                        // ColorConstants. The stored string is matched by name to the enum that
                        // supplies the label resource.
                        ScreenTime screenTime = ScreenTime.getScreenTimeByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) ColorConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summary = context.getString(screenTime.getResourceId());
                        break;
                    case "DATE_FORMAT":
                        WatchDateFormat watchDateFormat = WatchDateFormat.getFormatByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) ColorConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summary = context.getString(watchDateFormat.getResourceId());
                        break;
                    case "HANDS_TYPE":
                        HandTypes handTypes = HandTypes.getTypeByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) ColorConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summary = context.getString(handTypes.getResourceId());
                        break;
                    case "WEATHER_PROVIDER":
                        WeatherProviders weatherProviders = WeatherProviders.getProviderByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) WeatherConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summary = context.getString(weatherProviders.getResourceId());
                        break;
                    case "WEATHER_UPDATE_TIME":
                        WeatherUpdateTime weatherUpdateTime = WeatherUpdateTime.getTimeByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) WeatherConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summary = context.getString(weatherUpdateTime.getResourceId());
                        break;
                    case "GOOGLE_UPDATE_TIME":
                        // The update interval is resolved by GoogleFitConstants, and only its
                        // label resource is used.
                        summary = context.getString(GoogleFitConstants.getGoogleUpdateTime(context).getResourceId());
                        break;

                    case "BG_HOVER_NUMBER":
                        BgHoverTypes bgHoverTypes = BgHoverTypes.getNumbersByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) WatchConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summary = context.getString(bgHoverTypes.getResourceId());
                        break;
                    case "KEY_GOOGLE_LOGIN":
                        boolean isSigned = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, false);
                        // The signed-in or not-signed-in text appears only when
                        // WearDeviceUtil.isWear2() returns true; otherwise the summary is empty.
                        summary = WearDeviceUtil.isWear2() ? context.getString(isSigned ? R.string.title_settings_google_signed : R.string.title_settings_google_not_signed).toUpperCase() : "";
                        break;
                    case "KEY_GOALS_STEPS":
                        // Goal entries show the stored int, a space and a unit label, so a stored
                        // 10000 gives "10000 " followed by the steps string.
                        summary = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)) + " " + context.getString(R.string.title_steps);
                        break;
                    case "KEY_GOALS_WALKING":
                        // The walking, running and biking goals all use the minutes label.
                        summary = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)) + " " + context.getString(R.string.title_settings_minutes);
                        break;
                    case "KEY_GOALS_RUNNING":
                        summary = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)) + " " + context.getString(R.string.title_settings_minutes);
                        break;
                    case "KEY_GOALS_BIKING":
                        summary = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)) + " " + context.getString(R.string.title_settings_minutes);
                        break;
                    case "KEY_GOALS_CALORIES":
                        summary = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)) + " " + context.getString(R.string.title_calories);
                        break;
                    case "KEY_GOALS_DISTANCE":
                        // The label is km only when ConfigData holds the KM name, and any other
                        // value, null included, shows miles.
                        boolean isKm = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit);
                        int distanceValue = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey));
                        summary = distanceValue + " " + context.getString(isKm ? R.string.title_settings_km : R.string.title_settings_miles);
                        break;
                    default:
                        // Complication slots are keyed by their index
                        switch (pendingIntentSettingsItem.prefKey) {
                            // Keys "0" to "3" are complication slot indexes. Any other key not
                            // matched above falls through both switches with an empty summary.
                            case "0":
                            case "1":
                            case "2":
                            case "3":
                                ComplicationType complicationType = ComplicationType.getComplicationByName(ComplicationConstants.getInstance().getComplicationTypeName(context, pendingIntentSettingsItem.prefKey));
                                // For an external provider the summary is the name saved under the
                                // prefix plus the slot index; slot 2, for example, reads
                                // EXTRA_COMPLICATION_PROVIDER_NAME_2. Other types use their own
                                // label resource.
                                summary = ComplicationType.EXTERNAL.equals(complicationType) ? PreferencesUtil.getPrefs(context, "EXTRA_COMPLICATION_PROVIDER_NAME_" + pendingIntentSettingsItem.prefKey, "") : context.getString(complicationType.getResourceId());
                                break;
                        }
                }

                settingsItemView.setSummary(summary);
            }
        } else {
            settingsItemView.setSummary(null);
        }
    }

    /**
     * Applies a tap on one row by changing preferences, ConfigData or the entry's intent. The view
     * is not touched here, so the row shows the new state only after loadSettingValues runs again.
     */
    public static void onItemClicked(Context context, SettingsItem settingsItem) {
        Log.d(TAG, "onItemClicked() called with: item = [" + settingsItem.title + "]");

        if (settingsItem instanceof BoolPrefSettingsItem) {
            BoolPrefSettingsItem boolPrefSettingsItem = (BoolPrefSettingsItem) settingsItem;
            boolean prefValue = PreferencesUtil.getPrefs(context, boolPrefSettingsItem.prefKey, (Boolean) WatchConstants.getInstance().getDefaultValue(boolPrefSettingsItem.prefKey));
            // Boolean entries toggle: the current value, or its default when unset, is inverted
            // and saved.
            boolean newValue = !prefValue;
            PreferencesUtil.savePrefs(context, boolPrefSettingsItem.prefKey, newValue);
        } else if (settingsItem instanceof StringValueSettingsItem) {
            StringValueSettingsItem stringSettingsItem = (StringValueSettingsItem) settingsItem;
            String prefValue = PreferencesUtil.getPrefs(context, stringSettingsItem.prefKey, (String) WatchConstants.getInstance().getDefaultValue(stringSettingsItem.prefKey));
            String newValue = prefValue;
            PreferencesUtil.savePrefs(context, stringSettingsItem.prefKey, newValue);
        } else if (settingsItem instanceof ColorSettingsItem) {
            ColorSettingsItem colorSettingsItem = (ColorSettingsItem) settingsItem;
            // Colour entries store their fixed colour code under the key, so tapping a swatch
            // makes it the current value.
            PreferencesUtil.savePrefs(context, colorSettingsItem.prefKey, colorSettingsItem.colorCode);
        } else if (settingsItem instanceof EnumSettingsItem) {
            EnumSettingsItem enumSettingsItem = (EnumSettingsItem) settingsItem;
            // Enum entries store the enum constant's toString() text under the key.
            PreferencesUtil.savePrefs(context, enumSettingsItem.prefKey, enumSettingsItem.anEnum.toString());
        } else if (settingsItem instanceof ActionPrefSettingsItem) {
            ActionPrefSettingsItem actionPrefSettingsItem = (ActionPrefSettingsItem) settingsItem;

            // The reset toast is shown for every action entry before the key is checked, so it
            // also appears for keys other than the two below.
            Toast.makeText(context, R.string.toast_resetting, Toast.LENGTH_SHORT).show();

            switch (actionPrefSettingsItem.prefKey) {
                case "RESET_WATER":
                    // A reset sets the in-memory ConfigData counter to zero and writes no
                    // preference here.
                    ConfigData.get().currentWater = 0;
                    break;
                case "RESET_COFFEE":
                    ConfigData.get().currentCoffee = 0;
                    break;
            }

        } else if (settingsItem instanceof PendingIntentSettingsItem) {
            PendingIntentSettingsItem pendingIntentSettingsItem = (PendingIntentSettingsItem) settingsItem;
            try {
                // Sends the intent the entry was built with. A cancelled intent only has its stack
                // trace printed, and the tap has no other effect.
                pendingIntentSettingsItem.intent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

}
