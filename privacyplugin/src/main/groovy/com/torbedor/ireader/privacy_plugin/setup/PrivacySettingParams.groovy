/*
 * Plain settings bean; Groovy generates getters and setters for its three properties.
 */
package com.torbedor.ireader.privacy_plugin.setup

class PrivacySettingParams {

    boolean debug

    String[] blackList

    boolean hookNetwork

}
