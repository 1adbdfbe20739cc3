/*
 * Describes one matched call site: the class, method and descriptor of the method that contains
 * the call, plus the owner and name of the invoked instruction. Only the three origin fields reach
 * JSON output, in ordinal order, while the instruction fields stay in memory and join them in
 * equality and hashing.
 */
package com.torbedor.ireader.privacy_plugin.process

import com.alibaba.fastjson.annotation.JSONField

class RecordItem {
    /**
     * The ordinal values fix the key order in each serialized object: class first, then method,
     * then descriptor.
     */
    @JSONField(ordinal = 1)
    public String originClassName
    @JSONField(ordinal = 2)
    public String originMethodName
    @JSONField(ordinal = 3)
    public String originDescriptor

    /**
     * Kept out of JSON because the manager already groups items under an owner.name key built from
     * these two fields.
     */
    @JSONField(serialize = false)
    public String insnOwner
    @JSONField(serialize = false)
    public String insnName

    RecordItem(String originClassName, String originMethodName, String originDescriptor, String insnOwner, String insnName) {
        this.originClassName = originClassName
        this.originMethodName = originMethodName
        this.originDescriptor = originDescriptor
        this.insnOwner = insnOwner
        this.insnName = insnName
    }


    @Override
    boolean equals(Object o) {
        if (this.is(o)) return true
        if (getClass() != o.class) return false

        RecordItem that = (RecordItem) o

        if (originClassName != that.originClassName) return false
        if (originMethodName != that.originMethodName) return false
        if (originDescriptor != that.originDescriptor) return false
        if (insnOwner != that.insnOwner) return false
        if (insnName != that.insnName) return false

        return true
    }

    /**
     * Combines all five fields with the usual 31 multiplier, a null field adding 0, so items that
     * are equal under equals also hash alike.
     */
    @Override
    int hashCode() {
        int result
        result = (originClassName != null ? originClassName.hashCode() : 0)
        result = 31 * result + (originMethodName != null ? originMethodName.hashCode() : 0)
        result = 31 * result + (originDescriptor != null ? originDescriptor.hashCode() : 0)
        result = 31 * result + (insnOwner != null ? insnOwner.hashCode() : 0)
        result = 31 * result + (insnName != null ? insnName.hashCode() : 0)
        return result
    }

    @Override
    String toString() {
        return "RecordItem{" +
                "originClassName='" + originClassName + '\'' +
                ", originMethodName='" + originMethodName + '\'' +
                ", originDescriptor='" + originDescriptor + '\'' +
                ", insnOwner='" + insnOwner + '\'' +
                ", insnName='" + insnName + '\'' +
                '}'
    }
}
