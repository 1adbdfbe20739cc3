package com.torbedor.ireader.privacy_plugin

import com.torbedor.ireader.privacy_plugin.process.FieldItem
import com.torbedor.ireader.privacy_plugin.process.HookFiledManager
import com.torbedor.ireader.privacy_plugin.process.HookMethodManager
import com.torbedor.ireader.privacy_plugin.process.MethodItem
import com.torbedor.ireader.privacy_plugin.process.PrivacySentryMethodAdapter
import host.HostProject
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.objectweb.asm.Opcodes
import org.objectweb.asm.tree.MethodInsnNode
import org.objectweb.asm.tree.MethodNode

import static org.junit.Assert.*

class PrivacyPluginTest {

    // DEVICE_INFO and CLIENT_INIT are method keys of calls(), with name and descriptor joined. The
    // other three are call entries, which put a space before the descriptor.
    private static final String DEVICE_INFO = "com/example/reader/DeviceInfo.describe(Landroid/telephony/TelephonyManager;)Ljava/lang/String;"
    private static final String GET_DEVICE_ID = "android/telephony/TelephonyManager.getDeviceId ()Ljava/lang/String;"
    private static final String PROXY_GET_DEVICE_ID = "com/torbedor/ireader/privacy_proxy/PrivacyProxy.getDeviceId (Landroid/telephony/TelephonyManager;)Ljava/lang/String;"
    private static final String CLIENT_INIT = "okhttp3/OkHttpClient.<init>(Lokhttp3/OkHttpClient\$Builder;)V"
    // The call that hookNetwork is expected to add to OkHttpClient's constructor.
    private static final String INTERCEPT = "com/torbedor/ireader/privacy_proxy/okhttp/OkHttpHook.addProxyIntercept (Lokhttp3/OkHttpClient;)V"

    @Rule
    public TemporaryFolder folder = new TemporaryFolder()

    // Compiled once for the whole class, since every build() transforms the same sources.
    private static File sampleClasses
    private File buildDir
    // What the plugin printed to System.out during the most recent build().
    private String log

    @BeforeClass
    static void compileSampleApp() {
        // The sample.dir system property must point at the sample sources; compile throws if they
        // fail to compile.
        sampleClasses = PrivacyPluginExample.compile(new File(System.getProperty("sample.dir")), File.createTempDir())
    }

    /** Builds the sample app with the plugin and the given privacy_setup; gives each method's calls. */
    private Map<String, List<String>> build(boolean debug, String[] blackList, boolean hookNetwork) {
        // The managers are singletons filled while the plugin parses proxy classes. Without
        // clearing, items from an earlier build would stay, and list[0] checks would see them.
        HookMethodManager.instance.list.clear()
        HookFiledManager.instance.list.clear()
        buildDir = folder.newFolder()
        HostProject project = new HostProject(buildDir)
        PrintStream out = System.out
        ByteArrayOutputStream buffer = new ByteArrayOutputStream()
        // Output is captured so tests can search the plugin's log; finally restores System.out
        // even if the build throws.
        System.out = new PrintStream(buffer, true)
        try {
            new PluginEntry().apply(project)
            project.privacy_setup.debug = debug
            project.privacy_setup.blackList = blackList
            project.privacy_setup.hookNetwork = hookNetwork
            project.evaluate()
            List<File> outputs = project.runTransforms([sampleClasses, PrivacyPluginExample.jarOf("okhttp3/OkHttpClient.class")])
            // Maps are merged with +, so a method key found in more than one output keeps the
            // later output's list.
            return outputs.collect { PrivacyPluginExample.calls(it) }.sum()
        } finally {
            System.out = out
            log = buffer.toString()
        }
    }

    @Test
    void parseCollectsTheProxyMethodsAndFields() {
        build(false, null, false)
        // list[0] is the first proxy method collected: TelephonyManager.getDeviceId mapped to a
        // proxy method of the same name.
        MethodItem method = HookMethodManager.instance.list[0]
        assertEquals(["android/telephony/TelephonyManager", "getDeviceId", "()Ljava/lang/String;", "getDeviceId"],
                [method.originClassName, method.originMethodName, method.originMethodDesc, method.proxyMethodName])
        FieldItem field = HookFiledManager.instance.list[0]
        assertEquals(["android/os/Build", "SERIAL", "com/torbedor/ireader/privacy_proxy/PrivacyProxy", "SERIAL"],
                [field.originClass, field.originFiledName, field.proxyClass, field.proxyFiledName])
    }

    @Test
    void sentryRewritesCallsAndFieldReadsButNotTheProxies() {
        def calls = build(false, null, false)
        // Dropping java/ calls leaves only the rewritten device-id call and the SERIAL read, now
        // taken from PrivacyProxy.
        assertEquals([PROXY_GET_DEVICE_ID, "com/torbedor/ireader/privacy_proxy/PrivacyProxy.SERIAL Ljava/lang/String;"],
                calls[DEVICE_INFO].findAll { !it.startsWith("java/") })
        // Without a blacklist, no method in any output keeps a direct getDeviceId call.
        assertFalse(calls.values().flatten().contains(GET_DEVICE_ID))
        // PrivacyProxy's static initializer is expected to hold only an access to its own SERIAL
        // field.
        assertEquals(["com/torbedor/ireader/privacy_proxy/PrivacyProxy.SERIAL Ljava/lang/String;"],
                calls["com/torbedor/ireader/privacy_proxy/PrivacyProxy.<clinit>()V"])
    }

