/*
 * Tests the phone app from its screens to the watch: MainActivity's controls and dialogs,
 * data-layer traffic, the weather, Google Fit and token workers, and push messages. Before each
 * test, fresh services are started (their url() is used by some tests), the configuration is
 * loaded, and a custom weather location of Bergen is stored, which later weather checks expect.
 * tearDown stops the services. The helpers click and buyPremium call Screens.settle after acting,
 * so the assertions that follow see the result.
 */
package com.ixmelia.richface.shield.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.wearable.DataMap;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.ConstantsDataUtil;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shared.http.HttpUtil;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.activity.GoogleFitActivity;
import com.ixmelia.richface.shield.activity.GoogleFitOpenOnPhoneActivity;
import com.ixmelia.richface.shield.activity.MainActivity;
import com.ixmelia.richface.shield.event.OnPremiumSetEvent;
import com.ixmelia.richface.shield.host.Screens;
import com.ixmelia.richface.shield.host.StandIns;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceStandIn services;
    private MainActivity phone;
    /**
     * Kept so a test can pause, stop and destroy the activity while work it started may still be
     * running.
     */
    private ActivityController<MainActivity> phoneController;

    @Before
    public void setUp() throws Exception {
        StandIns.freshStart();
        services = StandIns.start();
        ConstantsDataUtil.loadConfigData(app);
        PreferencesUtil.savePrefs(app, "WEATHER_LOCATION", "CUSTOM");
        PreferencesUtil.savePrefs(app, "SELECTED_CITY", "Bergen");
        PreferencesUtil.savePrefs(app, "LATITUDE", 60.39f);
        PreferencesUtil.savePrefs(app, "LONGITUDE", 5.32f);
    }

    @After
    public void tearDown() {
        services.stop();
    }

    /**
     * Each call builds a new MainActivity and replaces phone, so view() and click() act on the
     * latest one; the preset test calls it twice to see what a restart shows.
     */
    private MainActivity start() {
        phoneController = Robolectric.buildActivity(MainActivity.class).setup();
        phone = phoneController.get();
        Screens.settle();
        return phone;
    }

    private <T extends View> T view(int id) {
        return phone.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        Screens.settle();
    }

    private void buyPremium() {
        PreferencesUtil.savePrefs(app, "BUY_PREMIUM", true);
        EventBus.getDefault().post(new OnPremiumSetEvent());
        Screens.settle();
    }

    /**
     * Returns the raw object, so assertions also check the stored type: assertEquals(12500, ...)
     * passes only for an Integer and false only for a Boolean.
     */
    private Object stored(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getAll().get(key);
    }

    @Test
    public void switchAndSpinnerChangesReachTheWatch() {
        start();
        assertTrue("notifications are on by default", ((android.widget.Switch) view(R.id.enableNotification)).isChecked());
        click(R.id.use24HourFormat);
        assertTrue(ConfigData.get().use24hFormat);
        ((Spinner) view(R.id.dateFormatsSpinner)).setSelection(1);
        Screens.settle();
        assertEquals("TYPE_2", ConfigData.get().dateFormat);
    }

    @Test
    public void goalTypedKeyByKeyArrivesWhole() {
        start();
        buyPremium();
        EditText steps = view(R.id.goalSteps);
        steps.setText("");
        // Each key goes in at the cursor and Screens.settle runs between keys, so the partial
        // values 1, 12, 125 and 1250 are each handled. The stored goal must still be the full
        // 12500 as an int.
        for (char key : "12500".toCharArray()) {
            steps.getText().insert(steps.getSelectionStart(), String.valueOf(key));
            Screens.settle();
        }
        assertEquals("12500", steps.getText().toString());
        assertEquals(12500, stored("KEY_GOALS_STEPS"));
    }

    @Test
    public void presetPickedOnThePhoneColoursTheFaceAndShowsAgain() {
        PreferencesUtil.savePrefs(app, "BG_INTERACTIVE_COLOR", 0xFF123456);
        start();
        // The saved colour must survive the spinner being set up on open. Selecting position 8
        // must then send 0xFFD32F2F, and a restarted screen must show position 8 again.
        assertEquals("opening the screen keeps a picked colour", 0xFF123456, stored("BG_INTERACTIVE_COLOR"));
        ((Spinner) view(R.id.backgroundInteractiveColorSpinner)).setSelection(8);
        Screens.settle();
        assertEquals(0xFFD32F2F, ConfigData.get().backgroundColor);
        start();
        assertEquals(8, ((Spinner) view(R.id.backgroundInteractiveColorSpinner)).getSelectedItemPosition());
    }

    @Test
    public void watchSettingReachesThePhoneAndItsViewsWithoutAnEcho() {
        start();
        assertTrue(((android.widget.Switch) view(R.id.leadingZero)).isChecked());
        // Clearing the log means only deliveries caused by this one DataMap are counted below.
        ShadowLog.clear();
        DataMap change = new DataMap();
        change.putBoolean("LEADING_ZERO", false);
        Sender.sendDataMap(app, change);
        Screens.settle();
        assertEquals(false, stored("LEADING_ZERO"));
        assertFalse(((android.widget.Switch) view(R.id.leadingZero)).isChecked());
        // Exactly one onDataChanged log under PhoneConnListService shows that the phone stored and
        // showed the change without sending it back to itself.
        long deliveries = ShadowLog.getLogsForTag("PhoneConnListService").stream()
                .filter(log -> log.msg.startsWith("onDataChanged() called")).count();
        assertEquals("only the watch's change arrived", 1, deliveries);
    }

    @Test
    public void watchRequestsAreServedByThePhone() throws Exception {
        Sender.sendRequestToOpenSettingsInPhone(app);
        Screens.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        GoogleFitOpenOnPhoneActivity fitOnPhone = Robolectric.buildActivity(GoogleFitOpenOnPhoneActivity.class).setup().get();
        fitOnPhone.findViewById(R.id.open_on_phone).performClick();
        Screens.settle();
        Intent started;
        // Other screens may be started first, so the loop takes started intents until it finds
        // GoogleFitActivity or the queue returns null.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !GoogleFitActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("GoogleFitActivity opened", started != null);

        // The sticky broadcast carries battery level 55, which the battery request must read and
        // pass into ConfigData.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 55));
        Sender.sendBatterLevelRequest(app);
        Screens.settle();
        assertEquals(55, (int) ConfigData.get().phoneBatteryLevel);

        // Clearing the city means Bergen, the stored custom city, can only come from the weather
        // work the request starts.
        ConfigData.get().currentWeatherData.city = null;
        Sender.sendRequestForWeatherData(app);
        Screens.settle();
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, StandIns.awaitWork(CommonConstants.ACTION_UPDATE_WEATHER));
        assertEquals("Bergen", ConfigData.get().currentWeatherData.city);

        StandIns.signIn(app);
        // Steps are zeroed after sign-in, so 3000 can only come from the finished Google Fit work.
        ConfigData.get().currentSteps = 0;
        Sender.sendRequestForGoogleFitData(app);
        Screens.settle();
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, StandIns.awaitWork(CommonConstants.ACTION_UPDATE_GOOGLE_FIT));
        assertEquals(3000, ConfigData.get().currentSteps);
    }

    @Test
    public void failedGoogleSignInShowsAnError() {
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        fit.findViewById(R.id.google_fit_sign_in).performClick();
        Intent signIn = shadowOf(fit).getNextStartedActivityForResult().intent;
        // A cancelled result with no data must show the generic error toast.
        shadowOf(fit).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.toast_error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remoteInstallOpensTheStorePageOnTheWatch() {
        start();
        click(R.id.btnRemoteInstall);
        // Every started intent's data string is kept, not only the first, because the store page
        // may follow other screens. The list doubles as the failure message.
        java.util.List<String> opened = new java.util.ArrayList<>();
        assertTrue(opened.toString(), Screens.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                opened.add(next.getDataString());
            }
            return opened.contains("market://details?id=" + app.getPackageName());
        }));
    }

    @Test
    public void colourPickedInTheDialogIsStoredAndSent() {
        start();
        click(R.id.bgColorBtn);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.color_picker)).setColor(0xFF336699);
        dialog.findViewById(R.id.saveColorBtn).performClick();
        Screens.settle();
        assertEquals(0xFF336699, stored("BG_INTERACTIVE_COLOR"));
        assertEquals(0xFF336699, ConfigData.get().backgroundColor);
        click(R.id.textColor);
        // The text colour dialog is saved without touching its picker, so the stored white shows
        // what it opened on.
        ShadowDialog.getLatestDialog().findViewById(R.id.saveColorBtn).performClick();
        Screens.settle();
        assertEquals("the dialog opened on white", 0xFFFFFFFF, stored("TEXT_INTERACTIVE_COLOR"));
    }

    @Test
    public void locationDialogSearchesAndStoresAPlace() throws Exception {
        start();
        buyPremium();
        // Set after start; picking a place below must turn ConfigData's location type to CUSTOM.
        PreferencesUtil.savePrefs(app, "WEATHER_LOCATION", "AUTOMATIC");
        click(R.id.textViewLocation);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View custom = dialog.getCustomView();
        ((RadioButton) custom.findViewById(R.id.selectedLocationRadioBtn)).setChecked(true);
        ListView list = custom.findViewById(android.R.id.list);
        String places = System.getProperty(HttpUtil.PLACES_URL);
        // Searches are pointed at a path the test treats as failing. The old URL is put back
        // before the next search.
        System.setProperty(HttpUtil.PLACES_URL, services.url() + "/down");
        ((EditText) custom.findViewById(R.id.location_query)).setText("be");
        // A one-element array lets the lambda count its calls. The condition first holds on the
        // 21st call, so the main looper is idled 21 times for 100 ms, 2.1 s in all, before the
        // empty list is checked.
        int[] waits = {0};
        Screens.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ++waits[0] > 20;
        });
        assertEquals("a failed search shows nothing", 0, list.getAdapter().getCount());
        System.setProperty(HttpUtil.PLACES_URL, places);
        ((EditText) custom.findViewById(R.id.location_query)).setText("ber");
        assertTrue(Screens.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return list.getAdapter().getCount() == 2;
        }));
        // The "ber" search must list two places, and position 1 is expected to be Berlin.
        View berlin = list.getAdapter().getView(1, null, list);
        berlin.findViewById(R.id.cityName).performClick();
        Screens.settle();
        assertEquals("Berlin", stored("SELECTED_CITY"));
        assertEquals("Berlin", ((TextView) view(R.id.textViewLocation)).getText().toString());
        assertEquals("CUSTOM", ConfigData.get().weatherLocationType);

        click(R.id.textViewLocation);
        custom = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        ((EditText) custom.findViewById(R.id.location_query)).setText("bergen");
        // The activity is destroyed while the "bergen" search may still be in flight; the handler
        // below records anything a late answer throws.
        phoneController.pause().stop().destroy();
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Screens.settle();
            okhttp3.Dispatcher searches = HttpUtil.getClient().dispatcher();
            // The check waits until OkHttp's dispatcher has no running calls, then 200 ms more, so
            // the answer has landed before the crash list is read.
            assertTrue(Screens.waitFor(() -> searches.runningCallsCount() == 0));
            Thread.sleep(200);
            assertEquals("the answer after leaving the screen is dropped", "[]", crashes.toString());
        } finally {
            // Restored in finally so a failed assertion cannot leave the recording handler in
            // place for later tests.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void updateNowButtonsStartTheirWorkers() throws Exception {
        start();
        buyPremium();
        // As in the request test, the cleared city lets Bergen prove the weather update ran.
        ConfigData.get().currentWeatherData.city = null;
        click(R.id.btnUpdateWeather);
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, StandIns.awaitWork(CommonConstants.ACTION_UPDATE_WEATHER));
        assertEquals("Bergen", ConfigData.get().currentWeatherData.city);
        StandIns.signIn(app);
        click(R.id.btnGoogleFitSync);
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, StandIns.awaitWork(CommonConstants.ACTION_UPDATE_GOOGLE_FIT));
    }

    @Test
    public void resetRestoresTheDefaultsAndSendsThemAll() {
        // Saved before loadConfigData and start, so the screen opens with them. After reset,
        // options return to defaults (24-hour off, TYPE_1), the battery level stays 55, and the
        // location shows the automatic text.
        PreferencesUtil.savePrefs(app, "24_DIGITAL_CLOCK", true);
        PreferencesUtil.savePrefs(app, "DATE_FORMAT", "TYPE_3");
        PreferencesUtil.savePrefs(app, "KEY_PHONE_BATTERY_LEVEL", 55);
        ConstantsDataUtil.loadConfigData(app);
        start();
        assertEquals("Bergen", ((TextView) view(R.id.textViewLocation)).getText().toString());
        click(R.id.btnResetData);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.settle();
        assertEquals(false, stored("24_DIGITAL_CLOCK"));
        assertFalse(((android.widget.Switch) view(R.id.use24HourFormat)).isChecked());
        assertFalse(ConfigData.get().use24hFormat);
        assertEquals("TYPE_1", ConfigData.get().dateFormat);
        assertEquals("a state, not an option", 55, (int) ConfigData.get().phoneBatteryLevel);
        assertEquals(app.getString(R.string.automatic), ((TextView) view(R.id.textViewLocation)).getText().toString());
    }

    @Test
    public void premiumControlsStayLockedUntilThePurchaseIsStored() {
        start();
        assertFalse(view(R.id.fullAmbient).isEnabled());
        // Pressing the premium button alone must not unlock anything; only the stored purchase
        // plus the posted OnPremiumSetEvent enable the control, hide the button and make
        // ConfigData premium.
        click(R.id.btnPremium1);
        assertFalse("no billing service here", view(R.id.fullAmbient).isEnabled());
        assertFalse(ConfigData.get().isPremium());
        buyPremium();
        assertTrue(view(R.id.fullAmbient).isEnabled());
        assertEquals(View.INVISIBLE, view(R.id.btnPremium1).getVisibility());
        assertTrue("sent to the watch", ConfigData.get().isPremium());
    }

    @Test
    public void moreShowsTheMarketingTabWithTheListOfTheDevicesCountry() {
        start();
        // btnMore must move the pager to page 1, and its list must load two faces with the empty
        // card hidden.
        click(R.id.btnMore);
        RecyclerView list = phone.findViewById(R.id.recyclerView);
        assertTrue("Metro and Classic are offered in the US", Screens.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, phone.findViewById(R.id.card_view_empty).getVisibility());
        assertEquals(1, ((com.github.florent37.materialviewpager.MaterialViewPager) view(R.id.materialViewPager))
                .getViewPager().getCurrentItem());
    }

    @Test
    public void pushMessageNotifiesOnlyWhenNotificationsAreOn() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteMessage message = new RemoteMessage.Builder("phone").addData("title", "A new face")
                .addData("article_id", "Aurora").addData("icon", services.url() + "/images/watchface.png").build();
        FirebaseMessagingService.deliverMessage(app, message).join();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's content intent must open MainActivity with SHOW_NEW_WATCHFACE set;
        // building MainActivity from it must open page 1.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("SHOW_NEW_WATCHFACE", false));
        notifications.cancelAll();
        // A message with an empty icon must still post exactly one notification.
        FirebaseMessagingService.deliverMessage(app, new RemoteMessage.Builder("phone")
                .addData("title", "A new face").addData("icon", "").build()).join();
        assertEquals("an empty icon leaves the launcher's", 1, shadowOf(notifications).getAllNotifications().size());
        phone = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals("it opens on the more watch faces tab", 1,
                ((com.github.florent37.materialviewpager.MaterialViewPager) view(R.id.materialViewPager)).getViewPager().getCurrentItem());

        notifications.cancelAll();
        // With ENABLE_NOTIFICATION false, the same message must post nothing.
        PreferencesUtil.savePrefs(app, "ENABLE_NOTIFICATION", false);
        FirebaseMessagingService.deliverMessage(app, message).join();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsPostedToTheServer() throws Exception {
        FirebaseMessagingService.deliverNewToken(app, "token-123").join();
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, StandIns.awaitWork("RegIntentService"));
        assertEquals("[token-123]", services.tokens().toString());

        // With the services stopped, the next token's work must run at least once and, once no
        // longer running, be ENQUEUED again rather than failed, so it retries later.
        services.stop();
        FirebaseMessagingService.deliverNewToken(app, "token-456").join();
        assertTrue(Screens.waitFor(() -> StandIns.work("RegIntentService").getRunAttemptCount() > 0
                && StandIns.work("RegIntentService").getState() != androidx.work.WorkInfo.State.RUNNING));
        assertEquals("a network error tries again later", androidx.work.WorkInfo.State.ENQUEUED,
                StandIns.work("RegIntentService").getState());
    }
}
