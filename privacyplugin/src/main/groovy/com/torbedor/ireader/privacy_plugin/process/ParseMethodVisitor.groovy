/*
 * Looks at each method of an annotated class. For methods marked with the method proxy annotation,
 * it starts a MethodItem holding the proxy's class, name and descriptor, then lets
 * ParseMethodAnnotationVisitor fill in and register the original method details.
 */
package com.torbedor.ireader.privacy_plugin.process

import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.MethodVisitor

class ParseMethodVisitor extends MethodVisitor {
    public static final String METHOD_ANNOTATION = "Lcom/torbedor/ireader/privacy_annotation/PrivacyMethodProxy;"
    private String className
    private int access
    private String methodName
    private String methodDescriptor

    ParseMethodVisitor(int api, MethodVisitor methodVisitor, String className, int access, String name, String descriptor, String signature, String[] exceptions) {
        super(api, methodVisitor)
        this.className = className
        this.access = access
        this.methodName = name
        this.methodDescriptor = descriptor
    }

    @Override
    AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        AnnotationVisitor av = super.visitAnnotation(descriptor, visible)
        if (descriptor == METHOD_ANNOTATION) {
            //这里才是真正的要处理的注解
            MethodItem item = new MethodItem()
            item.proxyClassName = className
            item.proxyMethodName = methodName
            item.proxyMethodDesc = methodDescriptor
            // The returned visitor wraps the downstream one, so the annotation is still written
            // out while its values are parsed.
            return new ParseMethodAnnotationVisitor(api, av, item)
        }
        return av
    }

    @Override
    void visitEnd() {
        // This only delegates, and registration happens in the annotation visitor's visitEnd.
        super.visitEnd()
    }
}
