/*
 * Wraps a native reading engine in one Java object: the constructor gets a native handle from Init
 * and keeps it in mPtr. Most public instance methods pass their arguments with that handle to a
 * private native method and return its result as is. A few wrappers add Java logic: caching book
 * info, mapping the read-status int to an enum, turning a null stream into an IOException, or
 * allocating RectF and info objects for native code to fill. Static natives need no handle. The
 * static initializer loads the native library first, and the synchronized wrappers share each
 * instance's monitor.
 */
package com.torbedor.iReader.JNI;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;

import com.torbedor.iReader.JNI.engine.JNIComicsFrameInfo;
import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.highlight.ICoreDrawCallback;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.JNI.ui.JNIEnum;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIGLRender;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * Each instance method acts on the handle in this object's own mPtr. mPtr is private and is
 * written only by the constructor and close, so no code here shares a handle between two core
 * objects.
 */
public class core {
    /**
     * Native handle returned by Init and passed as the first argument of the private instance
     * natives. It is set once in the constructor and reset to 0 by close.
     */
    private long mPtr;
    /**
     * Cache for getBookInfo. It is filled by the first call that gets a non-null result from
     * native, and that object is then returned without another native call.
     */
    private BookInfo mBookInfo;

    public static final int MODE_CONVERT_NONE = 0;
    public static final int MODE_CONVERT_JIAN2FAN = 1;
    public static final int MODE_CONVERT_FAN2JIAN = 2;

    /**
     * Init is a native instance method, so it runs against this object while the constructor is
     * still executing. The long it returns becomes mPtr, which every later instance call depends
     * on.
     */
    public core(JNIGLRender render) {
        mPtr = Init(render);
    }

    /**
     * Synchronized on this instance, so opening cannot overlap close, the surface callbacks, the
     * refresh calls or the other synchronized wrappers on the same object. The int result comes
     * straight from native with no mapping.
     */
    public synchronized int openBook(String bookPath, String chapPosition) {
        return openBook(mPtr, bookPath, chapPosition);
    }

    /**
     * Not synchronized, unlike openBook, so a call here does not wait for another thread that
     * holds this instance's lock.
     */
    public boolean openPosition(String position, boolean animEnable) {
        return openPosition(mPtr, position, animEnable);
    }

    /**
     * Lazy fetch. The first call asks native for the BookInfo and stores it, and later calls
     * return that same object. If native returns null, nothing is cached, so the next call asks
     * native again.
     */
    public BookInfo getBookInfo() {
        if (mBookInfo == null)
            mBookInfo = getBookInfo(mPtr);
        return mBookInfo;
    }

    /**
     * Static and handle-free, so it reads book info from a path with no core instance or Init
     * handle involved.
     */
    public static native BookInfo getFileBookInfo(String bookPath);

    public String getPosition() {
        return getPosition(mPtr);
    }

    public float getPositionPercent() {
        return getPositionPercent(mPtr);
    }

    public String getPositionContent() {
        return getPositionContent(mPtr);
    }

    public String getPageContent() {
        return getPageContent(mPtr);
    }

    public int getPageMinChapterIndex() {
        return getPageMinChapterIndex(mPtr);
    }

    public float getPageMinPercentInChapter() {
        return getPageMinPercentInChapter(mPtr);
    }

    public int getPageMaxChapterIndex() {
        return getPageMaxChapterIndex(mPtr);
    }

    public float getPageMaxPercentInChapter() {
        return getPageMaxPercentInChapter(mPtr);
    }

    public String getPageMinPosition() {
        return getPageMinPosition(mPtr);
    }

    public String getPageMaxPosition() {
        return getPageMaxPosition(mPtr);
    }

    public String readStringFromTxt(int index, int startOffset, boolean fromNet) {
        return readStringFromTxt(mPtr, index, startOffset, fromNet);
    }

    /**
     * Not synchronized, so it does not wait for the monitor that a running openBook holds. A call
     * from another thread reaches native while openBook is still inside its native call.
     */
    public void cancelOpen() {
        cancelOpen(mPtr);
    }

    /**
     * Synchronized with openBook and the surface calls. After the native close, mPtr is set to 0,
     * so any instance method called afterwards passes 0 as its handle.
     */
    public synchronized void close() {
        close(mPtr);
        mPtr = 0;
    }

    public void insertCover(int chapIndex, String path) {
        insertCover(mPtr, chapIndex, path);
    }

    public void insertReadLastPage(String path, String position) {
        insertReadLastPage(mPtr, path, position);
    }

    public void insertEpubDownload(String bookName, String srcUrl) {
        insertEpubDownloadTip(mPtr, bookName, srcUrl);
    }

    public void insertTxtSummary(String path) {
        insertTxtSummary(mPtr, path);
    }

    /**
     * Unlike the other insert methods, this one holds the instance lock for the native call.
     */
    public synchronized void insertRecomend(String path, int chapIndex, int paraIndex) {
        insertRecomend(mPtr, path, chapIndex, paraIndex);
    }

    public void setChapterPatchLoadCallback(JNIChapterPatchLoadCallback callback) {
        setChapterPatchLoadCallback(mPtr, callback);
    }

    public void reloadChapterPatchItem(boolean openBookFinished) {
        reloadChapterPatchItem(mPtr, openBookFinished);
    }

