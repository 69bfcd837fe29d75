/*
 * Sets the stored profile's gender: an existing profile is updated in place, and when none exists
 * a new ProfileEntity holding only that gender is inserted.
 */
package unnamed

class SetUserGenderContinuation(
    private val source: LocalDataSource,
    private val gender: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val entity = source.dao.getProfile()
        if (entity != null) {
            entity.gender = gender
            source.dao.updateProfile(entity)
        } else {
            source.dao.insertProfile(ProfileEntity(gender = gender))
        }
    }
}
