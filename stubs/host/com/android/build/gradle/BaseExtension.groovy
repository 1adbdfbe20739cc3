/*
 * Stand-in for the host: the Android build plug-in's BaseExtension, holding only the transform
 * registry that the privacy plugin calls. It shadows the compile-time API class when the plugin
 * runs outside a real Android build.
 */
package com.android.build.gradle

import com.android.build.api.transform.Transform

abstract class BaseExtension {

    private final List<Transform> transforms = []

    void registerTransform(Transform transform, Object... dependencies) {
        transforms.add(transform)
    }

    List<Transform> getTransforms() {
        return transforms
    }
}
