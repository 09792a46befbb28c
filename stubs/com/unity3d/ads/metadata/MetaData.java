// Stand-in for the Unity Ads SDK: metadata values, stored in the SharedPreferences file
// "unityads-metadata" on commit. Not the real SDK.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {

    private final Context context;
    private final Map<String, Boolean> values = new HashMap<>();

    public MetaData(Context context) {
        this.context = context;
    }

    /**
     * Takes only booleans here; Unity Ads MetaData.set accepts any object value.
     */
    public void set(String key, boolean value) {
        values.put(key, value);
    }

    public void commit() {
        SharedPreferences.Editor editor = context.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Boolean> entry : values.entrySet()) {
            editor.putBoolean(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
