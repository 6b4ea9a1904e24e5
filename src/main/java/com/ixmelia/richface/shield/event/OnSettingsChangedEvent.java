/*
 * Carries the settings item that changed; it is set once at construction and read back through
 * getSettingsItem.
 */
package com.ixmelia.richface.shield.event;

import com.ixmelia.richface.shield.settings.SettingsItem;

public class OnSettingsChangedEvent {

    private SettingsItem settingsItem;

    public OnSettingsChangedEvent(SettingsItem settingsItem) {
        this.settingsItem = settingsItem;
    }

    public SettingsItem getSettingsItem() {
        return settingsItem;
    }
}
