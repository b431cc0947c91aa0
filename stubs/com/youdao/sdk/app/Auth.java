// Stand-in for the base SDK's authorization of the app, a licence check: it always refuses.
package com.youdao.sdk.app;

public class Auth {
    public static boolean isOfflineAuth() {
        return false;
    }
}
