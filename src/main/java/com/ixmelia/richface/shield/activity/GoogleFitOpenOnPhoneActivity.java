/*
 * Offers to open the fitness app on the paired phone. The open-on-phone button and the done button
 * both run openOnPhone. It logs an analytics event, sends an empty DataMap on the path
 * "/shield_wear_open_google_fit_on_phone" through WearConnectionHelper, shows the open-on-phone
 * confirmation animation and finishes.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.activity.WearableActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.wearable.DataMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixmelia.richface.shared.connection.WearConnectionHelper;
import com.ixmelia.richface.shield.R;

public class GoogleFitOpenOnPhoneActivity extends WearableActivity {
    private static final String TAG = GoogleFitOpenOnPhoneActivity.class.getSimpleName();
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_fit_open_phone);
        ButterKnife.bind(this);
        // Created in onCreate, so the field is set before any click can reach openOnPhone.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(GoogleFitOpenOnPhoneActivity.this);
    }

    @OnClick({R.id.open_on_phone, R.id.done})
    public void openOnPhone() {
        mFirebaseAnalytics.logEvent("WEAR_GOOGLE_FIT_OPEN_PHONE", null);
        // The message carries no data, so the path alone identifies the request.
        WearConnectionHelper.getInstance(true).sendMessageAsync(this, new DataMap(), "/shield_wear_open_google_fit_on_phone");
        Intent confirmationIntent = new Intent(this, ConfirmationActivity.class);
        confirmationIntent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
        startActivity(confirmationIntent);
        // This screen closes while the confirmation is still showing.
        finish();
    }
}
