/*
 * Stand-in for the host: the Android build plug-in's "android" extension of an application module.
 */
package com.android.build.gradle

class AppExtension extends BaseExtension {
}
