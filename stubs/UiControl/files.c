/*
 * Stand-in for the reader's native engine library "UiControl": the plain file handling of
 * Common, ScanTool and JNIInputStream, done for real.
 */
#include "uicontrol.h"
#include "com_torbedor_iReader_JNI_Common.h"
#include "com_torbedor_iReader_JNI_util_JNIInputStream.h"
#include "com_torbedor_iReader_JNI_util_ScanTool.h"

#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>

unsigned short crc16(unsigned short crc, const unsigned char *buf, size_t len)
{
	for (size_t i = 0; i < len; i++) {
		crc ^= (unsigned short) (buf[i] << 8);
		for (int b = 0; b < 8; b++)
			crc = (crc & 0x8000) ? (unsigned short) ((crc << 1) ^ 0x1021) : (unsigned short) (crc << 1);
	}
	return crc;
}

int file_crc16(const char *path)
{
	FILE *fp = path ? fopen(path, "rb") : NULL;
	if (!fp)
		return -1;
	unsigned char buf[4096];
	unsigned short crc = 0xFFFF;
	size_t n;
	while ((n = fread(buf, 1, sizeof(buf), fp)) > 0)
		crc = crc16(crc, buf, n);
	fclose(fp);
	return crc;
}

char *dup_string(JNIEnv *env, jstring s)
{
	if (!s)
		return NULL;
	const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
	char *copy = strdup(utf);
	(*env)->ReleaseStringUTFChars(env, s, utf);
	return copy;
}

int is_file(const char *path)
{
	struct stat st;
	return path && stat(path, &st) == 0 && S_ISREG(st.st_mode);
}

