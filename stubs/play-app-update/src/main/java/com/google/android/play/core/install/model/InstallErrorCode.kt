// Replaces InstallErrorCode and AppUpdateType of Play's in-app update library (used values only).
package com.google.android.play.core.install.model

object InstallErrorCode {
    const val ERROR_APP_NOT_OWNED = -10
}

object AppUpdateType {
    const val IMMEDIATE = 1
}
