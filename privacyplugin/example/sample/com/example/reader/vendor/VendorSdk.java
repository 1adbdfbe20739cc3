package com.example.reader.vendor;

import android.telephony.TelephonyManager;

/** A library class that the example keeps out of the rewrite with blackList. */
public class VendorSdk {

    public static String id(TelephonyManager manager) {
        return manager.getDeviceId();
    }
}