    /**
     * Native returns an int code that is mapped here: 0 gives Read, 1 gives HandScroll, 2 gives
     * AutoScroll and 3 gives Select. Any other value, for example 7 or -1, falls to default and
     * also yields Read, so this method never returns null.
     */
    public JNIEnum.ReadStatus getReadStatus() {
        switch (getReadStatus(mPtr)) {
            case 0:
                return JNIEnum.ReadStatus.Read;
            case 1:
                return JNIEnum.ReadStatus.HandScroll;
            case 2:
                return JNIEnum.ReadStatus.AutoScroll;
            case 3:
                return JNIEnum.ReadStatus.Select;
            default:
                return JNIEnum.ReadStatus.Read;
        }
    }

    /**
     * The caller supplies the Bitmap and native code draws into it. Nothing is returned, so the
     * caller reads the result from its own bitmap.
     */
    public void drawPageToCanvas(Bitmap bitmap) {
        drawPageToCanvas(mPtr, bitmap);
    }

    /**
     * Synchronized, so a download-finished notice is delivered under the same lock as openBook and
     * the refresh calls.
     */
    public synchronized void notifyDownLoadChapFinish(boolean isDownloadSuccess) {
        notifyDownloadChapFinish(mPtr, isDownloadSuccess);
    }

    public synchronized void notifyDownLoadChaplistFinish() {
    }

    /**
     * Returns the native success flag. The caller's ZLError is passed to native together with the
     * chapter URL, so any error detail can come back in that object; appendEpub takes no such
     * object.
     */
    public boolean appendChap(String chapturl, ZLError error) {
        return appendChap(mPtr, chapturl, error);
    }

    public boolean appendEpub(String bookUrl) {
        return appendEpub(mPtr, bookUrl);
    }

    /**
     * The three bitmap getters return whatever Bitmap native hands back; this code adds no null
     * check.
     */
    public Bitmap getFontBitmap() {
        return getFontBitmap(mPtr);
    }

    public Bitmap getBackBitmap() {
        return getBackBitmap(mPtr);
    }

    public Bitmap getBgBitmap() {
        return getBgBitmap(mPtr);
    }

    /**
     * Converts a null result from native into an IOException whose message carries the requested
     * path, for example "open res file:" followed by that path. A non-null stream is returned to
     * the caller, who then has to close it.
     */
    public InputStream createResStream(String path) throws IOException {
        InputStream inputs = createResStream(mPtr, path);
        if (inputs == null)
            throw new IOException("open res file:" + path);
        return inputs;
    }

    /**
     * Static, so it can be called with no instance. The first use of any static member runs the
     * class initializer, which loads the library before this native is linked.
     */
    public static native void enableHaiWaiEdition();

    public static native void enableEinkEdition();

    public boolean isMissingChap(int chapterIndex) {
        return isMissingChap(mPtr, chapterIndex);
    }

    // 以下是无UI对象接口
    public static synchronized native boolean appendChapFile(String oldPath, String newPath,
                                                             int cMode, ZLError error);

    /**
     * Static synchronized methods lock core.class rather than an instance. appendChapFile,
     * appendEpubFile and hasChap therefore exclude each other across all threads, but they do not
     * exclude instance-synchronized wrappers such as openBook.
     */
    public static synchronized native boolean appendEpubFile(String oldPath, String newPath);

    public static synchronized native boolean hasChap(String path, int index);

    public static native boolean extractCover(String srcImgFileName, String destImgFileName);

    /**
     * Static position helpers that take chapter and paragraph ints or position strings. They need
     * no open book instance.
     */
    public static native String createPosition(int chap, int para, boolean endOfParagraph);

    public static native int getPositionChapIndex(String position);

    public static native int comparePosition(String position1, String position2);

    public static native String getFileMD5(String bookPath);

    public static native void setMemTime(String memTime);

    public static native boolean setPhoneCurtTime(long timeStamp);

    public static native long getTimeStamp();

    public static native void setMinMoveDistance(int minMoveDistance);

    public static native String convertStrFanJian(String str, int mode);

    public static native String[] getScanPath(String paramString);

    public static native void setScanData(byte[] paramArrayOfByte, int paramInt);

    public static native boolean isScanBook(int type);

    public static native void setDictPath(String path);

    public static native void setJianFanDir(String path);

    public static native boolean loadJianFanTableFromFile();

    private native static String[] nativeCompileJianFanTable();

    /**
     * The native call returns an array of messages, and each entry is logged at info level under
     * tag JFError. A null array skips logging entirely, while an empty array makes the loop run
     * zero times.
     */
    public static void compileJianFanTable() {
        String[] error = nativeCompileJianFanTable();
        if (error != null) {
            for (int i = 0; i < error.length; i++)
                Log.i("JFError", error[i]);
        }
    }

    public void addCatalogItem(String title, int index, int startPageIndex, boolean isCurrentChapter) {
        addCatalogItem(mPtr, title, index, startPageIndex, isCurrentChapter);
    }

    /**
     * Catalog lookups return a plain Object from native, so callers must cast to the item type
     * that native code builds.
     */
    public Object getCatalogItemByPositon(int chapterIndex) {
        return getCatalogItemByPosition(mPtr, chapterIndex);
    }

    public Object getCatalogItemByPageIndex(int pageIndex) {
        return getCatalogItemByPageIndex(mPtr, pageIndex);
    }

