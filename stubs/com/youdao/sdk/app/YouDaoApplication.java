// Stand-in for the base SDK's YouDaoApplication (outside code that can't be had): it keeps the
// host's context and app key.
package com.youdao.sdk.app;

import android.content.Context;

public class YouDaoApplication {
    public static String mAppKey;

    private static Context context;

    public static void init(Context context, String appKey) {
        YouDaoApplication.context = context;
        mAppKey = appKey;
    }

    public static Context getApplicationContext() {
        return context;
    }
}
