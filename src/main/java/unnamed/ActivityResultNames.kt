package unnamed

/** The Activity Result API's result (code and data) under the names its callbacks use. */
typealias ScreenResult = androidx.activity.result.ActivityResult

typealias PushResult = androidx.activity.result.ActivityResult
