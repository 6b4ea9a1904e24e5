/*
 * Stand-in for android.support.wearable.complications.ComplicationText of the Wear support
 * library, which no registry serves. Only what this project calls.
 */
package android.support.wearable.complications;

import android.content.Context;

public class ComplicationText {
    private final CharSequence text;

    ComplicationText(CharSequence text) {
        this.text = text;
    }

    /**
     * Ignores the time, unlike the library's time-dependent texts.
     */
    public CharSequence getText(Context context, long dateTimeMillis) {
        return text;
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
