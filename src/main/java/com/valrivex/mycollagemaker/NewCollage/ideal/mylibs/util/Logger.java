/*
 * Wraps android.util.Log so that every call is dropped when the public static flag IS_SHOW_LOG is
 * false. The one-argument overloads send their message under the fixed tag "LOGGER" by calling the
 * two-argument versions, which check the flag again.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.util;

import android.util.Log;

/**
 * Using for log something you want...
 */
public class Logger {

    /**
     * Public and not final, so any code can switch all logging off or on at run time.
     */
    public static boolean IS_SHOW_LOG = true;
    private static String TAG_DEFAULT = "LOGGER";

    public static void debug(String tag, String message) {
        if (IS_SHOW_LOG) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (IS_SHOW_LOG) {
            Log.e(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (IS_SHOW_LOG) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (IS_SHOW_LOG) {
            Log.w(tag, message);
        }
    }

    public static void info(String message) {
        if (IS_SHOW_LOG) {
            info(TAG_DEFAULT, message);
        }
    }

    public static void error(String message) {
        if (IS_SHOW_LOG) {
            error(TAG_DEFAULT, message);
        }
    }

    public static void debug(String message) {
        if (IS_SHOW_LOG) {
            debug(TAG_DEFAULT, message);
        }
    }

}
