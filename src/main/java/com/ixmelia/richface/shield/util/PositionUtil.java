/*
 * Holds named positions, parsed by Gson from a JSON string resource, in one shared instance.
 * initPositions replaces the whole map and getPosition reads it, falling back to the origin; main
 * prints a sample map as JSON, showing the format expected.
 */
package com.ixmelia.richface.shield.util;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.model.Position;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PositionUtil {

    /**
     * Singleton
     */
    private static PositionUtil ourInstance = new PositionUtil();

    public static PositionUtil getInstance() {
        return ourInstance;
    }

    private PositionUtil() {}

    private Map<String, Position> positionMap = new HashMap<>();

    public void initPositions(Resources resources) {
        String rawPositions = resources.getString(R.string.positions);
        // The anonymous TypeToken subclass keeps the generic map type, so Gson builds Position
        // values.
        Type type = (new TypeToken<Map<String, Position>>() {}).getType();
        positionMap = new Gson().fromJson(rawPositions, type);
    }

    public static void main(String[] args) {
        Map<String, Position> positionMap = new HashMap<>();
        positionMap.put("date", new Position(100, 100));
        String json = new Gson().toJson(positionMap, HashMap.class);
        System.out.println(json);
    }

    /**
     * Unknown names, and every name before initPositions runs, get a new Position at (0, 0) rather
     * than null.
     */
    public Position getPosition(String position) {
        if (positionMap.containsKey(position)) {
            return positionMap.get(position);
        } else {
            return new Position(0f, 0f);
        }
    }


}
