/*
 * A callback that receives a result, with a nullable error object.
 */
package unnamed

import com.facebook.f

interface ResultListener {

    fun onResult(error: f?)
}
