// Stand-in for the base SDK's log: it writes through android.util.Log.
package com.youdao.sdk.common;

import android.util.Log;

public class YouDaoLog {
    private static final String TAG = "YouDaoSDK";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
