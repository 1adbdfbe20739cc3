/*
 * Rewrites compiled classes by wrapping each method in PrivacySentryMethodAdapter, but only while
 * HookFiledManager or HookMethodManager holds entries, and never classes under a package of
 * PrivacyGlobalConfig.blackList or PrivacyGlobalConfig.proxyAssociated. Classes carrying the annotation named by
 * ParseHookMethodClassAdapter.TYPE_ANNOTATION are skipped. RecordMethodManager is cleared when a
 * transform starts and flushed to a file for the project when it ends. Because of that order,
 * records from one run do not carry into the next.
 */
package com.torbedor.ireader.privacy_plugin.transform

import com.android.build.api.transform.TransformInvocation
import com.torbedor.ireader.privacy_plugin.process.HookFiledManager
import com.torbedor.ireader.privacy_plugin.process.HookMethodManager
import com.torbedor.ireader.privacy_plugin.process.ParseHookMethodClassAdapter
import com.torbedor.ireader.privacy_plugin.process.PrivacySentryMethodAdapter
import com.torbedor.ireader.privacy_plugin.process.RecordMethodManager
import com.torbedor.ireader.privacy_plugin.setup.PrivacyGlobalConfig
import org.gradle.api.Project
import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes

class PrivacySentryTransform extends BaseTransform {

    PrivacySentryTransform(Project project) {
        super(project)
    }

    @Override
    protected boolean shouldHookClassInner(String className) {
        // This is checked for each class. When both managers are empty, no class is rewritten at
        // all.
        if ((PrivacyGlobalConfig.blackList + PrivacyGlobalConfig.proxyAssociated.toList()).any { className.startsWith(it) }) {
            return false
        }
        return HookFiledManager.instance.notEmpty() || HookMethodManager.instance.notEmpty()
    }

    @Override
    protected byte[] hookClassInner(String hookClassName, byte... bytes) {
        Integer asmVersion = Opcodes.ASM9
        ClassReader classReader = new ClassReader(bytes)
        // COMPUTE_MAXS makes the writer recompute max stack and locals, since the method adapter
        // may add instructions. Stack map frames are not recomputed.
        ClassWriter classWriter = new ClassWriter(classReader, ClassWriter.COMPUTE_MAXS)
        ClassVisitor classVisitor = new ClassVisitor(asmVersion, classWriter) {
            private String className
            private boolean needVisit = true

            @Override
            void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                super.visit(version, access, name, signature, superName, interfaces)
                // The internal name is kept so each method adapter knows its owning class.
                this.className = name
            }

            @Override
            AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                // classes carrying the hook annotation are left untouched
                if (descriptor == ParseHookMethodClassAdapter.TYPE_ANNOTATION) {
                    needVisit = false
                }
                return super.visitAnnotation(descriptor, visible)
            }

            @Override
            MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor methodVisitor = super.visitMethod(access, name, descriptor, signature, exceptions)
                // This works because ASM reports class annotations before any method. needVisit is
                // therefore settled when methods arrive.
                if (needVisit) {
                    return new PrivacySentryMethodAdapter(asmVersion, methodVisitor, access, className, name, descriptor)
                }
                // Returning the writer's visitor copies the method unchanged.
                return methodVisitor
            }
        }
        // EXPAND_FRAMES hands stack map frames to the visitors in expanded rather than compressed
        // form.
        classReader.accept(classVisitor, ClassReader.EXPAND_FRAMES)
        return classWriter.toByteArray()
    }

    @Override
    protected void onTransformStart(TransformInvocation transformInvocation) {
        RecordMethodManager.instance.clear()
    }

    @Override
    protected void onTransformEnd(TransformInvocation transformInvocation) {
        RecordMethodManager.instance.flushToFile(project)
    }
}
