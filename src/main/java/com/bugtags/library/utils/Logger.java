package com.bugtags.library.utils;

import android.util.Log;

/** Logs under the class name of the caller. */
public class Logger {
    public static void debug(Object caller, String message) {
        // The tag is the simple name of the caller's class, which is empty for an anonymous class;
        // a null caller throws.
        Log.d(caller.getClass().getSimpleName(), message);
    }
}
