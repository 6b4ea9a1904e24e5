/*
 * Signs the watch user in to or out of a Google account with Fitness scopes and records the result
 * in shared preferences. onCreate builds the GoogleApiClient, which connects in onResume and
 * disconnects in onPause. Once it is connected, a silent sign-in refreshes the stored flag and the
 * button state. A tap reads KEY_GOOGLE_LOGIN to choose between the interactive sign-in, whose
 * result returns through onActivityResult, and sign-out, whose Status arrives in onResult. A
 * successful sign-in or sign-out shows a confirmation screen and finishes the activity.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixmelia.richface.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shield.R;

public class GoogleSignInActivity extends WearableActivity
    implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    ResultCallback<Status> {

  private static final String TAG = "GoogleSignInActivity";
  /**
   * Tags the sign-in intent so that onActivityResult can pick out its result.
   */
  public static final int REQUEST_CODE_SIGN_IN = 8001;

  protected String mUserIdToken;

  private GoogleApiClient mGoogleApiClient;
  private GoogleSignInAccount mGoogleSignInAccount;

  private WearGoogleSignInButton mSignInButton;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_google_fit_sign);
    // The client must exist before onResume tries to connect it.
    setupGoogleApiClient();

    FirebaseAnalytics.getInstance(this).logEvent("WEAR_GOOGLE_SIGN_ACT", null);

    mSignInButton = findViewById(R.id.sign_in_button);
    mSignInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        signInOut();
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();

    // Connecting leads to onConnected, which runs the silent sign-in.
    if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
      mGoogleApiClient.connect();
    }
  }

  @Override protected void onPause() {
    // signIn and signOut both require a connected client, so this pairing limits them to the
    // resumed state.
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      mGoogleApiClient.disconnect();
    }
    super.onPause();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "Activity request code: " + requestCode);
    if (requestCode == REQUEST_CODE_SIGN_IN) {
      // handleSignInResult covers a null result, so no check is needed here.
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      handleSignInResult(result);
      // The confirmation screen and finish come only after handleSignInResult has stored the login
      // state.
      if (result != null && result.isSuccess()) showSignInSuccess();
    }
  }

  protected void setupGoogleApiClient() {
    // Requests an ID token for the server client id resource along with the email and the activity
    // and location scopes.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestScopes(Fitness.SCOPE_ACTIVITY_READ, Fitness.SCOPE_ACTIVITY_READ_WRITE,
            Fitness.SCOPE_LOCATION_READ)
        .requestIdToken(getString(R.string.server_client_id))
        .build();
    // This activity receives the connection callbacks, so every successful connect runs
    // refreshSignIn.
    mGoogleApiClient = new GoogleApiClient.Builder(this)
        .addOnConnectionFailedListener(this)
        .addConnectionCallbacks(this)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .build();
  }

  /**
   * All three outcomes write KEY_GOOGLE_LOGIN, which signInOut reads to choose the next action.
   * Only the null and failure branches reset the button for certain.
   */
  protected void handleSignInResult(GoogleSignInResult result) {
    if (result == null) {
      Log.d(TAG, "Google Sign-In result is null");
      PreferencesUtil.savePrefs(this, "KEY_GOOGLE_LOGIN", false);
      mSignInButton.setSignInOut(false);
      return;
    } else if (result.isSuccess()) {
      mGoogleSignInAccount = result.getSignInAccount();
      if (mGoogleSignInAccount != null) {
        String email = mGoogleSignInAccount.getEmail();
        PreferencesUtil.savePrefs(this, "KEY_GOOGLE_LOGIN", true);
        PreferencesUtil.savePrefs(this, "ACCOUNT_EMAIL", email);
        // The update service starts only once an account with an email has been stored.
        GoogleFitUpdateService.startServiceFromWear();
        mSignInButton.setSignInOut(true);
      } else {
        PreferencesUtil.savePrefs(this, "KEY_GOOGLE_LOGIN", false);
      }
    } else {
      Log.d(TAG, "Google Sign-In failure: " + result.getStatus());
      PreferencesUtil.savePrefs(this, "KEY_GOOGLE_LOGIN", false);
      mSignInButton.setSignInOut(false);
    }
  }

  private void showSignInSuccess() {
    Intent intent = new Intent(this, ConfirmationActivity.class);
    intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.SUCCESS_ANIMATION);
    intent.putExtra(ConfirmationActivity.EXTRA_MESSAGE, getString(R.string.google_signin_successful));
    startActivity(intent);
    finish();
  }

  private void showSignOutSuccess() {
    Intent intent = new Intent(this, ConfirmationActivity.class);
    intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.SUCCESS_ANIMATION);
    intent.putExtra(ConfirmationActivity.EXTRA_MESSAGE, getString(R.string.signout_successful));
    startActivity(intent);
    finish();
  }

  private void refreshSignIn() {
    // A cached result is handled at once. Otherwise the callback handles it later. Both paths end
    // in handleSignInResult.
    OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
    if (opr.isDone()) {
      handleSignInResult(opr.get());
    } else {
      opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
        @Override
        public void onResult(@NonNull GoogleSignInResult result) {
          handleSignInResult(result);
        }
      });
    }
  }

  private void signInOut() {
    boolean isSignedIn = PreferencesUtil.getPrefs(this, "KEY_GOOGLE_LOGIN", false);
    // The stored flag decides the action, and refreshSignIn updates it after each connect.
    if (!isSignedIn) signIn();
    else signOut();
  }

  private void signIn() {
    // Without a connection only an error is logged and nothing is shown to the user.
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
      startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
    } else
      Log.e(TAG, "Google API client not initialized or not connected.");
  }

  private void signOut() {
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      mGoogleApiClient.connect();
      // The resulting Status is delivered to this activity's onResult.
      Auth.GoogleSignInApi.signOut(mGoogleApiClient)
          .setResultCallback(this);
    } else
      Log.e(TAG, "Google API client not initialized or not connected");
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    // Reports the failure to the user but does not retry; the next onResume tries to connect
    // again.
    Log.d(TAG, "Connection failed.");
    Toast.makeText(this, "Connection failed.", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    Log.d(TAG, "onConnected()");
    refreshSignIn();
  }

  @Override
  public void onConnectionSuspended(int i) {
    Log.d(TAG, "onConnectionSuspended(): connection to location client suspended: " + i);
  }

  @Override
  public void onResult(Status status) {
    // On success the confirmation screen starts and finish is called before the flag is saved. The
    // preference write still runs within this call.
    if (status != null && status.isSuccess()) {
      Log.d(TAG, "Successfully signed out");
      Toast.makeText(this, R.string.signout_successful, Toast.LENGTH_SHORT).show();
      showSignOutSuccess();
      PreferencesUtil.savePrefs(this, "KEY_GOOGLE_LOGIN", false);
    } else {
      Log.d(TAG, "Sign out not successful.");
    }

    // The button is set to signed-out whether or not the sign-out succeeded.
    mSignInButton.setSignInOut(false);
  }
}
