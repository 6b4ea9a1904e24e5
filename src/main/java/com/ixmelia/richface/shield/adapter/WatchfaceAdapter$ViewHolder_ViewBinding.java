/*
 * Fills a WatchfaceAdapter row holder's image and name fields from the row view by their ids, and
 * sets those fields back to null on unbind.
 */
package com.ixmelia.richface.shield.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;

public class WatchfaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WatchfaceAdapter.ViewHolder target;

  @UiThread
  public WatchfaceAdapter$ViewHolder_ViewBinding(WatchfaceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, and names the quoted field in the message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchfaceAdapter.ViewHolder target = this.target;
    // A second unbind is refused because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.nameTextView = null;
  }
}
