/*
 * Lets the user choose what one watch-face complication slot shows, and stores that choice.
 * ComplicationsActivity opens this screen with three intent extras: the slot's preference key, its
 * position ordinal and the data types the slot accepts. onCreate reads these before super.onCreate
 * runs, so they are already set when the base class creates the screen. A click stores the chosen
 * enum name under the slot's preference key. Choosing EXTERNAL then opens the system provider
 * chooser, and onActivityResult stores the provider's name under a key built from the position id.
 * Any other choice closes the screen after a delay.
 */
package com.ixmelia.richface.shield.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.wearable.complications.ComplicationHelperActivity;
import android.support.wearable.complications.ComplicationProviderInfo;
import android.support.wearable.complications.ProviderChooserIntent;
import android.util.Log;
import android.util.SparseArray;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.service.CoreWatchFace;
import com.ixmelia.richface.shield.settings.EnumSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ComplicationPickerActivity extends BaseSettingsWearableActivity {
    /**
     * Matches the provider chooser's result in onActivityResult. The value only has to be the same
     * in both places.
     */
    private static final int PROVIDER_CHOOSER_REQUEST_CODE = 1000;
    /**
     * Shield supported complications
     */
    private SparseArray<ComplicationType[]> complicationTypeArray = new SparseArray<>();

    /**
     * Position ordinal from the intent, or -1 if the extra is absent. It serves as the key into
     * complicationTypeArray, as the complication id handed to the chooser, and as the suffix of
     * the provider-name preference key.
     */
    private int complicationPositionId;
    /**
     * Data types sent by ComplicationsActivity and passed unchanged to the provider chooser.
     */
    private int[] supportedTypes;
    /**
     * ComplicationsActivity sends "3" for the left slot and "1" for the right slot; the picked
     * enum's name is stored under this key.
     */
    private String complicationPositionPref; // related to settings title and value

    /**
     * Keys each list by its position's ordinal, so loadSettingItems can find it with the position
     * id from the intent. It must run before loadSettingItems. Because of the switch in
     * getComplicationTypes, all four positions get equal lists.
     */
    public void loadComplicationTypes() {
        complicationTypeArray.put(ComplicationPosition.TOP.ordinal(),
                getComplicationTypes(ComplicationPosition.TOP));

        complicationTypeArray.put(ComplicationPosition.LEFT.ordinal(),
                getComplicationTypes(ComplicationPosition.LEFT));

        complicationTypeArray.put(ComplicationPosition.RIGHT.ordinal(),
                getComplicationTypes(ComplicationPosition.RIGHT));

        complicationTypeArray.put(ComplicationPosition.BOTTOM.ordinal(),
                getComplicationTypes(ComplicationPosition.BOTTOM));
    }

    /**
     * The list depends on the OS generation, not on the slot. The Wear 2 list is the Wear 1 list
     * with EXTERNAL added at the front. Each call builds a new array, so positions share no array
     * instance.
     */
    private ComplicationType[] getComplicationTypes(ComplicationPosition position) {
        switch (position) {
            case TOP:
            case LEFT:
            case RIGHT:
            case BOTTOM:
                // all complications
                return WearDeviceUtil.isWear2() ? getComplicationTypesForWear20() : getComplicationTypesForWear10();
            default:
                return getComplicationTypesForWear10();
        }
    }

    @NonNull
    private ComplicationType[] getComplicationTypesForWear20() {
        // The array order is the on-screen order, with NONE last.
        return new ComplicationType[]{
                ComplicationType.EXTERNAL,
                ComplicationType.WEATHER, ComplicationType.FIT_STEPS, ComplicationType.FIT_WALKING, ComplicationType.FIT_RUNNING,
                ComplicationType.FIT_BIKING, ComplicationType.FIT_DISTANCE, ComplicationType.FIT_CALORIES, ComplicationType.FIT_STATS,
                ComplicationType.WATER_COUNTER, ComplicationType.COFFEE_COUNTER,
                ComplicationType.HEART_RATE, ComplicationType.BUILT_IN_STEPS,
                ComplicationType.TIMER, ComplicationType.ALARM, ComplicationType.FLASHLIGHT,
                ComplicationType.STOPWATCH_2, ComplicationType.MAP, ComplicationType.FIND_PHONE,
                ComplicationType.KEEP, ComplicationType.TRANSLATE,
                ComplicationType.NONE};
    }

    @NonNull
    private ComplicationType[] getComplicationTypesForWear10() {
        return new ComplicationType[]{
                ComplicationType.WEATHER, ComplicationType.FIT_STEPS, ComplicationType.FIT_WALKING, ComplicationType.FIT_RUNNING,
                ComplicationType.FIT_BIKING, ComplicationType.FIT_DISTANCE, ComplicationType.FIT_CALORIES, ComplicationType.FIT_STATS,
                ComplicationType.WATER_COUNTER, ComplicationType.COFFEE_COUNTER,
                ComplicationType.HEART_RATE, ComplicationType.BUILT_IN_STEPS,
                ComplicationType.TIMER, ComplicationType.ALARM, ComplicationType.FLASHLIGHT,
                ComplicationType.STOPWATCH_2, ComplicationType.MAP, ComplicationType.FIND_PHONE, ComplicationType.KEEP, ComplicationType.TRANSLATE,
                ComplicationType.NONE};
    }

    @NonNull
    private ComplicationType[] getComplicationTypesForBottomWear10() {
        return new ComplicationType[]{ComplicationType.WEATHER, ComplicationType.WATER_COUNTER, ComplicationType.COFFEE_COUNTER};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the lists and extras are ready for anything the base class
        // does while creating the screen.
        loadComplicationTypes();
        this.complicationPositionPref = getIntent().getStringExtra("EXTRA_COMPLICATION_POSITION_PREF");
        this.complicationPositionId = getIntent().getIntExtra("EXTRA_COMPLICATION_POSITION_ID", -1);
        this.supportedTypes = getIntent().getIntArrayExtra("EXTRA_COMPLICATION_SUPPORTED_TYPES");
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_COMPLICATION_PICK_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_settings_complication_choose);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> items = new ArrayList<>();
        // Looks up the list for this slot by its position id.
        for (ComplicationType complicationType : this.complicationTypeArray.get(this.complicationPositionId)) {
            if (ComplicationType.EXTERNAL.equals(complicationType)) { // only wear os 2
                if ("wear1".contains("wear2")) {
                    items.add(new EnumSettingsItem(complicationType.getIconId(), getString(complicationType.getResourceId()), complicationType
                            , this.complicationPositionPref));
                }
                // The continue stops the general add below from adding EXTERNAL a second time.
                continue;
            }
            // Each item carries the enum and the slot's preference key, which onItemClicked reads
            // back to store the choice.
            items.add(new EnumSettingsItem(complicationType.getIconId(), getString(complicationType.getResourceId()), complicationType
                    , this.complicationPositionPref));
        }
        settingItemListView.setSettingsItems(items);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the chooser's own request when it succeeds. A cancelled chooser changes no
        // preference and leaves this screen open.
        if (requestCode == PROVIDER_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {

            ComplicationProviderInfo complicationProviderInfo = data.getParcelableExtra(
                    ProviderChooserIntent.EXTRA_PROVIDER_INFO);

            Log.d("BaseSettingsWActivity", "Selected Provider: " + complicationProviderInfo);
            Log.d("BaseSettingsWActivity", "complicationPositionId: " + complicationPositionId);

            // The key is suffixed with the position id. For example, a position id of 1 writes
            // EXTRA_COMPLICATION_PROVIDER_NAME_1, and a null provider stores the localized label
            // of NONE under that key.
            if (complicationProviderInfo != null) {
                //save selected complication provider pref
                PreferencesUtil.savePrefs(this, "EXTRA_COMPLICATION_PROVIDER_NAME_" + complicationPositionId,
                        complicationProviderInfo.providerName);
            } else {
                // reset provider name
                PreferencesUtil.savePrefs(this, "EXTRA_COMPLICATION_PROVIDER_NAME_" + complicationPositionId,
                        getString(ComplicationType.NONE.getResourceId()));
            }
            // Closes the picker only after a result has been saved.
            this.finish();
        }
    }

    @Override
    public void onItemClicked(SettingsItem settingsItem) {
        if (settingsItem instanceof EnumSettingsItem) {
            EnumSettingsItem item = (EnumSettingsItem) settingsItem;
            Log.d("BaseSettingsWActivity", "onItemClicked() called with: settingsItem = [" + item.prefKey + "]");
            // The preference is written before the type check, so non-complication enums are
            // stored as well.
            PreferencesUtil.savePrefs(this, item.prefKey, item.anEnum.toString());
            if (!(item.anEnum instanceof ComplicationType)) {
                return;
            }
            ComplicationType complicationType = (ComplicationType) item.anEnum;
            // EXTERNAL hands the decision to the system chooser for this watch face and slot id.
            // Its answer comes back in onActivityResult with PROVIDER_CHOOSER_REQUEST_CODE.
            if (ComplicationType.EXTERNAL.equals(complicationType)) {
                ComponentName componentName = new ComponentName(getApplicationContext(), CoreWatchFace.class);

                Intent intent = ComplicationHelperActivity.createProviderChooserHelperIntent(getApplicationContext(), componentName, complicationPositionId, supportedTypes);
                startActivityForResult(
                        intent,
                        PROVIDER_CHOOSER_REQUEST_CODE);
            } else {
                // Other choices are already saved, so the screen only needs to close.
                finishWithDelay();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
