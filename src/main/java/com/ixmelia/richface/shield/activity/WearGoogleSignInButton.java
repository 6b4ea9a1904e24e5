/*
 * A LinearLayout that inflates its sign-in row layout into itself and shows either a sign-in or a
 * sign-out label. The caller's flag chooses the label. The three shorter constructors pass null
 * attributes and zero styles down to the four-argument one, so inflating and binding happen in one
 * place.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmelia.richface.shield.R;

public class WearGoogleSignInButton extends LinearLayout {

    @BindView(R.id.txt_google_sign_inout)
    TextView signInOutTextView;

    public WearGoogleSignInButton(Context context) {
        this(context,null);
    }

    public WearGoogleSignInButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WearGoogleSignInButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public WearGoogleSignInButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with this view as its parent, so its children attach directly
        // here. Binding must follow inflation, because signInOutTextView exists only once the
        // layout has been added.
        View v = inflater.inflate(R.layout.wear_google_signin_btn_layout, this);
        ButterKnife.bind(this, v);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setFocusable(true);
    }

    /**
     * true shows the sign-out string and false shows the sign-in string. Both are read from the
     * context's resources on each call.
     */
    public void setSignInOut(boolean isSignedIn) {
        signInOutTextView.setText(isSignedIn ? getContext().getResources().getString(R.string.sign_out_from_google)
                : getContext().getResources().getString(R.string.sign_in_with_google));
    }
}