    public String getChapterNameByPageIndex(int bookPageIndex) {
        return getChapterNameByPageIndex(mPtr, bookPageIndex);
    }

    public String getChapterNameByPercent(float percent) {
        return getChapterNameByPercent(mPtr, percent);
    }

    public String getChapterNameByPosition(String position) {
        return getChapterNameByPosition(mPtr, position);
    }

    public boolean isTempChapterCur() {
        return isTempChapterCur(mPtr);
    }

    public boolean isTempChapterPosition(String position) {
        return isTempChapterPosition(mPtr, position);
    }

    public boolean isPositionInCurPage(String position) {
        return isPositionInCurPage(mPtr, position);
    }

    public boolean isCurtPageHasInfomation() {
        return isCurtPageHasInfomation(mPtr);
    }

    /**
     * Needs both a page minimum chapter index other than -1 and page information. The &&
     * short-circuits: when getPageMinChapterIndex returns -1, isCurtPageHasInfomation is never
     * called and the result is false.
     */
    public boolean isCurtPageSupportWriteIdea() {
        return (getPageMinChapterIndex() != -1) && isCurtPageHasInfomation();
    }

    public Object getCatalogItemCur() {
        return getCatalogItemCur(mPtr);
    }

    public String getChapterNameCur() {
        return getChapterNameCur(mPtr);
    }

    public int getPageIndexCur() {
        return getPageIndexCur(mPtr);
    }

    public int getChapIndexCur() {
        return getChapIndexCur(mPtr);
    }

    public int getBookPageCount() {
        return getBookPageCount(mPtr);
    }

    public int getCatalogCount() {
        return getCatalogCount(mPtr);
    }

    /**
     * Catalog building is split across clearCatalogList, addCatalogItem and setCatalogStatus. Each
     * is a separate unlocked native call, so this class enforces no order or atomicity among them.
     */
    public void clearCatalogList() {
        clearCatalogList(mPtr);
    }

    public void setCatalogStatus(boolean isReady) {
        setCatalogStatus(mPtr, isReady);
    }

    public String[] getUnSupportFonts() {
        return getUnSupportFonts(mPtr);
    }

    // 翻页状态

    public boolean hasNextPage() {
        // Navigation queries and page moves take no lock. Only onRefreshInfobar and onRefreshPage
        // in this group are synchronized.
        return hasNextPage(mPtr);
    }

    public boolean hasPrevPage() {
        return hasPrevPage(mPtr);
    }

    public boolean hasNextChap() {
        return hasNextChap(mPtr);
    }

    public boolean hasPrevChap() {
        return hasPrevChap(mPtr);
    }

    public boolean hasNextPageThisChap() {
        return hasNextPageThisChap(mPtr);
    }

    public boolean hasPrevPageThisChap() {
        return hasPrevPageThisChap(mPtr);
    }

    /**
     * isAnim and jumpEnd are ints rather than booleans and are passed to native unchanged.
     */
    public void onNextPage(int isAnim, int jumpEnd) {
        onNextPage(mPtr, isAnim, jumpEnd);
    }

    /**
     * Public names say Prev while the natives are onPrePage and onPreChap. Each public method maps
     * to exactly one of those natives.
     */
    public void onPrevPage(int isAnim, int jumpEnd) {
        onPrePage(mPtr, isAnim, jumpEnd);
    }

    public void onNextChap() {
        onNextChap(mPtr);
    }

    public void onPrevChap() {
        onPreChap(mPtr);
    }

    public synchronized void onRefreshInfobar() {
        onRefreshInfobar(mPtr);
    }

    public synchronized void onRefreshPage(boolean isAnim) {
        onRefreshPage(mPtr, isAnim);
    }

    /**
     * Each goto returns the native success flag directly, with no Java-side range check on the
     * index or percent.
     */
    public boolean onGotoPage(int bookPageIndex) {
        return onGotoPage(mPtr, bookPageIndex);
    }

    public boolean onGotoChap(int chapterIndex) {
        return onGotoChap(mPtr, chapterIndex);
    }

    public boolean onGotoPercent(float percent) {
        return onGotoPercent(mPtr, percent);
    }

    public boolean onGotoPosition(String position) {
        return onGotoPosition(mPtr, position);
    }

    public boolean onHighlightNextPage() {
        return onHighlightNextPage(mPtr);
    }

    public boolean onHighlightPrevPage() {
        return onHighlightPrevPage(mPtr);
    }

    // 手势
    public synchronized void onSurfaceCreate() {
        // All four surface lifecycle calls hold the instance lock. A frame draw therefore cannot
        // interleave with onSurfaceChange, onSurfaceDestry, openBook or close on the same object.
        onSurfaceCreate(mPtr);
    }

    public synchronized void onSurfaceChange(int width, int height) {
        onSurfaceChange(mPtr, width, height);
    }

    public synchronized void onSurfaceDestry() {
        onSurfaceDestry(mPtr);
    }

    public synchronized void onSurfaceDrawFrame() {
        onSurfaceDrawFrame(mPtr);
    }

