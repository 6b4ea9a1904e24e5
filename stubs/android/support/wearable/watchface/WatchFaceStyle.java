/*
 * Stand-in for android.support.wearable.watchface.WatchFaceStyle of the Wear support library,
 * which no registry serves. Only what this project calls.
 */
package android.support.wearable.watchface;

import android.content.ComponentName;
import android.content.Context;

public class WatchFaceStyle {
    private final ComponentName component;
    private final boolean acceptsTapEvents;

    private WatchFaceStyle(ComponentName component, boolean acceptsTapEvents) {
        this.component = component;
        this.acceptsTapEvents = acceptsTapEvents;
    }

    public ComponentName getComponent() {
        return component;
    }

    public boolean getAcceptsTapEvents() {
        return acceptsTapEvents;
    }

    public static class Builder {
        private final ComponentName component;
        private boolean acceptsTapEvents;

        public Builder(Context context) {
            this.component = new ComponentName(context, context.getClass());
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            this.acceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(component, acceptsTapEvents);
        }
    }
}
