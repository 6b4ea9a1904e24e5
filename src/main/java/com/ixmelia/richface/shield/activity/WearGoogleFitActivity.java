/*
 * Shows the Google Fit settings list on the watch and reacts to taps on it. The list is built in
 * onResume rather than at creation, because loadItemsOnCreateView returns false. It is rebuilt on
 * every resume, so changes made in the screens it opens are shown on return. Tapping the
 * distance-unit row switches the stored unit between kilometres and miles in place. Every other
 * kind of row is passed to the base class's click handling.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;
import com.ixmelia.richface.shield.settings.StringValueSettingsItem;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class WearGoogleFitActivity extends BaseSettingsWearableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_GOOGLE_FIT_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_settings_google_fit);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> settingsItems = new ArrayList<>();
        // When isWear2 is true, the sign-in row opens GoogleSignInActivity. Otherwise it opens
        // GoogleFitOpenOnPhoneActivity. Both versions of the row use the key KEY_GOOGLE_LOGIN.
        if (WearDeviceUtil.isWear2()) {
            settingsItems.add(new PendingIntentSettingsItem(R.drawable.google_standard_color_22, getString(R.string.title_settings_google_sign_in),
                    getIntent(this, GoogleSignInActivity.class), "KEY_GOOGLE_LOGIN"));
        } else {
            settingsItems.add(new PendingIntentSettingsItem(R.drawable.google_standard_color_22, getString(R.string.title_settings_google_sign_in),
                    getIntent(this, GoogleFitOpenOnPhoneActivity.class), "KEY_GOOGLE_LOGIN"));
        }
        settingsItems.add(new PendingIntentSettingsItem(R.drawable.ic_settings_weather_updatetime, getString(R.string.title_settings_update_time),
                getIntent(this, GoogleFitUpdateTimeActivity.class), "GOOGLE_UPDATE_TIME"));
        // This row opens no screen. It is handled by the DISTANCE_UNIT case in onItemClicked.
        settingsItems.add(new StringValueSettingsItem(R.drawable.ic_settings_distance_units, getString(R.string.title_settings_distance_units),
                "DISTANCE_UNIT"));
        // The goals row has a null key, so only its intent decides what a tap does.
        settingsItems.add(new PendingIntentSettingsItem(R.drawable.ic_settings_goals_flag, getString(R.string.title_settings_google_fit_goals),
                getIntent(this, GoogleFitGoalsActivity.class), null));

        settingItemListView.setSettingsItems(settingsItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from scratch and the adapter is then told to redraw. This shows
        // values that GoogleFitUpdateTimeActivity, GoogleFitGoalsActivity or the sign-in screens
        // changed while they were open.
        loadSettingItems();
        settingItemListView.getAdapter().notifyDataSetChanged();
    }

    @Override

    public void onItemClicked(SettingsItem settingsItem) {
        // This method handles only StringValueSettingsItem rows. A string row whose key is empty,
        // or is not DISTANCE_UNIT, does nothing. Every other item type goes to the base handler.
        if (settingsItem instanceof StringValueSettingsItem) {
            StringValueSettingsItem stringValueSettingsItem =
                    (StringValueSettingsItem) settingsItem;
            if (!TextUtils.isEmpty(stringValueSettingsItem.prefKey)) {
                switch (stringValueSettingsItem.prefKey) {
                    case "DISTANCE_UNIT":
                        DistanceUnit distanceUnit = GoogleFitConstants.getDistanceUnit(this);
                        // KM becomes MILES. Any other value, including MILES or null, becomes KM.
                        // So repeated taps alternate between the two units.
                        distanceUnit = DistanceUnit.KM.equals(distanceUnit) ? DistanceUnit.MILES : DistanceUnit.KM;
                        PreferencesUtil.savePrefs(this, stringValueSettingsItem.prefKey,
                                distanceUnit.toString());
                        break;
                }
            }
        } else {
            super.onItemClicked(settingsItem);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean loadItemsOnCreateView() {
        return false;
    }
}
