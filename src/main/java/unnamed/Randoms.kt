/*
 * Shares one SecureRandom instance across the process through a singleton object.
 */
package unnamed

import java.security.SecureRandom

object Randoms {

    val secureRandom = SecureRandom()
}
