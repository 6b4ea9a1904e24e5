/*
 * Wraps one ObjectAnimator and registers itself as its update listener. It passes every frame on
 * to its own listeners along with the AnimationType given at construction, so one callback can
 * tell animations apart. Each setup method replaces the animator's values, either as plain float
 * ranges read back through getAnimatedValue or as named properties written to the target given to
 * the constructor. The animation starts only when the method's boolean asks for it.
 */
package com.ixmelia.richface.shield.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class RichObjectAnimator implements ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = "RichObjectAnimator";
    /**
     * These strings are property names: ObjectAnimator turns a name such as "translateY" into
     * calls to the target's setTranslateY.
     */
    public static String TRANSLATION_Y = "translateY";
    public static String TRANSLATION_X = "translateX";
    public static String ALPHA = "alpha";
    public static String ORIGIN_X = "originX";

    private ObjectAnimator objectAnimator;
    private AnimationType animationType = AnimationType.ROTATION;
    private List<RichObjectAnimator.AnimatorUpdateListener> listeners = new ArrayList<>();

    public RichObjectAnimator(AnimationType animationType, Object target, RichObjectAnimator.AnimatorUpdateListener listener) {
        this.animationType = animationType;
        objectAnimator = new ObjectAnimator();
        objectAnimator.addUpdateListener(this);
        if (target != null) {
            objectAnimator.setTarget(target);
        }
        if (listener != null) {
            addListener(listener);
        }
    }

    public void addListener(RichObjectAnimator.AnimatorUpdateListener listener) {
        listeners.add(listener);
    }

    public void fade(float start, float end, boolean startAnimation) {
        objectAnimator.setFloatValues(start, end);
        if (startAnimation) objectAnimator.start();
    }

    public void slideObjectXY(float x, float y, boolean startNow) {
        // For x 10 and y 20, originX and translateY both run from the target's current values to
        // 10 and 20 in one animation, replacing any earlier values.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(ORIGIN_X, x);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, y);

        objectAnimator.setValues(pvhX, pvhY);
        if (startNow) objectAnimator.start();
    }

    public void slideObjectX(float x, boolean startNow) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(TRANSLATION_X, x);

        objectAnimator.setValues(pvhX);
        if (startNow) objectAnimator.start();
    }

    public void slideValueX(float start, float end, boolean startNow) {
        objectAnimator.setFloatValues(start, end);
        if (startNow) objectAnimator.start();
    }

    public void slideY(float y, boolean startNow) {
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, y);
        objectAnimator.setValues(pvhY);
        if (startNow) objectAnimator.start();
    }

    public void rotate(float start, float end, boolean startNow) {
        objectAnimator.setFloatValues(start, end);
        if (startNow) {
            objectAnimator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Listeners run in the order they were added, and a listener added twice is called twice
        // per frame.
        for (RichObjectAnimator.AnimatorUpdateListener listener : listeners) {
            listener.onAnimationUpdate(this.animationType, animation);
        }
    }

    public Object getAnimatedValue() {
        return objectAnimator.getAnimatedValue();
    }

    public ObjectAnimator getObjectAnimator() {
        return objectAnimator;
    }

    public boolean isRunning() {
        return objectAnimator != null && objectAnimator.isRunning();
    }

    /**
     * Reverses only when condition is true; a stopped animator then plays from its end value back
     * to its start.
     */
    public void reverse(boolean condition) {
        if (condition) objectAnimator.reverse();
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(AnimationType animationType, ValueAnimator animation);
    }
}
