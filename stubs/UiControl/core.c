/*
 * Stand-in for the reader's native engine library "UiControl": the natives of core. An engine is
 * a real allocation freed by close. It opens a book file that exists and keeps the book, position,
 * language mode, catalog count and search state that the getters read back. Layout, paging,
 * drawing, highlighting, TTS, comics, gallery and simplified/traditional conversion are engine
 * work it doesn't do: they return 0, -1 for "no chapter", false, null or the text unchanged.
 */
#include "uicontrol.h"
#include "com_torbedor_iReader_JNI_core.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	char *path;
	char *position;
	int languageMode;
	int catalogCount;
	int inSearchHighlight;
	jobject searchCallback;
} Engine;

static char *sJianFanDir;
static jlong sPhoneTime;

#define ENGINE(ptr) HANDLE(Engine, ptr)

static void set_string(char **field, JNIEnv *env, jstring s)
{
	free(*field);
	*field = dup_string(env, s);
}

/* a BookInfo titled by the file name without its folder and extension, or null if it's missing */
static jobject book_info(JNIEnv *env, const char *path)
{
	if (!is_file(path))
		return NULL;
	jclass cls = (*env)->FindClass(env, "com/torbedor/iReader/JNI/parser/BookInfo");
	jobject info = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
	const char *name = strrchr(path, '/') ? strrchr(path, '/') + 1 : path;
	char *title = strdup(name);
	char *dot = strrchr(title, '.');
	if (dot && dot != title)
		*dot = 0;
	(*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "mTitle", "Ljava/lang/String;"),
			(*env)->NewStringUTF(env, title));
	free(title);
	return info;
}

