/*
 * Lists the complication slots the user can configure, currently left and right. Each row holds a
 * PendingIntent that opens ComplicationPickerActivity with three extras: the slot's preference
 * key, its position ordinal and the data types that slot accepts. The list is built in onResume
 * rather than when the view is created, so it is rebuilt every time the screen comes back to the
 * foreground, for example after the picker closes.
 */
package com.ixmelia.richface.shield.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.complications.ComplicationData;

import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class ComplicationsActivity extends BaseSettingsWearableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_COMPLICATION_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_settings_complications);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> items = new ArrayList<>();

        // The rows use different request codes, 3 and 1. Their intents differ only in extras,
        // which Android treats as the same intent, so a shared code would let FLAG_CANCEL_CURRENT
        // cancel the first row's PendingIntent. Each row's preference string equals its request
        // code.
        items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_left_complication, getString(R.string.title_settings_left_complication),
                getPendingIntent(3, "3", ComplicationPosition.LEFT.ordinal(), getSupportedTypesLeftRightPosition()), "3"));

        items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_right_complication, getString(R.string.title_settings_right_complication),
                getPendingIntent(1, "1", ComplicationPosition.RIGHT.ordinal(), getSupportedTypesLeftRightPosition()), "1"));

        settingItemListView.setSettingsItems(items);
    }

    private int[] getAllSupportedTypes() {
        return new int[]{
                ComplicationData.TYPE_RANGED_VALUE,
                ComplicationData.TYPE_LONG_TEXT,
                ComplicationData.TYPE_SHORT_TEXT,
                ComplicationData.TYPE_SMALL_IMAGE,
                ComplicationData.TYPE_ICON,
                ComplicationData.TYPE_EMPTY
        };
    }

    /**
     * Side slots accept ranged values in addition to short text, icon, small image and empty.
     */
    private int[] getSupportedTypesLeftRightPosition() {
        return new int[]{
                ComplicationData.TYPE_RANGED_VALUE,
                ComplicationData.TYPE_SHORT_TEXT,
                ComplicationData.TYPE_ICON,
                ComplicationData.TYPE_SMALL_IMAGE,
                ComplicationData.TYPE_EMPTY
        };
    }

    private int[] getSupportedTypesBottomPosition() {
        return new int[]{
                ComplicationData.TYPE_SHORT_TEXT,
                ComplicationData.TYPE_ICON,
                ComplicationData.TYPE_SMALL_IMAGE,
                ComplicationData.TYPE_EMPTY
        };
    }

    /**
     * The PendingIntent wraps the picker intent and its three extras. FLAG_CANCEL_CURRENT replaces
     * any earlier PendingIntent with the same request code, so the picker always receives the
     * extras from this call.
     */
    private PendingIntent getPendingIntent(int requestCode, String pref, int complicationPositionId, int[] supportedTypes) {
        Intent intentComplication = new Intent(this, ComplicationPickerActivity.class);
        intentComplication.putExtra("EXTRA_COMPLICATION_POSITION_PREF", pref);
        intentComplication.putExtra("EXTRA_COMPLICATION_POSITION_ID", complicationPositionId);
        intentComplication.putExtra("EXTRA_COMPLICATION_SUPPORTED_TYPES", supportedTypes);
        return PendingIntent.getActivity(this, requestCode, intentComplication, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    protected boolean loadItemsOnCreateView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the rows and then tells the adapter to redraw them.
        loadSettingItems();
        settingItemListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
