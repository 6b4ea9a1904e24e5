/*
 * Shows every GoogleFitUpdateTime value as a selectable row in the shared settings layout and
 * closes after a choice. loadSettingItems builds one row per enum constant. onItemClicked lets the
 * base class handle the chosen row first and then finishes with a delay.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;

import com.ixmelia.richface.shared.settings.enums.GoogleFitUpdateTime;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class GoogleFitUpdateTimeActivity extends BaseSettingsWearableActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Logged on every onCreate, so a recreated activity logs the event again.
    mFirebaseAnalytics.logEvent("WEAR_GOOGLE_FIT_UPDATE_ACT", null);
  }

  @Override public String getHeaderTitle() {
    return getString(R.string.title_google_update_time);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_settings;
  }

  @Override public void loadSettingItems() {
    List<SettingsItem> settingsItems = new ArrayList<>();
    for (GoogleFitUpdateTime time : GoogleFitUpdateTime.values()) {
      // Each row carries its enum constant and the key GOOGLE_UPDATE_TIME, and rows follow the
      // enum's declaration order.
      settingsItems.add(
          new EnumSettingsItem(time.getIconId(), getString(time.getResourceId()), time,
              "GOOGLE_UPDATE_TIME"));
    }

    settingItemListView.setSettingsItems(settingsItems);
  }

  @Override public void onItemClicked(SettingsItem item) {
    super.onItemClicked(item);
    // Runs only after the base class has processed the click.
    finishWithDelay();
  }
}
