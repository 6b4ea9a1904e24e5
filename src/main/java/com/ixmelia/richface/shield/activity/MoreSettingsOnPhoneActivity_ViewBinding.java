/*
 * Connects MoreSettingsOnPhoneActivity's views and click handling to its layout, and undoes that
 * in unbind. The constructor finds the required views under a root view and assigns the three view
 * fields. Clicks on both the button and its container are routed to openOnPhone through debouncing
 * listeners. The two clicked views are kept in fields so unbind can detach their listeners.
 */
package com.ixmelia.richface.shield.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;

public class MoreSettingsOnPhoneActivity_ViewBinding implements Unbinder {
  private MoreSettingsOnPhoneActivity target;

  private View view2131361891;

  private View view2131361833;

  @UiThread
  public MoreSettingsOnPhoneActivity_ViewBinding(MoreSettingsOnPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingsOnPhoneActivity_ViewBinding(final MoreSettingsOnPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.btn_open_phone, "field 'openOnPhoneButton' and method 'openOnPhone'");
    target.openOnPhoneButton = Utils.castView(view, R.id.btn_open_phone, "field 'openOnPhoneButton'", ImageView.class);
    view2131361833 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run openOnPhone
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOnPhone();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_button, "field 'titleTextView'", TextView.class);
    target.informationalTextView = Utils.findRequiredViewAsType(source, R.id.informational_text_view, "field 'informationalTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_button_container, "method 'openOnPhone'");
    view2131361891 = view;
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
    MoreSettingsOnPhoneActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openOnPhoneButton = null;
    target.titleTextView = null;
    target.informationalTextView = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view2131361833.setOnClickListener(null);
    view2131361833 = null;
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
  }
}
