// Stand-in for the BytePlus TTVideoEngine (not served here): the engine's id for this installation, kept in shared
// preferences. There is no DRM engine here, so there is no key-encryption key.
package com.ss.ttvideoengine;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class TTVideoEngine {
    private TTVideoEngine() {}

    public static synchronized String getEngineUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ttvideoengine", Context.MODE_PRIVATE);
        String id = prefs.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    /** The DRM key-encryption key; without a DRM engine there is none. */
    public static String getEngineUniqueKek(Context context) {
        return null;
    }
}
