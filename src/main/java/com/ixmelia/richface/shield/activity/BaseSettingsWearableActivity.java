/*
 * Shared base for the watch settings screens: subclasses supply a layout, a header title and the
 * SettingsItem rows, and this class binds the views, wires list clicks and reveals the list.
 * onCreate sets the content view, binds fields with ButterKnife, sets the header text and installs
 * the click listener. It then calls loadSettingItems unless loadItemsOnCreateView returns false,
 * in which case the subclass loads the rows itself. Between onStart and onStop it listens to the
 * default SharedPreferences and forwards each changed key and value as a DataMap through Sender. A
 * click is passed to onItemClicked, and the clicked row is redrawn 600 ms later.
 */
package com.ixmelia.richface.shield.activity;

import android.animation.Animator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.wearable.DataMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixmelia.richface.shared.preference.TypeUtil;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.SettingsItem;
import com.ixmelia.richface.shield.settings.WearableSettingListView;
import com.ixmelia.richface.shield.util.SettingsItemUtil;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.Map;

public abstract class BaseSettingsWearableActivity extends WearableActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	protected static final String TAG = "BaseSettingsWActivity";
	/**
	 * Filled in by the generated ViewBinding during ButterKnife.bind, so it is null until onCreate
	 * has bound the views.
	 */
	@BindView(R.id.settings_list)
	WearableSettingListView settingItemListView;
	/**
	 * Created in onCreate before any subclass code after super runs, so subclasses must log events
	 * only after calling super.onCreate.
	 */
	protected FirebaseAnalytics mFirebaseAnalytics;
	@BindView(R.id.linear_layout_setting_container)
	LinearLayout linearLayoutContainer;

	public abstract String getHeaderTitle();

	public abstract void loadSettingItems();

	public abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// Must follow setContentView so the bound ids exist in the view tree; a missing required
		// view makes binding throw.
		ButterKnife.bind(this);

		View headerView = settingItemListView.inflateHeaderView(R.layout.list_header);
		TextView textView = headerView.findViewById(android.R.id.title);
		// getHeaderTitle is called here, inside super.onCreate, so any field it reads, such as an
		// intent extra, must be set before the subclass calls super.
		textView.setText(getHeaderTitle());

		settingItemListView.setClickListener(new WearableSettingListView.ClickListener() {
			@Override
			public void onItemClicked(final SettingsItem settingsItem, final int position) {
				Log.d(TAG, "onItemClicked: Setting item: " + settingsItem.title);
				BaseSettingsWearableActivity.this.onItemClicked(settingsItem);

				// The row at the clicked position is redrawn after 600 ms, which is later than the
				// 500 ms deferred click handling.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						settingItemListView.getAdapter().notifyItemChanged(position);
					}
				}, 600);
			}

			@Override
			public void onHeaderClicked() {

			}
		});
		// load here onCreateView
		if (loadItemsOnCreateView()) {
			loadSettingItems();
		}
		// On Wear 2 the reveal waits for the first global layout, because the list's width and
		// height are zero before layout. The listener removes itself so the animation plays once.
		if (WearDeviceUtil.isWear2()) {
			linearLayoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							linearLayoutContainer.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
							circularRevealActivity();
						}
					});

		}
	}

	/**
	 * Subclasses that load their rows in onResume return false here to avoid loading them twice on
	 * first start.
	 */
	protected boolean loadItemsOnCreateView() {
		return true;
	}

	@Override
	protected void onStart() {
		// Registration is limited to the visible span; the listener is removed again in onStop, so
		// changes made while the screen is stopped are not forwarded.
		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Request code 0 with FLAG_CANCEL_CURRENT means a second call for the same class cancels the
	 * PendingIntent returned earlier.
	 */
	protected PendingIntent getIntent(Context context, Class cls) {
		Intent resultIntent = new Intent(this, cls);
		return PendingIntent.getActivity(
						context,
						0,
						resultIntent,
						PendingIntent.FLAG_CANCEL_CURRENT
				);
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.d(TAG, "onSharedPreferenceChanged() called with: " + "key = [" + key + "]");
		// The new value is looked up in getAll(), so a removed key yields null, and that null is
		// handed to TypeUtil.saveObject.
		Map<String, ?> configKeys = sharedPreferences.getAll();
		DataMap configData = new DataMap();
		TypeUtil.saveObject(configData, key, configKeys.get(key));
		Sender.sendDataMap(this, configData);
	}

	protected void finishWithDelay() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				BaseSettingsWearableActivity.this.finish();
			}
		}, 500);
	}

	public void onItemClicked(final SettingsItem settingsItem) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				SettingsItemUtil.onItemClicked(BaseSettingsWearableActivity.this, settingsItem);
			}
		}, 500);
		// The analytics event is logged at once, before the deferred SettingsItemUtil call runs.
		mFirebaseAnalytics.logEvent("WEAR_SELECT_ITEM", null);
	}

	protected void circularRevealActivity() {
		// The reveal is centred on the top-right corner of the list: x equals its width and y is
		// 0.
		int cx = settingItemListView.getWidth();
		int cy = 0;
		// The diagonal is the end radius, so a reveal from the top-right corner grows to cover
		// the list up to the bottom-left corner, e.g. 320x320 gives about 453.
		float finalRadius = (float) Math.hypot(settingItemListView.getWidth(), settingItemListView.getHeight());
		Animator circularReveal = ViewAnimationUtils
				.createCircularReveal(settingItemListView, cx, cy, 0, finalRadius);
		circularReveal.setDuration(500);
		// The list is made visible just before start, so it first appears clipped to a radius of 0
		// and then grows.
		settingItemListView.setVisibility(View.VISIBLE);
		circularReveal.start();
	}
}
