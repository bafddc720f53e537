/*
 * Creates typefaces from font files in the app's assets and keeps each one in a static map keyed
 * by asset path, so later requests for the same path reuse one object for the life of the process.
 */
package com.paytm.matka.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceLoader {

    private static final String TAG = "TypefaceLoader";
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface get(Context context, String asset) {
        // Locking on the cache keeps the check and the create together; a failed load is not
        // cached, so each later call retries it and returns null on failure.
        synchronized (cache) {
            if (!cache.containsKey(asset)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), asset);
                    cache.put(asset, t);
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + asset + "' because " + e.getMessage());
                    return null;
                }
            }
            return cache.get(asset);
        }
    }
}
