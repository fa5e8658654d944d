package start

import backend.Backend
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner with the backend replacement (stubs/backend) started once per JVM on
 * loopback, before Robolectric creates the app, and the app pointed at it through the
 * `app.backend` setting. The backend keeps its store in target/start/backend-data (or the folder
 * the `backend.data` property names), so what a run leaves there is there again the next run.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        synchronized(StartRunner::class.java) {
            if (backend == null) {
                val dir = backendData
                backend = Backend.start(0, dir).also { System.setProperty("app.backend", it.url()) }
            }
        }
    }

    /**
     * The manifest's content providers start before the app, as on a device: the Facebook SDK's
     * and androidx.startup's (WorkManager). Robolectric leaves them out unless asked.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val env = (sandbox as AndroidSandbox).testEnvironment
        env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * The app keeps classes of its own in kotlin.* packages (kotlin.jvm.internal.m_2 and others,
     * which use AndroidX): they load in the sandbox with the Android classes they call. Each test
     * gets a sandbox of its own (the name of its method sets the key), so the app's static state
     * (RepositoryProvider, MMKV, WorkManager) starts anew with each test's process, as on a device.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .also { it.packagesToNotAcquire.remove("kotlin.") }
            .doNotAcquireClass("start.process.${method.declaringClass.name}.${method.name}").build()

    companion object {
        private var backend: Backend? = null
    }
}
