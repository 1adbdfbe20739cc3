/*
 * Common walk of an Android build Transform: every class of every directory and jar input goes
 * through the subclass's shouldHookClassInner and hookClassInner on its way to the output that the
 * output provider gives for that input; all other entries are copied unchanged.
 */
package com.torbedor.ireader.privacy_plugin.transform

import com.android.build.api.transform.Format
import com.android.build.api.transform.QualifiedContent
import com.android.build.api.transform.Transform
import com.android.build.api.transform.TransformInvocation
import org.gradle.api.Project

import java.util.jar.JarEntry
import java.util.jar.JarFile
import java.util.jar.JarOutputStream

/**
 * transform calls onTransformStart, then walks every input, then calls onTransformEnd. State that
 * a subclass sets up in the start hook is therefore in place for every hookClassInner call of that
 * run.
 */
abstract class BaseTransform extends Transform {

    protected Project project

    BaseTransform(Project project) {
        this.project = project
    }

    @Override
    String getName() {
        // The transform is named after the concrete subclass's simple name.
        return getClass().simpleName
    }

    @Override
    Set<QualifiedContent.ContentType> getInputTypes() {
        return [QualifiedContent.DefaultContentType.CLASSES] as Set
    }

    @Override
    Set<QualifiedContent.Scope> getScopes() {
        // Includes the module's sub-projects and external library jars, so library classes are
        // rewritten too.
        return [QualifiedContent.Scope.PROJECT, QualifiedContent.Scope.SUB_PROJECTS,
                QualifiedContent.Scope.EXTERNAL_LIBRARIES] as Set
    }

    @Override
    boolean isIncremental() {
        // Not incremental, so every run rewrites every input from scratch.
        return false
    }

    @Override
    void transform(TransformInvocation invocation) {
        onTransformStart(invocation)
        def provider = invocation.outputProvider
        invocation.inputs.each { input ->
            input.directoryInputs.each { dir ->
                File out = provider.getContentLocation(dir.name, dir.contentTypes, dir.scopes, Format.DIRECTORY)
                dir.file.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
                    String path = dir.file.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
                    File target = new File(out, path)
                    // Folders for nested packages are created before each write.
                    target.parentFile.mkdirs()
                    target.bytes = transformEntry(path, f.bytes)
                }
            }
            input.jarInputs.each { jar ->
                File out = provider.getContentLocation(jar.name, jar.contentTypes, jar.scopes, Format.JAR)
                out.parentFile.mkdirs()
                // Both jars are closed even when a subclass throws while rewriting.
                new JarFile(jar.file).withCloseable { JarFile jarFile ->
                    new JarOutputStream(new FileOutputStream(out)).withCloseable { JarOutputStream jos ->
                        jarFile.entries().each { JarEntry entry ->
                            jos.putNextEntry(new JarEntry(entry.name))
                            // Directory entries are copied as empty entries; only file entries get
                            // content.
                            if (!entry.directory) {
                                jos.write(transformEntry(entry.name, jarFile.getInputStream(entry).bytes))
                            }
                            jos.closeEntry()
                        }
                    }
                }
            }
        }
        onTransformEnd(invocation)
    }

    /**
     * Hands a .class entry, by its dotted class name, to the subclass; other entries pass as they are.
     */
    protected byte[] transformEntry(String path, byte[] bytes) {
        if (!path.endsWith(".class")) {
            return bytes
        }
        // For example, com/a/B.class becomes com.a.B, and an inner class com/a/B$C.class becomes
        // com.a.B$C.
        String className = path.substring(0, path.length() - ".class".length()).replace('/', '.')
        return shouldHookClassInner(className) ? hookClassInner(className, bytes) : bytes
    }

    protected abstract boolean shouldHookClassInner(String className)

    /**
     * Receives the dotted class name and the original bytes; the returned bytes are written out in
     * their place.
     */
    protected abstract byte[] hookClassInner(String className, byte... bytes)

    protected abstract void onTransformStart(TransformInvocation transformInvocation)

    protected abstract void onTransformEnd(TransformInvocation transformInvocation)
}
