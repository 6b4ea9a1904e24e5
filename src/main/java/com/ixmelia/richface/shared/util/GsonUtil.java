package com.ixmelia.richface.shared.util;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * Returns null when json is null or empty. Callers must cast the result to c themselves.
     */
    public static Object getObject(String json, Class c) {
        return new Gson().fromJson(json, c);
    }
}
