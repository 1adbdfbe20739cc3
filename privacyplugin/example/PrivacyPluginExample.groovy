/*
 * Runs the privacy plugin as an Android build would, over the host stand-in of stubs/host: compiles
 * the sample app of example/sample, applies the plugin, sets privacy_setup, runs both transforms
 * over the app's classes and the okhttp jar, and prints each call or field read that was rewritten.
 */
import com.torbedor.ireader.privacy_plugin.PluginEntry
import host.HostProject
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.objectweb.asm.tree.FieldInsnNode
import org.objectweb.asm.tree.MethodInsnNode

import javax.tools.ToolProvider
import java.util.jar.JarFile

class PrivacyPluginExample {

    static void main(String[] args) {
        File buildDir = new File(args[1])
        HostProject project = new HostProject(buildDir)
        new PluginEntry().apply(project)
        project.privacy_setup.debug = true
        project.privacy_setup.blackList = ["com.example.reader.vendor"] as String[]
        project.privacy_setup.hookNetwork = true
        project.evaluate()

        List<File> inputs = [compile(new File(args[0]), new File(buildDir, "classes")), jarOf("okhttp3/OkHttpClient.class")]
        List<File> outputs = project.runTransforms(inputs)
        [inputs, outputs].transpose().each { File input, File output ->
            calls(output).each { name, list ->
                (list - calls(input)[name]).each { println("rewritten in " + name + ": " + it) }
            }
        }
        println("replaceInsn.json: " + new File(buildDir, "replaceInsn.json"))
    }

    /** Compiles the sample app's sources against Android and okhttp into the given folder. */
    static File compile(File sourceDir, File classesDir) {
        classesDir.mkdirs()
        List<String> sources = []
        sourceDir.eachFileRecurse { if (it.name.endsWith(".java")) sources << it.path }
        String classpath = [jarOf("android/os/Build.class"), jarOf("okhttp3/OkHttpClient.class")].join(File.pathSeparator)
        int result = ToolProvider.systemJavaCompiler.run(null, null, null,
                (["-nowarn", "-cp", classpath, "-d", classesDir.path] + sources) as String[])
        if (result != 0) {
            throw new IllegalStateException("sample app does not compile")
        }
        return classesDir
    }

    static File jarOf(String resource) {
        String path = PrivacyPluginExample.classLoader.getResource(resource).path
        return new File(new URI(path.substring(0, path.indexOf("!"))))
    }

    /** Each method of each class in a folder or jar, by "class.method", with the calls and field reads in it. */
    static Map<String, List<String>> calls(File classes) {
        Map<String, List<String>> result = [:]
        def read = { byte[] bytes ->
            ClassNode node = new ClassNode()
            new ClassReader(bytes).accept(node, 0)
            node.methods.each { method ->
                result[node.name + "." + method.name + method.desc] = method.instructions.findResults {
                    it instanceof MethodInsnNode || it instanceof FieldInsnNode ? it.owner + "." + it.name + " " + it.desc : null
                }
            }
        }
        if (classes.directory) {
            classes.eachFileRecurse { if (it.name.endsWith(".class")) read(it.bytes) }
        } else {
            new JarFile(classes).withCloseable { jar ->
                jar.entries().findAll { it.name.endsWith(".class") }.each { read(jar.getInputStream(it).bytes) }
            }
        }
        return result
    }
}
