package com.torbedor.ireader.privacy_annotation;

/** Marks a static method that replaces calls of originalClass.originalMethod. */
public @interface PrivacyMethodProxy {
    Class<?> originalClass();

    String originalMethod() default "";

    /** The opcode of the replaced call: 182 invokevirtual, 184 invokestatic, 185 invokeinterface. */
    int originalMethodOpcode() default 182;

    /** Whether this proxy replaces one already given for the same method. */
    boolean defineOuter() default false;
}
