/*
 * Builds a settings row from a layout whose children carry the platform icon, title and summary
 * ids, which are looked up once inflation ends. The row owns one oval drawable as the icon's
 * background, so both the tint and the circle colour can be reset whenever the row shows another
 * item.
 */
package com.ixmelia.richface.shield.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the icon in a circle, the title, and a summary that hides when empty.
 */
public class SettingsItemView extends LinearLayout {
    private ImageView icon;
    private TextView title;
    private TextView summary;
    private final GradientDrawable circle = new GradientDrawable();

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = findViewById(android.R.id.icon);
        title = findViewById(android.R.id.title);
        summary = findViewById(android.R.id.summary);
        // The layout must contain all three ids. If one is missing, its field stays null and the
        // matching setter throws.
        icon.setBackground(circle);
    }

    public void setImageResource(@DrawableRes int resId) {
        icon.setImageResource(resId);
        // Clearing the tint and the circle here lets a recycled row drop the previous item's look.
        // Callers apply their own colours afterwards.
        icon.clearColorFilter();
        circle.setColor(Color.TRANSPARENT);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSummary(String text) {
        summary.setText(text);
        summary.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setImageTintColor(int color) {
        icon.setColorFilter(color);
    }

    public void setCircleBackgroundColor(int color) {
        circle.setColor(color);
    }
}
