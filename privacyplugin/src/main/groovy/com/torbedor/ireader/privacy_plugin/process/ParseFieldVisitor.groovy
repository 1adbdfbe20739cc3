/*
 * Watches one field while ASM reads a class. If the field carries the PrivacyFieldProxy
 * annotation, it records the owning class, field name and field type in a FieldItem. It then hands
 * that item to a ParseFiledAnnotationVisitor, and every annotation is still forwarded to the
 * wrapped visitor.
 */
package com.torbedor.ireader.privacy_plugin.process

import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.FieldVisitor

class ParseFieldVisitor extends FieldVisitor {

    public static final String FIELD_ANNOTATION = 'Lcom/torbedor/ireader/privacy_annotation/PrivacyFieldProxy;'

    private String className
    private String fieldName
    private String descriptor

    /**
     * access, signature and value are accepted but not kept.
     */
    ParseFieldVisitor(int api, FieldVisitor fieldVisitor, String className,
                      int access, String name, String descriptor, String signature, Object value) {
        super(api, fieldVisitor)
        this.className = className
        this.fieldName = name
        this.descriptor = descriptor
    }

    @Override
    AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        AnnotationVisitor av = super.visitAnnotation(descriptor, visible)

        if (descriptor == FIELD_ANNOTATION) {
            FieldItem item = new FieldItem()
            item.proxyClass = className
            item.proxyFiledName = fieldName
            // this.descriptor is the field's type descriptor, since the parameter of the same name
            // holds the annotation's.
            item.proxyDescriptor = this.descriptor
            return new ParseFiledAnnotationVisitor(api, av, className, item)
        }

        return av
    }

}
