/*
 * Describes one hook: an original method call and the static proxy method that stands in for it.
 * Equality and hashing use only the four origin fields. Records with the same origin but different
 * proxies therefore count as one in lists and hash sets, which is what HookMethodManager relies on
 * to detect and replace them.
 */
package com.torbedor.ireader.privacy_plugin.process

import org.objectweb.asm.Opcodes

class MethodItem {
    //数据源代理类信息
    public String proxyClassName
    public String proxyMethodName
    public String proxyMethodDesc
    /**
     * Defaults to the ASM INVOKESTATIC opcode, so the proxy is taken as a static call unless this
     * is set otherwise.
     */
    public int proxyMethodAccess = Opcodes.INVOKESTATIC

    //原始调用代码信息
    public String originClassName
    public String originMethodName
    public String originMethodDesc
    public int originMethodAccess

    //第三方的代理标识，在第三方实现了自己的代理方法，则本地的MethodItem也需要删除
    public boolean defineOuter = false

    @Override
    boolean equals(Object o) {
        if (this.is(o)) return true
        if (this.getClass() != o.class) return false

        MethodItem that = (MethodItem) o

        // The proxy fields and defineOuter are deliberately not compared; Groovy's != compares the
        // strings by value and tolerates nulls.
        if (originMethodAccess != that.originMethodAccess) return false
        if (originClassName != that.originClassName) return false
        if (originMethodDesc != that.originMethodDesc) return false
        if (originMethodName != that.originMethodName) return false

        return true
    }

    @Override
    int hashCode() {
        int result
        // Builds a base-31 polynomial over the same four fields that equals checks, with null
        // names counting as 0, so equal items always hash alike.
        result = (originClassName != null ? originClassName.hashCode() : 0)
        result = 31 * result + (originMethodName != null ? originMethodName.hashCode() : 0)
        result = 31 * result + (originMethodDesc != null ? originMethodDesc.hashCode() : 0)
        result = 31 * result + originMethodAccess
        return result
    }

    @Override
    public String toString() {
        return "MethodItem{" +
                "proxyClassName='" + proxyClassName + '\'' +
                ", proxyMethodName='" + proxyMethodName + '\'' +
                ", proxyMethodDesc='" + proxyMethodDesc + '\'' +
                ", proxyMethodAccess=" + proxyMethodAccess +
                ", originClassName='" + originClassName + '\'' +
                ", originMethodName='" + originMethodName + '\'' +
                ", originMethodDesc='" + originMethodDesc + '\'' +
                ", originMethodAccess=" + originMethodAccess +
                '}'
    }
}
