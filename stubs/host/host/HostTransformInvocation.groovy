/*
 * Stand-in for the host: one run of an Android build transform. Class folders become directory
 * inputs and jars jar inputs; the output provider puts each input's output under the output folder,
 * by the input's name, as a folder or a jar.
 */
package host

import com.android.build.api.transform.DirectoryInput
import com.android.build.api.transform.Format
import com.android.build.api.transform.JarInput
import com.android.build.api.transform.QualifiedContent
import com.android.build.api.transform.TransformInput
import com.android.build.api.transform.TransformInvocation
import com.android.build.api.transform.TransformOutputProvider
import groovy.transform.AutoImplement

@AutoImplement
class HostTransformInvocation implements TransformInvocation {

    private final List<HostContent> contents
    private final File outputDir

    HostTransformInvocation(List<File> files, File outputDir) {
        this.outputDir = outputDir
        contents = files.withIndex().collect { File file, int i ->
            new HostContent(name: i + "_" + file.name.replace(".jar", ""), file: file,
                    contentTypes: [QualifiedContent.DefaultContentType.CLASSES] as Set,
                    scopes: [QualifiedContent.Scope.PROJECT] as Set)
        }
    }

    @Override
    Collection<TransformInput> getInputs() {
        def input = [getDirectoryInputs: { contents.findAll { it.file.directory } },
                     getJarInputs      : { contents.findAll { !it.file.directory } }] as TransformInput
        return [input]
    }

    @Override
    TransformOutputProvider getOutputProvider() {
        return [getContentLocation: { String name, Set types, Set scopes, Format format -> output(name, format) }] as TransformOutputProvider
    }

    /** Where the output provider put each input's output, in input order. */
    List<File> getOutputs() {
        return contents.collect { output(it.name, it.file.directory ? Format.DIRECTORY : Format.JAR) }
    }

    private File output(String name, Format format) {
        return new File(outputDir, format == Format.JAR ? name + ".jar" : name)
    }

    @AutoImplement
    static class HostContent implements DirectoryInput, JarInput {
        String name
        File file
        Set<QualifiedContent.ContentType> contentTypes
        Set<QualifiedContent.Scope> scopes
    }
}
