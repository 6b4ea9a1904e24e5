/*
 * Binds the two view fields of BaseSettingsWearableActivity from a view tree and clears them
 * again. The one-argument constructor searches the activity's decor view. unbind nulls both fields
 * and the stored target, and a second unbind throws IllegalStateException.
 */
package com.ixmelia.richface.shield.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.WearableSettingListView;

public class BaseSettingsWearableActivity_ViewBinding implements Unbinder {
	private BaseSettingsWearableActivity target;

	@UiThread
	public BaseSettingsWearableActivity_ViewBinding(BaseSettingsWearableActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BaseSettingsWearableActivity_ViewBinding(BaseSettingsWearableActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type; the
		// quoted text names the field in that error.
		target.settingItemListView = Utils.findRequiredViewAsType(source, R.id.settings_list, "field 'settingItemListView'", WearableSettingListView.class);
		target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_setting_container, "field 'linearLayoutContainer'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseSettingsWearableActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any repeated unbind fail the null check above.
		this.target = null;

		target.settingItemListView = null;
		target.linearLayoutContainer = null;
	}
}