    @Test
    void aHookedInterfaceCallBecomesAStaticCallOnTheProxyClass() {
        HookMethodManager.instance.list.clear()
        // originMethodAccess holds the opcode of the original call, here INVOKEINTERFACE.
        HookMethodManager.instance.addItem(new MethodItem(proxyClassName: "p/Proxy", proxyMethodName: "getAll",
                proxyMethodDesc: "(Landroid/content/SharedPreferences;)Ljava/util/Map;", originClassName: "android/content/SharedPreferences",
                originMethodName: "getAll", originMethodDesc: "()Ljava/util/Map;", originMethodAccess: Opcodes.INVOKEINTERFACE))
        MethodNode method = new MethodNode(Opcodes.ACC_STATIC, "m", "()V", null, null)
        // The adapter writes into the MethodNode, so the node's instructions show what it emitted
        // for one matching interface call.
        new PrivacySentryMethodAdapter(Opcodes.ASM9, method, Opcodes.ACC_STATIC, "a/B", "m", "()V")
                .visitMethodInsn(Opcodes.INVOKEINTERFACE, "android/content/SharedPreferences", "getAll", "()Ljava/util/Map;", true)
        MethodInsnNode call = method.instructions.first
        // The call must become INVOKESTATIC on the proxy class, with the interface flag cleared.
        assertEquals([Opcodes.INVOKESTATIC, "p/Proxy", false], [call.opcode, call.owner, call.itf])
    }

    @Test
    void blackListedPackagesAreLeftAlone() {
        def calls = build(false, ["com.example.reader.vendor"] as String[], false)
        // The blacklisted vendor package keeps its direct getDeviceId call, while DeviceInfo is
        // still rewritten.
        assertEquals([GET_DEVICE_ID], calls["com/example/reader/vendor/VendorSdk.id(Landroid/telephony/TelephonyManager;)Ljava/lang/String;"])
        assertTrue(calls[DEVICE_INFO].contains(PROXY_GET_DEVICE_ID))
    }

    @Test
    void hookNetworkAddsTheInterceptorToOkHttpClient() {
        assertFalse(build(false, null, false)[CLIENT_INIT].contains(INTERCEPT))
        // Each build() clears the managers and uses a new folder, so these two builds share no
        // state.
        assertTrue(build(false, null, true)[CLIENT_INIT].contains(INTERCEPT))
    }

    @Test
    void replaceInsnJsonListsTheReplacedCalls() {
        build(false, null, false)
        def json = com.alibaba.fastjson.JSON.parseObject(new File(buildDir, "replaceInsn.json").text)
        // Keys are the dotted owner and name of the original call. count is 2 because, with no
        // blacklist, both DeviceInfo.describe and VendorSdk.id call it. Sorting makes the check
        // independent of order.
        def replaced = json["android.telephony.TelephonyManager.getDeviceId"]
        assertEquals(2, replaced.count)
        assertEquals(["com.example.reader.DeviceInfo.describe", "com.example.reader.vendor.VendorSdk.id"],
                replaced.methodList.collect { it.originClassName + "." + it.originMethodName }.sort())
    }

    @Test
    void debugTurnsTheLogOnAndOff() {
        // recordItem: appears in the log only when debug is true.
        build(true, null, false)
        assertTrue(log.contains("recordItem: "))
        build(false, null, false)
        assertFalse(log.contains("recordItem: "))
    }

    @Test
    void aSecondProxyReplacesTheFirstOnlyWhenDefinedOuterOrOutsideThePrivacyProxyPackage() {
        // 182 is the opcode of INVOKEVIRTUAL.
        def method = { String proxy, boolean outer ->
            new MethodItem(proxyClassName: proxy, originClassName: "a/B", originMethodName: "c", originMethodDesc: "()V",
                    originMethodAccess: 182, defineOuter: outer)
        }
        HookMethodManager.instance.list.clear()
        HookMethodManager.instance.addItem(method("p/First", false))
        // Same origin class, name and descriptor count as a duplicate: a second item that is not
        // defined outer is dropped.
        HookMethodManager.instance.addItem(method("p/Second", false))
        assertEquals(["p/First"], HookMethodManager.instance.list*.proxyClassName)
        // An item defined outer replaces the one kept.
        HookMethodManager.instance.addItem(method("p/Outer", true))
        assertEquals(["p/Outer"], HookMethodManager.instance.list*.proxyClassName)

        def field = { String proxy -> new FieldItem(proxyClass: proxy, originClass: "a/B", originFiledName: "F", originDescriptor: "I") }
        HookFiledManager.instance.list.clear()
        HookFiledManager.instance.addItem(field("com/torbedor/ireader/privacy_proxy/First"))
        // Both proxies lie in the privacy_proxy package, so the second one is dropped.
        HookFiledManager.instance.addItem(field("com/torbedor/ireader/privacy_proxy/Second"))
        assertEquals(["com/torbedor/ireader/privacy_proxy/First"], HookFiledManager.instance.list*.proxyClass)
        // A proxy from another package replaces the one kept.
        HookFiledManager.instance.addItem(field("lib/Proxy"))
        assertEquals(["lib/Proxy"], HookFiledManager.instance.list*.proxyClass)
    }
}
