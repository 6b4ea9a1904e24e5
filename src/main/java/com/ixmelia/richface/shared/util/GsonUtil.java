package com.ixmelia.richface.shared.util;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * Returns null when json is null or empty. Callers must cast the result to type themselves.
     */
    public static Object getObject(String json, Class type) {
        return new Gson().fromJson(json, type);
    }
}
