/*
 * Profile record with a check for whether its personal fields differ from those of another
 * profile.
 */
package unnamed

data class ProfileEntity(@JvmField val id: String = "1",
                         @JvmField var userId: String? = null,
                         @JvmField var login: String? = null,
                         @JvmField var firstName: String? = null,
                         @JvmField var secondName: String? = null,
                         @JvmField var lastName: String? = null,
                         @JvmField var gender: String? = null,
                         @JvmField var birthday: String? = null,
                         @JvmField var photoTimestamp: Long? = null,
                         @JvmField val photoPath: String? = null,
                         @JvmField var phone: String? = null,
                         @JvmField var authorizedUser: Boolean? = null) {

    /**
     * Compares first, last and second name, birthday, phone and gender. The id, login, userId,
     * photo and authorization fields do not affect the result.
     */
    fun differsInNameFields(profileEntity: ProfileEntity): Boolean = isDifferent(firstName, profileEntity.firstName) ||
                isDifferent(lastName, profileEntity.lastName) || isDifferent(secondName, profileEntity.secondName) ||
                isDifferent(birthday, profileEntity.birthday) || isDifferent(phone, profileEntity.phone) ||
                isDifferent(gender, profileEntity.gender)

    companion object {
        @JvmStatic
        fun <T> isDifferent(field: T, newField: T): Boolean =
                field != null && field != newField
    }
}
