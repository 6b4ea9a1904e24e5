/*
 * Stand-in for com.github.florent37:materialviewpager, which no registry serves: a coloured
 * header with the title of the page shown, over a ViewPager; the header moves up as a registered
 * scroll view scrolls (see MaterialViewPagerHelper).
 */
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView header;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int headerHeight = Math.round(120 * density);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setPadding(0, headerHeight, 0, 0);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        header = new TextView(context);
        header.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        header.setTextColor(Color.WHITE);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        header.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        header.setPadding(Math.round(16 * density), 0, 0, 0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
                header.setTranslationY(0);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** The header, which shows the title of the page shown. */
    public TextView getHeader() {
        return header;
    }

    /** Shows the current page's title; call it once the pager has its adapter. */
    public void showTitle(int position) {
        if (viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()) {
            header.setText(viewPager.getAdapter().getPageTitle(position));
        }
    }

    void onScrolled(int scrollY) {
        header.setTranslationY(-Math.min(scrollY, header.getHeight()));
    }
}
