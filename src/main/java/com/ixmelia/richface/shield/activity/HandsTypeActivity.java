/*
 * Lists every HandTypes value as a row in the shared settings layout under the hands-type title.
 * Choosing a row lets the base class handle it, and then the activity closes after a delay.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;

import com.ixmelia.richface.shared.settings.enums.HandTypes;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class HandsTypeActivity extends BaseSettingsWearableActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public String getHeaderTitle() {
    return getString(R.string.title_hands_type);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_settings;
  }

  @Override public void loadSettingItems() {
    List<SettingsItem> settingsItems = new ArrayList<>();
    for (HandTypes type : HandTypes.values()) {
      // Rows use the enum's drawable id, its label resource and the key HANDS_TYPE, in declaration
      // order.
      settingsItems.add(
          new EnumSettingsItem(type.getDrawableId(), getString(type.getResourceId()), type, "HANDS_TYPE")
      );
    }

    settingItemListView.setSettingsItems(settingsItems);
  }

  @Override public void onItemClicked(SettingsItem item) {
    super.onItemClicked(item);
    // Runs only after the base class has processed the click.
    finishWithDelay();
  }
}
