/*
 * Lists one selectable row for each WeatherProviders value, all tied to the WEATHER_PROVIDER key,
 * and closes after a choice. It is reached from the premium-only provider row in WeatherActivity,
 * which uses the same key. The base class handles the tap itself, and this class only adds the
 * delayed close.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;

import com.ixmelia.richface.shared.settings.enums.WeatherProviders;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class WeatherProvidersActivity extends BaseSettingsWearableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_WEATHER_PROVIDER_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_weather_providers);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> settingsItems = new ArrayList<>();
        // Rows follow the enum's declaration order. Each row uses that value's own icon and string
        // resources.
        for (WeatherProviders providers : WeatherProviders.values()) {
            settingsItems.add(new EnumSettingsItem(providers.getIconId(), getString(providers.getResourceId()), providers, "WEATHER_PROVIDER"));
        }
        settingItemListView.setSettingsItems(settingsItems);
    }

    @Override
    public void onItemClicked(SettingsItem settingsItem) {
        // The base handling runs first, then finishWithDelay schedules the close.
        super.onItemClicked(settingsItem);
        finishWithDelay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
