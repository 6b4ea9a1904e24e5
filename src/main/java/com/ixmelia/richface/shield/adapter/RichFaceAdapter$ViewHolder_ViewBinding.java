/*
 * Binds the four view fields of a RichFaceAdapter.ViewHolder to views found by id in a row, and
 * clears them again. The constructor fails if any view is missing or has the wrong type. unbind
 * nulls every field and the stored target.
 */
package com.ixmelia.richface.shield.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;

public class RichFaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RichFaceAdapter.ViewHolder target;

  @UiThread
  public RichFaceAdapter$ViewHolder_ViewBinding(RichFaceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.watchName, "field 'mName'", TextView.class);
    target.mGpUrlBtn = Utils.findRequiredViewAsType(source, R.id.googlePlayUrlBtn, "field 'mGpUrlBtn'", Button.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mImageViewGooglePlayBadge = Utils.findRequiredViewAsType(source, R.id.imageViewGooglePlayBadge, "field 'mImageViewGooglePlayBadge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichFaceAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mGpUrlBtn = null;
    target.mImageView = null;
    target.mImageViewGooglePlayBadge = null;
  }
}