    /**
     * onScroll and onSingleTap are synchronized, but onFliping, onDoubleTap, onLongPress,
     * onTwoFingerPress, the touch-event calls and onKey are not. Only the former wait while a
     * frame draw or openBook holds the lock.
     */
    public synchronized boolean onScroll(int xDown, int yDown, int xMove, int yMove, float velocityX, float velocityY) {
        return onScroll(mPtr, xDown, yDown, xMove, yMove, velocityX, velocityY);
    }

    public boolean onFliping(int xDown, int yDown, int xMove, int yMove, float velocityX, float velocityY) {
        return onFliping(mPtr, xDown, yDown, xMove, yMove, velocityX, velocityY);
    }

    public synchronized boolean onSingleTap(int x, int y) {
        return onSingleTap(mPtr, x, y);
    }

    public boolean onDoubleTap(int x, int y) {
        return onDoubleTap(mPtr, x, y);
    }

    public boolean onTwoFingerPress(int x1, int y1, int x2, int y2) {
        return onTwoFingerPress(mPtr, x1, y1, x2, y2);
    }

    public boolean onLongPress(int x, int y) {
        return onLongPress(mPtr, x, y);
    }

    /**
     * x, y, cls, scrollX and scrollY go to native unchanged. The Before and After variants are
     * separate native entry points with identical argument lists.
     */
    public boolean onTouchEventAfterGST(int x, int y, int cls, int scrollX, int scrollY) {
        return onTouchEventAfterGST(mPtr, x, y, cls, scrollX, scrollY);
    }

    public boolean onTouchEventBeforeGST(int x, int y, int cls, int scrollX, int scrollY) {
        return onTouchEventBeforeGST(mPtr, x, y, cls, scrollX, scrollY);
    }

    public boolean onKey(int keyCode, int keyEvent) {
        return onKey(mPtr, keyCode, keyEvent);
    }

    public void onTryStartAutoScroll() {
        onTryStartAutoScroll(mPtr);
    }

    public void onStopAutoScroll() {
        onStopAutoScroll(mPtr);
    }

    public void onSuspendAutoScroll() {
        onSuspendAutoScroll(mPtr);
    }

    public void onResumeAutoScroll() {
        onResumeAutoScroll(mPtr);
    }

    // callback

    public void setCoreDrawCallback(ICoreDrawCallback drawCallback) {
        // Callbacks are handed to native along with the handle. This class keeps no Java field
        // referencing them.
        setCoreDrawCallback(mPtr, drawCallback);
    }

    public void setEventCallback(JNIEventCallback eventCallback) {
        setEventCallback(mPtr, eventCallback);
    }

    public void setShowBookViewMenu(boolean show) {
        setShowBookViewMenu(mPtr, show);
    }

    // config

    public synchronized void setConfigBg(int id, String path, boolean isCover) {
        // Among the config setters, only setConfigBg and setConfigIsVerticalLayout take the
        // instance lock; the rest pass their value at once without it.
        setConfigBg(mPtr, id, path, isCover);
    }

    public void setConfigFontColor(int color) {
        setConfigFontColor(mPtr, color);
    }

    public void setConfigFontSize(float size) {
        setConfigFontSize(mPtr, size);
    }

    public void setConfigDefFontSize(float size) {
        setConfigDefFontSize(mPtr, size);
    }

    public void setConfigInfobarFontSize(float size) {
        setConfigInfobarFontSize(mPtr, size);
    }

    public void setConfigFontFamily(String familyName) {
        setConfigFontFamily(mPtr, familyName);
    }

    /**
     * The public name says En and the native says Western; the same family string is passed
     * through.
     */
    public void setConfigFontEnFamily(String familyName) {
        setConfigFontFamilyWestern(mPtr, familyName);
    }

    public void setConfigLineSpacePer(float per) {
        setConfigLineSpacePer(mPtr, per);
    }

    public void setConfigSectSpacePer(float per) {
        setConfigSectSpacePer(mPtr, per);
    }

    public void setConfigLineSpaceInnerPer(float per) {
        setConfigLineSpaceInnerPer(mPtr, per);
    }

    public void setConfigSectSpaceInnerPer(float per) {
        setConfigSectSpaceInnerPer(mPtr, per);
    }

    public void setConfigActiveImageBorder(float per) {
        setConfigActiveImageBorder(mPtr, per);
    }

    public void setConfigEnableFlag(int flag) {
        setConfigEnableFlag(mPtr, flag);
    }

    public void setConfigEffectMode(int mode) {
        setConfigEffectMode(mPtr, mode);
    }

    public void setConfigScrollMode(int mode) {
        setConfigScrollMode(mPtr, mode);
    }

    /**
     * Forwards to setConfigLanguageMode; getLanguageMode further down reads a mode int back from
     * native.
     */
    public void setConfigLanguage(int language) {
        setConfigLanguageMode(mPtr, language);
    }

    public synchronized void setConfigIsVerticalLayout(boolean isVertical) {
        setConfigVerticalLayoutMode(mPtr, isVertical);
    }

    public void setIsMainTextUseSystemFont(boolean isUse) {
        setIsMainTextUseSystemFont(mPtr, isUse);
    }

    public void setConfigScrollSpeed(int speed_dpiofsecond) {
        setConfigScrollSpeed(mPtr, speed_dpiofsecond);
    }

    public void setConfigTextIndent(float indent) {
        setConfigTextIndent(mPtr, indent);
    }