/* fills error with code -1 and the reason when the chapter file can't be opened */
static jboolean append_chap(JNIEnv *env, jstring chapPath, jobject error)
{
	char *path = dup_string(env, chapPath);
	if (!is_file(path) && error) {
		jclass cls = (*env)->GetObjectClass(env, error);
		char msg[1100];
		snprintf(msg, sizeof(msg), "open chapter file fail:%.1024s", path ? path : "null");
		(*env)->SetIntField(env, error, (*env)->GetFieldID(env, cls, "mCode", "I"), -1);
		(*env)->SetObjectField(env, error, (*env)->GetFieldID(env, cls, "mMessage", "Ljava/lang/String;"),
				(*env)->NewStringUTF(env, msg));
	}
	free(path);
	return JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_torbedor_iReader_JNI_core_Init(JNIEnv *env, jobject self, jobject render)
{
	return (jlong) (intptr_t) calloc(1, sizeof(Engine));
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_close(JNIEnv *env, jobject self, jlong ptr)
{
	Engine *e = ENGINE(ptr);
	if (!e)
		return;
	free(e->path);
	free(e->position);
	if (e->searchCallback)
		(*env)->DeleteGlobalRef(env, e->searchCallback);
	free(e);
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_openBook(JNIEnv *env, jobject self, jlong ptr, jstring bookPath, jstring chapPosition)
{
	Engine *e = ENGINE(ptr);
	char *path = dup_string(env, bookPath);
	if (!e || !is_file(path)) {
		free(path);
		return -1;
	}
	free(e->path);
	e->path = path;
	set_string(&e->position, env, chapPosition);
	if (!e->position)
		e->position = strdup("0_0_0");
	return 0;
}

JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_getBookOpened(JNIEnv *env, jobject self, jlong ptr) { return ENGINE(ptr) && ENGINE(ptr)->path; }

JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onGotoPosition(JNIEnv *env, jobject self, jlong ptr, jstring position)
{
	Engine *e = ENGINE(ptr);
	if (!e || !e->path || !position)
		return JNI_FALSE;
	set_string(&e->position, env, position);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_openPosition(JNIEnv *env, jobject self, jlong ptr, jstring position, jboolean animEnable)
{
	return Java_com_torbedor_iReader_JNI_core_onGotoPosition(env, self, ptr, position);
}

JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getPosition(JNIEnv *env, jobject self, jlong ptr)
{
	Engine *e = ENGINE(ptr);
	return e && e->position ? (*env)->NewStringUTF(env, e->position) : NULL;
}

JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_getBookInfo(JNIEnv *env, jobject self, jlong ptr)
{
	Engine *e = ENGINE(ptr);
	return e && e->path ? book_info(env, e->path) : NULL;
}

JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_getFileBookInfo(JNIEnv *env, jclass cls, jstring bookPath)
{
	char *path = dup_string(env, bookPath);
	jobject info = book_info(env, path);
	free(path);
	return info;
}

JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_createResStream(JNIEnv *env, jobject self, jlong ptr, jstring name)
{
	char *path = dup_string(env, name);
	jobject stream = new_input_stream(env, path);
	free(path);
	return stream;
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigLanguageMode(JNIEnv *env, jobject self, jlong ptr, jint mode) { if (ENGINE(ptr)) ENGINE(ptr)->languageMode = mode; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getLanguageMode(JNIEnv *env, jobject self, jlong ptr) { return ENGINE(ptr) ? ENGINE(ptr)->languageMode : 0; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_addCatalogItem(JNIEnv *env, jobject self, jlong ptr, jstring title, jint index, jint startPageIndex, jboolean isCurrentChapter) { if (ENGINE(ptr)) ENGINE(ptr)->catalogCount++; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_clearCatalogList(JNIEnv *env, jobject self, jlong ptr) { if (ENGINE(ptr)) ENGINE(ptr)->catalogCount = 0; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getCatalogCount(JNIEnv *env, jobject self, jlong ptr) { return ENGINE(ptr) ? ENGINE(ptr)->catalogCount : 0; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getPageMinChapterIndex(JNIEnv *env, jobject self, jlong ptr) { return -1; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getPageMaxChapterIndex(JNIEnv *env, jobject self, jlong ptr) { return -1; }

/* search: nothing is laid out, so a search finds nothing */

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setSearchCallback(JNIEnv *env, jobject self, jlong ptr, jobject callBack)
{
	Engine *e = ENGINE(ptr);
	if (!e)
		return;
	if (e->searchCallback)
		(*env)->DeleteGlobalRef(env, e->searchCallback);
	e->searchCallback = callBack ? (*env)->NewGlobalRef(env, callBack) : NULL;
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_searchText(JNIEnv *env, jobject self, jlong ptr, jstring text, jstring posStart, jint maxCount)
{
	Engine *e = ENGINE(ptr);
	if (!e || !e->searchCallback)
		return;
	jclass cls = (*env)->GetObjectClass(env, e->searchCallback);
	(*env)->CallVoidMethod(env, e->searchCallback, (*env)->GetMethodID(env, cls, "onSearchStart", "()V"));
	(*env)->CallVoidMethod(env, e->searchCallback, (*env)->GetMethodID(env, cls, "onSearchEnd", "(Z)V"), JNI_FALSE);
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_enterSearchHighlight(JNIEnv *env, jobject self, jlong ptr, jstring startPos) { if (ENGINE(ptr)) ENGINE(ptr)->inSearchHighlight = 1; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_isInSearchHighlight(JNIEnv *env, jobject self, jlong ptr) { return ENGINE(ptr) && ENGINE(ptr)->inSearchHighlight; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_exitSearchHighlight(JNIEnv *env, jobject self, jlong ptr) { if (ENGINE(ptr)) ENGINE(ptr)->inSearchHighlight = 0; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_exitSearch(JNIEnv *env, jobject self, jlong ptr) { if (ENGINE(ptr)) ENGINE(ptr)->inSearchHighlight = 0; }

/* chapters: a missing chapter file is an error; appending is engine work */

JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_appendChap(JNIEnv *env, jobject self, jlong ptr, jstring path, jobject error) { return append_chap(env, path, error); }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_appendChapFile(JNIEnv *env, jclass cls, jstring oldPath, jstring newPath, jint cMode, jobject error) { return append_chap(env, oldPath, error); }

/* positions are "chap_para_offset" */

JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_createPosition(JNIEnv *env, jclass cls, jint chap, jint para, jboolean endOfParagraph)
{
	char buf[48];
	snprintf(buf, sizeof(buf), "%d_%d_0", chap, para);
	return (*env)->NewStringUTF(env, buf);
}

static int parse_position(JNIEnv *env, jstring position, int v[3])
{
	char *s = dup_string(env, position);
	int n = s ? sscanf(s, "%d_%d_%d", &v[0], &v[1], &v[2]) : 0;
	free(s);
	return n == 3;
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getPositionChapIndex(JNIEnv *env, jclass cls, jstring position)
{
	int v[3];
	return parse_position(env, position, v) ? v[0] : -1;
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_comparePosition(JNIEnv *env, jclass cls, jstring position1, jstring position2)
{
	int a[3] = { 0 }, b[3] = { 0 };
	parse_position(env, position1, a);
	parse_position(env, position2, b);
	for (int i = 0; i < 3; i++)
		if (a[i] != b[i])
			return a[i] < b[i] ? -1 : 1;
	return 0;
}

/* files */

JNIEXPORT jshort JNICALL Java_com_torbedor_iReader_JNI_core_getCRC(JNIEnv *env, jclass cls, jstring path)
{
	char *p = dup_string(env, path);
	int crc = file_crc16(p);
	free(p);
	return (jshort) crc;
}

/* the file's MD5 in lower-case hex through java.security.MessageDigest, or null if unreadable */
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getFileMD5(JNIEnv *env, jclass cls, jstring bookPath)
{
	char *path = dup_string(env, bookPath);
	FILE *fp = is_file(path) ? fopen(path, "rb") : NULL;
	free(path);
	if (!fp)
		return NULL;
	jclass md = (*env)->FindClass(env, "java/security/MessageDigest");
	jobject digest = (*env)->CallStaticObjectMethod(env, md,
			(*env)->GetStaticMethodID(env, md, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
			(*env)->NewStringUTF(env, "MD5"));
	jmethodID update = (*env)->GetMethodID(env, md, "update", "([BII)V");
	jbyteArray chunk = (*env)->NewByteArray(env, 4096);
	jbyte buf[4096];
	size_t n;
	while ((n = fread(buf, 1, sizeof(buf), fp)) > 0) {
		(*env)->SetByteArrayRegion(env, chunk, 0, n, buf);
		(*env)->CallVoidMethod(env, digest, update, chunk, 0, (jint) n);
	}
	fclose(fp);
	jbyteArray sum = (*env)->CallObjectMethod(env, digest, (*env)->GetMethodID(env, md, "digest", "()[B"));
	jbyte bytes[16];
	(*env)->GetByteArrayRegion(env, sum, 0, 16, bytes);
	char hex[33];
	for (int i = 0; i < 16; i++)
		sprintf(hex + 2 * i, "%02x", (unsigned char) bytes[i]);
	return (*env)->NewStringUTF(env, hex);
}

/* simplified/traditional: no table is compiled or loaded, so text stays as it is */

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setJianFanDir(JNIEnv *env, jclass cls, jstring path) { set_string(&sJianFanDir, env, path); }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_loadJianFanTableFromFile(JNIEnv *env, jclass cls) { return JNI_FALSE; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_convertStrFanJian(JNIEnv *env, jclass cls, jstring str, jint mode) { return str; }

JNIEXPORT jobjectArray JNICALL Java_com_torbedor_iReader_JNI_core_nativeCompileJianFanTable(JNIEnv *env, jclass cls)
{
	char msg[1100];
	snprintf(msg, sizeof(msg), "no JianFan table compiled in dir:%.1024s", sJianFanDir ? sJianFanDir : "not set");
	jstring error = (*env)->NewStringUTF(env, msg);
	return (*env)->NewObjectArray(env, 1, (*env)->GetObjectClass(env, error), error);
}

JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_setPhoneCurtTime(JNIEnv *env, jclass cls, jlong timeStamp) { sPhoneTime = timeStamp; return JNI_TRUE; }
JNIEXPORT jlong JNICALL Java_com_torbedor_iReader_JNI_core_getTimeStamp(JNIEnv *env, jclass cls) { return sPhoneTime; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getFirstLetter(JNIEnv *env, jclass cls, jbyteArray data, jint len) { return (*env)->NewStringUTF(env, ""); }

/* engine work the stand-in doesn't do */

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_enableHaiWaiEdition(JNIEnv *env, jclass cls) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_enableEinkEdition(JNIEnv *env, jclass cls) { }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_appendEpubFile(JNIEnv *env, jclass cls, jstring a0, jstring a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_hasChap(JNIEnv *env, jclass cls, jstring a0, jint a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_extractCover(JNIEnv *env, jclass cls, jstring a0, jstring a1) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setMemTime(JNIEnv *env, jclass cls, jstring a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setMinMoveDistance(JNIEnv *env, jclass cls, jint a0) { }
JNIEXPORT jobjectArray JNICALL Java_com_torbedor_iReader_JNI_core_getScanPath(JNIEnv *env, jclass cls, jstring a0) { return NULL; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setScanData(JNIEnv *env, jclass cls, jbyteArray a0, jint a1) { }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_isScanBook(JNIEnv *env, jclass cls, jint a0) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setDictPath(JNIEnv *env, jclass cls, jstring a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_cancelOpen(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jfloat JNICALL Java_com_torbedor_iReader_JNI_core_getPositionPercent(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jfloat JNICALL Java_com_torbedor_iReader_JNI_core_getPageStartPercentInChapter(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jfloat JNICALL Java_com_torbedor_iReader_JNI_core_getPageEndPercentInChapter(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jfloat JNICALL Java_com_torbedor_iReader_JNI_core_getPageMinPercentInChapter(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jfloat JNICALL Java_com_torbedor_iReader_JNI_core_getPageMaxPercentInChapter(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getPageMinPosition(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getPageMaxPosition(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getPositionContent(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getPageContent(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_readStringFromTxt(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jboolean a3) { return NULL; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_insertCover(JNIEnv *env, jobject self, jlong a0, jint a1, jstring a2) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_insertReadLastPage(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_insertEpubDownloadTip(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_insertTxtSummary(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_insertRecomend(JNIEnv *env, jobject self, jlong a0, jstring a1, jint a2, jint a3) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setChapterPatchLoadCallback(JNIEnv *env, jobject self, jlong a0, jobject a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_reloadChapterPatchItem(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_isMissingChap(JNIEnv *env, jobject self, jlong a0, jint a1) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getReadStatus(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_appendEpub(JNIEnv *env, jobject self, jlong a0, jstring a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_isTempChapterCur(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_isTempChapterPosition(JNIEnv *env, jobject self, jlong a0, jstring a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_isPositionInCurPage(JNIEnv *env, jobject self, jlong a0, jstring a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_isCurtPageHasInfomation(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_getCatalogItemCur(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getChapterNameCur(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getChapterNameByPageIndex(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getChapterNameByPercent(JNIEnv *env, jobject self, jlong a0, jfloat a1) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getChapterNameByPosition(JNIEnv *env, jobject self, jlong a0, jstring a1) { return NULL; }
JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_getCatalogItemByPosition(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_getCatalogItemByPageIndex(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getBookPageCount(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getPageIndexCur(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getChapIndexCur(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setCatalogStatus(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_drawPageToCanvas(JNIEnv *env, jobject self, jlong a0, jobject a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_notifyDownloadChapFinish(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setInformationTimeStatic(JNIEnv *env, jclass cls, jstring a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setInformationTime(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setInformationPowerStatic(JNIEnv *env, jclass cls, jfloat a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setInformationPower(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setInformationIdeaRect(JNIEnv *env, jobject self, jlong a0, jobject a1) { }
JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_getFontBitmap(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_getBackBitmap(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_core_getBgBitmap(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_hasNextPage(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_hasPrevPage(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_hasNextChap(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_hasPrevChap(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_hasNextPageThisChap(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_hasPrevPageThisChap(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onNextPage(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onPrePage(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onNextChap(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onPreChap(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onRefreshInfobar(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onRefreshPage(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onGotoPage(JNIEnv *env, jobject self, jlong a0, jint a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onGotoChap(JNIEnv *env, jobject self, jlong a0, jint a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onGotoPercent(JNIEnv *env, jobject self, jlong a0, jfloat a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onHighlightNextPage(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onHighlightPrevPage(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onSurfaceCreate(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onSurfaceChange(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onSurfaceDestry(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onSurfaceDrawFrame(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onScroll(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jint a3, jint a4, jfloat a5, jfloat a6) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onFliping(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jint a3, jint a4, jfloat a5, jfloat a6) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onSingleTap(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onDoubleTap(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onLongPress(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onTwoFingerPress(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jint a3, jint a4) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onTouchEventAfterGST(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jint a3, jint a4, jint a5) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onTouchEventBeforeGST(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jint a3, jint a4, jint a5) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onKey(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onTryStartAutoScroll(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onStopAutoScroll(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onSuspendAutoScroll(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_onResumeAutoScroll(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setCoreDrawCallback(JNIEnv *env, jobject self, jlong a0, jobject a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setEventCallback(JNIEnv *env, jobject self, jlong a0, jobject a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setShowBookViewMenu(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigBg(JNIEnv *env, jobject self, jlong a0, jint a1, jstring a2, jboolean a3) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigFontColor(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigFontSize(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigDefFontSize(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigInfobarFontSize(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigFontFamily(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigFontFamilyWestern(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigLineSpacePer(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigSectSpacePer(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigLineSpaceInnerPer(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigSectSpaceInnerPer(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigActiveImageBorder(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigEnableFlag(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigEffectMode(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigScrollMode(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigVerticalLayoutMode(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setIsMainTextUseSystemFont(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigScrollSpeed(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigMiddleRidge(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigTextIndent(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigPadding(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jint a3, jint a4) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigMargin(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jint a3, jint a4) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigInfobarH(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setConfigLowMemory(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_applyConfigChange(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_reloadTurnEffect(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_reloadScrollEffect(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_applyInformationChange(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setActionVisibility(JNIEnv *env, jobject self, jlong a0, jint a1, jboolean a2) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setActionTrigger(JNIEnv *env, jobject self, jlong a0, jint a1, jfloat a2, jfloat a3, jfloat a4, jfloat a5) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_createHighlight(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2, jint a3, jintArray a4, jobject a5) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_exitHighlight(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_addHighlightItem(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2, jstring a3, jstring a4) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_editHighlightItem(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2, jint a3) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_deleteHighlightItem(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_clearHighlightItems(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getHighlightContent(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_core_getHighlightPosition(JNIEnv *env, jobject self, jlong a0, jboolean a1) { return NULL; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getHighlightParagraphChapterIndex(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getHighlightParagraphID(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getHighlightParagraphSrcOff(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_getSelectRectF(JNIEnv *env, jobject self, jlong a0, jobject a1) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_getHighlightRectF(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2, jobject a3) { }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_highlightRect(JNIEnv *env, jobject self, jlong a0, jfloat a1, jfloat a2, jfloat a3, jfloat a4, jboolean a5) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_highlightSect(JNIEnv *env, jobject self, jlong a0, jfloat a1, jfloat a2) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_highlightParagraph(JNIEnv *env, jobject self, jlong a0, jint a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_highlightPoint(JNIEnv *env, jobject self, jlong a0, jfloat a1, jfloat a2) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_highlightTo(JNIEnv *env, jobject self, jlong a0, jfloat a1, jfloat a2, jboolean a3) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_startTTS(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_stopTTS(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_addTTSMark(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2, jboolean a3) { }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_clrTTSMark(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jobjectArray JNICALL Java_com_torbedor_iReader_JNI_core_getTTSContent(JNIEnv *env, jobject self, jlong a0, jstring a1, jint a2, jint a3) { return NULL; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_core_getPageTailCharIndexInPosition(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_torbedor_iReader_JNI_core_getUnSupportFonts(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onNextComicPage(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_onPrevComicPage(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_getComicsFramesInfo(JNIEnv *env, jobject self, jlong a0, jint a1, jobject a2) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_getGalleryInfo(JNIEnv *env, jobject self, jlong a0, jobject a1) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_core_setGalleryIndex(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2) { }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_getDividePageFinished(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_core_isTwoPage(JNIEnv *env, jobject self, jlong a0) { return JNI_FALSE; }