/* Common: the data's first len bytes, followed by their CRC, high byte first */

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_Common_FileSaveDataCRC(JNIEnv *env, jclass cls, jstring fileName, jbyteArray data, jint len)
{
	char *path = dup_string(env, fileName);
	FILE *fp = path ? fopen(path, "wb") : NULL;
	free(path);
	if (!fp || len < 0 || len > (*env)->GetArrayLength(env, data)) {
		if (fp)
			fclose(fp);
		return -1;
	}
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	unsigned short crc = crc16(0xFFFF, (unsigned char *) bytes, len);
	unsigned char tail[2] = { crc >> 8, crc & 0xFF };
	int ok = fwrite(bytes, 1, len, fp) == (size_t) len && fwrite(tail, 1, 2, fp) == 2;
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
	return fclose(fp) == 0 && ok ? len : -1;
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_Common_FileLoadDataCRC(JNIEnv *env, jclass cls, jstring fileName, jbyteArray data, jint len)
{
	char *path = dup_string(env, fileName);
	FILE *fp = path ? fopen(path, "rb") : NULL;
	free(path);
	if (!fp)
		return -1;
	int max = (*env)->GetArrayLength(env, data);
	if (len < 0 || len > max)
		len = max;
	unsigned char *buf = malloc(len + 2);
	int n = fread(buf, 1, len + 2, fp);
	int more = fgetc(fp) != EOF;
	fclose(fp);
	int result = -1;
	if (n >= 2 && !more) {
		unsigned short crc = crc16(0xFFFF, buf, n - 2);
		if (buf[n - 2] == crc >> 8 && buf[n - 1] == (crc & 0xFF)) {
			(*env)->SetByteArrayRegion(env, data, 0, n - 2, (jbyte *) buf);
			result = n - 2;
		}
	}
	free(buf);
	return result;
}

/* The data is left as it is: the stand-in has no cipher. */
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_Common_DataEncode(JNIEnv *env, jclass cls, jbyteArray data, jint code, jint len) { return len; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_Common_DataDecode(JNIEnv *env, jclass cls, jbyteArray data, jint code, jint len) { return len; }

/* JNIInputStream */

typedef struct {
	FILE *fp;
	long mark;
} Stream;

JNIEXPORT jlong JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_createHandle(JNIEnv *env, jclass cls)
{
	return (jlong) (intptr_t) calloc(1, sizeof(Stream));
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_close(JNIEnv *env, jobject self, jlong fd)
{
	Stream *s = HANDLE(Stream, fd);
	if (s && s->fp) {
		fclose(s->fp);
		s->fp = NULL;
	}
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_releaseHandle(JNIEnv *env, jclass cls, jlong fd)
{
	Java_com_torbedor_iReader_JNI_util_JNIInputStream_close(env, NULL, fd);
	free(HANDLE(Stream, fd));
}

JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_open(JNIEnv *env, jclass cls, jlong fd, jstring fileName)
{
	Stream *s = HANDLE(Stream, fd);
	char *path = dup_string(env, fileName);
	s->fp = is_file(path) ? fopen(path, "rb") : NULL;
	s->mark = 0;
	free(path);
	return s->fp != NULL;
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_read(JNIEnv *env, jobject self, jlong fd, jbyteArray data, jint off, jint length)
{
	Stream *s = HANDLE(Stream, fd);
	if (!s->fp || length <= 0)
		return s->fp ? 0 : -1;
	char *buf = malloc(length);
	size_t n = fread(buf, 1, length, s->fp);
	if (n > 0)
		(*env)->SetByteArrayRegion(env, data, off, n, (jbyte *) buf);
	free(buf);
	return n > 0 ? (jint) n : -1;
}

static long remaining(FILE *fp)
{
	long pos = ftell(fp);
	fseek(fp, 0, SEEK_END);
	long end = ftell(fp);
	fseek(fp, pos, SEEK_SET);
	return end - pos;
}

JNIEXPORT jlong JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_skip(JNIEnv *env, jobject self, jlong fd, jlong n)
{
	Stream *s = HANDLE(Stream, fd);
	if (!s->fp || n <= 0)
		return 0;
	long left = remaining(s->fp);
	if (n > left)
		n = left;
	fseek(s->fp, n, SEEK_CUR);
	return n;
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_available(JNIEnv *env, jobject self, jlong fd)
{
	Stream *s = HANDLE(Stream, fd);
	return s->fp ? (jint) remaining(s->fp) : 0;
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_mark(JNIEnv *env, jobject self, jlong fd, jint readlimit)
{
	Stream *s = HANDLE(Stream, fd);
	if (s->fp)
		s->mark = ftell(s->fp);
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_util_JNIInputStream_reset(JNIEnv *env, jobject self, jlong fd)
{
	Stream *s = HANDLE(Stream, fd);
	if (s->fp)
		fseek(s->fp, s->mark, SEEK_SET);
}

jobject new_input_stream(JNIEnv *env, const char *path)
{
	jclass cls = (*env)->FindClass(env, "com/torbedor/iReader/JNI/util/JNIInputStream");
	jlong fd = Java_com_torbedor_iReader_JNI_util_JNIInputStream_createHandle(env, cls);
	Stream *s = HANDLE(Stream, fd);
	s->fp = is_file(path) ? fopen(path, "rb") : NULL;
	if (!s->fp) {
		free(s);
		return NULL;
	}
	return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(J)V"), fd);
}

/* ScanTool */

typedef struct {
	jobject callback;
	volatile int stopped;
} Scanner;

JNIEXPORT jlong JNICALL Java_com_torbedor_iReader_JNI_util_ScanTool_create(JNIEnv *env, jobject self, jobject callback, jint scanTypes, jint folderNum)
{
	Scanner *sc = calloc(1, sizeof(Scanner));
	sc->callback = (*env)->NewGlobalRef(env, callback);
	return (jlong) (intptr_t) sc;
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_util_ScanTool_stop(JNIEnv *env, jobject self, jlong ptr)
{
	HANDLE(Scanner, ptr)->stopped = 1;
}

/* the index of the file's type in ftypes ("txt" or ".txt"), or -1 */
static int file_type(const char *name, char **ftypes, int ntypes)
{
	const char *ext = strrchr(name, '.');
	for (int i = 0; ext && i < ntypes; i++) {
		const char *t = ftypes[i][0] == '.' ? ftypes[i] + 1 : ftypes[i];
		if (strcasecmp(ext + 1, t) == 0)
			return i;
	}
	return -1;
}

static void scan_dir(JNIEnv *env, Scanner *sc, jmethodID onFind, const char *dir, char **ftypes, int ntypes, int sub)
{
	DIR *d = opendir(dir);
	struct dirent *de;
	const char *folder = strrchr(dir, '/') ? strrchr(dir, '/') + 1 : dir;
	while (d && !sc->stopped && (de = readdir(d)) != NULL) {
		if (strcmp(de->d_name, ".") == 0 || strcmp(de->d_name, "..") == 0)
			continue;
		char *path = malloc(strlen(dir) + strlen(de->d_name) + 2);
		sprintf(path, "%s/%s", dir, de->d_name);
		struct stat st;
		int type;
		if (stat(path, &st) != 0) {
		} else if (S_ISDIR(st.st_mode) && sub) {
			scan_dir(env, sc, onFind, path, ftypes, ntypes, sub);
		} else if (S_ISREG(st.st_mode) && (type = file_type(de->d_name, ftypes, ntypes)) >= 0) {
			jstring jpath = (*env)->NewStringUTF(env, path);
			jstring jname = (*env)->NewStringUTF(env, de->d_name);
			jstring jfolder = (*env)->NewStringUTF(env, folder);
			(*env)->CallVoidMethod(env, sc->callback, onFind, jpath, jname, jfolder, type,
					(jlong) st.st_size, (jlong) st.st_mtime * 1000);
			(*env)->DeleteLocalRef(env, jpath);
			(*env)->DeleteLocalRef(env, jname);
			(*env)->DeleteLocalRef(env, jfolder);
		}
		free(path);
	}
	if (d)
		closedir(d);
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_util_ScanTool_scanPath(JNIEnv *env, jobject self, jlong ptr, jobjectArray pathes, jobjectArray ftypes, jintArray versions, jint subScan)
{
	Scanner *sc = HANDLE(Scanner, ptr);
	jclass cls = (*env)->GetObjectClass(env, sc->callback);
	jmethodID onFind = (*env)->GetMethodID(env, cls, "onFind", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IJJ)V");
	int ntypes = ftypes ? (*env)->GetArrayLength(env, ftypes) : 0;
	char **types = calloc(ntypes + 1, sizeof(char *));
	for (int i = 0; i < ntypes; i++)
		types[i] = dup_string(env, (*env)->GetObjectArrayElement(env, ftypes, i));
	sc->stopped = 0;
	(*env)->CallVoidMethod(env, sc->callback, (*env)->GetMethodID(env, cls, "onScanStart", "()V"));
	for (int i = 0; pathes && i < (*env)->GetArrayLength(env, pathes); i++) {
		char *dir = dup_string(env, (*env)->GetObjectArrayElement(env, pathes, i));
		if (dir)
			scan_dir(env, sc, onFind, dir, types, ntypes, subScan);
		free(dir);
	}
	for (int i = 0; i < ntypes; i++)
		free(types[i]);
	free(types);
	(*env)->CallVoidMethod(env, sc->callback, (*env)->GetMethodID(env, cls, "onScanEnd", "()V"));
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_ScanTool_getFileCountInDir(JNIEnv *env, jclass cls, jstring strPath)
{
	char *dir = dup_string(env, strPath);
	DIR *d = dir ? opendir(dir) : NULL;
	struct dirent *de;
	int count = 0;
	while (d && (de = readdir(d)) != NULL) {
		char *path = malloc(strlen(dir) + strlen(de->d_name) + 2);
		sprintf(path, "%s/%s", dir, de->d_name);
		count += is_file(path);
		free(path);
	}
	if (d)
		closedir(d);
	free(dir);
	return count;
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_util_ScanTool_delFilesInDir(JNIEnv *env, jclass cls, jstring strPath)
{
	char *dir = dup_string(env, strPath);
	DIR *d = dir ? opendir(dir) : NULL;
	struct dirent *de;
	while (d && (de = readdir(d)) != NULL) {
		char *path = malloc(strlen(dir) + strlen(de->d_name) + 2);
		sprintf(path, "%s/%s", dir, de->d_name);
		if (is_file(path))
			remove(path);
		free(path);
	}
	if (d)
		closedir(d);
	free(dir);
}
