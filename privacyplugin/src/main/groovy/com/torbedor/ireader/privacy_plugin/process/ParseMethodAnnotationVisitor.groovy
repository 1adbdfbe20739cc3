/*
 * Reads the attributes of a method proxy annotation and, at its end, completes the MethodItem
 * started by ParseMethodVisitor and registers it with HookMethodManager. visit records each
 * attribute and applies defaults. visitEnd derives the original method's descriptor from the
 * proxy's.
 */
package com.torbedor.ireader.privacy_plugin.process

import com.torbedor.ireader.privacy_plugin.setup.Log

import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.Opcodes

import java.util.regex.Pattern

/**
 * 检测含有注解的类, 找出注解中的配置
 */
class ParseMethodAnnotationVisitor extends AnnotationVisitor {
    private MethodItem item
    private String fullOriginClass
    private String originClass
    private String originMethodName
    private int originMethodAccess

    ParseMethodAnnotationVisitor(int api, AnnotationVisitor annotationVisitor, MethodItem item) {
        super(api, annotationVisitor)
        this.item = item
    }

    @Override
    void visit(String name, Object value) {
        super.visit(name, value)
        switch (name) {
            case "originalClass":
                fullOriginClass = value.toString()
                originClass = fullOriginClass.substring(1, fullOriginClass.length() - 1)
                break
            case "originalMethod":
                originMethodName = value.toString()
                break
            case "originalMethodOpcode":
                originMethodAccess = (int) value
                break
            case "defineOuter":
                item.defineOuter = (boolean) value
                break
        }

        // An opcode of zero means none was given so far, so the call is treated as a virtual
        // invocation. This check runs after every attribute.
        if (originMethodAccess == 0) {
            originMethodAccess = Opcodes.INVOKEVIRTUAL
        }

        // A missing or blank original name falls back to the proxy method's own name.
        if (originMethodName == null || originMethodName.trim().isEmpty()) {
            originMethodName = item.proxyMethodName
        }
    }

    @Override
    void visitEnd() {
        super.visitEnd()
        item.originClassName = originClass
        item.originMethodName = originMethodName
        item.originMethodAccess = originMethodAccess

        if (originMethodAccess == Opcodes.INVOKESTATIC) {
            item.originMethodDesc = item.proxyMethodDesc
        } else {
            // For a non-static original, the proxy descriptor carries the original class as a
            // first parameter, and removing that first occurrence gives the original signature, e.g.
            // "(Landroid/telephony/TelephonyManager;)Ljava/lang/String;" becomes
            // "()Ljava/lang/String;".
            item.originMethodDesc = item.proxyMethodDesc.replaceFirst(Pattern.quote(fullOriginClass), '')
        }
        Log.info("addItem: " + item.toString())
        HookMethodManager.instance.addItem(item)
    }
}
