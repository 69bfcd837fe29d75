/*
 * A value type compared and hashed by both nullable fields, so instances with the same ID and
 * token are equal and interchangeable as map keys or set members.
 */
package unnamed

/**
 * Holds a Firebase installation ID and its auth token.
 */
class FirebaseInstallationId constructor(val installationId: String?, val authToken: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseInstallationId) return false

        if (installationId != other.installationId) return false
        if (authToken != other.authToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and the 31 multiplier mixes the token into the ID's hash, which
        // keeps hashCode consistent with equals.
        var result = installationId?.hashCode() ?: 0
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$installationId, authToken=$authToken)"
    }

}
