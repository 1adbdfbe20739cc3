package com.torbedor.ireader.privacy_proxy.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpHook {

    /** Called by each new OkHttpClient once hookNetwork has rewritten its constructor. */
    public static void addProxyIntercept(OkHttpClient client) {
    }
}
