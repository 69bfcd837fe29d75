package unnamed

/**
 * What the sign-in, sign-up and password screens ask of the activity that hosts them
 * (AuthActivity): which screen comes next, the loading state, and the end of the auth flow.
 */
interface AuthActionListener {

    /** Goes back one screen. */
    fun onDismiss()

    /** Ends the auth flow; [success] tells whether the user is signed in. */
    fun onAuthFinished(success: Boolean)

    /** Opens sign-up with [email] filled in. */
    fun onSuccess(email: String)

    /** Opens sign-in by e-mail and password with [email] filled in. */
    fun onError(email: String)

    /** Leaves the auth flow for onboarding. */
    fun onCancel()

    /** Opens the social sign-in page [url] under [title]; the deep link [path] brings it back. */
    fun onSubmit(url: String, title: String, path: String)

    /** Starts sign-in with a Google account through the backend's connect page. */
    fun onGoogleSignInClick()

    /** Opens the password restore screen. */
    fun onForgotPasswordClick()

    /** Opens the support chat. */
    fun onHelpClick()

    /** Shows or hides the loading overlay over the auth screens. */
    fun setLoading(loading: Boolean)
}
