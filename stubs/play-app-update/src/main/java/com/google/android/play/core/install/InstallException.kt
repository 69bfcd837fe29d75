// Replaces InstallException of Play's in-app update library.
package com.google.android.play.core.install

class InstallException(val errorCode: Int) : RuntimeException("Install Error($errorCode)")
