/*
 * Gates console output behind a static switch; info prints only after setEnable(true).
 */
package com.torbedor.ireader.privacy_plugin.setup

class Log {

    private static boolean enable

    static def setEnable(boolean b) {
        return enable = b
    }

    static def info(String msg) {
        if (enable) {
            println(msg)
        }
    }
}
