/*
 * Builds the main watch settings list, with some entries only for premium users and some only for
 * devices older than Wear 2. Items either open another settings screen through an intent, toggle a
 * boolean preference, or run a preference action, each under a key string. The list is rebuilt in
 * every onResume, so a change in premium status shows when the user returns to this screen.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.ActionPrefSettingsItem;
import com.ixmelia.richface.shield.settings.BoolPrefSettingsItem;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseSettingsWearableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadItemsOnCreateView();
        // mFirebaseAnalytics is inherited; an event is logged each time the activity is created.
        mFirebaseAnalytics.logEvent("WEAR_SETTINGS_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_settings);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> settingsItemList = new ArrayList<>();
        // The weather entry has a null key, unlike the other intent entries.
        settingsItemList.add(new PendingIntentSettingsItem(
                R.drawable.ic_settings_weather,
                getString(R.string.title_settings_weather),
                getIntent(this, WeatherActivity.class), null));

        // Premium status is read each time the list is built, so it reflects the value current at
        // that moment.
        if (ConfigData.get().isPremium()) {
            settingsItemList.add(new PendingIntentSettingsItem(R.drawable.ic_settings_google_fit,
                    getString(R.string.title_settings_google_fit),
                    getIntent(this, WearGoogleFitActivity.class), null));
        }

        // Uses the same "SCREEN_TIME" key as the items in ScreenTimeActivity.
        settingsItemList.add(new PendingIntentSettingsItem(
                R.drawable.ic_settings_screen_time_default,
                getString(R.string.title_screen_time),
                getIntent(this, ScreenTimeActivity.class), "SCREEN_TIME"));

        // Items are added in display order. A non-premium Wear 2 device gets 5 rows (weather,
        // screen time, digital clock, seconds, leading zero). A premium one gets 14, with Google
        // Fit after weather and these eight after screen time.
        if (ConfigData.get().isPremium()) {
            settingsItemList.add(new PendingIntentSettingsItem(R.drawable.ic_settings_date,
                    getString(R.string.title_date_format),
                    getIntent(this, DateFormatActivity.class), "DATE_FORMAT"));

            settingsItemList.add(new PendingIntentSettingsItem(R.drawable.ic_settings_hands_type,
                    getString(R.string.title_hands_type),
                    getIntent(this, HandsTypeActivity.class), "HANDS_TYPE"));

            settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_tap_indicators,
                    getString(R.string.title_settings_show_tap_indicator),
                    "SHOW_TAP_INDICATOR"));

            settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_full_ambient,
                    getString(R.string.title_settings_ambient_mode),
                    "FULL_AMBIENT"));

            settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_color_on_tap,
                    getString(R.string.title_settings_tap_color),
                    "COLOR_ON_TAP"));

            settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_vibrate_on_hour,
                    getString(R.string.title_settings_vibrate_on_hour),
                    "VIBRATE_HOUR"));

            // The two counter entries are actions, not toggles, under the keys RESET_WATER and
            // RESET_COFFEE.
            settingsItemList.add(new ActionPrefSettingsItem(R.drawable.ic_settings_water_counter,
                    getString(R.string.title_settings_reset_water_counter),
                    "RESET_WATER"));

            settingsItemList.add(new ActionPrefSettingsItem(R.drawable.ic_settings_coffee_counter,
                    getString(R.string.title_settings_reset_coffee_counter),
                    "RESET_COFFEE"));
        }

        settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_digital_am_12,
                getString(R.string.title_settings_digital_clock),
                "24_DIGITAL_CLOCK"));

        settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_thick_seconds,
                getString(R.string.title_settings_seconds_smooth),
                "SECONDS_SMOOTH"));

        settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_leading_zero,
                getString(R.string.title_settings_leading_zero),
                "LEADING_ZERO"));

        // These two card options are added only before Wear 2, which gives 7 rows without premium
        // and 16 with it.
        if (!WearDeviceUtil.isWear2()) {
            settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_transcluent_card,
                    getString(R.string.title_settings_translucent_card),
                    "TRANSLUCENT_CARD"));

            settingsItemList.add(new BoolPrefSettingsItem(R.drawable.ic_settings_small_card,
                    getString(R.string.title_settings_small_cards),
                    "SMALL_CARDS"));
        }
        settingItemListView.setSettingsItems(settingsItemList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows every onCreate, so this is also where the first list is built.
        loadSettingItems();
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
