/*
 * Phone-side settings screen for a watch face: it fills switches, spinners, colour buttons and
 * goal fields from stored preferences, and sends each user change to the watch through Sender
 * under the same preference keys. Spinner positions map to enum arrays, and the same arrays must
 * be used when the adapter is built, when a selection is restored and when an item is picked.
 * Changes arriving from the watch come in as EventBus events, received only between onStart and
 * onStop, and are written back into the same views through setDataFromPreferenceToView. The screen
 * also gates premium controls, runs a debounced city search dialog for weather location, and fills
 * a horizontal watch-face list from an HTTP request.
 */
package com.ixmelia.richface.shield.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.materialviewpager.MaterialViewPagerAnimator;
import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.wearable.DataMap;
import com.ixmelia.richface.shared.event.OnWeatherChangeEvent;
import com.ixmelia.richface.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.richface.shared.http.RetrofitHttpUtil;
import com.ixmelia.richface.shared.json.Watch;
import com.ixmelia.richface.shared.location.LocationUtil;
import com.ixmelia.richface.shared.location.PlaceResult;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConstantsDataUtil;
import com.ixmelia.richface.shared.settings.constants.ColorConstants;
import com.ixmelia.richface.shared.settings.constants.ComplicationConstants;
import com.ixmelia.richface.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.richface.shared.settings.constants.WatchConstants;
import com.ixmelia.richface.shared.settings.constants.WeatherConstants;
import com.ixmelia.richface.shared.settings.enums.BgHoverTypes;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shared.settings.enums.GoogleFitUpdateTime;
import com.ixmelia.richface.shared.settings.enums.HandTypes;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shared.settings.enums.ScreenTime;
import com.ixmelia.richface.shared.settings.enums.WatchDateFormat;
import com.ixmelia.richface.shared.settings.enums.WeatherLocation;
import com.ixmelia.richface.shared.settings.enums.WeatherProviders;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.settings.enums.WeatherUpdateTime;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shared.weather.service.UpdateWeatherService;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.activity.GoogleFitActivity;
import com.ixmelia.richface.shield.activity.MainActivity;
import com.ixmelia.richface.shield.adapter.CityAdapter;
import com.ixmelia.richface.shield.adapter.OnLocationSelected;
import com.ixmelia.richface.shield.adapter.RichFaceAdapter;
import com.ixmelia.richface.shield.adapter.SpinnerEnumAdapter;
import com.ixmelia.richface.shield.component.ColorPickerComponent;
import com.ixmelia.richface.shield.component.ColorPickerDialog;
import com.ixmelia.richface.shield.event.OnPremiumSetEvent;
import com.ixmelia.richface.shield.event.OnSettingsChangeEvent;
import com.ixmelia.richface.shield.service.BatteryStatusService;
import com.ixmelia.richface.shield.util.PhoneConstants;
import com.ixmelia.richface.shield.util.SpinnerHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own listener for the bound switches, for every spinner and for the colour
 * picker dialog, so each of those callbacks dispatches on the view id or the picker component to
 * find which preference key it handles.
 */
public class MainFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, ColorPickerDialog.OnSelectColorPickerListener {
    /**
     * Kept false; it turns off the pager animator's logging and also serves as the default for
     * BUY_PREMIUM in onViewCreated, so with no stored purchase flag the premium views start
     * locked.
     */
    private static final boolean DEBUG_IN_APP = false;
    /**
     * Debounce window for the city search: the first keystroke schedules one lookup this many
     * milliseconds later, and keys typed before it fires only change mQuery.
     */
    private static final int QUERY_DELAY_MILLIS = 700;
    /**
     * Set only when the host activity is a MainActivity; buyPremium and onClickMore call it
     * without a null check, so both rely on that host.
     */
    private MainActivity mainActivity;
    /**
     * Each switch here is bound by ButterKnife in onCreateView and mirrors one boolean preference;
     * onCheckedChanged maps its view id to the key that goes to the watch.
     */
    @BindView(R.id.enableNotification)
    Switch enableNotification;

    @BindView(R.id.smallPeekCard)
    Switch smallPeekCard;

    @BindView(R.id.displayTransparentPeek)
    Switch translucentCard;

    @BindView(R.id.useTapIndicator)
    Switch useTapIndicator;

    @BindView(R.id.usePresetColors)
    Switch colorOnTap;

    @BindView(R.id.useAnimation)
    Switch useAnimation;

    @BindView(R.id.smoothSeconds)
    Switch smoothSeconds;

    @BindView(R.id.use24HourFormat)
    Switch digital24FormatClock;

    @BindView(R.id.vibrateOption)
    Switch hourVibrate;

    @BindView(R.id.showHands)
    Switch showHands;

    @BindView(R.id.leadingZero)
    Switch mLeadingZero;

    /**
     * Each spinner is paired with a SpinnerHelper built in onViewCreated; adapters, item listeners
     * and restored selections all go through the helper, while lockUnlockViews enables or disables
     * the spinner directly.
     */
    @BindView(R.id.screenTimeSpinner)
    Spinner screenTimesSpinner;

    SpinnerHelper screenTimesSpinnerHelper;

    @BindView(R.id.fullAmbient)
    Switch fullAmbient;

    @BindView(R.id.dateFormatsSpinner)
    Spinner dateFormatSpinner;

    SpinnerHelper dateFormatSpinnerHelper;


    @BindView(R.id.handTypeSpinner)
    Spinner handTypeSpinner;
    SpinnerHelper handsTypeSpinnerHelper;

    /**
     * The four colour buttons show the stored colour and open ColorPickerDialog on click;
     * onSelectColorPicker paints the chosen colour back onto them.
     */
    @BindView(R.id.bgColorBtn)
    CircleButton backgroundColorInteractiveBtn;

    @BindView(R.id.bgColorAmbientBtn)
    CircleButton backgroundColorAmbientBtn;

    @BindView(R.id.textColor)
    CircleButton textColorBtn;

    @BindView(R.id.textColorAmbient)
    CircleButton textColorAmbientBtn;

    @BindView(R.id.backgroundInteractiveColorSpinner)
    Spinner backgroundInteractiveColorSpinner;
    SpinnerHelper backgroundInteractiveColorSpinnerHelper;


    @BindView(R.id.backgroundAmbientColorSpinner)
    Spinner backgroundAmbientColorSpinner;
    SpinnerHelper backgroundAmbientColorSpinnerHelper;

    @BindView(R.id.backgroundTypeSpinner)
    Spinner backgroundTypeSpinner;
    SpinnerHelper backgroundTypeSpinnerHelper;

