package com.torbedor.ireader.privacy_annotation;

/** Marks a class whose members stand in for privacy-sensitive system members. */
public @interface PrivacyClassProxy {
}
