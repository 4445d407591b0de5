// Stand-in for the BytePlus player kit (not served here): an object that carries extras by key.
package com.byteplus.playerkit.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExtraObject implements Serializable {
    private final Map<String, Object> extras = new HashMap<>();

    public void putExtra(String key, Object value) {
        if (value == null) extras.remove(key);
        else extras.put(key, value);
    }

    /** The extra under the key when it is of the given type, else null. */
    public <T> T getExtra(String key, Class<T> type) {
        Object value = extras.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
