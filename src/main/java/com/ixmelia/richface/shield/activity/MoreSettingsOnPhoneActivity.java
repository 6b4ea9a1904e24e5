/*
 * Shows a watch screen that asks the paired phone to open the settings. When no phone node is
 * found, it offers instead to install the mobile app from the store on the phone. On Wear 2
 * devices, onCreate starts a background task that collects connected nodes through
 * WearConnectionHelper; its callback runs on the main thread, sets appInstalled, and switches the
 * title, text and icon. A click on the button or its container runs openOnPhone, which reads
 * appInstalled to choose between a store request, a toast and a settings request. Until the lookup
 * reports, appInstalled stays false, so an early click on Wear 2 takes the install path.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.ContextCompat;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.ConfirmationOverlay;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.wearable.Node;
import com.google.android.wearable.intent.RemoteIntent;
import com.ixmelia.richface.shared.connection.WearConnectionHelper;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.util.CheckPhoneAvailabilityCallback;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.Set;

public class MoreSettingsOnPhoneActivity extends WearableActivity {

    private static final String TAG = "MoreSettingsOnPhoneActivity";
    @BindView(R.id.btn_open_phone)
    public ImageView openOnPhoneButton;
    @BindView(R.id.title_button)
    public TextView titleTextView;
    @BindView(R.id.informational_text_view)
    public TextView informationalTextView;
    /**
     * Written only by the node lookup callback; its default false means "not found" until that
     * callback runs.
     */
    private boolean appInstalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_settings_on_phone);
        ButterKnife.bind(this);

        // On other versions no lookup runs, the layout's own texts stay, and openOnPhone never
        // reads appInstalled.
        if (WearDeviceUtil.isWear2()) {
            CheckPhoneAvailabilityTask phoneAvailabilityTask = new CheckPhoneAvailabilityTask(this, new CheckPhoneAvailabilityCallback() {
                @Override
                public void onRetrieveNodes(Set<Node> nodes) {
                    // A null set and an empty set both count as no phone app; a set holding one
                    // node gives true.
                    appInstalled = nodes != null && !nodes.isEmpty();
                    if (!appInstalled) {
                        informationalTextView.setText(R.string.title_missing_app);
                        titleTextView.setText("Install mobile app");
                        openOnPhoneButton.setImageDrawable(ContextCompat.getDrawable(MoreSettingsOnPhoneActivity.this, R.drawable.ic_settings_install_app));
                    } else {
                        informationalTextView.setText(R.string.title_installed_mobile_app);
                        titleTextView.setText("Open on phone");
                        openOnPhoneButton.setImageDrawable(ContextCompat.getDrawable(MoreSettingsOnPhoneActivity.this, R.drawable.open_on_phone));
                    }
                }
            });
            // The callback is reached through onPostExecute, so it runs on the main thread and may
            // touch the views directly.
            phoneAvailabilityTask.execute();
        }
    }

    @OnClick({
            R.id.btn_open_phone,
            R.id.linear_layout_button_container
    })
    public void openOnPhone() {
        // Wear 2 with the app found, or any non-Wear-2 device, sends the settings request. Wear 2
        // without the app opens the store when the phone has one, and otherwise shows a toast.
        if (WearDeviceUtil.isWear2()) {
            if (!appInstalled) {
                if (WearDeviceUtil.isPlayStoreOnPhone(this)) {
                    // The screen stays open to show the store request's result over it.
                    openGooglePlayStoreOnPhone();
                    return;
                } else {
                    Toast.makeText(this, R.string.toast_is_not_available, Toast.LENGTH_SHORT).show();
                }
            } else {
                Sender.sendRequestToOpenSettingsInPhone(this);
            }
        } else {
            Sender.sendRequestToOpenSettingsInPhone(this);
        }
        // The open-on-phone animation is shown on every other path, even after the not-available
        // toast, and then the screen closes.
        Intent confirmationActivity = new Intent(this, ConfirmationActivity.class);
        // AnimationType can be SUCCESS_ANIMATION, FAILURE_ANIMATION, OPEN_ON_PHONE_ANIMATION.
        confirmationActivity.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE,
                ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);

        startActivity(confirmationActivity);
        finish();
    }

    /**
     * Static, so the task keeps no hidden outer reference; the context and callback passed in are
     * its only links to the activity.
     */
    private static class CheckPhoneAvailabilityTask extends AsyncTask<Void, Void, Set<Node>> {

        private Context context;
        private CheckPhoneAvailabilityCallback callback;

        CheckPhoneAvailabilityTask(Context context, CheckPhoneAvailabilityCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected Set<Node> doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread; the set it returns, which may be null, is
            // handed to onPostExecute.
            return WearConnectionHelper.getInstance(true).getAllNodes(context);
        }

        @Override
        protected void onPostExecute(Set<Node> nodes) {
            super.onPostExecute(nodes);
            // With a null callback the result is dropped and the screen is left unchanged.
            if (callback != null) {
                callback.onRetrieveNodes(nodes);
            }
        }
    }

    private void openGooglePlayStoreOnPhone() {
        // Uses this app's own package name, so the phone's store opens the listing under the same
        // package name as the watch app.
        String data = "market://details?id=" + getApplicationContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(data));

        // The result comes back through the ResultReceiver on a Handler created on the calling
        // thread, which is the main thread when reached from the click handler.
        RemoteIntent.startRemoteActivity(getApplicationContext(), intent,
                new ResultReceiver(new Handler()) {
                    @Override
                    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                        Log.d("TEST", "onReceiveResult() called with: resultCode = [" + resultCode + "], resultData = [" + resultData + "]");
                        // RESULT_OK shows the default confirmation overlay, RESULT_FAILED shows
                        // the failure animation, and any other code throws.
                        switch (resultCode) {
                            case RemoteIntent.RESULT_OK:
                                new ConfirmationOverlay().showOn(MoreSettingsOnPhoneActivity.this);
                                break;
                            case RemoteIntent.RESULT_FAILED:
                                new ConfirmationOverlay().setType(ConfirmationOverlay.FAILURE_ANIMATION).showOn(MoreSettingsOnPhoneActivity.this);
                                break;
                            default:
                                throw new IllegalStateException("Unexpected result " + resultCode);
                        }
                    }
                });
    }
}
