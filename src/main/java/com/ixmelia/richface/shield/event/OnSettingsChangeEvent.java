/*
 * Wraps a list of key strings, logs it when created, and returns the same list reference from
 * getKeys.
 */
package com.ixmelia.richface.shield.event;

import android.util.Log;

import java.util.List;

public class OnSettingsChangeEvent {
    private List<String> keys;

    public OnSettingsChangeEvent(List<String> keys) {
        Log.d("OnSettingsChangeEvent", "OnSettingsChangeEvent() called with: keys = [" + keys + "]");
        this.keys = keys;
    }

    public List<String> getKeys() {
        return keys;
    }
}
