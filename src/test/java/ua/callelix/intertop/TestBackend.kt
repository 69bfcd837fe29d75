package ua.callelix.intertop

import stubs.backend.Backend

/**
 * The backend stand-in for the tests: started once, on a free loopback port, with the app's base
 * URL pointed at it before any app class reads it; each test begins with it emptied.
 */
object TestBackend {
    private val backend: Backend by lazy {
        Backend().start().also { System.setProperty("app.baseUrl", it.baseUrl()) }
    }

    fun fresh(): Backend = backend.also { it.reset() }
}
