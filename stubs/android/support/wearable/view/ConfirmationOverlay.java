/*
 * Stand-in for android.support.wearable.view.ConfirmationOverlay of the Wear support library,
 * which no registry serves: shows the confirmation as a short toast over the activity.
 */
package android.support.wearable.view;

import android.app.Activity;
import android.widget.Toast;

public class ConfirmationOverlay {
    public static final int SUCCESS_ANIMATION = 0;
    public static final int FAILURE_ANIMATION = 1;
    public static final int OPEN_ON_PHONE_ANIMATION = 2;

    private int type = SUCCESS_ANIMATION;

    public ConfirmationOverlay setType(int type) {
        this.type = type;
        return this;
    }

    public void showOn(Activity activity) {
        Toast.makeText(activity, type == FAILURE_ANIMATION ? "Failed" : type == OPEN_ON_PHONE_ANIMATION
                ? "Open on phone" : "Done", Toast.LENGTH_SHORT).show();
    }
}
