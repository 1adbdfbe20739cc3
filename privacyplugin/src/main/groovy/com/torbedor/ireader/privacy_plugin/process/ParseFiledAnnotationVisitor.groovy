/*
 * Gathers a field annotation's attributes and, when the annotation ends, fills the supplied
 * FieldItem and registers it with HookFiledManager.
 */
package com.torbedor.ireader.privacy_plugin.process

import org.objectweb.asm.AnnotationVisitor

class ParseFiledAnnotationVisitor extends AnnotationVisitor {
    private FieldItem fieldItem
    private String originClass
    private String originFiledName

    ParseFiledAnnotationVisitor(int api, AnnotationVisitor annotationVisitor, String className, FieldItem item) {
        super(api, annotationVisitor)
        fieldItem = item
    }

    @Override
    void visit(String name, Object value) {
        super.visit(name, value)

        switch (name) {
            case "originalClass":
                def temp = value.toString()
                // Class values come as a Type whose text is a descriptor, so trimming the first
                // and last character gives the internal name, e.g. "Landroid/os/Build;" becomes
                // "android/os/Build".
                originClass = temp.substring(1, temp.length() - 1)
                break
            case "originalFiled":
                originFiledName = value.toString()
                break
        }
    }


    @Override
    void visitEnd() {
        super.visitEnd()

        fieldItem.originClass = originClass
        fieldItem.originFiledName = originFiledName
        // The original field is taken to have the same type descriptor as the proxy field.
        fieldItem.originDescriptor = fieldItem.proxyDescriptor

        HookFiledManager.instance.addItem(fieldItem)
    }
}
