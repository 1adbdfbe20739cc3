/*
 * Static settings shared across the whole build process, readable and writable from any class.
 */
package com.torbedor.ireader.privacy_plugin.setup

class PrivacyGlobalConfig {

    public static List<String> blackList = new ArrayList<>()

    /**
     * 需要引入，但是不转换的 库以及类名路径
     */
    public static String[] proxyAssociated = [
            'com.torbedor.ireader.privacy_builder',
            'com.torbedor.ireader.privacy_annotation', 'jxl'
    ]

    /**
     * Defaults to false until some code assigns it.
     */
    public static boolean hookNetwork

}
