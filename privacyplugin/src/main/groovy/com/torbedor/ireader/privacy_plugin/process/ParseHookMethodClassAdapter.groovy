/*
 * Scans a class and, only if the class carries the class-level proxy annotation, wraps each of its
 * fields and methods in a parsing visitor that records hook items. visit stores the class name
 * first. visitAnnotation then sets the flag, and visitField and visitMethod read both. ASM reports
 * class annotations before any member, so the flag is settled in time.
 */
package com.torbedor.ireader.privacy_plugin.process

import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.FieldVisitor
import org.objectweb.asm.MethodVisitor

/**
 * 记录符合条件的类中的Filed和Method信息
 */
class ParseHookMethodClassAdapter extends ClassVisitor {
    /**
     * 类的注解，标识类中所有方法和成员需要处理
     */
    public static final String TYPE_ANNOTATION = "Lcom/torbedor/ireader/privacy_annotation/PrivacyClassProxy;"

    /**
     * Once set, this stays true for every later member of the class, while unannotated classes
     * pass through untouched.
     */
    private boolean needVisitMember = false
    private String className

    ParseHookMethodClassAdapter(int api, ClassVisitor classVisitor) {
        super(api, classVisitor)
    }

    @Override
    void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        super.visit(version, access, name, signature, superName, interfaces)
        className = name
    }

    @Override
    AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        if (descriptor == TYPE_ANNOTATION) {
            needVisitMember = true
        }
        return super.visitAnnotation(descriptor, visible)
    }

    @Override
    MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
        // The downstream visitor is still created and wrapped, so the class is passed on unchanged
        // while it is being parsed.
        MethodVisitor methodVisitor = super.visitMethod(access, name, descriptor, signature, exceptions)

        if (needVisitMember) {
            return new ParseMethodVisitor(api, methodVisitor, className, access, name, descriptor, signature, exceptions)
        }

        return methodVisitor
    }

    @Override
    FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
        FieldVisitor fv = super.visitField(access, name, descriptor, signature, value)
        if (needVisitMember) {
            return new ParseFieldVisitor(api, fv, className, access, name, descriptor, signature, value)
        }
        return fv
    }
}
