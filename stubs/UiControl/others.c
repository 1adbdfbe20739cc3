/*
 * Stand-in for the reader's native engine library "UiControl": BitmapEdger, RenderEngine,
 * JNICartCore and JNIHyFtfConvertTtf. Handles are real allocations; decoding, rendering and font
 * conversion do nothing.
 */
#include "uicontrol.h"
#include "com_torbedor_iReader_JNI_BitmapEdger.h"
#include "com_torbedor_iReader_JNI_JNICartCore.h"
#include "com_torbedor_iReader_JNI_engine_RenderEngine.h"
#include "com_torbedor_iReader_JNI_util_JNIHyFtfConvertTtf.h"

#include <stdlib.h>

/* BitmapEdger: no edge is found, so the cut region is the whole bitmap */

typedef struct {
	int type;
	unsigned edges;
} Edger;

JNIEXPORT jlong JNICALL Java_com_torbedor_iReader_JNI_BitmapEdger_createHandle(JNIEnv *env, jclass cls, jint type)
{
	Edger *e = calloc(1, sizeof(Edger));
	e->type = type;
	return (jlong) (intptr_t) e;
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_BitmapEdger_releaseHandle(JNIEnv *env, jclass cls, jlong handle) { free(HANDLE(Edger, handle)); }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_BitmapEdger_isEdgeFinish(JNIEnv *env, jobject self, jlong handle, jint dir) { return (HANDLE(Edger, handle)->edges >> dir) & 1; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_BitmapEdger_addEdge(JNIEnv *env, jobject self, jlong handle, jint dir, jobject bm) { HANDLE(Edger, handle)->edges |= 1u << dir; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_BitmapEdger_addAllEdge(JNIEnv *env, jobject self, jlong handle, jobject bm) { HANDLE(Edger, handle)->edges = ~0u; }

JNIEXPORT jobject JNICALL Java_com_torbedor_iReader_JNI_BitmapEdger_getCutEdgeRegion(JNIEnv *env, jobject self, jlong handle, jint width, jint height)
{
	jclass cls = (*env)->FindClass(env, "android/graphics/RectF");
	return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(FFFF)V"),
			0.0f, 0.0f, (jfloat) width, (jfloat) height);
}

/* RenderEngine: opens a book file that exists; has no pages to turn or draw */

typedef struct {
	int opened;
} Renderer;

JNIEXPORT jlong JNICALL Java_com_torbedor_iReader_JNI_engine_RenderEngine_createHandler(JNIEnv *env, jclass cls) { return (jlong) (intptr_t) calloc(1, sizeof(Renderer)); }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_engine_RenderEngine_releaseHandler(JNIEnv *env, jclass cls, jlong handler) { free(HANDLE(Renderer, handler)); }

JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_engine_RenderEngine_openBook(JNIEnv *env, jclass cls, jlong handler, jstring bookName)
{
	char *path = dup_string(env, bookName);
	HANDLE(Renderer, handler)->opened = is_file(path);
	free(path);
	return HANDLE(Renderer, handler)->opened;
}

JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_engine_RenderEngine_gotoNextPage(JNIEnv *env, jclass cls, jlong handler) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_torbedor_iReader_JNI_engine_RenderEngine_gotoPrevPage(JNIEnv *env, jclass cls, jlong handler) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_engine_RenderEngine_drawPage(JNIEnv *env, jclass cls, jlong handler, jobject vdc) { }

/* JNICartCore: opens a file that exists (0) or fails (-1); decodes nothing */

JNIEXPORT jlong JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_Init(JNIEnv *env, jobject self) { return (jlong) (intptr_t) calloc(1, sizeof(int)); }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_Close(JNIEnv *env, jobject self, jlong handle) { free(HANDLE(int, handle)); }
JNIEXPORT void JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_SetToken(JNIEnv *env, jobject self, jlong handle, jstring token) { }

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_Open(JNIEnv *env, jobject self, jlong handle, jstring filename)
{
	char *path = dup_string(env, filename);
	*HANDLE(int, handle) = is_file(path);
	free(path);
	return *HANDLE(int, handle) ? 0 : -1;
}

JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_GetHeader(JNIEnv *env, jobject self, jlong handle) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_DecodeHeader(JNIEnv *env, jclass cls, jstring filename) { return NULL; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_DecodeData(JNIEnv *env, jobject self, jlong handle, jint position, jint index, jbyteArray inbuf, jint inlen) { return 0; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_GetImageData(JNIEnv *env, jobject self, jlong handle, jint position, jbyteArray outbuf, jint outlen) { return 0; }
JNIEXPORT jstring JNICALL Java_com_torbedor_iReader_JNI_JNICartCore_GetEpubHeader(JNIEnv *env, jclass cls, jstring filename) { return NULL; }

/* JNIHyFtfConvertTtf: a missing font file can't be opened; nothing is converted */

#define ERROR_UNKNOW 0x4000
#define ERROR_OPEN_FILE_FAIL 0x4002
#define ERROR_BAD_PARAMETER 0x4004

static jint convert_file(JNIEnv *env, jstring ftfFilePath)
{
	char *path = dup_string(env, ftfFilePath);
	jint result = is_file(path) ? ERROR_UNKNOW : ERROR_OPEN_FILE_FAIL;
	free(path);
	return result;
}

static jint convert_buff(JNIEnv *env, jbyteArray data)
{
	return data && (*env)->GetArrayLength(env, data) > 0 ? ERROR_UNKNOW : ERROR_BAD_PARAMETER;
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_JNIHyFtfConvertTtf_nativeFtfToTtfByFile(JNIEnv *env, jclass cls, jstring ftf, jstring ttf, jstring temp, jint check) { return convert_file(env, ftf); }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_JNIHyFtfConvertTtf_nativeFtfToTtfByFileCheck(JNIEnv *env, jclass cls, jstring ftf, jstring ttf, jstring temp, jint check) { return convert_file(env, ftf); }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_JNIHyFtfConvertTtf_nativeFtfToTtfByBuff(JNIEnv *env, jclass cls, jbyteArray ftf, jstring ttf, jstring temp, jint check) { return convert_buff(env, ftf); }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_JNIHyFtfConvertTtf_nativeFtfToTtfByBuffCheck(JNIEnv *env, jclass cls, jbyteArray ftf, jstring ttf, jstring temp, jint check) { return convert_buff(env, ftf); }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_JNIHyFtfConvertTtf_nativeIsFtfFontByBuff(JNIEnv *env, jclass cls, jbyteArray ftf) { return 0; }
JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_util_JNIHyFtfConvertTtf_nativeIsFtfFontByFile(JNIEnv *env, jclass cls, jstring ftf) { return 0; }
