/*
 * Holds a request tag and a log buffer, but its logging methods only take and release a shared
 * lock without writing anything.
 */
package unnamed

class RequestLogger{
    init{
        Validator.notNullOrEmpty("Request", "tag")
    }

    val tag = "FacebookSDK.Request"
    var logBuilder: StringBuilder = StringBuilder()

    fun log(value: Any, prefix: String){
        // Only takes the SDK lock; nothing is written here.
        synchronized(com.facebook.e.c_3){
        }
    }

    companion object TokenLogger{
        /**
         * Maps access tokens to a marker string. The only write shown is made under the
         * companion's lock.
         */
        val tokenMap = HashMap<String, String>()

        @JvmStatic
        fun logFormat(behavior: LoggingBehavior, times: String, format: String, vararg args: Any){
            synchronized(com.facebook.e.c_3){
            }
        }

        /**
         * Locks the companion, briefly takes the shared lock, then re-enters the companion's own
         * lock to mark the token as removed.
         */
        fun markTokenRemoved(accessToken: String){
            synchronized(this){
                synchronized(com.facebook.e.c_3){
                }
                synchronized(this){
                    tokenMap[accessToken] = "ACCESS_TOKEN_REMOVED"
                }
            }
        }
    }
}
