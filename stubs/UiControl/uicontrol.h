/*
 * Stand-in for the reader's native engine library "UiControl", which is not part of this project
 * and can't be had. It does plain file work for real and returns the neutral "nothing" result for
 * engine work (layout, paging, rendering, decoding). Shared helpers of the stand-in's files.
 */
#ifndef UICONTROL_H
#define UICONTROL_H

#include <jni.h>
#include <stddef.h>
#include <stdint.h>

#define HANDLE(type, h) ((type *) (intptr_t) (h))

/* CRC-16/CCITT, continued from crc */
unsigned short crc16(unsigned short crc, const unsigned char *buf, size_t len);
/* the CRC of a whole file; -1 if it can't be read */
int file_crc16(const char *path);
/* a malloc'd copy of a Java string, or NULL for null */
char *dup_string(JNIEnv *env, jstring s);
int is_file(const char *path);
/* a JNIInputStream over the file, or NULL if it can't be opened */
jobject new_input_stream(JNIEnv *env, const char *path);

#endif