    /**
     * The four complication spinners all list getLeftRightBottomComplicationTypes(), so a position
     * in them is an index into that array, not a ComplicationType ordinal.
     */
    @BindView(R.id.complicationTopSpinner)
    Spinner complicationTopSpinner;
    SpinnerHelper complicationTopSpinnerHelper;

    @BindView(R.id.complicationRightSpinner)
    Spinner complicationRightSpinner;
    SpinnerHelper complicationRightSpinnerHelper;

    @BindView(R.id.complicationBottomSpinner)
    Spinner complicationBottomSpinner;
    SpinnerHelper complicationBottomSpinnerHelper;

    @BindView(R.id.complicationLeftSpinner)
    Spinner complicationLeftSpinner;
    SpinnerHelper complicationLeftSpinnerHelper;

    @BindView(R.id.weatherUpdateTimeSpinner)
    Spinner weatherUpdateTimeSpinner;
    SpinnerHelper weatherUpdateTimeSpinnerHelper;

    @BindView(R.id.weatherProviderSpinner)
    Spinner weatherProviderSpinner;
    SpinnerHelper weatherProviderSpinnerHelper;

    @BindView(R.id.weatherUnitSpinner)
    Spinner weatherUnitSpinner;
    SpinnerHelper weatherUnitSpinnerHelper;

    @BindView(R.id.textViewLocation)
    TextView locationTextView;

    @BindView(R.id.btnGoogleFitSync)
    Button btnGoogleFitSync;

    @BindView(R.id.googleFitUpdateTimeSpinner)
    Spinner fitUpdateTimeSpinner;
    SpinnerHelper fitUpdateTimeSpinnerHelper;

    @BindView(R.id.googleFitDistanceUnitSpinner)
    Spinner fitDistanceUnitSpinner;
    SpinnerHelper fitDistanceUnitSpinnerHelper;

    @BindView(R.id.textViewGoogleFit)
    TextView googleFitTextView;

    /**
     * The goal fields share one textWatcher that sends digit-only values to the watch; setGoalText
     * fills them from GoogleFitConstants without moving the cursor when the value is unchanged.
     */
    @BindView(R.id.goalSteps)
    EditText goalSteps;

    @BindView(R.id.goalWalking)
    EditText goalWalking;

    @BindView(R.id.goalRunning)
    EditText goalRunning;

    @BindView(R.id.goalBiking)
    EditText goalBiking;

    @BindView(R.id.goalDistance)
    EditText goalDistance;

    @BindView(R.id.goalDistanceValueLbl)
    TextView googleFitDistanceLblTextView;

    @BindView(R.id.goalCalories)
    EditText goalCalories;

    /**
     * Shown while premium is locked and made INVISIBLE by lockUnlockViews(true); each of the four
     * starts the same purchase through buyPremium.
     */
    @BindView(R.id.btnPremium1)
    Button btnPremium1;

    @BindView(R.id.btnPremium2)
    Button btnPremium2;

    @BindView(R.id.btnPremium3)
    Button btnPremium3;

    @BindView(R.id.btnPremium4)
    Button btnPremium4;

    @BindView(R.id.lastUpdateWeatherTime)
    TextView lastUpdateWeatherTime;

    /**
     * Horizontal list of watch faces, filled asynchronously by getAndStoreWatchfacesForMarketing
     * once the request returns.
     */
    @BindView(R.id.recyclerView_marketing)
    RecyclerView recyclerViewMarketing;
    private RichFaceAdapter richFaceAdapter;

