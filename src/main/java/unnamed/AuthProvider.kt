/*
 * Enumerates four sign-in methods, each paired with its lowercase string type.
 */
package unnamed

enum class AuthProvider(val type: String) {
    EMAIL("email"),
    PHONE("phone"),
    GOOGLE("google"),
    APPLE("apple")
}
