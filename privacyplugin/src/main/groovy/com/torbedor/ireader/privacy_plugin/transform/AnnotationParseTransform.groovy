/*
 * Passes every class through ParseHookMethodClassAdapter. shouldHookClassInner accepts any class
 * name. hookClassInner reads the bytes, lets the adapter visit them on the way into a writer, and
 * returns the written bytes. The start and end callbacks do nothing.
 */
package com.torbedor.ireader.privacy_plugin.transform

import com.android.build.api.transform.TransformInvocation
import com.torbedor.ireader.privacy_plugin.process.ParseHookMethodClassAdapter
import org.gradle.api.Project
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.Opcodes

class AnnotationParseTransform extends BaseTransform {

    AnnotationParseTransform(Project project) {
        super(project)
    }

    @Override
    protected boolean shouldHookClassInner(String className) {
        return true
    }

    @Override
    protected byte[] hookClassInner(String className, byte... bytes) {
        ClassReader classReader = new ClassReader(bytes)
        // Handing the reader to the writer lets methods the adapter leaves alone be copied
        // directly. Flag 0 turns off recomputing max stack, locals and frames, so the adapter's
        // output must keep these valid.
        ClassWriter classWriter = new ClassWriter(classReader, 0)
        ClassVisitor classVisitor = new ParseHookMethodClassAdapter(Opcodes.ASM9, classWriter)
        classReader.accept(classVisitor, ClassReader.EXPAND_FRAMES)
        return classWriter.toByteArray()
    }

    @Override
    protected void onTransformStart(TransformInvocation transformInvocation) {

    }

    @Override
    protected void onTransformEnd(TransformInvocation transformInvocation) {

    }
}
