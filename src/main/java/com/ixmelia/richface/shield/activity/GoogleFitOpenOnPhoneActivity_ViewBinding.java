/*
 * Connects the two buttons in GoogleFitOpenOnPhoneActivity's layout to its openOnPhone method, and
 * removes that connection later. The two-argument constructor finds each view under the given
 * root, keeps it in a field and gives it a click listener. unbind clears the target and removes
 * both listeners, so it must follow construction and can run only once.
 */
package com.ixmelia.richface.shield.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;

public class GoogleFitOpenOnPhoneActivity_ViewBinding implements Unbinder {
  private GoogleFitOpenOnPhoneActivity target;

  /**
   * Kept so unbind can remove the listener from the open_on_phone view.
   */
  private View view2131361982;

  /**
   * Kept so unbind can remove the listener from the done view.
   */
  private View view2131361881;

  @UiThread
  public GoogleFitOpenOnPhoneActivity_ViewBinding(GoogleFitOpenOnPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleFitOpenOnPhoneActivity_ViewBinding(final GoogleFitOpenOnPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the bound method; findRequiredView uses it when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.open_on_phone, "method 'openOnPhone'");
    view2131361982 = view;
    // Debouncing listeners share one gate, so quick taps on both buttons call openOnPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOnPhone();
      }
    });
    // The done button triggers the same openOnPhone action, not a separate one.
    view = Utils.findRequiredView(source, R.id.done, "method 'openOnPhone'");
    view2131361881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOnPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361982.setOnClickListener(null);
    view2131361982 = null;
    view2131361881.setOnClickListener(null);
    view2131361881 = null;
  }
}
