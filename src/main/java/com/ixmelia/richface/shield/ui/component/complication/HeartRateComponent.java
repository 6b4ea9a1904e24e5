/*
 * Draws an animated Lottie heart and the current heart rate number at the position given by the
 * parent. Interactive mode draws a circle pill background first. initComponent loads the animation
 * synchronously from the app assets and scales it, and onColorChange tints the heart with the text
 * color. Playback starts from drawHeartRateData while a reading is in progress, or from
 * onStartAnimation, and stops in onStopAnimation. initComponent must precede onColorChange,
 * because onColorChange dereferences the drawable.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ComplicationBgRender;
import com.ixmelia.richface.shield.util.ImageUtil;

public class HeartRateComponent extends BaseComponent {

    private Paint textPaint;
    /**
     * onColorChange gives it a color filter in the background color.
     */
    private Paint basePaint;
    private Paint activePaint;

    private StringBuilder sbValue;

    private Position position;

    private Bitmap componentIcon;
    private LottieDrawable lottieDrawable;

    private Position heartPos;

    public HeartRateComponent(Context context, ComplicationPosition position) {
        super(context, position);
        sbValue = new StringBuilder();
        textPaint = new Paint();
    }

    @Override
    public void initComponent(Position parentPos) {
        Typeface font = WatchModel.get().getPrimaryTypeface();
        // Uses the parent's position directly, unlike the other components, which look theirs up
        // by name in PositionUtil.
        position = parentPos;
        componentIcon = ImageUtil.get().getBitmap("fit_statistic_images", 5);
        textPaint.setTypeface(font);
        textPaint.setTextSize(getScaledSize(30));
        textPaint.setAntiAlias(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);

        activePaint = new Paint(basePaint);

        lottieDrawable = new LottieDrawable();
        // Parses "animation/heart.json" from the assets, blocking the calling thread until it
        // finishes.
        LottieComposition composition =
                LottieComposition.Factory.fromFileSync(context,"animation/heart.json");
        lottieDrawable.setComposition(composition);
        // Shrinks the drawable to 90%, which also reduces the intrinsic size used to center it.
        lottieDrawable.setScale(0.9f);
        lottieDrawable.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
            }
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
            }
        });

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... additionalData) {
        // Full ambient takes the interactive path, including the pill background. Partial ambient
        // draws the heart and number without a background.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, additionalData);
        } else {
            drawHeartRateData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... additionalData) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, position, true, null);
        drawHeartRateData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, textPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        int bgColor = getBgColor(ambientMode);
        int textColor = getTextColor(ambientMode);
        basePaint.setColorFilter(ColorUtil.getSimpleColorFilter(bgColor));
        textPaint.setColor(textColor);
        // Tints the heart two ways: a drawable-wide SRC_ATOP filter, and a value callback on the
        // "**" key path, which matches every layer of the animation.
        lottieDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP));
        SimpleColorFilter filter = new SimpleColorFilter(textColor);
        KeyPath path = new KeyPath("**");
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
        lottieDrawable.addValueCallback(path, LottieProperty.COLOR_FILTER, callback);
    }

    private void drawHeartRateData(Canvas canvas) {
        // Starts playback only while a reading is in progress and the animation is idle. It never
        // stops playback when the reading ends.
        if (ConfigData.get().readingHeartRate && !lottieDrawable.isAnimating()) {
            lottieDrawable.playAnimation();
        }

        // save and restore bracket the translate, so the number drawn afterwards uses the
        // untranslated canvas.
        canvas.save();

        // Positions are relative to the watch center. The drawable is centered 12 scaled units
        // left of the position by subtracting half its intrinsic size.
        canvas.translate(
                WatchModel.get().getCenterX() + getScaledSize(position.getX() - 12) - (lottieDrawable.getIntrinsicWidth()*0.5f),
                WatchModel.get().getCenterY() + getScaledSize(position.getY()) - (lottieDrawable.getIntrinsicHeight()*0.5f)
        );
        lottieDrawable.draw(canvas);
        canvas.restore();

        sbValue.setLength(0);
        sbValue.append(ConfigData.get().heartRate);
        // The number is centered 24 units right of and 13 units below the position, passed
        // unscaled to the helper.
        drawTextInCenterHorizontal(canvas, textPaint, sbValue.toString(), position.getX() + 24, position.getY() + 13);
    }

    @Override
    public void onStartAnimation() {
        super.onStartAnimation();
        lottieDrawable.playAnimation();
    }

    @Override
    public void onStopAnimation() {
        super.onStopAnimation();
        lottieDrawable.endAnimation();
    }
}
