/*
 * Stand-in for android.support.wearable.view.DefaultOffsettingHelper of the Wear support library,
 * which no registry serves: on a round screen each row is moved in from the left so that the rows
 * follow the screen's curve.
 */
package android.support.wearable.view;

import android.view.View;

public class DefaultOffsettingHelper extends WearableRecyclerView.OffsettingHelper {

    @Override
    public void updateChild(View child, WearableRecyclerView parent) {
        if (parent.getHeight() == 0 || !parent.getResources().getConfiguration().isScreenRound()) {
            return;
        }
        float radius = parent.getHeight() / 2f;
        float fromCenter = child.getY() + child.getHeight() / 2f - radius;
        float halfChord = (float) Math.sqrt(Math.max(0f, radius * radius - fromCenter * fromCenter));
        child.setTranslationX(radius - halfChord);
    }
}
