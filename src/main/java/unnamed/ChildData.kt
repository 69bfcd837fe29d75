package unnamed

// A child of the user, as the profile editor sends it: both values are needed for it to be sent.
data class ChildData(
    val gender: String? = null,
    val birthday: String? = null
)
