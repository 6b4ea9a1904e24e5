/*
 * Lets the user connect Google Fit on the phone. onCreate builds a sign-in client that asks for
 * e-mail and the Fit activity and location scopes. It shows the connected state when an account is
 * already signed in, and opens the sign-in screen on a tap. The result comes back in
 * onActivityResult. On success the login is saved, sent to the watch and followed by a Fit update
 * before the screen closes.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.tasks.Task;
import com.ixmelia.richface.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.R;

/**
 * The phone's Google Fit connection: signs in with the Fitness scopes, tells the watch, and starts
 * an update.
 */
public class GoogleFitActivity extends AppCompatActivity {
    /**
     * Marks the sign-in result in onActivityResult, which ignores every other request code.
     */
    private static final int REQUEST_SIGN_IN = 8001;

    private GoogleSignInClient signInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_fit);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Fitness.SCOPE_ACTIVITY_READ, Fitness.SCOPE_ACTIVITY_READ_WRITE, Fitness.SCOPE_LOCATION_READ)
                .build();
        signInClient = GoogleSignIn.getClient(this, options);
        // Any signed-in account counts as connected. The scopes it holds are not checked here.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            ((TextView) findViewById(R.id.google_fit_state)).setText(R.string.title_google_fit_connected);
        }
        findViewById(R.id.google_fit_sign_in).setOnClickListener(
                view -> startActivityForResult(signInClient.getSignInIntent(), REQUEST_SIGN_IN));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_IN) {
            return;
        }
        Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (signIn.isSuccessful()) {
            // The flag is saved on the phone and also sent to the watch, so both sides know the
            // login happened on the phone.
            PreferencesUtil.savePrefs(this, GoogleFitConstants.KEY_GOOGLE_FIT_LOGIN_ON_PHONE, true);
            Sender.sendData(this, GoogleFitConstants.KEY_GOOGLE_FIT_LOGIN_ON_PHONE, true);
            GoogleFitUpdateService.startServiceFromPhone();
            finish();
        } else {
            // The screen stays open so the user can try again.
            Toast.makeText(this, R.string.toast_error_occurred, Toast.LENGTH_SHORT).show();
        }
    }
}
