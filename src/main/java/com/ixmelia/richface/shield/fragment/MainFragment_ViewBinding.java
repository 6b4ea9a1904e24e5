/*
 * Connects a MainFragment to the views of its inflated layout through ButterKnife. The constructor
 * looks up each required view by resource id in source, casts it to the widget type of the
 * matching fragment field and stores it there. It also attaches click listeners that forward taps
 * to the fragment's handler methods. The private View fields keep every view that got a listener,
 * so unbind() can detach those listeners later. Construction runs on the UI thread once the layout
 * exists; unbind() may run only once, after which it nulls the fields it set on the target and
 * clears the listeners it attached.
 */
package com.ixmelia.richface.shield.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set to null by unbind(), which is how a second unbind() call is
   * detected.
   */
  private MainFragment target;

  /**
   * Views that received click listeners, held only so unbind() can remove those listeners again.
   */
  private View btnPremium1View;
  private View btnPremium2View;
  private View btnPremium3View;
  private View btnPremium4View;
  private View btnGoogleFitSyncView;
  private View btnRemoteInstallView;
  private View backgroundColorAmbientBtnView;
  private View backgroundColorInteractiveBtnView;
  private View textColorBtnView;
  private View textColorAmbientBtnView;
  private View locationTextViewView;
  private View googleFitTextViewView;

  /**
   * These three views are bound only to a click handler and have no MainFragment field, so these
   * references are the only path unbind() has to their listeners.
   */
  private View btnResetDefaultOptionsView;
  private View btnWeatherUpdateView;
  private View btnMoreWatchesView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a listener; after each lookup its value is copied
    // into the matching ...View field before the next lookup overwrites it.
    View view;
    // The four color buttons share one handler, onColorChange, and the clicked view passed to it
    // is the only argument that distinguishes the four.
    view = Utils.findRequiredView(source, R.id.bgColorAmbientBtn, "field 'backgroundColorAmbientBtn' and method 'onColorChange'");
    // castView throws if the found view is not a CircleButton, naming the field in the message, so
    // changing the widget type in the layout requires changing the field type too.
    target.backgroundColorAmbientBtn = Utils.castView(view, R.id.bgColorAmbientBtn, "field 'backgroundColorAmbientBtn'", CircleButton.class);
    backgroundColorAmbientBtnView = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread
    // re-enables them after the current click, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onColorChange(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgColorBtn, "field 'backgroundColorInteractiveBtn' and method 'onColorChange'");
    target.backgroundColorInteractiveBtn = Utils.castView(view, R.id.bgColorBtn, "field 'backgroundColorInteractiveBtn'", CircleButton.class);
    backgroundColorInteractiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onColorChange(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textColor, "field 'textColorBtn' and method 'onColorChange'");
    target.textColorBtn = Utils.castView(view, R.id.textColor, "field 'textColorBtn'", CircleButton.class);
    textColorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onColorChange(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textColorAmbient, "field 'textColorAmbientBtn' and method 'onColorChange'");
    target.textColorAmbientBtn = Utils.castView(view, R.id.textColorAmbient, "field 'textColorAmbientBtn'", CircleButton.class);
    textColorAmbientBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onColorChange(clickedView);
      }
    });

    // hourVibrate gets no listener, so findRequiredViewAsType does lookup and cast in one call and
    // no View reference is kept for unbind().
    target.hourVibrate = Utils.findRequiredViewAsType(source, R.id.vibrateOption, "field 'hourVibrate'", Switch.class);
    // All four premium buttons call buyPremium() with no argument, so the handler receives nothing
    // that says which of the four was pressed.
    view = Utils.findRequiredView(source, R.id.btnPremium1, "field 'btnPremium1' and method 'buyPremium'");
    target.btnPremium1 = Utils.castView(view, R.id.btnPremium1, "field 'btnPremium1'", Button.class);
    btnPremium1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyPremium();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPremium2, "field 'btnPremium2' and method 'buyPremium'");
    target.btnPremium2 = Utils.castView(view, R.id.btnPremium2, "field 'btnPremium2'", Button.class);
    btnPremium2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyPremium();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPremium3, "field 'btnPremium3' and method 'buyPremium'");
    target.btnPremium3 = Utils.castView(view, R.id.btnPremium3, "field 'btnPremium3'", Button.class);
    btnPremium3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyPremium();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPremium4, "field 'btnPremium4' and method 'buyPremium'");
    target.btnPremium4 = Utils.castView(view, R.id.btnPremium4, "field 'btnPremium4'", Button.class);
    btnPremium4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyPremium();
      }
    });
    // Forwards taps to googleFitSyncData(); like the other handlers here it takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.btnGoogleFitSync, "field 'btnGoogleFitSync' and method 'googleFitSyncData'");
    target.btnGoogleFitSync = Utils.castView(view, R.id.btnGoogleFitSync, "field 'btnGoogleFitSync'", Button.class);
    btnGoogleFitSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.googleFitSyncData();
      }
    });
    // Forwards taps to sendRemoteInstallRequest(); the view is kept in btnRemoteInstallView for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.btnRemoteInstall, "field 'btnRemoteInstall' and method 'sendRemoteInstallRequest'");
    target.btnRemoteInstall = Utils.castView(view, R.id.btnRemoteInstall, "field 'btnRemoteInstall'", Button.class);
    btnRemoteInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendRemoteInstallRequest();
      }
    });

    // Spinners are only stored: no selection listener is attached in this class, so none needs to
    // be removed in unbind().
    target.complicationTopSpinner = Utils.findRequiredViewAsType(source, R.id.complicationTopSpinner, "field 'complicationTopSpinner'", Spinner.class);
    target.complicationRightSpinner = Utils.findRequiredViewAsType(source, R.id.complicationRightSpinner, "field 'complicationRightSpinner'", Spinner.class);
    target.complicationBottomSpinner = Utils.findRequiredViewAsType(source, R.id.complicationBottomSpinner, "field 'complicationBottomSpinner'", Spinner.class);
    target.complicationLeftSpinner = Utils.findRequiredViewAsType(source, R.id.complicationLeftSpinner, "field 'complicationLeftSpinner'", Spinner.class);
    target.backgroundInteractiveColorSpinner = Utils.findRequiredViewAsType(source, R.id.backgroundInteractiveColorSpinner, "field 'backgroundInteractiveColorSpinner'", Spinner.class);
    target.backgroundAmbientColorSpinner = Utils.findRequiredViewAsType(source, R.id.backgroundAmbientColorSpinner, "field 'backgroundAmbientColorSpinner'", Spinner.class);
    target.backgroundTypeSpinner = Utils.findRequiredViewAsType(source, R.id.backgroundTypeSpinner, "field 'backgroundTypeSpinner'", Spinner.class);
    target.weatherUnitSpinner = Utils.findRequiredViewAsType(source, R.id.weatherUnitSpinner, "field 'weatherUnitSpinner'", Spinner.class);
    target.weatherUpdateTimeSpinner = Utils.findRequiredViewAsType(source, R.id.weatherUpdateTimeSpinner, "field 'weatherUpdateTimeSpinner'", Spinner.class);
    target.weatherProviderSpinner = Utils.findRequiredViewAsType(source, R.id.weatherProviderSpinner, "field 'weatherProviderSpinner'", Spinner.class);
    // Field and id names differ here (screenTimesSpinner from screenTimeSpinner, dateFormatSpinner
    // from dateFormatsSpinner); renaming either side must keep this pairing.
    target.screenTimesSpinner = Utils.findRequiredViewAsType(source, R.id.screenTimeSpinner, "field 'screenTimesSpinner'", Spinner.class);
    target.dateFormatSpinner = Utils.findRequiredViewAsType(source, R.id.dateFormatsSpinner, "field 'dateFormatSpinner'", Spinner.class);
    target.handTypeSpinner = Utils.findRequiredViewAsType(source, R.id.handTypeSpinner, "field 'handTypeSpinner'", Spinner.class);
    // The two fit spinners come from googleFit-prefixed ids while their fields use the shorter fit
    // prefix.
    target.fitUpdateTimeSpinner = Utils.findRequiredViewAsType(source, R.id.googleFitUpdateTimeSpinner, "field 'fitUpdateTimeSpinner'", Spinner.class);
    target.fitDistanceUnitSpinner = Utils.findRequiredViewAsType(source, R.id.googleFitDistanceUnitSpinner, "field 'fitDistanceUnitSpinner'", Spinner.class);

    // Switches are stored without listeners; several ids differ from their field names, for
    // example use24HourFormat fills digital24FormatClock, usePresetColors fills colorOnTap and
    // displayTransparentPeek fills translucentCard.
    target.digital24FormatClock = Utils.findRequiredViewAsType(source, R.id.use24HourFormat, "field 'digital24FormatClock'", Switch.class);
    target.colorOnTap = Utils.findRequiredViewAsType(source, R.id.usePresetColors, "field 'colorOnTap'", Switch.class);
    target.fullAmbient = Utils.findRequiredViewAsType(source, R.id.fullAmbient, "field 'fullAmbient'", Switch.class);
    target.useAnimation = Utils.findRequiredViewAsType(source, R.id.useAnimation, "field 'useAnimation'", Switch.class);
    target.useTapIndicator = Utils.findRequiredViewAsType(source, R.id.useTapIndicator, "field 'useTapIndicator'", Switch.class);
    target.translucentCard = Utils.findRequiredViewAsType(source, R.id.displayTransparentPeek, "field 'translucentCard'", Switch.class);
    target.smallPeekCard = Utils.findRequiredViewAsType(source, R.id.smallPeekCard, "field 'smallPeekCard'", Switch.class);
    target.mLeadingZero = Utils.findRequiredViewAsType(source, R.id.leadingZero, "field 'mLeadingZero'", Switch.class);
    target.enableNotification = Utils.findRequiredViewAsType(source, R.id.enableNotification, "field 'enableNotification'", Switch.class);
    target.smoothSeconds = Utils.findRequiredViewAsType(source, R.id.smoothSeconds, "field 'smoothSeconds'", Switch.class);

    target.showHands = Utils.findRequiredViewAsType(source, R.id.showHands, "field 'showHands'", Switch.class);
    // Plain label with no listener, looked up and cast in one step.
    target.lastUpdateWeatherTime = Utils.findRequiredViewAsType(source, R.id.lastUpdateWeatherTime, "field 'lastUpdateWeatherTime'", TextView.class);
    // The location label is itself clickable: besides being stored, its taps are forwarded to
    // showFindLocationDialog().
    view = Utils.findRequiredView(source, R.id.textViewLocation, "field 'locationTextView' and method 'showFindLocationDialog'");
    target.locationTextView = Utils.castView(view, R.id.textViewLocation, "field 'locationTextView'", TextView.class);
    locationTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showFindLocationDialog();
      }
    });
    // Same pattern as the location label: stored as a TextView and forwarding taps to
    // showGoogleFit().
    view = Utils.findRequiredView(source, R.id.textViewGoogleFit, "field 'googleFitTextView' and method 'showGoogleFit'");
    target.googleFitTextView = Utils.castView(view, R.id.textViewGoogleFit, "field 'googleFitTextView'", TextView.class);
    googleFitTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showGoogleFit();
      }
    });

    // Field googleFitDistanceLblTextView is filled from id goalDistanceValueLbl, another pair
    // whose names do not match.
    target.googleFitDistanceLblTextView = Utils.findRequiredViewAsType(source, R.id.goalDistanceValueLbl, "field 'googleFitDistanceLblTextView'", TextView.class);

    // The marketing list is only stored; any adapter or layout manager is not set in this class.
    target.recyclerViewMarketing = Utils.findRequiredViewAsType(source, R.id.recyclerView_marketing, "field 'recyclerViewMarketing'", RecyclerView.class);
    // The six goal fields are bound as EditText with no text-change listener attached here.
    target.goalSteps = Utils.findRequiredViewAsType(source, R.id.goalSteps, "field 'goalSteps'", EditText.class);
    target.goalWalking = Utils.findRequiredViewAsType(source, R.id.goalWalking, "field 'goalWalking'", EditText.class);
    target.goalRunning = Utils.findRequiredViewAsType(source, R.id.goalRunning, "field 'goalRunning'", EditText.class);
    target.goalBiking = Utils.findRequiredViewAsType(source, R.id.goalBiking, "field 'goalBiking'", EditText.class);
    target.goalDistance = Utils.findRequiredViewAsType(source, R.id.goalDistance, "field 'goalDistance'", EditText.class);
    target.goalCalories = Utils.findRequiredViewAsType(source, R.id.goalCalories, "field 'goalCalories'", EditText.class);

    // With no fragment field to fill, the description names only the method and no castView call
    // is needed; the view is held only for its listener.
    view = Utils.findRequiredView(source, R.id.btnResetData, "method 'showResetDataDialog'");
    // The id btnResetData is kept under the name btnResetDefaultOptionsView, so search by id when
    // tracing this button.
    btnResetDefaultOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showResetDataDialog();
      }
    });
    // Weather refresh button: handler only, forwarding to updateWeatherNow().
    view = Utils.findRequiredView(source, R.id.btnUpdateWeather, "method 'updateWeatherNow'");
    btnWeatherUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateWeatherNow();
      }
    });
    // Handler-only button forwarding to onClickMore(), held in btnMoreWatchesView.
    view = Utils.findRequiredView(source, R.id.btnMore, "method 'onClickMore'");
    btnMoreWatchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fragment fields are cleared
    // through it.
    MainFragment target = this.target;
    if (target == null) {
      // A second unbind() throws instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping these references means the fragment no longer holds the old views after unbinding.
    target.backgroundColorAmbientBtn = null;
    target.backgroundColorInteractiveBtn = null;
    target.textColorBtn = null;
    target.textColorAmbientBtn = null;
    target.hourVibrate = null;
    target.btnPremium1 = null;
    target.btnPremium2 = null;
    target.btnPremium3 = null;
    target.btnPremium4 = null;
    target.btnGoogleFitSync = null;
    target.btnRemoteInstall = null;
    target.complicationTopSpinner = null;
    target.complicationRightSpinner = null;
    target.complicationBottomSpinner = null;
    target.complicationLeftSpinner = null;
    target.backgroundInteractiveColorSpinner = null;
    target.backgroundAmbientColorSpinner = null;
    target.backgroundTypeSpinner = null;
    target.weatherUnitSpinner = null;
    target.weatherUpdateTimeSpinner = null;
    target.weatherProviderSpinner = null;
    target.screenTimesSpinner = null;
    target.dateFormatSpinner = null;
    target.handTypeSpinner = null;
    target.fitUpdateTimeSpinner = null;
    target.fitDistanceUnitSpinner = null;
    target.digital24FormatClock = null;
    target.colorOnTap = null;
    target.fullAmbient = null;
    target.useAnimation = null;
    target.useTapIndicator = null;
    target.translucentCard = null;
    target.smallPeekCard = null;
    target.mLeadingZero = null;
    target.enableNotification = null;
    target.smoothSeconds = null;
    target.showHands = null;
    target.lastUpdateWeatherTime = null;
    target.locationTextView = null;
    target.googleFitTextView = null;
    target.googleFitDistanceLblTextView = null;
    target.recyclerViewMarketing = null;
    target.goalSteps = null;
    target.goalWalking = null;
    target.goalRunning = null;
    target.goalBiking = null;
    target.goalDistance = null;
    target.goalCalories = null;

    // Removing each listener cuts the link from view to listener to fragment, so a view still
    // referenced elsewhere cannot call into the fragment after unbind. These fields are non-null
    // here because the constructor set all fifteen and a repeat call is stopped above.
    backgroundColorAmbientBtnView.setOnClickListener(null);
    backgroundColorAmbientBtnView = null;
    backgroundColorInteractiveBtnView.setOnClickListener(null);
    backgroundColorInteractiveBtnView = null;
    textColorBtnView.setOnClickListener(null);
    textColorBtnView = null;
    textColorAmbientBtnView.setOnClickListener(null);
    textColorAmbientBtnView = null;
    btnPremium1View.setOnClickListener(null);
    btnPremium1View = null;
    btnPremium2View.setOnClickListener(null);
    btnPremium2View = null;
    btnPremium3View.setOnClickListener(null);
    btnPremium3View = null;
    btnPremium4View.setOnClickListener(null);
    btnPremium4View = null;
    btnGoogleFitSyncView.setOnClickListener(null);
    btnGoogleFitSyncView = null;
    btnRemoteInstallView.setOnClickListener(null);
    btnRemoteInstallView = null;
    locationTextViewView.setOnClickListener(null);
    locationTextViewView = null;
    googleFitTextViewView.setOnClickListener(null);
    googleFitTextViewView = null;

    // The three handler-only views are cleared the same way, through their own references since
    // the fragment has none.
    btnResetDefaultOptionsView.setOnClickListener(null);
    btnResetDefaultOptionsView = null;
    btnWeatherUpdateView.setOnClickListener(null);
    btnWeatherUpdateView = null;
    btnMoreWatchesView.setOnClickListener(null);
    btnMoreWatchesView = null;
  }
}
