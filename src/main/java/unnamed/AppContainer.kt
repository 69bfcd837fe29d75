package unnamed

/**
 * The session of the running process: the token and user id, set together with the prefs when a
 * server answer brings them (gender step, sign-in).
 */
class AppContainer private constructor() {
    @Volatile
    private var token: String? = null

    @Volatile
    private var userId: String? = null

    fun setToken(token: String?) {
        this.token = token
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    companion object {
        private val INSTANCE = AppContainer()

        @JvmStatic
        fun instance(): AppContainer = INSTANCE
    }
}
