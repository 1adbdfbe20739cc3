/*
 * Rewrites a method's bytecode so that calls and field accesses matching configured hook entries
 * go to proxy members instead. Each method call is checked against the hook method list. On a hit,
 * the proxy call is emitted instead of the original, and the caller and callee are recorded with
 * the record manager. Field instructions are swapped the same way but are not recorded. When
 * network hooking is on and the visited method is the OkHttpClient constructor taking a Builder,
 * each exit also passes the new client to a proxy hook.
 */
package com.torbedor.ireader.privacy_plugin.process

import com.torbedor.ireader.privacy_plugin.setup.Log
import com.torbedor.ireader.privacy_plugin.setup.PrivacyGlobalConfig
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.commons.AdviceAdapter

class PrivacySentryMethodAdapter extends AdviceAdapter {
    private String className
    private String methodName
    private String descriptor
    private boolean canHookNetWork
    private boolean detectCreateOkHttpClient

    PrivacySentryMethodAdapter(int api, MethodVisitor methodVisitor, int access, String className, String methodName, String descriptor) {
        super(api, methodVisitor, access, methodName, descriptor)
        this.className = className
        this.methodName = methodName
        this.descriptor = descriptor
        // Must be set before the next call, which returns early while this flag is false.
        this.canHookNetWork = PrivacyGlobalConfig.hookNetwork
        // Checks the method being visited, not a call inside it, so the flag marks only the
        // OkHttpClient(Builder) constructor itself.
        detectOkHttpClient(className, methodName, descriptor)
    }

    @Override
    protected void onMethodEnter() {
        super.onMethodEnter()
    }

    @Override
    void visitMethodInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
        MethodItem item = hitMethodTarget(opcode, owner, name, descriptor)
        if (item != null) {
            // The original instruction is dropped, and the opcode comes from the item rather than
            // from the original call. The proxy lies on a class, so the call is no interface call.
            if (this.mv != null) {
                //将方法的调用替换为 item 中的策略
                this.mv.visitMethodInsn(item.proxyMethodAccess, item.proxyClassName, item.proxyMethodName, item.proxyMethodDesc, false)
            }

            // Internal names are stored dotted, so a/b/C is recorded as a.b.C.
            def recordItem = new RecordItem(this.className.replace("/", "."),
                    this.methodName, this.descriptor, owner.replace("/", "."), name)
            Log.info("recordItem: " + recordItem.toString())
            RecordMethodManager.instance.appendRecordItem(recordItem)
        } else {
            super.visitMethodInsn(opcode, owner, name, descriptor, isInterface)
        }

    }

    private def detectOkHttpClient(String owner, String name, String descriptor) {
        if (!canHookNetWork) {
            return
        }
        if (owner == "okhttp3/OkHttpClient" && name == "<init>" && descriptor == "(Lokhttp3/OkHttpClient\$Builder;)V") {
            //检测到 new OkHttpClient 在当前方法执行完毕后，对其添加 拦截器
            detectCreateOkHttpClient = true
            Log.info("detect OkHttpClient : ${this.className} -> ${this.methodName} ->${this.descriptor}")
        }
    }

    @Override
    protected void onMethodExit(int opcode) {
        super.onMethodExit(opcode)
        if (detectCreateOkHttpClient) {
            Log.info("开始添加拦截器逻辑")
            // AdviceAdapter runs this before every return and athrow. Slot 0 holds this, the
            // constructed client, which is passed to the static hook.
            visitVarInsn(ALOAD, 0)
            visitMethodInsn(INVOKESTATIC, "com/torbedor/ireader/privacy_proxy/okhttp/OkHttpHook", "addProxyIntercept", "(Lokhttp3/OkHttpClient;)V", false)
        }
    }

    @Override
    void visitFieldInsn(int opcode, String owner, String name, String descriptor) {
        FieldItem item = hitFieldTarget(owner, name, descriptor)
        if (item != null) {
            if (this.mv != null) {
                // Only the owner, name and descriptor are swapped. The original opcode is kept, so
                // a static read stays a static read.
                this.mv.visitFieldInsn(opcode, item.proxyClass, item.proxyFiledName, item.proxyDescriptor)
            }
        } else {
            super.visitFieldInsn(opcode, owner, name, descriptor)
        }
    }


    private static FieldItem hitFieldTarget(String owner, String name, String descriptor) {
        return HookFiledManager.instance.list.find {
            return it.originClass == owner && it.originFiledName == name && it.originDescriptor == descriptor
        }
    }


    /**
     * Returns the first matching entry, or null. A requestPermissions call matches on opcode, name
     * and descriptor alone, so a call on any owner class hits an entry for it.
     */
    MethodItem hitMethodTarget(int opcode, String owner, String name, String descriptor) {

        MethodItem item = null

        def list = HookMethodManager.instance.getList()
        for (entry in list) {
            if (entry.originMethodAccess == opcode
                    && entry.originClassName == owner
                    && entry.originMethodName == name
                    && entry.originMethodDesc == descriptor) {
                item = entry
                break
            } else if (name == "requestPermissions"
                    && entry.originMethodAccess == opcode
                    && entry.originMethodName == name
                    && entry.originMethodDesc == descriptor) {
                println("找到 requestPermissions！！！！ className:${className} --> methodName${methodName}")

                item = entry
                break
            }
        }

        return item
    }
}