    /**
     * Padding and margin take left, right, top, bottom in that order. This differs from the left,
     * top, right, bottom order used by RectF.
     */
    public void setConfigPadding(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        setConfigPadding(mPtr, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    public void setConfigMargin(int marginLeft, int marginRight, int marginTop, int marginBottom) {
        setConfigMargin(mPtr, marginLeft, marginRight, marginTop, marginBottom);
    }

    public void setConfigMiddleRidge(float ridge) {
        setConfigMiddleRidge(mPtr, ridge);
    }

    public void setConfigInfobarH(int height) {
        setConfigInfobarH(mPtr, height);
    }

    public void setConfigLowMemory(boolean isLowMemory) {
        setConfigLowMemory(mPtr, isLowMemory);
    }

    /**
     * This wrapper is not synchronized, but its private native is declared synchronized, so the
     * call still holds this instance's monitor while native runs.
     */
    public void applyConfigChange() {
        applyConfigChange(mPtr);
    }

    /**
     * Synchronized, while reloadScrollEffect below is not.
     */
    public synchronized void reloadTurnEffect() {
        reloadTurnEffect(mPtr);
    }

    public void reloadScrollEffect() {
        reloadScrollEffect(mPtr);
    }

    // information

    public synchronized void setInformationTimeParam(String time) {
        // The three information setters are synchronized instance calls. setInformationTimeStatic
        // and setInformationPowerStatic further down are static natives taking the same value
        // types with no handle.
        setInformationTime(mPtr, time);
    }

    public synchronized void setInformationIdeaRectParam(RectF rect) {
        setInformationIdeaRect(mPtr, rect);
    }

    public synchronized void setInformationPowerParam(float value) {
        setInformationPower(mPtr, value);
    }

    // search

    public void setSearchCallback(JNISearchCallback callback) {
        setSearchCallback(mPtr, callback);
    }

    /**
     * searchText returns void, and the only Java object given to native for search is the
     * JNISearchCallback set above.
     */
    public void searchText(String text, String posStart, int maxCount) {
        searchText(mPtr, text, posStart, maxCount);
    }

    public void enterSearchHighlight(String startPos) {
        enterSearchHighlight(mPtr, startPos);
    }

    public boolean isInSearchHighlight() {
        return isInSearchHighlight(mPtr);
    }

    public void exitSearchHighlight() {
        exitSearchHighlight(mPtr);
    }

    public void exitSearch() {
        exitSearch(mPtr);
    }

    // TTS

    public void startTTS() {
        // This wrapper is not synchronized, but the private startTTS native is, so the instance
        // monitor is still taken. stopTTS, addTTSMark and clrTTSMark take it in the wrapper
        // instead.
        startTTS(mPtr);
    }

    public synchronized void stopTTS() {
        stopTTS(mPtr);
    }

    public synchronized void addTTSMark(String mark1, String mark2, boolean useSelect) {
        addTTSMark(mPtr, mark1, mark2, useSelect);
    }

    public synchronized void clrTTSMark() {
        clrTTSMark(mPtr);
    }

    public JNIPositionContent[] getTTSContent(String curPos, int preCount, int scanCount) {
        return getTTSContent(mPtr, curPos, preCount, scanCount);
    }

    public int getPageTailCharIndexInPosition(String pagePos, String position) {
        return getPageTailCharIndexInPosition(mPtr, pagePos, position);
    }

    // Action

    public void setActionVisibility(int type, boolean visible) {
        setActionVisibility(mPtr, type, visible);
    }

    // mark

    public void exitHighlight() {
        exitHighlight(mPtr);
    }

    /**
     * Returns void; the caller-supplied MarkResult is passed to native with the int params array,
     * so any result has to reach the caller through that object.
     */
    public void createHighlight(long paraId, int type, int chapIndex, int[] params,
                                MarkResult markResult) {
        createHighlight(mPtr, paraId, type, chapIndex, params, markResult);
    }

    public void deleteHighlightItem(long paraId, int type) {
        deleteHighlightItem(mPtr, paraId, type);
    }

    public void addHighlightItem(long paraId, int srcOff, String text, String newText) {
        addHighlightItem(mPtr, paraId, srcOff, text, newText);
    }

    public void editHighlightItem(long paraId, int type, int srcOff) {
        editHighlightItem(mPtr, paraId, type, srcOff);
    }

    public void clearHighlightItems() {
        clearHighlightItems(mPtr);
    }

    /**
     * A new RectF is created on every call and handed to native, and that same object is returned.
     * Each call therefore yields a separate instance.
     */
    public RectF getSelectRectF() {
        RectF rectF = new RectF();
        getSelectRectF(mPtr, rectF);
        return rectF;
    }

    /**
     * Same pattern as getSelectRectF: a fresh RectF per call, passed to native and then returned.
     */
    public RectF getHighlightRectF(long paraId, int srcOff) {
        RectF rectF = new RectF();
        getHighlightRectF(mPtr, paraId, srcOff, rectF);
        return rectF;
    }

    public boolean highlightRect(float xFrom, float yFrom, float xTo, float yTo, boolean extendToEnd) {
        return highlightRect(mPtr, xFrom, yFrom, xTo, yTo, extendToEnd);
    }

    public boolean highlightSect(float x, float y) {
        return highlightSect(mPtr, x, y);
    }

    public boolean highlightPoint(float x, float y) {
        return highlightPoint(mPtr, x, y);
    }

    public boolean highlightTo(float xTo, float yTo, boolean extendToEnd) {
        return highlightTo(mPtr, xTo, yTo, extendToEnd);
    }

    public boolean highlightParagraph(int chapIndex) {
        return highlightParagraph(mPtr, chapIndex);
    }

    public String getHighlightContent(int paraIndex, int srcOff) {
        return getHighlightContent(mPtr, paraIndex, srcOff);
    }

    public String getHighlightPosition(boolean start) {
        return getHighlightPosition(mPtr, start);
    }

    public int getHighlightParagraphChapterIndex() {
        return getHighlightParagraphChapterIndex(mPtr);
    }

    public int getHighlightParagraphID() {
        return getHighlightParagraphID(mPtr);
    }

    public int getHighlightParagraphSrcOff() {
        return getHighlightParagraphSrcOff(mPtr);
    }

    // Gallery

    public JNIGalleryImageInfo getCurGalleryInfo(int pageIndex) {
        // The info object is built with pageIndex before native fills it. When getGalleryInfo
        // returns false, the object is dropped and null is returned.
        JNIGalleryImageInfo retVal = new JNIGalleryImageInfo(pageIndex);
        return getGalleryInfo(mPtr, retVal) ? retVal : null;
    }

    public void setGalleryIndex(int pageIndex, int offset) {
        setGalleryIndex(mPtr, pageIndex, offset);
    }

    // ComicsBook

    public JNIComicsFrameInfo getComicsFramesInfo(int index) {
        // Same fill-or-null pattern: false from native gives null, and true returns the filled
        // JNIComicsFrameInfo.
        JNIComicsFrameInfo info = new JNIComicsFrameInfo();
        if (getComicsFramesInfo(mPtr, index, info))
            return info;
        return null;
    }

    public boolean onNextComicsPage() {
        return onNextComicPage(mPtr);
    }

    public boolean onPrevComicsPage() {
        return onPrevComicPage(mPtr);
    }

    /**
     * Book state getters map directly onto getBookOpened, getDividePageFinished, isTwoPage and
     * getLanguageMode.
     */
    public boolean isBookOpened() {
        return getBookOpened(mPtr);
    }

    public boolean isDividePageFinished() {
        return getDividePageFinished(mPtr);
    }

    public boolean isTwoPage() {
        return isTwoPage(mPtr);
    }

    public int getLanguageMode() {
        return getLanguageMode(mPtr);
    }

    /* JNI */

    private native long Init(JNIGLRender glRender);

    /**
     * Each private instance native takes the handle first. Most share their public wrapper's name,
     * with exceptions such as onPrePage, onPreChap, insertEpubDownloadTip,
     * setConfigFontFamilyWestern and setConfigLanguageMode.
     */
    private native void cancelOpen(long ptr);

    private native int openBook(long ptr, String bookPath, String chapPosition);

    private native boolean openPosition(long ptr, String position, boolean animEnable);

    private native BookInfo getBookInfo(long ptr);

    private native String getPosition(long ptr);

    private native float getPositionPercent(long ptr);

    private native float getPageStartPercentInChapter(long ptr);

    private native float getPageEndPercentInChapter(long ptr);

    private native int getPageMinChapterIndex(long ptr);

    private native float getPageMinPercentInChapter(long ptr);

    private native int getPageMaxChapterIndex(long ptr);

    private native float getPageMaxPercentInChapter(long ptr);

    private native String getPageMinPosition(long ptr);

    private native String getPageMaxPosition(long ptr);

    private native String getPositionContent(long ptr);

    private native String getPageContent(long ptr);

    private native String readStringFromTxt(long ptr, int chapIndex, int startOffset,
                                            boolean needInclude);

    private native void close(long ptr);

    private native void insertCover(long ptr, int chapIndex, String path);

    private native void insertReadLastPage(long ptr, String text, String path);

    private native void insertEpubDownloadTip(long ptr, String bookName, String srcUrl);

    private native void insertTxtSummary(long ptr, String text);

    private native void insertRecomend(long ptr, String text, int chapIndex, int paraIndex);

    private native void setChapterPatchLoadCallback(long ptr, JNIChapterPatchLoadCallback callback);

    private native void reloadChapterPatchItem(long ptr, boolean openBookFinished);

    private native boolean isMissingChap(long ptr, int chapterIndex);

    private native int getReadStatus(long ptr);

    private native boolean appendChap(long ptr, String path, ZLError error);

    private native boolean appendEpub(long ptr, String bookUrl);

    private native void clearCatalogList(long ptr);

    private native void addCatalogItem(long ptr, String title, int index, int startPageIndex,
                                       boolean isCurrentChapter);

    private native boolean isTempChapterCur(long ptr);

    private native boolean isTempChapterPosition(long ptr, String oriPos);

    private native boolean isPositionInCurPage(long ptr, String position);

    private native boolean isCurtPageHasInfomation(long ptr);

    private native Object getCatalogItemCur(long ptr);

    private native String getChapterNameCur(long ptr);

    private native String getChapterNameByPageIndex(long ptr, int bookPageIndex);

    private native String getChapterNameByPercent(long ptr, float percent);

    private native String getChapterNameByPosition(long ptr, String position);

    private native Object getCatalogItemByPosition(long ptr, int chapterIndex);

    private native Object getCatalogItemByPageIndex(long ptr, int bookPageIndex);

    private native int getBookPageCount(long ptr);

    private native int getPageIndexCur(long ptr);

    private native int getChapIndexCur(long ptr);

    private native int getCatalogCount(long ptr);

    private native void setCatalogStatus(long ptr, boolean isReady);

    // 绘制

    private native void drawPageToCanvas(long ptr, Bitmap bitmap);

    private native void notifyDownloadChapFinish(long ptr, boolean isDownloadSuccess);

    /**
     * Public static natives callable without an instance or handle. Their instance counterparts
     * are reached through setInformationTimeParam and setInformationPowerParam.
     */
    public native static void setInformationTimeStatic(String time);

    private native void setInformationTime(long ptr, String time);

    public native static void setInformationPowerStatic(float powerValue);

    private native void setInformationPower(long ptr, float powerValue);

    private native void setInformationIdeaRect(long ptr, RectF rect);

    private native Bitmap getFontBitmap(long ptr);

    private native Bitmap getBackBitmap(long ptr);

    private native Bitmap getBgBitmap(long ptr);

    // 翻页
    private native boolean hasNextPage(long ptr);

    private native boolean hasPrevPage(long ptr);

    private native boolean hasNextChap(long ptr);

    private native boolean hasPrevChap(long ptr);

    private native boolean hasNextPageThisChap(long ptr);

    private native boolean hasPrevPageThisChap(long ptr);

    private native void onNextPage(long ptr, int isAnim, int jumpEnd);

    private native void onPrePage(long ptr, int isAnim, int jumpEnd);

    private native void onNextChap(long ptr);

    private native void onPreChap(long ptr);

    private native void onRefreshInfobar(long ptr);

    private native void onRefreshPage(long ptr, boolean isAnim);

    private native boolean onGotoPage(long ptr, int bookPageIndex);

    private native boolean onGotoChap(long ptr, int chapterIndex);

    private native boolean onGotoPercent(long ptr, float percent);

    private native boolean onGotoPosition(long ptr, String position);

    private native boolean onHighlightNextPage(long ptr);

    private native boolean onHighlightPrevPage(long ptr);

    // 手势
    private native void onSurfaceCreate(long ptr);

    private native void onSurfaceChange(long ptr, int width, int height);

    private native void onSurfaceDestry(long ptr);

    private native void onSurfaceDrawFrame(long ptr);

    private native boolean onScroll(long ptr, int xDown, int yDown, int xMove, int yMove,
                                    float velocityX, float velocityY);

    private native boolean onFliping(long ptr, int xDown, int yDown, int xMove, int yMove,
                                     float velocityX, float velocityY);

    private native boolean onSingleTap(long ptr, int x, int y);

    private native boolean onDoubleTap(long ptr, int x, int y);

    private native boolean onLongPress(long ptr, int x, int y);

    private native boolean onTwoFingerPress(long ptr, int x1, int y1, int x2, int y2);

    private native boolean onTouchEventAfterGST(long ptr, int x, int y, int cls, int scrollX,
                                                int scrollY);

    private native boolean onTouchEventBeforeGST(long ptr, int x, int y, int cls, int scrollX,
                                                 int scrollY);

    private native boolean onKey(long ptr, int keyCode, int keyEvent);

    private native void onTryStartAutoScroll(long ptr);

    private native void onStopAutoScroll(long ptr);

    private native void onSuspendAutoScroll(long ptr);

    private native void onResumeAutoScroll(long ptr);

    private native void setCoreDrawCallback(long ptr, ICoreDrawCallback callback);

    private native void setEventCallback(long ptr, JNIEventCallback callback);

    private native void setShowBookViewMenu(long ptr, boolean isMode);

    // config
    private native void setConfigBg(long ptr, int type, String file, boolean covervisible);

    private native void setConfigFontColor(long ptr, int rgb);

    private native void setConfigFontSize(long ptr, float sizedpi);

    private native void setConfigDefFontSize(long ptr, float sizedpi);

    private native void setConfigInfobarFontSize(long ptr, float dpi);

    private native void setConfigFontFamily(long ptr, String sFamily);

    private native void setConfigFontFamilyWestern(long ptr, String sFamily);

    private native void setConfigLineSpacePer(long ptr, float linePer);

    private native void setConfigSectSpacePer(long ptr, float sectPer);

    private native void setConfigLineSpaceInnerPer(long ptr, float linePer);

    private native void setConfigSectSpaceInnerPer(long ptr, float sectPer);

    private native void setConfigActiveImageBorder(long ptr, float border);

    private native void setConfigEnableFlag(long ptr, int flagMode);

    private native void setConfigEffectMode(long ptr, int mode);

    private native void setConfigScrollMode(long ptr, int mode);

    private native void setConfigLanguageMode(long ptr, int mode);

    private native void setConfigVerticalLayoutMode(long ptr, boolean isVertical);

    private native void setIsMainTextUseSystemFont(long ptr, boolean isUse);

    private native void setConfigScrollSpeed(long ptr, int dpiofsecond);

    private native void setConfigMiddleRidge(long ptr, float ridgePix);

    private native void setConfigTextIndent(long ptr, float indentPix);

    private native void setConfigPadding(long ptr, int paddingLeft, int paddingRight,
                                         int paddingTop, int paddingBottom);

    private native void setConfigMargin(long ptr, int marginLeft, int marginRight, int marginTop,
                                        int marginBottom);

    private native void setConfigInfobarH(long ptr, int dpi);

    private native void setConfigLowMemory(long ptr, boolean By_isLowMem);

    private synchronized native void applyConfigChange(long ptr);

    private native void reloadTurnEffect(long ptr);

    private native void reloadScrollEffect(long ptr);

    private native void applyInformationChange(long ptr);

    // action
    private native void setActionVisibility(long ptr, int type, boolean visible);

    private native void setActionTrigger(long ptr, int type, float left, float top, float right,
                                         float bottom);

    // mark

    private native void createHighlight(long ptr, long paraId, int type, int chapIndex,
                                       int[] params, MarkResult resultColor);

    private native void exitHighlight(long ptr);

    private native void addHighlightItem(long ptr, long paraId, int type, String color, String xml);

    private native void editHighlightItem(long ptr, long paraId, int srcOff, int type);

    private native void deleteHighlightItem(long ptr, long paraId, int type);

    private native void clearHighlightItems(long ptr);

    private native String getHighlightContent(long ptr, long paraIndex, int color);

    private native String getHighlightPosition(long ptr, boolean start);

    private native int getHighlightParagraphChapterIndex(long ptr);

    private native int getHighlightParagraphID(long ptr);

    private native int getHighlightParagraphSrcOff(long ptr);

    private native void getSelectRectF(long ptr, RectF rectF);

    private native void getHighlightRectF(long ptr, long paraId, int type, RectF rectF);

    private native boolean highlightRect(long ptr, float xFrom, float yFrom, float xTo, float yTo,
                                         boolean extendToEnd);

    private native boolean highlightSect(long ptr, float x, float y);

    private native boolean highlightParagraph(long ptr, int chapIndex);

    private native boolean highlightPoint(long ptr, float line, float x);

    private native boolean highlightTo(long ptr, float yTo, float xTo, boolean extendToEnd);

    // search
    private native void setSearchCallback(long ptr, JNISearchCallback callBack);

    private native void searchText(long ptr, String text, String posStart, int maxCount);

    private native void enterSearchHighlight(long ptr, String startPos);

    private native boolean isInSearchHighlight(long ptr);

    private native void exitSearchHighlight(long ptr);

    private native void exitSearch(long ptr);

    // TTS
    private synchronized native void startTTS(long ptr);

    private native void stopTTS(long ptr);

    private native void addTTSMark(long ptr, String pos, String mark, boolean isStart);

    private native void clrTTSMark(long ptr);

    private native JNIPositionContent[] getTTSContent(long ptr, String curPos, int preCount,
                                                      int maxSwpCount);

    // Utils
    private native int getPageTailCharIndexInPosition(long ptr, String position, String page);

    // font
    private native String[] getUnSupportFonts(long ptr);

    // ComicsBook
    private native boolean onNextComicPage(long ptr);

    private native boolean onPrevComicPage(long ptr);

    private native boolean getComicsFramesInfo(long ptr, int index, JNIComicsFrameInfo info);

    // Gallery
    private native boolean getGalleryInfo(long ptr, JNIGalleryImageInfo info);

    private native void setGalleryIndex(long ptr, int pageIndex, int offset);

    // book
    private native boolean getBookOpened(long ptr);

    private native boolean getDividePageFinished(long ptr);

    private native boolean isTwoPage(long ptr);

    private native int getLanguageMode(long ptr);

    // create stream
    private native InputStream createResStream(long ptr, String name);

    /**
     * Encodes the name as GBK bytes and passes them with their length to native getFirstLetter.
     * Any exception is swallowed and an empty string is returned instead. Examples are
     * UnsupportedEncodingException when the platform lacks the GBK charset, or
     * NullPointerException for a null bookName.
     */
    public static String getPinYinStr(String bookName) {
        try {
            byte[] sbyte = bookName.getBytes("GBK");
            return getFirstLetter(sbyte, sbyte.length);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Takes a byte array and an explicit length; getPinYinStr passes the full array length.
     */
    private static native String getFirstLetter(byte[] data, int length);

    /**
     * Returns a Java short, which is 16-bit and signed. A caller wanting the unsigned value must
     * mask it with 0xFFFF.
     */
    public static native short getCRC(String path);

    /**
     * Reflection looks up a class by name and calls its public no-argument configEdition with a
     * null receiver, so that method must be static. A missing class raises ClassNotFoundException,
     * which is ignored. Any other failure is printed and class initialization continues, for
     * example a missing method, a non-static method, or an exception thrown inside configEdition
     * (wrapped as InvocationTargetException).
     */
    private static void initEdition() {
        try {
            Class<?> clazz = Class.forName("com.torbedor.iReader.JNI.reflect.CoreConfiger");
            Method method = clazz.getMethod("configEdition");
            method.invoke(null);
        } catch (ClassNotFoundException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        // loadLibrary runs before initEdition so that native methods are linked before
        // configEdition runs. If the library cannot be loaded, UnsatisfiedLinkError escapes the
        // initializer and initEdition never runs. Later uses of the class then fail with
        // NoClassDefFoundError.
        System.loadLibrary("UiControl");
        initEdition();
    }
}
