package ua.callelix.intertop

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host: like Android, it starts the providers that the manifest declares
 * (WorkManager, Firebase, Facebook, ML Kit) before MainApplication.onCreate, and the device's key store
 * is there (its stand-in from stubs/).
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        hosted = environment
        sandbox.robolectricClassLoader.loadClass("stubs.keystore.AndroidKeyStoreProvider").getMethod("install").invoke(null)
        // each test is a fresh process, as on a device: ML Kit's context (made by its provider) from an earlier one goes
        val mlKit = sandbox.robolectricClassLoader.loadClass("com.google.mlkit.common.sdkinternal.MlKitContext")
        mlKit.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == mlKit }.forEach { it.isAccessible = true; it.set(null, null) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    private var hosted: Any? = null

    /** The providers stay a host's: a test of another runner in the same sandbox starts none (as Robolectric's default). */
    override fun finallyAfterTest(method: FrameworkMethod) {
        hosted?.let { it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, false) }
        super.finallyAfterTest(method)
    }
}
