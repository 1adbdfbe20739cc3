/*
 * Collects the recorded privacy calls for one class, with a running count.
 */
package com.torbedor.ireader.privacy_plugin.process

/**
 * 使用隐私策略的类信息
 */
class RecordData {
    /**
     * 统计使用隐私权限的数量
     */
    public int count
    /**
     * The count tracks only additions made through addRecordItem.
     */
    public List<RecordItem> methodList = new ArrayList()

    /**
     * 记录一条调用并累加计数
     * @param item
     * @return methodList.add 的结果
     */
    def addRecordItem(RecordItem item) {
        count++
        return methodList.add(item)
    }
}
