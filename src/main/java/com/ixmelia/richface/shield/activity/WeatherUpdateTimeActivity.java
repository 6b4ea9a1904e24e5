/*
 * Lists one selectable row for each WeatherUpdateTime value under the WEATHER_UPDATE_TIME key, and
 * closes after a choice. WeatherActivity's premium update-time row opens this screen and uses the
 * same key. Taps go to the base class's handling before the screen closes.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;

import com.ixmelia.richface.shared.settings.enums.WeatherUpdateTime;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class WeatherUpdateTimeActivity extends BaseSettingsWearableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_WEATHER_UPDATE_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_weather_update_time);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> settingsItems = new ArrayList<>();
        // Rows follow the enum's declaration order, with each value's icon and label resources.
        for (WeatherUpdateTime updateTime : WeatherUpdateTime.values()) {
            settingsItems.add(new EnumSettingsItem(updateTime.getIconId(), getString(updateTime.getResourceId()), updateTime, "WEATHER_UPDATE_TIME"));
        }
        settingItemListView.setSettingsItems(settingsItems);
    }

    @Override
    public void onItemClicked(SettingsItem settingsItem) {
        // The base class processes the selected item before finishWithDelay closes the screen.
        super.onItemClicked(settingsItem);
        finishWithDelay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
