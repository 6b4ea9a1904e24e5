/*
 * Top-level customize menu that links to the colors screen and, for premium users only, to the
 * complications screen. The list is built in onResume, so the premium check runs again each time
 * the screen returns.
 */
package com.ixmelia.richface.shield.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class CustomizeActivity extends BaseSettingsWearableActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_CUSTOMIZE_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_settings_customize);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> items = new ArrayList<>();

        // Premium status is read each time the list is built; when premium, the complications row
        // comes first.
        if (ConfigData.get().isPremium()) {
            // Both rows use request code 0 and no flags. They still stay separate because their
            // intents target different activity classes.
            items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_complications,
                    getString(R.string.title_settings_complications),
                    PendingIntent.getActivity(this, 0, new Intent(this, ComplicationsActivity.class), 0), null));
        }

        items.add(new PendingIntentSettingsItem(
                R.drawable.ic_settings_colors, getString(R.string.title_settings_colors),
                PendingIntent.getActivity(this, 0, new Intent(this, ColorsActivity.class), 0),
                null
        ));

        settingItemListView.setSettingsItems(items);
    }

    @Override
    protected boolean loadItemsOnCreateView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSettingItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
