/*
 * Lets the user pick one ScreenTime value from a list and closes shortly after a choice.
 * loadSettingItems builds one EnumSettingsItem for each enum constant, in declaration order, and
 * all of them share the "SCREEN_TIME" key. onItemClicked hands the item to the base class before
 * finishWithDelay closes the screen.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;

import com.ixmelia.richface.shared.settings.enums.ScreenTime;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class ScreenTimeActivity extends BaseSettingsWearableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_weather_screen_time);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> settingsItemList = new ArrayList<>();
        for (ScreenTime screenTime : ScreenTime.values()) {
            // Each item holds its icon, label text, its enum constant and the shared key. A
            // ScreenTime with three constants, for example, gives three rows.
            settingsItemList.add(new EnumSettingsItem(
                    screenTime.getIconId(), getString(screenTime.getResourceId()), screenTime, "SCREEN_TIME"));
        }
        settingItemListView.setSettingsItems(settingsItemList);
    }

    @Override
    public void onItemClicked(SettingsItem settingsItem) {
        super.onItemClicked(settingsItem);
        // The base handling runs first, so its work on the clicked item precedes the delayed
        // close.
        finishWithDelay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
