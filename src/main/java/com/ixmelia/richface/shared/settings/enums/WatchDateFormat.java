/*
 * Offers two date formats, each carrying only a title string, and restores a saved format by
 * constant name, falling back to TYPE_1 for null or unknown keys.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

public enum WatchDateFormat {
    TYPE_1(R.string.title_date_format_type_1),
    TYPE_2(R.string.title_date_format_type_2);

    private int resourceId;

    WatchDateFormat(int resourceId){
        this.resourceId = resourceId;
    }

    public static WatchDateFormat getFormatByName(String key){
        for(WatchDateFormat format : WatchDateFormat.values()){
            if (format.toString().equals(key)){
                return format;
            }
        }
        return TYPE_1;
    }

    public int getResourceId() {
        return resourceId;
    }
}