    @BindView(R.id.btnRemoteInstall)
    Button btnRemoteInstall;
    private static final String TAG = "MainFragment";
    /**
     * Looked up by id rather than bound, then registered with MaterialViewPagerHelper so the pager
     * header reacts to this view's scrolling.
     */
    ObservableScrollView observableScrollView;
    /**
     * Formats the last weather update time in the device's default locale; only
     * setLastWeatherUpdateTime uses it, and its callers (onResume and main-thread subscribers) all
     * run on the main thread.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    /**
     * Asks BatteryStatusService to start its periodic work each time the fragment is created,
     * before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BatteryStatusService.startPeriodic(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup order below matters: helpers before adapters, adapters before restored values,
        // restored values before the switch and text listeners.
        observableScrollView = view.findViewById(R.id.scrollView);
        MaterialViewPagerAnimator.ENABLE_LOG = DEBUG_IN_APP;
        MaterialViewPagerHelper.registerScrollView(getActivity(), observableScrollView, null);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewMarketing.setLayoutManager(horizontalLayoutManager);
        // The adapter starts empty so the asynchronous fetch on the next line has a target to add
        // into when it returns.
        richFaceAdapter = new RichFaceAdapter(new ArrayList<>(), true);
        recyclerViewMarketing.setAdapter(richFaceAdapter);
        getAndStoreWatchfacesForMarketing();

        // A remote banner page is loaded with JavaScript on; its card is shown unless the user has
        // closed it before, which SHOW_NEW_WATCHFACE records with a default of true.
        WebView mWebView = view.findViewById(R.id.push_web_view);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("https://www.banner-feed.example/pushbanner.php");
        final CardView cardView = view.findViewById(R.id.push_card_view);
        if (PreferencesUtil.getPrefs(getContext(), "SHOW_NEW_WATCHFACE", true)) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
        ImageView imageView = view.findViewById(R.id.image_close_push_card_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false keeps the card hidden on later visits too, not only for this view.
                PreferencesUtil.savePrefs(getContext(), "SHOW_NEW_WATCHFACE", false);
                cardView.setVisibility(View.GONE);
            }
        });

        // The helpers must exist before bindAndSetSpinnerData, which reads each helper's spinner
        // id to choose its enum list.
        weatherProviderSpinnerHelper = new SpinnerHelper(weatherProviderSpinner);
        weatherUnitSpinnerHelper = new SpinnerHelper(weatherUnitSpinner);
        weatherUpdateTimeSpinnerHelper = new SpinnerHelper(weatherUpdateTimeSpinner);
        screenTimesSpinnerHelper = new SpinnerHelper(screenTimesSpinner);
        fitUpdateTimeSpinnerHelper = new SpinnerHelper(fitUpdateTimeSpinner);
        fitDistanceUnitSpinnerHelper = new SpinnerHelper(fitDistanceUnitSpinner);
        dateFormatSpinnerHelper = new SpinnerHelper(dateFormatSpinner);
        handsTypeSpinnerHelper = new SpinnerHelper(handTypeSpinner);
        backgroundInteractiveColorSpinnerHelper = new SpinnerHelper(backgroundInteractiveColorSpinner);
        backgroundAmbientColorSpinnerHelper = new SpinnerHelper(backgroundAmbientColorSpinner);
        backgroundTypeSpinnerHelper = new SpinnerHelper(backgroundTypeSpinner);

        complicationTopSpinnerHelper = new SpinnerHelper(complicationTopSpinner);
        complicationRightSpinnerHelper = new SpinnerHelper(complicationRightSpinner);
        complicationBottomSpinnerHelper = new SpinnerHelper(complicationBottomSpinner);
        complicationLeftSpinnerHelper = new SpinnerHelper(complicationLeftSpinner);

        // Adapters and spinner listeners come first so restored selections have items to point at;
        // the switch listeners and the goal text watcher are attached only after setDataToViews,
        // so restoring stored values through setChecked and setText sends nothing back to the
        // watch.
        bindAndSetSpinnerData();
        setDataToViews();
        bindCheckboxListeners();
        bindTextWatcher();

        // With no stored BUY_PREMIUM the default is DEBUG_IN_APP, which is false, so the premium
        // views start locked; the unlock path also sends the flag to the watch again.
        if (PreferencesUtil.getPrefs(getActivity(), "BUY_PREMIUM", DEBUG_IN_APP)) {
            unlockPremiumComponents();
        } else {
            lockUnlockViews(false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe methods get events
        // only while the fragment is started; onResume then refreshes the labels those missed
        // events would have updated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the weather time, location mode and Fit sign-in each time the screen comes
        // back, since events are not received while it is stopped.
        setLastWeatherUpdateTime();
        updateLocationData();
        updateGoogleFitTextView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        String key = "";
        switch (compoundButton.getId()) {
            case R.id.fullAmbient:
                key = "FULL_AMBIENT";
                break;
            case R.id.enableNotification:
                key = "ENABLE_NOTIFICATION";
                break;
            case R.id.leadingZero:
                key = "LEADING_ZERO";
                break;
            case R.id.use24HourFormat:
                key = "24_DIGITAL_CLOCK";
                break;
            case R.id.vibrateOption:
                key = "VIBRATE_HOUR";
                break;
            case R.id.showHands:
                key = "KEY_SHOW_HANDS";
                break;
            case R.id.useAnimation:
                key = "USE_ANIMATION";
                break;
            case R.id.smallPeekCard:
                key = "SMALL_CARDS";
                break;
            case R.id.smoothSeconds:
                key = "SECONDS_SMOOTH";
                break;
            case R.id.displayTransparentPeek:
                key = "TRANSLUCENT_CARD";
                break;
            case R.id.useTapIndicator:
                key = "SHOW_TAP_INDICATOR";
                break;
            case R.id.usePresetColors:
                key = "COLOR_ON_TAP";
                break;
            default:
                break;
        }
        Sender.sendDataToPhone(getContext(), key, value);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Built on every call, for any spinner, because the four complication cases below index
        // into it.
        ComplicationType[] allowedVisualComplications = getLeftRightBottomComplicationTypes();
        switch (adapterView.getId()) {
            case R.id.screenTimeSpinner:
                ScreenTime screenTime = ScreenTime.values()[i];
                Sender.sendData(getContext(), "SCREEN_TIME", screenTime.name());
                break;
            case R.id.weatherUpdateTimeSpinner:
                WeatherUpdateTime weatherUpdateTime = WeatherUpdateTime.values()[i];
                Sender.sendData(getContext(), "WEATHER_UPDATE_TIME", weatherUpdateTime.name());
                break;
            case R.id.weatherProviderSpinner:
                WeatherProviders weatherProvider = WeatherProviders.values()[i];
                Sender.sendData(getContext(), "WEATHER_PROVIDER", weatherProvider.name());
                break;
            case R.id.weatherUnitSpinner:
                WeatherUnit weatherUnit = WeatherUnit.values()[i];
                Sender.sendData(getContext(), "WEATHER_UNIT", weatherUnit.name());
                break;
            case R.id.handTypeSpinner:
                HandTypes handTypes = HandTypes.values()[i];
                Sender.sendData(getContext(), "HANDS_TYPE", handTypes.name());
                break;
            case R.id.googleFitUpdateTimeSpinner:
                GoogleFitUpdateTime googleFitUpdateTime = GoogleFitUpdateTime.values()[i];
                Sender.sendData(getContext(), "GOOGLE_UPDATE_TIME", googleFitUpdateTime.name());
                break;
            case R.id.googleFitDistanceUnitSpinner:
                DistanceUnit selectedDistanceUnit = DistanceUnit.values()[i];
                // The distance label beside the goal field switches to the new unit's short code
                // at once, before the watch is told.
                googleFitDistanceLblTextView.setText(selectedDistanceUnit.getShortCode());
                Sender.sendData(getContext(), "DISTANCE_UNIT", selectedDistanceUnit.name());
                break;
            case R.id.dateFormatsSpinner:
                WatchDateFormat watchDateFormat = WatchDateFormat.values()[i];
                Sender.sendData(getContext(), "DATE_FORMAT", watchDateFormat.name());
                break;
            case R.id.backgroundAmbientColorSpinner:
                PresetColor ambientPresetColor = PresetColor.values()[i];
                // The preset's background colour is sent with its position, which
                // setSpinnerDefaultValue reads back.
                sendPreset("BG_AMBIENT_COLOR", "BG_PRESET_AMBIENT_COLOR", ambientPresetColor);
                break;
            case R.id.backgroundInteractiveColorSpinner:
                PresetColor interactivePresetColor = PresetColor.values()[i];
                sendPreset("BG_INTERACTIVE_COLOR", "BG_PRESET_INTERACTIVE_COLOR", interactivePresetColor);
                break;
            case R.id.backgroundTypeSpinner:
                BgHoverTypes bgHoverTypes = BgHoverTypes.values()[i];
                Sender.sendData(getContext(), "BG_HOVER_NUMBER", bgHoverTypes.name());
                break;
            // Complication slots are keyed by position: "0" top, "1" right, "2" bottom, "3" left
            case R.id.complicationTopSpinner:
                // The complication list has 21 entries with NONE last, so picking position 20 on
                // the top spinner sends key 0 with the value NONE.
                ComplicationType topComplicationType = allowedVisualComplications[i];
                Sender.sendData(getContext(), "0", topComplicationType.name());
                break;
            case R.id.complicationRightSpinner:
                ComplicationType rightComplicationType = allowedVisualComplications[i];
                Sender.sendData(getContext(), "1", rightComplicationType.name());
                break;
            case R.id.complicationBottomSpinner:
                ComplicationType bottomComplicationType = allowedVisualComplications[i];
                Sender.sendData(getContext(), "2", bottomComplicationType.name());
                break;
            case R.id.complicationLeftSpinner:
                ComplicationType leftComplicationType = allowedVisualComplications[i];
                Sender.sendData(getContext(), "3", leftComplicationType.name());
                break;
            default:
                break;
        }
    }

    /**
     * Puts the preset's background colour int and its ordinal into one DataMap, so both values
     * travel in a single Sender.sendDataMap call instead of two separate sends.
     */
    private void sendPreset(String colorKey, String presetKey, PresetColor presetColor) {
        DataMap map = new DataMap();
        map.putInt(colorKey, presetColor.getBgColor());
        map.putInt(presetKey, presetColor.ordinal());
        Sender.sendDataMap(getContext(), map);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Walks the default-value keys of each settings group and hands every key to
     * setDataFromPreferenceToView, which ignores keys it has no view for; the groups' key sets
     * therefore decide which views get refreshed.
     */
    private void setDataToViews() {
        Set<String> keys = ColorConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = ComplicationConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = WatchConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = WeatherConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = GoogleFitConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = PhoneConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = ComplicationConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }
    }


