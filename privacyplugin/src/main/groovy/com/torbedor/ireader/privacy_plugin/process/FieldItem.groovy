/*
 * Describes one field access to redirect: the annotated origin field (owner, name, descriptor) and
 * the proxy field that replaces it.
 */
package com.torbedor.ireader.privacy_plugin.process

public class FieldItem {

    public String originClass  //被添加注解的类
    public String originFiledName //被添加注解的字段名字
    public String originDescriptor //被添加注解的字段描述

    public String proxyClass //处理被添加注解的类
    public String proxyFiledName // 代理字段名字
    public String proxyDescriptor //代理字段描述

    /**
     * Equality and hashCode use only the three origin values, so two items that target the same
     * field but name different proxies are equal. HookFiledManager relies on this to detect a
     * field registered twice.
     */
    @Override
    boolean equals(Object o) {
        if (is(o)) return true
        if (getClass() != o.class) return false

        FieldItem that = (FieldItem) o

        if (originClass != that.originClass) return false
        if (originDescriptor != that.originDescriptor) return false
        if (originFiledName != that.originFiledName) return false

        return true
    }

    @Override
    int hashCode() {
        int result
        result = (originClass != null ? originClass.hashCode() : 0)
        result = 31 * result + (originFiledName != null ? originFiledName.hashCode() : 0)
        result = 31 * result + (originDescriptor != null ? originDescriptor.hashCode() : 0)
        return result
    }
}
