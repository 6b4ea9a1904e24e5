/*
 * Static helpers that start a group of ObjectAnimators together or one after another, plus a 400
 * ms filler animator with no target.
 */
package com.ixmelia.richface.shield.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;

public class AnimationUtilSet {

    /**
     * Each call builds a new AnimatorSet and starts it at once; the set is not returned, so these
     * helpers give no way to stop it.
     */
    public static void playTogether(ObjectAnimator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    public static void playSequently(ObjectAnimator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }

    public static ObjectAnimator dummyAnimator() {
        // Only the inner animator is returned, with no target or listener attached, and the
        // wrapper is dropped.
        RichObjectAnimator richObjectAnimator = new RichObjectAnimator(AnimationType.SLIDE_HORIZONTAL, null, null);
        richObjectAnimator.getObjectAnimator().setDuration(400);
        richObjectAnimator.getObjectAnimator().setFloatValues(0f, 1f);
        richObjectAnimator.getObjectAnimator().setInterpolator(new AccelerateInterpolator());
        return richObjectAnimator.getObjectAnimator();
    }
}
