/*
 * Menu of six activity goals: steps, walking, running, biking, distance and calories. Each row
 * opens GoogleFitGoalsEditActivity with that goal's preference key in the GOALS_PREF extra. The
 * rows are rebuilt in onResume and the adapter is told to refresh, so the list is redrawn after
 * returning from the editor.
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

public class GoogleFitGoalsActivity extends BaseSettingsWearableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.logEvent("WEAR_GOALS_ACTIVITY", null);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.title_settings_google_fit_goals);
    }

    @Override
    public void loadSettingItems() {
        List<SettingsItem> items = new ArrayList<>();

        // Request codes 0 to 5 differ per row. The six intents differ only in extras, so a shared
        // code would let FLAG_CANCEL_CURRENT cancel the earlier rows' PendingIntents.
        items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_steps, getString(R.string.title_steps),
                PendingIntent.getActivity(this, 0, getIntent("KEY_GOALS_STEPS"), PendingIntent.FLAG_CANCEL_CURRENT),
                "KEY_GOALS_STEPS"));
        items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_walking, getString(R.string.title_walking),
                PendingIntent.getActivity(this, 1, getIntent("KEY_GOALS_WALKING"), PendingIntent.FLAG_CANCEL_CURRENT),
                "KEY_GOALS_WALKING"));
        items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_running, getString(R.string.title_running),
                PendingIntent.getActivity(this, 2, getIntent("KEY_GOALS_RUNNING"), PendingIntent.FLAG_CANCEL_CURRENT),
                "KEY_GOALS_RUNNING"));
        items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_biking, getString(R.string.title_biking),
                PendingIntent.getActivity(this, 3, getIntent("KEY_GOALS_BIKING"), PendingIntent.FLAG_CANCEL_CURRENT),
                "KEY_GOALS_BIKING"));
        items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_distance, getString(R.string.title_distance),
                PendingIntent.getActivity(this, 4, getIntent("KEY_GOALS_DISTANCE"), PendingIntent.FLAG_CANCEL_CURRENT),
                "KEY_GOALS_DISTANCE"));
        items.add(new PendingIntentSettingsItem(R.drawable.ic_settings_calories, getString(R.string.title_calories),
                PendingIntent.getActivity(this, 5, getIntent("KEY_GOALS_CALORIES"), PendingIntent.FLAG_CANCEL_CURRENT),
                "KEY_GOALS_CALORIES"));
        settingItemListView.setSettingsItems(items);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the list and then notifies the adapter.
        loadSettingItems();
        settingItemListView.getAdapter().notifyDataSetChanged();
    }

    /**
     * This overload takes a goal key and builds the editor intent. Because its parameters differ,
     * the inherited no-argument getIntent() still returns this activity's launch intent.
     */
    private Intent getIntent(String goalType) {
        Intent intent = new Intent(this, GoogleFitGoalsEditActivity.class);
        intent.putExtra("GOALS_PREF", goalType);
        return intent;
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