    /**
     * Gives every spinner its enum adapter, then makes this fragment the item listener of all
     * fifteen helpers.
     */
    private void bindAndSetSpinnerData() {
        setArrayAdapterToSpinner(weatherProviderSpinnerHelper);
        setArrayAdapterToSpinner(weatherUnitSpinnerHelper);
        setArrayAdapterToSpinner(weatherUpdateTimeSpinnerHelper);
        setArrayAdapterToSpinner(screenTimesSpinnerHelper);
        setArrayAdapterToSpinner(fitUpdateTimeSpinnerHelper);
        setArrayAdapterToSpinner(fitDistanceUnitSpinnerHelper);
        setArrayAdapterToSpinner(dateFormatSpinnerHelper);
        setArrayAdapterToSpinner(handsTypeSpinnerHelper);
        setArrayAdapterToSpinner(backgroundInteractiveColorSpinnerHelper);
        setArrayAdapterToSpinner(backgroundAmbientColorSpinnerHelper);
        setArrayAdapterToSpinner(backgroundTypeSpinnerHelper);
        setArrayAdapterToSpinner(complicationTopSpinnerHelper);
        setArrayAdapterToSpinner(complicationRightSpinnerHelper);
        setArrayAdapterToSpinner(complicationBottomSpinnerHelper);
        setArrayAdapterToSpinner(complicationLeftSpinnerHelper);
        setSpinnerListeners(this);
    }


    /**
     * One shared watcher serves all six goal fields; afterTextChanged tells them apart by
     * comparing the incoming Editable with each field's own.
     */
    private void bindTextWatcher() {
        goalSteps.addTextChangedListener(textWatcher);
        goalWalking.addTextChangedListener(textWatcher);
        goalRunning.addTextChangedListener(textWatcher);
        goalBiking.addTextChangedListener(textWatcher);
        goalDistance.addTextChangedListener(textWatcher);
        goalCalories.addTextChangedListener(textWatcher);
    }

    /**
     * Attaches this fragment as the checked-change listener of eleven switches; from here on, any
     * setChecked that changes a state also sends that state.
     */
    private void bindCheckboxListeners() {
        digital24FormatClock.setOnCheckedChangeListener(this);
        fullAmbient.setOnCheckedChangeListener(this);
        colorOnTap.setOnCheckedChangeListener(this);
        mLeadingZero.setOnCheckedChangeListener(this);
        smoothSeconds.setOnCheckedChangeListener(this);
        showHands.setOnCheckedChangeListener(this);
        useTapIndicator.setOnCheckedChangeListener(this);
        smallPeekCard.setOnCheckedChangeListener(this);
        translucentCard.setOnCheckedChangeListener(this);
        enableNotification.setOnCheckedChangeListener(this);
        hourVibrate.setOnCheckedChangeListener(this);
    }

    /**
     * Taking the listener as a parameter lets one call attach it to all fifteen helpers.
     */
    private void setSpinnerListeners(AdapterView.OnItemSelectedListener listener) {
        weatherProviderSpinnerHelper.setOnItemSelectedListener(listener);
        weatherUnitSpinnerHelper.setOnItemSelectedListener(listener);
        weatherUpdateTimeSpinnerHelper.setOnItemSelectedListener(listener);
        screenTimesSpinnerHelper.setOnItemSelectedListener(listener);
        fitUpdateTimeSpinnerHelper.setOnItemSelectedListener(listener);
        fitDistanceUnitSpinnerHelper.setOnItemSelectedListener(listener);
        dateFormatSpinnerHelper.setOnItemSelectedListener(listener);
        handsTypeSpinnerHelper.setOnItemSelectedListener(listener);
        backgroundInteractiveColorSpinnerHelper.setOnItemSelectedListener(listener);
        backgroundAmbientColorSpinnerHelper.setOnItemSelectedListener(listener);
        backgroundTypeSpinnerHelper.setOnItemSelectedListener(listener);
        complicationTopSpinnerHelper.setOnItemSelectedListener(listener);
        complicationRightSpinnerHelper.setOnItemSelectedListener(listener);
        complicationBottomSpinnerHelper.setOnItemSelectedListener(listener);
        complicationLeftSpinnerHelper.setOnItemSelectedListener(listener);
    }

