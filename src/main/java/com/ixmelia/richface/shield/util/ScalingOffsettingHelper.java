package com.ixmelia.richface.shield.util;

import android.support.wearable.view.DefaultOffsettingHelper;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

/**
 * Shrinks list items in a WearableRecyclerView the farther their centre sits from the vertical
 * middle.
 */
public class ScalingOffsettingHelper extends DefaultOffsettingHelper {
    private static final float MAX_CHILD_SCALE = 0.65f;

    private float mProgressToCenter;

    @Override
    public void updateChild(View child, WearableRecyclerView parent) {
        // The default offsetting runs first; scaling is applied afterwards.
        super.updateChild(child, parent);

        // Half of the child's height as a fraction of the parent's height
        float center = (child.getHeight() / 2f)  / parent.getHeight();

        // The child's vertical center as a fraction of the parent's height
        mProgressToCenter = (child.getY() / parent.getHeight()) + center;

        // Distance from the parent's center: 0 when the child is centered,
        // growing as it moves towards the top or the bottom
        mProgressToCenter = Math.abs(0.5f - mProgressToCenter);

        // Clamp the distance to the maximum
        mProgressToCenter = Math.min(mProgressToCenter, MAX_CHILD_SCALE);

        // Set the scaling of the child
        float scale = 1f - mProgressToCenter;
        // The distance is at most 0.5 for a child centred inside the parent, so the scale stays at
        // or above 0.5 there; 0.65 only binds for children centred outside, giving a floor of
        // 0.35.
        child.setScaleX(scale);
        child.setScaleY(scale);
    }


}
