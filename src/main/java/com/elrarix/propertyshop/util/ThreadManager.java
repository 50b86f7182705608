/*
 * Lazily creates one Handler bound to the main Looper on the first call and returns that same
 * instance afterwards, so Runnables posted to it run on the main thread.
 */
package com.elrarix.propertyshop.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static Handler mainHandler;

    /**
     * 主线程Handler
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
