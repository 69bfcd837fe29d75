/*
 * Starts the application under HostRunner and asks Koin for every singleton definition in
 * appModule. Any definition whose dependencies cannot be built throws from get and fails the test.
 */
package ua.callelix.intertop

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.definition.Kind
import org.robolectric.RuntimeEnvironment

/** MainApplication starts Koin with appModule: every single it defines (network, repositories, analytics, stores) resolves. */
@RunWith(HostRunner::class)
@OptIn(KoinInternalApi::class)
class AppModuleTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun everySingleOfAppModuleResolves() {
        TestBackend.fresh()
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val koin = GlobalContext.get()
        // distinct keeps one entry per definition even when several mapping keys point to it, so
        // each definition is resolved once.
        val singles = appModule.mappings.values.map { it.beanDefinition }.filter { it.kind == Kind.Singleton }.distinct()
        assertTrue(singles.size > 40)
        singles.forEach { koin.get<Any>(it.primaryType, it.qualifier) }
    }
}
