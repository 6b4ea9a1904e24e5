/*
 * Lists every WatchDateFormat value, each with the same icon, and ties each item to the
 * "DATE_FORMAT" preference key. Clicking an item passes it to the base class and then closes the
 * screen after a delay.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;

import com.ixmelia.richface.shared.settings.enums.WatchDateFormat;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class DateFormatActivity extends BaseSettingsWearableActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_DATE_FORMAT_ACT", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_date_format);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> items = new ArrayList<>();
        // values() returns the enum's declaration order, which sets the order on screen.
        for (WatchDateFormat watchDateFormat : WatchDateFormat.values()) {
            items.add(new EnumSettingsItem(R.drawable.ic_date_format, this.getString(watchDateFormat.getResourceId()), watchDateFormat,
                    "DATE_FORMAT"));
        }
        settingItemListView.setSettingsItems(items);
    }

    @Override
    public void onItemClicked(SettingsItem settingsItem) {
        // super.onItemClicked handles the click before the screen closes.
        super.onItemClicked(settingsItem);
        finishWithDelay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
