package com.torbedor.ireader.privacy_annotation;

/** Marks a static field that replaces reads of originalClass.originalFiled. */
public @interface PrivacyFieldProxy {
    Class<?> originalClass();

    String originalFiled();
}
