package com.ixmelia.richface.shared.json;

/**
 * A watch face offered by the watch face server: its name, pictures, store page and package.
 */
public class Watch {
    /**
     * Gson fills these by field name from the server's JSON, so renaming a field breaks the
     * mapping; a field missing there stays null.
     */
    private String name;
    private String imageUrl;
    private String imageUrlSmall;
    private String gpUrl;
    private String packageName;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlSmall() {
        return imageUrlSmall;
    }

    public String getGpUrl() {
        return gpUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
