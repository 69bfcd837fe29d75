package unnamed

/**
 * Both calls return Any?, so callers must know the concrete result type.
 */
interface ProfileApi {
  fun loadProfile(body: ProfileRequest): Any?

  fun updateField(field: String, body: ProfileFieldRequest): Any?
}
