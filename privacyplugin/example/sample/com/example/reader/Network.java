/*
 * Returns a new OkHttpClient built with the builder's default settings.
 */
package com.example.reader;

import okhttp3.OkHttpClient;

public class Network {

    public static OkHttpClient client() {
        return new OkHttpClient.Builder().build();
    }
}
