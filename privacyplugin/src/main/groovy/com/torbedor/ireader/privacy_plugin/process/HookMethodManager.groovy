/*
 * Keeps one shared, thread-safe list of method hook records, keyed by the origin call (class,
 * name, descriptor, access). addItem ignores a repeat unless the new record is marked as defined
 * outside, and in that case it replaces the older record.
 */
package com.torbedor.ireader.privacy_plugin.process

import groovy.lang.Singleton
import java.util.concurrent.CopyOnWriteArrayList

@Singleton
class HookMethodManager {

    private List<MethodItem> itemList = new CopyOnWriteArrayList()

    def addItem(MethodItem item) {

        if (itemList.contains(item)) {
            if (item.defineOuter) {
                // Removing before adding keeps one entry per origin key and moves the outer record
                // to the list tail.
                removeProxyMethod(item)
                itemList.add(item)
            }
            return
        }
        return itemList.add(item)
    }

    private removeProxyMethod(MethodItem item) {
        MethodItem findItem = itemList.find { it.originClassName == item.originClassName
                                              && it.originMethodName == item.originMethodName
                                              && it.originMethodDesc == item.originMethodDesc
                                              && it.originMethodAccess == item.originMethodAccess
        }
        return itemList.remove(findItem)
    }

    /**
     * Returns the live list, not a copy.
     */
    List<MethodItem> getList() {
        return itemList
    }

    boolean notEmpty() {
        return !itemList.isEmpty()
    }

}
