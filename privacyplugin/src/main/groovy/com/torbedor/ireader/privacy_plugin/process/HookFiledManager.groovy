/*
 * Shared singleton registry of field hooks, reached through the instance property that @Singleton
 * adds. A copy-on-write list lets readers iterate while items are added.
 */
package com.torbedor.ireader.privacy_plugin.process

import groovy.lang.Singleton

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hook 字段管理
 */
@Singleton
public class HookFiledManager {

    private List<FieldItem> itemList = new CopyOnWriteArrayList<>()

    public addItem(FieldItem item) {

        // When a matching origin field already exists, an item whose proxy class lies outside the
        // privacy_proxy package replaces the stored one. An item inside that package is dropped.
        if (itemList.contains(item)) {
            //这个字段已经添加了,
            boolean proxyMethod = item.proxyClass.contains("com/torbedor/ireader/privacy_proxy")
            if (!proxyMethod) {
                //如果 是系统的 方法  那么需要删除旧的，添加新的
                removeProxyMethod(item)

                itemList.add(item)
            }
            //如果 是项目方法 则不再添加，避免重复
            return
        }
        return itemList.add(item)
    }

    private def removeProxyMethod(FieldItem item) {
        FieldItem findItem = itemList.find {
            it.originClass == item.originClass && it.originFiledName == item.originFiledName && it.originDescriptor == item.originDescriptor
        }
        return itemList.remove(findItem)
    }

    public List<FieldItem> getList() {
        return itemList
    }

    public boolean notEmpty() {
        return !itemList.isEmpty()
    }

}
