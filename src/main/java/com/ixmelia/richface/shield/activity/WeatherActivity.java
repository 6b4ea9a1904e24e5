/*
 * Builds the weather settings list and handles the two toggle rows in it. The provider and
 * update-time rows appear only on a premium config. The location row also needs isWear2. The unit
 * row is always shown. The list is rebuilt on each resume. Tapping the unit row switches between
 * Celsius and Fahrenheit. Tapping the location row either opens the place search or switches back
 * to automatic.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.constants.WeatherConstants;
import com.ixmelia.richface.shared.settings.enums.WeatherLocation;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;
import com.ixmelia.richface.shield.settings.StringValueSettingsItem;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseSettingsWearableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_WEATHER_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return this.getString(R.string.title_settings_weather);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> settingsItems = new ArrayList<>();
        // For example, a premium config on Wear 2 gives four rows: provider, location, update
        // time, unit. A non-premium config gives only the unit row.
        if (ConfigData.get().isPremium()) {
            settingsItems.add(new PendingIntentSettingsItem(R.drawable.ic_settings_providers, getString(R.string.title_weather_providers),
                    getIntent(this, WeatherProvidersActivity.class), "WEATHER_PROVIDER"));
        }
        if (WearDeviceUtil.isWear2() && ConfigData.get().isPremium()) {
            settingsItems.add(new StringValueSettingsItem(R.drawable.ic_settings_weather_location_type, getString(R.string.title_weather_location),
                    "WEATHER_LOCATION"));
        }
        if (ConfigData.get().isPremium()) {
            settingsItems.add(new PendingIntentSettingsItem(R.drawable.ic_settings_weather_updatetime, getString(R.string.title_settings_update_time),
                    getIntent(this, WeatherUpdateTimeActivity.class), "WEATHER_UPDATE_TIME"));
        }
        settingsItems.add(new StringValueSettingsItem(R.drawable.ic_settings_weather_units, getString(R.string.title_settings_weather_units),
                "WEATHER_UNIT"));
        settingItemListView.setSettingsItems(settingsItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here shows the new location mode after WeatherLocationActivity saves a place
        // and finishes. It also shows choices made in the provider and update-time screens.
        loadSettingItems();
        settingItemListView.getAdapter().notifyDataSetChanged();
    }

    @Override

    public void onItemClicked(SettingsItem settingsItem) {
        if (settingsItem instanceof StringValueSettingsItem) {
            StringValueSettingsItem stringValueSettingsItem = (StringValueSettingsItem) settingsItem;
            if (!TextUtils.isEmpty(stringValueSettingsItem.prefKey)) {
                switch (stringValueSettingsItem.prefKey) {
                    case "WEATHER_UNIT":
                        // The stored unit name is read, falling back to WeatherConstants' default
                        // for this key. getUnitByName turns the name into the enum.
                        WeatherUnit weatherUnit = WeatherUnit.getUnitByName(PreferencesUtil.getPrefs(this, stringValueSettingsItem.prefKey,
                                (String) WeatherConstants.getInstance().getDefaultValue(stringValueSettingsItem.prefKey)));
                        // CELSIUS becomes FAHRENHEIT. Any other result becomes CELSIUS.
                        weatherUnit = WeatherUnit.CELSIUS.equals(weatherUnit) ? WeatherUnit.FAHRENHEIT : WeatherUnit.CELSIUS;
                        PreferencesUtil.savePrefs(this, stringValueSettingsItem.prefKey,
                                weatherUnit.toString());
                        break;
                    case "WEATHER_LOCATION":
                        WeatherLocation currentLocation = WeatherLocation.getLocationByName(PreferencesUtil.getPrefs(this, stringValueSettingsItem.prefKey,
                                (String) WeatherConstants.getInstance().getDefaultValue(stringValueSettingsItem.prefKey)));
                        // When the mode is AUTOMATIC, the search screen opens and nothing is saved
                        // here. WeatherLocationActivity writes CUSTOM only if a place is picked.
                        // Any other mode is reset to AUTOMATIC without opening the search. So
                        // backing out of the search leaves the mode automatic.
                        if (WeatherLocation.AUTOMATIC.equals(currentLocation)) {
                            startActivity(new Intent(this, WeatherLocationActivity.class));
                        } else {
                            PreferencesUtil.savePrefs(this, stringValueSettingsItem.prefKey,
                                    WeatherLocation.AUTOMATIC.toString());
                        }

                        break;
                }
            }
        } else {
            super.onItemClicked(settingsItem);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean loadItemsOnCreateView() {
        return false;
    }
}
