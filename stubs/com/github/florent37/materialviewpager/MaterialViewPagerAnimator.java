/*
 * Stand-in for com.github.florent37:materialviewpager's MaterialViewPagerAnimator, which no
 * registry serves: only its log switch, read by MaterialViewPagerHelper.
 */
package com.github.florent37.materialviewpager;

public class MaterialViewPagerAnimator {
    public static Boolean ENABLE_LOG = false;

    private MaterialViewPagerAnimator() {
    }
}
