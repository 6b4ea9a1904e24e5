/*
 * Edit screen for one fitness goal. It reads the goal's preference key from the GOALS_PREF extra,
 * fills the text field with the stored goal from GoogleFitConstants.getGoals, and labels it with
 * the matching unit. ButterKnife binds the views and wires the save button to saveGoal. saveGoal
 * stores the typed number under the same key, shows a success confirmation and closes.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.activity.WearableActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shield.R;

public class GoogleFitGoalsEditActivity extends WearableActivity {
    private static final String TAG = GoogleFitGoalsEditActivity.class.getSimpleName();

    @BindView(R.id.text_view_goals_label)
    TextView textViewGoalsLabel;

    @BindView(R.id.goalsEditText)
    EditText goalsEditText;

    /**
     * Set in onCreate and reused by saveGoal, so the value is saved under the key it was read
     * from.
     */
    String prefKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_fit_goals_edit);
        ButterKnife.bind(this);

        this.prefKey = getIntent().getStringExtra("GOALS_PREF");

        // Steps is the label when the key matches no case.
        int labelRes = R.string.title_steps;
        switch (this.prefKey) {
            case "KEY_GOALS_STEPS":
                labelRes = R.string.title_steps;
                break;
            case "KEY_GOALS_CALORIES":
                labelRes = R.string.title_calories;
                break;
            // The three activity goals are counted in minutes.
            case "KEY_GOALS_WALKING":
            case "KEY_GOALS_RUNNING":
            case "KEY_GOALS_BIKING":
                labelRes = R.string.title_settings_minutes;
                break;
            case "KEY_GOALS_DISTANCE":
                String distanceUnit = ConfigData.get().distanceUnit;
                // The label is km only when the configured unit equals KM's name; any other value,
                // null included, gives miles.
                labelRes = DistanceUnit.KM.name().equals(distanceUnit) ? R.string.title_settings_km : R.string.title_settings_miles;
                break;
        }
        // Shows the currently stored goal as the starting text.
        goalsEditText.setText(Integer.valueOf(GoogleFitConstants.getGoals(this, this.prefKey)).toString());
        textViewGoalsLabel.setText(labelRes);
    }

    @OnClick(R.id.btn_save_goals)
    public void saveGoal() {
        // Empty input skips both saving and the confirmation.
        if (!TextUtils.isEmpty(goalsEditText.getText().toString())) {
            String goalQtyString = goalsEditText.getText().toString();
            Integer goalQty = Integer.valueOf(goalQtyString);
            // The goal is stored as an Integer under the key this screen was opened for.
            PreferencesUtil.savePrefs(this, this.prefKey, goalQty);
            showSaveSuccess();
        }
        // Runs in both cases, so the screen always closes.
        finish();
    }

    /**
     * Starts the system confirmation screen with the success animation and the localized saved
     * message.
     */
    private void showSaveSuccess() {
        Intent confirmationIntent = new Intent(this, ConfirmationActivity.class);
        confirmationIntent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.SUCCESS_ANIMATION);
        confirmationIntent.putExtra(ConfirmationActivity.EXTRA_MESSAGE, getString(R.string.google_goal_save_successful));
        startActivity(confirmationIntent);
    }
}
