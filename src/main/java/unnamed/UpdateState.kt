package unnamed

/**
 * What the in-app update check reports about the installed version. [status] 3 means an update
 * that the app started is still in progress and must be resumed.
 */
interface UpdateState {
    val status: Int

    /** The newest version's code. */
    val versionCode: Int
}
