/*
 * The annotated members replace reads of Build.SERIAL and calls of TelephonyManager.getDeviceId.
 * The field yields "unknown" and the method an empty string.
 */
package com.torbedor.ireader.privacy_proxy;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.torbedor.ireader.privacy_annotation.PrivacyClassProxy;
import com.torbedor.ireader.privacy_annotation.PrivacyFieldProxy;
import com.torbedor.ireader.privacy_annotation.PrivacyMethodProxy;

@PrivacyClassProxy
public class PrivacyProxy {

    @PrivacyFieldProxy(originalClass = Build.class, originalFiled = "SERIAL")
    public static String SERIAL = "unknown";

    /**
     * The manager parameter takes the receiver of the replaced call, which uses the default
     * invokevirtual opcode.
     */
    @PrivacyMethodProxy(originalClass = TelephonyManager.class, originalMethod = "getDeviceId")
    public static String getDeviceId(TelephonyManager manager) {
        return "";
    }
}
