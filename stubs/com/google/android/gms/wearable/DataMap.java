/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * A map of typed values that travels as bytes.
 */
public class DataMap {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public static DataMap fromByteArray(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            DataMap map = new DataMap();
            @SuppressWarnings("unchecked")
            LinkedHashMap<String, Object> read = (LinkedHashMap<String, Object>) in.readObject();
            map.values.putAll(read);
            return map;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
    }

    /**
     * The bytes are Java object serialization of the map, not the library's own encoding. Only
     * this stub's fromByteArray can read them back, and each value must be Serializable.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(values);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private void put(String key, Serializable value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void putAll(DataMap other) {
        values.putAll(other.values);
    }

    public Object remove(String key) {
        return values.remove(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
