/*
 * Collects call-site records during the build in one shared instance, grouping them by the invoked
 * owner and name, and later writes the groups as pretty-printed JSON to replaceInsn.json under the
 * project's build directory. appendRecordItem fills the map, flushToFile serializes it, and clear
 * empties it.
 */
package com.torbedor.ireader.privacy_plugin.process

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.torbedor.ireader.privacy_plugin.setup.Log

import java.util.concurrent.ConcurrentHashMap

import org.gradle.api.Project
import org.gradle.util.GFileUtils

@Singleton
class RecordMethodManager {
    public Map<String, RecordData> recordMap = new ConcurrentHashMap<>()

    def appendRecordItem(RecordItem recordItem) {

        // Owner "a/B" and name "c" give the key "a/B.c", so every call to the same target lands in
        // one RecordData.
        def key = generateKey(recordItem.insnOwner, recordItem.insnName)

        RecordData recordData = recordMap.get(key)
        if (recordData == null) {
            recordData = new RecordData()
            recordMap.put(key, recordData)
        }

        return recordData.addRecordItem(recordItem)
    }

    private static String generateKey(String owner, String name) {
        return owner + "." + name
    }

    def clear() {
        recordMap.clear()
    }

    def flushToFile(Project project) {
        if (recordMap.isEmpty()) {
            Log.info("record data is empty!!")
            return
        }

        Log.info("flushToFile~~~~~")
        // most frequent entries first
        recordMap = recordMap.sort { -it.value.count }

        byte[] bytes = getJsonBytes(recordMap, project)
        if (bytes == null || bytes.length == 0) {
            Log.info("record data bytes is null")
            return
        }
        File outFile = new File(project.buildDir.absolutePath, "replaceInsn.json")

        if (outFile.getParentFile() != null && !outFile.getParentFile().exists()) {
            GFileUtils.mkdirs(outFile)
        }

        // Any earlier output is removed first, so each flush writes the file afresh.
        if (outFile.exists()) {
            GFileUtils.deleteQuietly(outFile)
        }

        outFile.withOutputStream { it.write(bytes) }
        Log.info("flushToFile done~~~")
    }


    /**
     * Returns null when the source is null or serialization throws, which flushToFile treats like
     * empty output; WriteMapNullValue keeps null-valued fields in the JSON.
     */
    private static byte[] getJsonBytes(Object jsonSrc, Project project) {
        if (jsonSrc == null) return null
        try {
            String jsonStr = JSON.toJSONString(jsonSrc, SerializerFeature.WriteMapNullValue, SerializerFeature.PrettyFormat)
            Log.info("jsonString::" + jsonStr)
            return jsonStr.getBytes("UTF-8")
        } catch (Exception e) {
            println(e.getMessage())
        }
        return null
    }

}
