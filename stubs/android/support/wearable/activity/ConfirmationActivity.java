/*
 * Stand-in for android.support.wearable.activity.ConfirmationActivity of the Wear support
 * library, which no registry serves: shows the confirmation's message for a moment, then closes.
 */
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_ANIMATION_TYPE = "animation_type";
    public static final int SUCCESS_ANIMATION = 1;
    public static final int OPEN_ON_PHONE_ANIMATION = 2;
    public static final int FAILURE_ANIMATION = 3;

    private static final long DISPLAY_MS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        String text = getIntent().getStringExtra(EXTRA_MESSAGE);
        int type = getIntent().getIntExtra(EXTRA_ANIMATION_TYPE, SUCCESS_ANIMATION);
        // This stub shows plain text, the message or a word for the type, where the library plays
        // the type's animation with the message.
        message.setText(text != null ? text : type == OPEN_ON_PHONE_ANIMATION ? "Open on phone"
                : type == FAILURE_ANIMATION ? "Failed" : "Done");
        setContentView(message);
        new Handler().postDelayed(this::finish, DISPLAY_MS);
    }
}
