/*
 * Top colour menu with two rows, each opening ColorViewsActivity through a PendingIntent, one with
 * EXTRA_INTERACTIVE true and one with it false. The rows are built in onResume instead of
 * onCreate. A click goes through the base onItemClicked, which hands the item to SettingsItemUtil
 * after 500 ms.
 */
package com.ixmelia.richface.shield.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class ColorsActivity extends BaseSettingsWearableActivity {
	private static final String TAG = "ColorsActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mFirebaseAnalytics.logEvent("WEAR_COLOR_ACTIVITY", null);
	}

	@Override
	public String getHeaderTitle() {
		return getString(R.string.title_settings_colors);
	}

	@Override
	public void loadSettingItems() {
		List<SettingsItem> settingItems = new ArrayList<>();

		final Intent intentInteractiveColors = new Intent(this, ColorViewsActivity.class);
		intentInteractiveColors.putExtra("EXTRA_INTERACTIVE", true);

		final Intent intentAmbientColors = new Intent(this, ColorViewsActivity.class);
		intentAmbientColors.putExtra("EXTRA_INTERACTIVE", false);

		// The two PendingIntents use request codes 0 and 1. Both target the same activity and
		// differ only in extras, which PendingIntent matching ignores, so a shared code would make
		// FLAG_CANCEL_CURRENT cancel the first one when the second is created.
		settingItems.add(new PendingIntentSettingsItem(
				R.drawable.ic_settings_interactive,
				getString(R.string.title_settings_interactive),
				PendingIntent.getActivity(
						this,
						0,
						intentInteractiveColors,
						PendingIntent.FLAG_CANCEL_CURRENT),
				"KEY_INTERACTIVE")
		);

		settingItems.add(new PendingIntentSettingsItem(
				R.drawable.ic_settings_ambient,
				getString(R.string.title_settings_ambient),
				PendingIntent.getActivity(
						this,
						1,
						intentAmbientColors,
						PendingIntent.FLAG_CANCEL_CURRENT),
				"KEY_AMBIENT"
		));

		settingItemListView.setSettingsItems(settingItems);
	}


	@Override
	protected void onResume() {
		super.onResume();
		loadSettingItems();
		settingItemListView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	protected boolean loadItemsOnCreateView() {
		// Loading is left to onResume, which runs after onCreate on every start.
		return false;
	}
}
