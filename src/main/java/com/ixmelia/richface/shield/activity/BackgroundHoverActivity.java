/*
 * Shows one selectable row per BgHoverTypes value on the shared settings screen. Each row is an
 * EnumSettingsItem tied to the BG_HOVER_NUMBER preference key. A click runs the base click
 * handling and then closes the screen after a delay.
 */
package com.ixmelia.richface.shield.activity;

import android.content.SharedPreferences;

import com.ixmelia.richface.shared.settings.enums.BgHoverTypes;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class BackgroundHoverActivity extends BaseSettingsWearableActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public int getLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	public String getHeaderTitle() {
		return getString(R.string.title_settings_background_type);
	}

	@Override
	public void loadSettingItems() {
		List<SettingsItem> settingItems = new ArrayList<>();

		// Rows appear in the enum's declaration order, because values() returns constants in that
		// order.
		for (BgHoverTypes hoverType : BgHoverTypes.values()) {
			settingItems.add(
					new EnumSettingsItem(hoverType.getDrawableId(),
							getString(hoverType.getResourceId()), hoverType,
							"BG_HOVER_NUMBER"
					)
			);
		}
		settingItemListView.setSettingsItems(settingItems);
	}

	@Override
	public void onItemClicked(SettingsItem settingsItem) {
		super.onItemClicked(settingsItem);
		// The base posts the SettingsItemUtil call with a 500 ms delay, and this finish is posted
		// with the same delay just after it, so the click handling is queued ahead of closing.
		finishWithDelay();
	}
}
