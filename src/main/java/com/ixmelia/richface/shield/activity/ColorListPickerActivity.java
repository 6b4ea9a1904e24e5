/*
 * Builds the preset colour rows on the shared settings screen and applies the chosen one. Each row
 * carries the preset's ordinal as enumOrderId. The click handler maps that back with
 * PresetColor.getPresetColorById, updates the matching ConfigData field in memory, saves the same
 * colour through PreferencesUtil and closes after a delay.
 */
package com.ixmelia.richface.shield.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.ColorSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every PresetColor; the chosen preset's background colour is written to the interactive or
 * ambient background key picked by EXTRA_INTERACTIVE.
 */
public class ColorListPickerActivity extends BaseSettingsWearableActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	boolean interactiveColors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate because loadSettingItems, which picks the key from this flag,
		// runs inside it.
		interactiveColors = getIntent().getBooleanExtra("EXTRA_INTERACTIVE", false);
		super.onCreate(savedInstanceState);

		mFirebaseAnalytics.logEvent("WEAR_COLOR_PICKER_ACTIVITY", null);
	}

	@Override
	public String getHeaderTitle() {
		return getString(R.string.title_settings_background_colors);
	}

	@Override
	public void loadSettingItems() {
		List<SettingsItem> settingItems = new ArrayList<>();

		for (PresetColor presetColor : PresetColor.values()) {
			// The row is drawn with the preset's progress colour, while a click saves the preset's
			// background colour.
			ColorSettingsItem presetColorItem = new ColorSettingsItem(
					R.drawable.ic_none,
					getString(presetColor.getResourceId()),
					interactiveColors ? "BG_INTERACTIVE_COLOR" : "BG_AMBIENT_COLOR",
					presetColor.getProgressColorId(),
					presetColor.getResourceId(),
					presetColor.ordinal());
			settingItems.add(presetColorItem);
		}

		settingItemListView.setSettingsItems(settingItems);
	}


	@Override
	public void onItemClicked(SettingsItem settingsItem) {
		if (settingsItem instanceof ColorSettingsItem) {
			ColorSettingsItem colorSettingsItem = (ColorSettingsItem) settingsItem;

			String prefKey = colorSettingsItem.prefKey;
			PresetColor presetColor = PresetColor.getPresetColorById(colorSettingsItem.enumOrderId);
			if (interactiveColors) {
				ConfigData.get().backgroundColor = presetColor.getBgColor();
			} else {
				ConfigData.get().backgroundAmbientColor = presetColor.getBgColor();
			}
			// While the screen is started, this save also triggers the base preference listener,
			// which forwards the colour as a DataMap.
			PreferencesUtil.savePrefs(this, prefKey, presetColor.getBgColor());
			finishWithDelay();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_settings;
	}
}
