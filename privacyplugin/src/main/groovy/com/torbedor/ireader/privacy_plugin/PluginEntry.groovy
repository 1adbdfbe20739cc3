/*
 * Gradle plugin that wires privacy hooking into an Android application build. It adds the
 * privacy_setup extension, registers two bytecode transforms, and after evaluation copies the
 * extension's values into PrivacyGlobalConfig and the logger. The transforms are built at apply
 * time, before those global values are set.
 */
package com.torbedor.ireader.privacy_plugin

import com.android.build.gradle.AppExtension
import com.android.build.gradle.BaseExtension
import com.torbedor.ireader.privacy_plugin.setup.Log
import com.torbedor.ireader.privacy_plugin.setup.PrivacyGlobalConfig
import com.torbedor.ireader.privacy_plugin.setup.PrivacySettingParams
import com.torbedor.ireader.privacy_plugin.transform.AnnotationParseTransform
import com.torbedor.ireader.privacy_plugin.transform.PrivacySentryTransform
import org.gradle.api.Plugin
import org.gradle.api.Project

public class PluginEntry implements Plugin<Project> {

    /**
     * getByType throws if the project has no AppExtension, so the plugin can only be applied to
     * Android application modules.
     */
    @Override
    void apply(Project project) {
        println("apply plugin privacy sentry~~~")

        //创建一个配置 称为 privacy_setup
        project.extensions.create("privacy_setup", PrivacySettingParams)

        //获取 Android 环境 类型为 AppExtension
        def android = project.extensions.getByType(AppExtension.class)

        // 给 Android 注册 transform
        registerTransform(android, project)

        //当结束之后  读取用户的配置信息
        project.afterEvaluate {
            // This is deferred because privacy_setup is only populated once the build script's
            // block has run. Reading it during apply would see only its defaults.
            applyUserConfig(project)
        }
    }

    /**
     * 读取用户在 gradle 中的配置
     */
    static void applyUserConfig(Project project) {
        PrivacyGlobalConfig.blackList = (project.privacy_setup.blackList ?: []) as List<String>
        PrivacyGlobalConfig.hookNetwork = project.privacy_setup.hookNetwork
        Log.setEnable(project.privacy_setup.debug)
        Log.info("set up black list ::" + PrivacyGlobalConfig.blackList)
    }

    /**
     * 给 Android 注册 transfrom 来监听字节码
     */
    static void registerTransform(BaseExtension android, Project project) {
        //通过 注解定位方法的
        android.registerTransform(new AnnotationParseTransform(project))
        //用于Hook Android 原生方法
        android.registerTransform(new PrivacySentryTransform(project))
    }

}
