/*
 * Provides an intro slide that blocks moving forward until fine location permission is granted.
 * newInstance packs the slide's title, description, image and background color into an arguments
 * Bundle under keys inherited from AppIntroBaseFragment. Through ISlidePolicy, the intro asks
 * isPolicyRespected() whether the user may advance, and onUserIllegallyRequestedNextPage()
 * requests the permission when they try anyway.
 */
package com.ixmelia.richface.shield.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.github.paolorotolo.appintro.AppIntroBaseFragment;
import com.github.paolorotolo.appintro.ISlidePolicy;
import com.ixmelia.richface.shield.R;

public class PermissionAppIntroFragment extends AppIntroBaseFragment implements ISlidePolicy {

  /**
   * Generator method for the PermissionAppIntroFragment
   *
   * @param title The title of the slide
   * @param description The description of the slide
   * @param imageDrawable The drawable image resource
   * @param bgColor The background color
   * @return The new instance of PermissionAppIntroFragment
   */
  public static PermissionAppIntroFragment newInstance(
      CharSequence title, CharSequence description, @DrawableRes int imageDrawable, @ColorInt int bgColor) {
    PermissionAppIntroFragment slide = new PermissionAppIntroFragment();

    Bundle args = new Bundle();
    // title and description must be non-null since toString() is called on them; both typefaces
    // are stored as null and both text colors as 0.
    args.putString(ARG_TITLE, title.toString());
    args.putString(ARG_TITLE_TYPEFACE, null);
    args.putString(ARG_DESC, description.toString());
    args.putString(ARG_DESC_TYPEFACE, null);
    args.putInt(ARG_DRAWABLE, imageDrawable);
    args.putInt(ARG_BG_COLOR, bgColor);
    args.putInt(ARG_TITLE_COLOR, 0);
    args.putInt(ARG_DESC_COLOR, 0);
    slide.setArguments(args);

    return slide;
  }

  @Override
  public boolean isPolicyRespected() {
    // Checked afresh on every call, so the policy holds as soon as the permission is granted by
    // any route.
    return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void onUserIllegallyRequestedNextPage() {
    Log.d("PermAppIntroFragment", "Permission request");
    // The request is made on the hosting activity, so its result goes to that activity's
    // onRequestPermissionsResult with request code 10001.
    ActivityCompat.requestPermissions(
        getActivity(),
        new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
        10001
    );
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Only passes the call on and logs it; the grant decision is not stored here but read again by
    // isPolicyRespected().
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Log.d("PermAppIntroFragment", "onRequestPermissionsResult() called with: " + "requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_intro2;
  }
}