    /**
     * Reads the stored enum for the spinner's id and selects by ordinal, which equals the list
     * position because the adapters list values() in declaration order. The complication spinners
     * instead search the allowed-types array by name, since that list is not in enum order.
     */
    private void setSpinnerDefaultValue(SpinnerHelper spinnerHelper) {
        switch (spinnerHelper.getSpinner().getId()) {
            case R.id.screenTimeSpinner:
                spinnerHelper.setSelection(WatchConstants.getInstance().getScreenTime(getContext()).ordinal(), false);
                break;
            case R.id.weatherUpdateTimeSpinner:
                spinnerHelper.setSelection(WeatherConstants.getInstance().getUpdateTime(getContext()).ordinal(), false);
                break;
            case R.id.weatherProviderSpinner:
                spinnerHelper.setSelection(WeatherConstants.getInstance().getProvider(getContext()).ordinal(), false);
                break;
            case R.id.weatherUnitSpinner:
                spinnerHelper.setSelection(WeatherConstants.getInstance().getUnit(getContext()).ordinal(), false);
                break;
            case R.id.handTypeSpinner:
                spinnerHelper.setSelection(WatchConstants.getInstance().getHandTypes(getContext()).ordinal(), false);
                break;
            case R.id.googleFitUpdateTimeSpinner:
                spinnerHelper.setSelection(GoogleFitConstants.getGoogleUpdateTime(getContext()).ordinal(), false);
                break;
            case R.id.googleFitDistanceUnitSpinner:
                spinnerHelper.setSelection(GoogleFitConstants.getDistanceUnit(getContext()).ordinal(), false);
                break;
            case R.id.dateFormatsSpinner:
                spinnerHelper.setSelection(WatchConstants.getInstance().getDateFormat(getContext()).ordinal(), false);
                break;
            case R.id.backgroundAmbientColorSpinner:
                // Presets are restored from the stored preset ordinal, the value sendPreset writes
                // next to the colour, not from the colour itself.
                spinnerHelper.setSelection(ColorConstants.getInstance().getColorBgHueSatByKey(getContext(), "BG_PRESET_AMBIENT_COLOR").ordinal(), false);
                break;
            case R.id.backgroundInteractiveColorSpinner:
                spinnerHelper.setSelection(ColorConstants.getInstance().getColorBgHueSatByKey(getContext(), "BG_PRESET_INTERACTIVE_COLOR").ordinal(), false);
                break;
            case R.id.backgroundTypeSpinner:
                spinnerHelper.setSelection(WatchConstants.getInstance().getHoverType(getContext(), "BG_HOVER_NUMBER").ordinal(), false);
                break;
            case R.id.complicationTopSpinner:
                ComplicationType topComplType = ComplicationConstants.getInstance().getComplicationType(getContext(), "0");
                spinnerHelper.setSelection(getOrdinalByComplicationType(topComplType, getLeftRightBottomComplicationTypes()), false);
                break;
            case R.id.complicationRightSpinner:
                ComplicationType rightComplType = ComplicationConstants.getInstance().getComplicationType(getContext(), "1");
                spinnerHelper.setSelection(getOrdinalByComplicationType(rightComplType, getLeftRightBottomComplicationTypes()), false);
                break;
            case R.id.complicationBottomSpinner:
                ComplicationType bottomComplType = ComplicationConstants.getInstance().getComplicationType(getContext(), "2");
                spinnerHelper.setSelection(getOrdinalByComplicationType(bottomComplType, getLeftRightBottomComplicationTypes()), false);
                break;
            case R.id.complicationLeftSpinner:
                ComplicationType leftComplType = ComplicationConstants.getInstance().getComplicationType(getContext(), "3");
                spinnerHelper.setSelection(getOrdinalByComplicationType(leftComplType, getLeftRightBottomComplicationTypes()), false);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the item array by spinner id; onItemSelected and setSpinnerDefaultValue assume these
     * exact arrays, so a change here must be mirrored in both. An id with no case is left without
     * an adapter.
     */
    private void setArrayAdapterToSpinner(SpinnerHelper spinnerHelper) {
        ComplicationType[] allowedVisualComplications = null;
        switch (spinnerHelper.getSpinner().getId()) {
            case R.id.screenTimeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(ScreenTime.values()));
                break;
            case R.id.weatherUpdateTimeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(WeatherUpdateTime.values()));
                break;
            case R.id.weatherProviderSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(WeatherProviders.values()));
                break;
            case R.id.weatherUnitSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(WeatherUnit.values()));
                break;
            case R.id.handTypeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(HandTypes.values()));
                break;
            case R.id.googleFitUpdateTimeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(GoogleFitUpdateTime.values()));
                break;
            case R.id.googleFitDistanceUnitSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(DistanceUnit.values()));
                break;
            case R.id.dateFormatsSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(WatchDateFormat.values()));
                break;
            case R.id.backgroundAmbientColorSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(PresetColor.values()));
                break;
            case R.id.backgroundInteractiveColorSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(PresetColor.values()));
                break;
            case R.id.backgroundTypeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(BgHoverTypes.values()));
                break;
            case R.id.complicationTopSpinner:
            case R.id.complicationRightSpinner:
            case R.id.complicationBottomSpinner:
            case R.id.complicationLeftSpinner:
                allowedVisualComplications = getLeftRightBottomComplicationTypes();
                spinnerHelper.setAdapter(getSpinnerAdapter(allowedVisualComplications));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh array of 21 types on each call, in the order shown by all four complication
     * spinners, with NONE at index 20. Adapter setup, restore and selection each call it
     * separately, so they agree only because the list is fixed here.
     */
    @NonNull
    private ComplicationType[] getLeftRightBottomComplicationTypes() {
        return new ComplicationType[]{
                ComplicationType.WEATHER,
                ComplicationType.FIT_STEPS,
                ComplicationType.FIT_WALKING,
                ComplicationType.FIT_RUNNING,
                ComplicationType.FIT_BIKING,
                ComplicationType.FIT_DISTANCE,
                ComplicationType.FIT_CALORIES,
                ComplicationType.FIT_STATS,
                ComplicationType.WATER_COUNTER,
                ComplicationType.COFFEE_COUNTER,
                ComplicationType.HEART_RATE,
                ComplicationType.BUILT_IN_STEPS,
                ComplicationType.TIMER,
                ComplicationType.ALARM,
                ComplicationType.FLASHLIGHT,
                ComplicationType.STOPWATCH_2,
                ComplicationType.MAP,
                ComplicationType.FIND_PHONE,
                ComplicationType.KEEP,
                ComplicationType.TRANSLATE,
                ComplicationType.NONE
        };
    }

    /**
     * Returns the index of the type in the given array by matching names; with the complication
     * list, FIT_STEPS gives 1 and NONE gives 20. A type not in the array falls back to its own
     * ordinal, a position in ComplicationType.values() rather than in this array.
     */
    private int getOrdinalByComplicationType(ComplicationType complicationType, ComplicationType[] allowedVisualComplications) {
        for (int i = 0; i < allowedVisualComplications.length; i++) {
            ComplicationType type = allowedVisualComplications[i];
            if (complicationType.name().equals(type.name())) {
                return i;
            }
        }
        return complicationType.ordinal();
    }

    /**
     * Every spinner uses SpinnerEnumAdapter with the platform's simple item layout; onItemSelected
     * treats position i as array[i].
     */
    private ArrayAdapter getSpinnerAdapter(Enum[] array) {
        return new SpinnerEnumAdapter(getContext(), android.R.layout.simple_spinner_item, array);
    }

    /**
     * Applies one stored preference to its view, keyed by the strings the watch side also uses.
     * Switches and colour buttons read the stored value with the group's default, cast to Boolean
     * or Integer, so a default of another type throws ClassCastException. Spinner keys defer to
     * setSpinnerDefaultValue, goal keys to setGoalText, and unknown keys do nothing.
     */
    private void setDataFromPreferenceToView(String symbol) {
        switch (symbol) {
            case "FULL_AMBIENT":
                fullAmbient.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "24_DIGITAL_CLOCK":
                digital24FormatClock.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "VIBRATE_HOUR":
                hourVibrate.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "KEY_SHOW_HANDS":
                showHands.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "COLOR_ON_TAP":
                colorOnTap.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "SHOW_TAP_INDICATOR":
                useTapIndicator.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "SMALL_CARDS":
                smallPeekCard.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "LEADING_ZERO":
                mLeadingZero.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "TRANSLUCENT_CARD":
                translucentCard.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "SECONDS_SMOOTH":
                smoothSeconds.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) WatchConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            // Unlike the switches above, this default comes from PhoneConstants rather than
            // WatchConstants.
            case "ENABLE_NOTIFICATION":
                enableNotification.setChecked(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Boolean) PhoneConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "SCREEN_TIME":
                setSpinnerDefaultValue(screenTimesSpinnerHelper);
                break;
            case "WEATHER_UPDATE_TIME":
                setSpinnerDefaultValue(weatherUpdateTimeSpinnerHelper);
                break;
            case "WEATHER_PROVIDER":
                setSpinnerDefaultValue(weatherProviderSpinnerHelper);
                break;
            case "WEATHER_UNIT":
                setSpinnerDefaultValue(weatherUnitSpinnerHelper);
                break;
            case "HANDS_TYPE":
                setSpinnerDefaultValue(handsTypeSpinnerHelper);
                break;
            case "GOOGLE_UPDATE_TIME":
                setSpinnerDefaultValue(fitUpdateTimeSpinnerHelper);
                break;
            case "DISTANCE_UNIT":
                // The unit label is refreshed along with the spinner, since the distance goal
                // field shows the unit's short code.
                DistanceUnit distanceUnit = GoogleFitConstants.getDistanceUnit(getContext());
                googleFitDistanceLblTextView.setText(distanceUnit.getShortCode());
                setSpinnerDefaultValue(fitDistanceUnitSpinnerHelper);
                break;
            case "KEY_GOALS_STEPS":
                setGoalText(goalSteps, symbol);
                break;
            case "KEY_GOALS_WALKING":
                setGoalText(goalWalking, symbol);
                break;
            case "KEY_GOALS_RUNNING":
                setGoalText(goalRunning, symbol);
                break;
            case "KEY_GOALS_BIKING":
                setGoalText(goalBiking, symbol);
                break;
            case "KEY_GOALS_DISTANCE":
                setGoalText(goalDistance, symbol);
                break;
            case "KEY_GOALS_CALORIES":
                setGoalText(goalCalories, symbol);
                break;
            case "DATE_FORMAT":
                setSpinnerDefaultValue(dateFormatSpinnerHelper);
                break;
            case "BG_INTERACTIVE_COLOR":
                backgroundColorInteractiveBtn.setColor(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Integer) ColorConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "BG_AMBIENT_COLOR":
                backgroundColorAmbientBtn.setColor(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Integer) ColorConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "TEXT_INTERACTIVE_COLOR":
                textColorBtn.setColor(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Integer) ColorConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "TEXT_AMBIENT_COLOR":
                textColorAmbientBtn.setColor(
                        PreferencesUtil.getPrefs(getContext(), symbol,
                                (Integer) ColorConstants.getInstance().getDefaultValue(symbol))
                );
                break;
            case "BG_HOVER_NUMBER":
                setSpinnerDefaultValue(backgroundTypeSpinnerHelper);
                break;
            case "BG_PRESET_INTERACTIVE_COLOR":
                setSpinnerDefaultValue(backgroundInteractiveColorSpinnerHelper);
                break;
            case "BG_PRESET_AMBIENT_COLOR":
                setSpinnerDefaultValue(backgroundAmbientColorSpinnerHelper);
                break;
            // Complication slots use the position keys "0" to "3", the same ones onItemSelected
            // sends.
            case "0":
                setSpinnerDefaultValue(complicationTopSpinnerHelper);
                break;
            case "1":
                setSpinnerDefaultValue(complicationRightSpinnerHelper);
                break;
            case "2":
                setSpinnerDefaultValue(complicationBottomSpinnerHelper);
                break;
            case "3":
                setSpinnerDefaultValue(complicationLeftSpinnerHelper);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectColorPicker(int color, ColorPickerComponent colorPickerComponent) {
        String colorKey = "";
        switch (colorPickerComponent) {
            case WATCH_INTERACTIVE:
                PreferencesUtil.savePrefs(getActivity(), "BG_INTERACTIVE_COLOR", color);
                backgroundColorInteractiveBtn.setColor(color);
                colorKey = "BG_INTERACTIVE_COLOR";
                break;
            case WATCH_AMBIENT:
                PreferencesUtil.savePrefs(getActivity(), "BG_AMBIENT_COLOR", color);
                backgroundColorAmbientBtn.setColor(color);
                colorKey = "BG_AMBIENT_COLOR";
                break;
            case TEXT_INTERACTIVE:
                PreferencesUtil.savePrefs(getActivity(), "TEXT_INTERACTIVE_COLOR", color);
                textColorBtn.setColor(color);
                colorKey = "TEXT_INTERACTIVE_COLOR";
                break;
            case TEXT_AMBIENT:
                PreferencesUtil.savePrefs(getActivity(), "TEXT_AMBIENT_COLOR", color);
                textColorAmbientBtn.setColor(color);
                colorKey = "TEXT_AMBIENT_COLOR";
                break;
            default:
                break;
        }
        Sender.sendData(getContext(), colorKey, color);
    }

    @OnClick(R.id.btnRemoteInstall)
    public void sendRemoteInstallRequest() {
        Sender.sendRequestToOpenWearStore(getActivity());
        Toast.makeText(getContext(), R.string.toast_install_app_on_wear_store, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnResetData)
    public void showResetDataDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.reset_to_default_options_label))
                .content(R.string.reset_to_default_options)
                .positiveText(R.string.ok)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        resetDataToViews();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.btnUpdateWeather)
    public void updateWeatherNow() {
        Log.d(TAG, "updateWeatherNow: ");
        UpdateWeatherService.startOneTime(true);
    }

    @OnClick(R.id.textViewGoogleFit)
    public void showGoogleFit() {
        startActivity(new Intent(getContext(), GoogleFitActivity.class));
    }

    @OnClick({R.id.btnPremium1, R.id.btnPremium2, R.id.btnPremium3, R.id.btnPremium4})
    public void buyPremium() {
        mainActivity.startPurchase();
    }

    @OnClick(R.id.btnMore)
    public void onClickMore() {
        mainActivity.showMarketingTab();
    }

    /**
     * A goal that comes back equal to the field's text leaves the field, and its cursor, alone.
     */
    private void setGoalText(EditText goal, String symbol) {
        String value = String.valueOf(GoogleFitConstants.getGoals(getActivity(), symbol));
        if (!value.equals(goal.getText().toString())) {
            goal.setText(value);
        }
    }

    /**
     * Defaults are restored in local preferences first, then the views re-read them, then the full
     * preference set goes to the watch, so the watch ends with the values the screen shows. The
     * switch listeners are attached by now, so a setChecked that changes a switch also sends that
     * switch's key.
     */
    public void resetDataToViews() {
        ConstantsDataUtil.restoreDataOnPhone(getContext());
        setDataToViews();
        updateLocationData();
        ConstantsDataUtil.sendAllPreferencesDataToWatch(getContext());
    }

    /**
     * Enables the premium views and tells the watch; it runs both at startup when the flag is
     * stored and on an OnPremiumSetEvent, and does not save BUY_PREMIUM itself.
     */
    private void unlockPremiumComponents() {
        lockUnlockViews(true);
        Sender.sendData(getActivity(), "BUY_PREMIUM", true);
    }

    /**
     * true enables the premium-only controls and hides the buy buttons; false disables them and
     * shows the buttons. INVISIBLE keeps the buttons' space in the layout, and controls not listed
     * here stay enabled either way.
     */
    private void lockUnlockViews(boolean value) {
        btnPremium1.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        btnPremium2.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        btnPremium3.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        btnPremium4.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        fullAmbient.setEnabled(value);
        colorOnTap.setEnabled(value);
        useTapIndicator.setEnabled(value);
        showHands.setEnabled(value);
        enableNotification.setEnabled(value);
        hourVibrate.setEnabled(value);

        complicationTopSpinner.setEnabled(value);
        complicationRightSpinner.setEnabled(value);
        complicationBottomSpinner.setEnabled(value);
        complicationLeftSpinner.setEnabled(value);


        weatherUpdateTimeSpinner.setEnabled(value);
        weatherProviderSpinner.setEnabled(value);
        locationTextView.setEnabled(value);
        btnGoogleFitSync.setEnabled(value);
        fitUpdateTimeSpinner.setEnabled(value);
        fitDistanceUnitSpinner.setEnabled(value);
        googleFitTextView.setEnabled(value);

        goalSteps.setEnabled(value);
        goalWalking.setEnabled(value);
        goalRunning.setEnabled(value);
        goalBiking.setEnabled(value);
        goalDistance.setEnabled(value);
        goalCalories.setEnabled(value);
    }

    @OnClick(R.id.btnGoogleFitSync)
    public void googleFitSyncData() {
        // Starts the Fit update service from the phone; this button is disabled while premium is
        // locked.
        GoogleFitUpdateService.startServiceFromPhone();
    }

    private void updateLocationData() {
        // Shows the automatic label for AUTOMATIC, and otherwise the stored city name, falling
        // back to a fixed text when none is stored.
        WeatherLocation location = WeatherConstants.getLocationType(getContext());
        Log.d(TAG, "updateLocationData() called with location: " + location);
        if (WeatherLocation.AUTOMATIC.equals(location)) {
            locationTextView.setText(R.string.automatic);
        } else {
            String selectedCity = PreferencesUtil.getPrefs(getActivity(), "SELECTED_CITY", "No selected city");
            locationTextView.setText(selectedCity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSelected(OnLocationSelected onLocationSelected) {
        updateLocationData();
    }

    private void setLastWeatherUpdateTime() {
        // -1 marks that no update time is stored; then the label keeps whatever it already showed.
        long lastWeatherUpdateTime = PreferencesUtil.getPrefs(getActivity(), "LAST_WEATHER_UPDATE_TIME", -1L);
        if (lastWeatherUpdateTime > -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastWeatherUpdateTime);
            String timestamp = simpleDateFormat.format(calendar.getTime());
            lastUpdateWeatherTime.setText(timestamp);
        }
    }

    private void updateGoogleFitTextView() {
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(getContext());
        // A non-null last signed-in account is shown as connected, anything else as not connected.
        googleFitTextView.setText(getString(googleSignInAccount != null ? R.string.fit_connected : R.string.fit_not_connected));
    }

    @OnClick({R.id.bgColorAmbientBtn, R.id.bgColorBtn, R.id.textColorAmbient, R.id.textColor})
    public void onColorChange(View button) {
        int color;
        switch (button.getId()) {
            case R.id.bgColorAmbientBtn:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "BG_AMBIENT_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.background_color_picker,
                        ColorPickerComponent.WATCH_AMBIENT, this).show();
                break;
            case R.id.bgColorBtn:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "BG_INTERACTIVE_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.background_color_picker,
                        ColorPickerComponent.WATCH_INTERACTIVE, this).show();
                break;
            case R.id.textColor:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "TEXT_INTERACTIVE_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.background_color_picker,
                        ColorPickerComponent.TEXT_INTERACTIVE, this).show();
                break;
            case R.id.textColorAmbient:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "TEXT_AMBIENT_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.background_color_picker,
                        ColorPickerComponent.TEXT_AMBIENT, this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Replaced each time the location dialog opens, so search results always go to the most recent
     * dialog's list.
     */
    private CityAdapter cityAdapter;
    /**
     * Set while a change from the watch is written into the views, so that the goal fields' text
     * watcher does not send it back.
     */
    private boolean applyingWatchChange;
    /**
     * Latest search text; the handler reads it when the message runs, not when it was queued.
     */
    private String mQuery;

    /**
     * Handler tied to the looper of the thread that creates the fragment; each message runs one
     * place autocomplete search for mQuery.
     */
    @SuppressLint("HandlerLeak")
    private Handler mRestartLoaderHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The lookup uses whatever mQuery holds now; typing "par" and then "paris" within 700
            // ms queues one search, and it is for "paris".
            LocationUtil.findLocationsAutocomplete(mQuery, new LocationUtil.FoundLocationListener() {
                @Override
                public void onSuccessResult(final PlaceResult result) {
                    // The search result may come back off the main thread, so the list update is
                    // posted to the UI thread, unless the fragment has left its screen meanwhile.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // A failed search (null) empties the list.
                                    cityAdapter.setPlaceList(result != null ? result.results : null);
                                }
                            }
                    );
                }
            });
        }
    };

    @OnClick(R.id.textViewLocation)
    public void showFindLocationDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.find_location)
                .customView(R.layout.dialog_weather_location_chooser, false)
                .show();

        // Forces the keyboard up as soon as the dialog shows, even when automatic mode hides the
        // search field.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        View customView = dialog.getCustomView();
        final EditText findLocationEdit = customView.findViewById(R.id.location_query);
        RadioGroup locationTypeGroup = customView.findViewById(R.id.locationTypeRadioGroup);
        RadioButton automaticRadioButton = customView.findViewById(R.id.automaticRadioBtn);
        final RadioButton selectedLocationRadioButton = customView.findViewById(R.id.selectedLocationRadioBtn);
        final ListView citiesResult = customView.findViewById(android.R.id.list);

        String currentLocation = PreferencesUtil.getPrefs(getActivity(), "WEATHER_LOCATION",
                (String) WeatherConstants.getInstance().getDefaultValue("WEATHER_LOCATION"));

        // Automatic mode hides the search views with INVISIBLE, which keeps their space in the
        // dialog for when the other radio button shows them.
        if (WeatherLocation.AUTOMATIC.toString().equals(currentLocation)) {
            locationTypeGroup.check(R.id.automaticRadioBtn);
            findLocationEdit.setVisibility(View.INVISIBLE);
            citiesResult.setVisibility(View.INVISIBLE);
        } else {
            locationTypeGroup.check(R.id.selectedLocationRadioBtn);
            findLocationEdit.setVisibility(View.VISIBLE);
            citiesResult.setVisibility(View.VISIBLE);
        }

        automaticRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing automatic saves the mode, hides the keyboard, refreshes the label and
                // closes the dialog in one step.
                if (isChecked) {
                    PreferencesUtil.savePrefs(getContext(), "WEATHER_LOCATION", WeatherLocation.AUTOMATIC.toString());
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    updateLocationData();
                    dialog.dismiss();
                }
            }
        });
        selectedLocationRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing a specific city only reveals the search views; WEATHER_LOCATION is not
                // written here.
                if (isChecked) {
                    findLocationEdit.setVisibility(View.VISIBLE);
                    findLocationEdit.setFocusable(true);
                    citiesResult.setVisibility(View.VISIBLE);
                }
            }
        });

        // The list starts empty and is filled only by search results posted from the handler.
        cityAdapter = new CityAdapter(getActivity(), dialog, new ArrayList<>());
        citiesResult.setAdapter(cityAdapter);

        findLocationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mQuery changes on every keystroke, but a message is queued only when none is
                // pending, so keystrokes inside the 700 ms window fold into one search.
                mQuery = s.toString();
                if (mRestartLoaderHandler.hasMessages(0)) {
                    return;
                }
                mRestartLoaderHandler.sendMessageDelayed(mRestartLoaderHandler.obtainMessage(0), QUERY_DELAY_MILLIS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsChanged(OnSettingsChangeEvent onSettingsChangeEvent) {
        applyingWatchChange = true;
        for (String key : onSettingsChangeEvent.getKeys()) {
            setDataFromPreferenceToView(key);
            if ("LAST_WEATHER_UPDATE_TIME".equals(key)) {
                PreferencesUtil.savePrefs(getContext(), "LAST_WEATHER_UPDATE_TIME", System.currentTimeMillis());
                setLastWeatherUpdateTime();
            }
        }
        applyingWatchChange = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPremiumPurchased(OnPremiumSetEvent onPremiumSetEvent) {
        unlockPremiumComponents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherChanged(OnWeatherChangeEvent onWeatherChangeEvent) {
        setLastWeatherUpdateTime();
    }

    /**
     * Shared by all six goal fields; only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Ignores empty or non-digit text, so a cleared field or a partial entry sends
            // nothing, a value of ten digits or more, which an int may not hold, and a value that
            // has just come from the watch.
            if (applyingWatchChange || TextUtils.isEmpty(editable.toString()) || !TextUtils.isDigitsOnly(editable.toString())
                    || editable.length() > 9)
                return;
            // Identity comparison picks the field, since each EditText owns its own Editable;
            // "12000" typed into goalSteps sends KEY_GOALS_STEPS with 12000.
            if (editable == goalSteps.getEditableText()) {
                Sender.sendData(getContext(), "KEY_GOALS_STEPS", Integer.valueOf(editable.toString()));
            } else if (editable == goalWalking.getEditableText()) {
                Sender.sendData(getContext(), "KEY_GOALS_WALKING", Integer.valueOf(editable.toString()));
            } else if (editable == goalRunning.getEditableText()) {
                Sender.sendData(getContext(), "KEY_GOALS_RUNNING", Integer.valueOf(editable.toString()));
            } else if (editable == goalBiking.getEditableText()) {
                Sender.sendData(getContext(), "KEY_GOALS_BIKING", Integer.valueOf(editable.toString()));
            } else if (editable == goalDistance.getEditableText()) {
                Sender.sendData(getContext(), "KEY_GOALS_DISTANCE", Integer.valueOf(editable.toString()));
            } else if (editable == goalCalories.getEditableText()) {
                Sender.sendData(getContext(), "KEY_GOALS_CALORIES", Integer.valueOf(editable.toString()));
            }
        }
    };

    /**
     * Requests the watch-face list for the stored country, which is empty when unset, and appends
     * a successful body to the marketing adapter. Retrofit delivers the callback on the main
     * thread on Android, so the adapter is touched there; non-success responses and failures leave
     * the list as it is.
     */
    private void getAndStoreWatchfacesForMarketing() {
        String country = PreferencesUtil.getPrefs(getContext(), "country", "");
        RetrofitHttpUtil.getService().getWatchfaces(country)
                .enqueue(new Callback<List<Watch>>() {
                    @Override
                    public void onResponse(Call<List<Watch>> call, Response<List<Watch>> response) {
                        if (response.isSuccessful())
                            richFaceAdapter.addAll(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<Watch>> call, Throwable t) {

                    }
                });
    }

}
