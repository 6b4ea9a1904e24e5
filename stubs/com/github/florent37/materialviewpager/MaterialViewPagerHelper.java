/*
 * Stand-in for com.github.florent37:materialviewpager's MaterialViewPagerHelper, which no
 * registry serves: a scroll view registered here moves the activity's MaterialViewPager header.
 */
package com.github.florent37.materialviewpager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

public class MaterialViewPagerHelper {
    private MaterialViewPagerHelper() {
    }

    public static void registerScrollView(Activity activity, ObservableScrollView scrollView,
                                          final ObservableScrollViewCallbacks callbacks) {
        // The pager is looked up once, by walking the activity's view tree at registration; the
        // library instead finds the activity among pagers that registered themselves. If none is
        // found, scrolls still reach the given callbacks.
        final MaterialViewPager pager = find(activity.getWindow().getDecorView());
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                if (pager != null) {
                    pager.onScrolled(scrollY);
                }
                if (MaterialViewPagerAnimator.ENABLE_LOG) {
                    android.util.Log.d("MaterialViewPager", "scrollY " + scrollY);
                }
                if (callbacks != null) {
                    callbacks.onScrollChanged(scrollY, firstScroll, dragging);
                }
            }

            @Override
            public void onDownMotionEvent() {
                if (callbacks != null) {
                    callbacks.onDownMotionEvent();
                }
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                if (callbacks != null) {
                    callbacks.onUpOrCancelMotionEvent(scrollState);
                }
            }
        });
    }

    private static MaterialViewPager find(View view) {
        if (view instanceof MaterialViewPager) {
            return (MaterialViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MaterialViewPager found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
