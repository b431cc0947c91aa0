// Stand-in for the base SDK's analytics: it logs the event.
package com.youdao.sdk.app;

import android.util.Log;

public class Stats {
    public static void doOtherStatistics(String event, String query, String result) {
        Log.i("Stats", event + " " + query + " " + result);
    }
}
