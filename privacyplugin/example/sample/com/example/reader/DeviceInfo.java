/*
 * Joins the device id and the build serial, separated by a slash.
 */
package com.example.reader;

import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    public static String describe(TelephonyManager manager) {
        return manager.getDeviceId() + "/" + Build.SERIAL;
    }
}
