package unnamed

/**
 * The session of the running process: the token and user id that sign-in and onboarding received,
 * held next to their copies in prefs.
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
        fun getInstance(): AppContainer = INSTANCE

        @JvmStatic
        fun instance(): AppContainer = INSTANCE
    }
}
