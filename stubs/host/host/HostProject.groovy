/*
 * Stand-in for the host: a Gradle project of an Android application module, with its extension
 * container (holding the "android" extension), after-evaluate actions, build directory, and the
 * build's run of the registered transforms, each one's outputs being the next one's inputs.
 */
package host

import com.android.build.gradle.AppExtension
import groovy.transform.AutoImplement
import org.gradle.api.Project
import org.gradle.api.plugins.ExtensionContainer

@AutoImplement
class HostProject implements Project {

    private final File buildDir
    private final List<Closure> afterEvaluateActions = []
    private final HostExtensions extensions = new HostExtensions()

    HostProject(File buildDir) {
        this.buildDir = buildDir
        extensions.add("android", new AppExtension())
    }

    @Override
    ExtensionContainer getExtensions() {
        return extensions
    }

    @Override
    void afterEvaluate(Closure action) {
        afterEvaluateActions.add(action)
    }

    @Override
    File getBuildDir() {
        return buildDir
    }

    /** Extensions are read as properties of the project, as a build script does. */
    def propertyMissing(String name) {
        return extensions.getByName(name)
    }

    /** The end of the build script: runs the after-evaluate actions. */
    void evaluate() {
        afterEvaluateActions.each { it.call(this) }
    }

    /**
     * Runs every transform of the android extension in order over the given class folders and
     * jars, and returns the last one's outputs.
     */
    List<File> runTransforms(List<File> inputs) {
        extensions.getByType(AppExtension).transforms.each { transform ->
            def invocation = new HostTransformInvocation(inputs, new File(buildDir, "intermediates/transforms/" + transform.name))
            transform.transform(invocation)
            inputs = invocation.outputs
        }
        return inputs
    }
}
