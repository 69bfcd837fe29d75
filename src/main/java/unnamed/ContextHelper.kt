/*
 * Collects Context-based helpers for notification state, biometric readiness, dp conversion,
 * locale, screen bounds, opening links in a Custom Tab and switching the app locale. Each helper
 * is a @JvmStatic function on one object, so Java can call it statically, and the extension
 * functions at the end forward to these functions for Kotlin. The only shared state is
 * CustomTabsPackageCache.currentPackageName. openUrlInCustomTab fills it with a browser package it
 * has resolved and reuses that name while it is non-null, so the package search runs again only
 * while nothing is cached.
 */
package unnamed

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.Locale
import ua.callelix.intertop.R

object ContextHelper {

	@JvmStatic
	fun hasNotificationsEnabled(context: Context): Boolean {
		val notificationHelper = NotificationManagerCompat.from(context)
		// When the app is blocked as a whole the answer is false at once; per-channel settings are
		// only checked from Android O on.
		if (!notificationHelper.areNotificationsEnabled()) {
			return false
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return true
		}
		// One channel with importance NONE makes the whole result false, even when every other
		// channel is enabled.
		val channels = notificationHelper.notificationChannels
		val disabledChannel = channels.firstOrNull {
			it.importance == NotificationManager.IMPORTANCE_NONE
		}
		return disabledChannel == null
	}

	@JvmStatic
	fun canAuthenticateWithBiometrics(context: Context): Boolean {
		val helper = BiometricManager.from(context)
		// Each status prints its reason, and only BIOMETRIC_SUCCESS yields true.
		when (helper.canAuthenticate()) {
			BiometricManager.BIOMETRIC_SUCCESS -> {
				println("BiometricManager: App can authenticate using biometrics.")
				return true
			}
			BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
				println("BiometricManager: No biometric features available on this device.")
				return false
			}
			BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
				println("BiometricManager: Biometric features are currently unavailable.")
				return false
			}
			BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
				println("BiometricManager: The user hasn't associated any biometric credentials with their account.")
				return false
			}
			BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
				println("BiometricManager: The user can't authenticate because a security vulnerability has been discovered with one or more hardware sensors. The affected sensor(s) are unavailable until a security update has addressed the issue.")
				return false
			}
			BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
				println("BiometricManager: The user can't authenticate because the specified options are incompatible with the current Android version.")
				return false
			}
			BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
				println("BiometricManager: Unable to determine whether the user can authenticate.")
				return false
			}
		}
		// Reached for any status code not listed above, which counts as unable to authenticate.
		return false
	}

	@JvmStatic
	fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

	@JvmStatic
	fun dpToPx(context: Context, dp: Int): Int {
		val density = context.resources.displayMetrics.density
		// toInt truncates, so with density 2.75 and dp 10 the product 27.5 becomes 27 pixels, not
		// 28.
		return (dp * density).toInt()
	}

	@JvmStatic
	fun getCurrentLocale(context: Context): Locale {
		val locales = context.resources.configuration.locales
		// An empty list falls back to the JVM default locale; otherwise the first entry is used,
		// and a null first entry also falls back to the default.
		val locale = if (locales.isEmpty) {
			val locale = Locale.getDefault()
			println("locales.size = ${locales.size()}, localeObj = $locale")
			locale
		} else {
			val locale = locales[0] ?: Locale.getDefault()
			println("locales.size = ${locales.size()}, localeObj = $locale")
			locale
		}
		return locale
	}

	@JvmStatic
	fun getScreenBounds(context: Context): Rect {
		val metrics = context.resources.displayMetrics
		// Bounds start at the origin and span the display metrics' pixel width and height.
		return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
	}

	@JvmStatic
	fun openUrlInCustomTab(context: Context, url: String): Boolean {
		val uri = Uri.parse(url)

		// OR-ing with 0xFF shl 24 forces full alpha on the toolbar color, so a resource color of
		// 0x80RRGGBB becomes 0xFFRRGGBB.
		val intentBuilder = CustomTabsIntent.Builder()
			.setDefaultColorSchemeParams(
				CustomTabColorSchemeParams.Builder()
					.setToolbarColor(
						(0xFF shl 24) or ContextCompat.getColor(context, R.color.brownish_200)
					)
					.build()
			)
			.setShowTitle(true)
			.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
			.setStartAnimations(context, R.anim.bottom_in, R.anim.nothing)
			.setExitAnimations(context, R.anim.bottom_in, R.anim.nothing)
		val customTabsIntent = intentBuilder.build()

		// Package and data are set later on the intent taken from the built CustomTabsIntent, so
		// the styling extras from the builder stay on it.
		val intent = customTabsIntent.intent
		var customTabsPackageName = CustomTabsPackageCache.currentPackageName
		// Find and cache a browser package that supports Custom Tabs
		if (customTabsPackageName == null) {
			val packageManager = context.packageManager
			// This generic https VIEW intent is only used to ask which apps handle web links; it
			// is never started.
			val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com"))
			val defaultBrowserResolveInfo = packageManager.resolveActivity(viewIntent, 0)
			val defaultViewHandlerPackageName: String? = if (defaultBrowserResolveInfo != null) {
				defaultBrowserResolveInfo.activityInfo.packageName
			} else {
				null
			}
			val resolvedActivityInfos = packageManager.queryIntentActivities(viewIntent, 0)
			val packagesSupportingCustomTabs = arrayListOf<String>()
			// A browser is kept only if its package also resolves a service for the Custom Tabs
			// connection action.
			for (info: ResolveInfo in resolvedActivityInfos) {
				val serviceIntent = Intent()
				serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
				serviceIntent.setPackage(info.activityInfo.packageName)
				if (packageManager.resolveService(serviceIntent, 0) != null) {
					val packageName = info.activityInfo.packageName
					packagesSupportingCustomTabs.add(packageName)
				}
			}
			// With no candidates null is cached, so this call returns false and the next call runs
			// the whole search again.
			if (packagesSupportingCustomTabs.isEmpty()) {
				CustomTabsPackageCache.currentPackageName = null
			} else if (packagesSupportingCustomTabs.size == 1) {
				val packageName = packagesSupportingCustomTabs[0]
				CustomTabsPackageCache.currentPackageName = packageName
			} else {
				var defaultViewHandlerSupportsCustomTabs = false
				if (!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
					// The default handler is skipped when a specialized handler exists
					var hasSpecializedHandler = false
					// GET_RESOLVED_FILTER makes each ResolveInfo carry its intent filter; if the
					// query throws, the empty list means no specialized handler is found.
					val specializedIntentFilters = try {
						context.packageManager.queryIntentActivities(viewIntent, PackageManager.GET_RESOLVED_FILTER)
					} catch (e: RuntimeException) {
						Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
						ArrayList<ResolveInfo>()
					}
					if (!specializedIntentFilters.isEmpty()) {
						for (resolveInfo in specializedIntentFilters) {
							val filter = resolveInfo.filter
							// A filter that names both data authorities and data paths matches
							// only particular sites, and a single such activity is enough to set
							// the flag.
							if (filter != null
								&& filter.countDataAuthorities() != 0
								&& filter.countDataPaths() != 0
								&& resolveInfo.activityInfo != null
							) {
								hasSpecializedHandler = true
								break
							}
						}
					}
					// The default handler is cached only when no specialized handler exists and
					// the default handler is itself one of the Custom Tabs candidates.
					defaultViewHandlerSupportsCustomTabs = !hasSpecializedHandler
						&& defaultViewHandlerPackageName != null
						&& packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
					if (defaultViewHandlerSupportsCustomTabs) {
						val packageName = defaultViewHandlerPackageName
						CustomTabsPackageCache.currentPackageName = packageName
					}
				}
				// Otherwise the listed browser packages are tried in this order and the first one
				// present is cached; if none is present nothing is cached, and the tab is not
				// opened.
				if (!defaultViewHandlerSupportsCustomTabs) {
					if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
						CustomTabsPackageCache.currentPackageName = "com.android.chrome"
					} else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
						CustomTabsPackageCache.currentPackageName = "com.chrome.beta"
					} else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
						CustomTabsPackageCache.currentPackageName = "com.chrome.dev"
					} else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
						CustomTabsPackageCache.currentPackageName = "com.google.android.apps.chrome"
					}
				}
			}
			// The cache is read again so the launch below uses whatever the search stored,
			// possibly null.
			customTabsPackageName = CustomTabsPackageCache.currentPackageName
		}
		var opened = false
		// With no package the method returns false without starting anything, so callers must
		// provide their own fallback.
		if (customTabsPackageName != null) {
			// If the package can no longer handle the intent, ActivityNotFoundException is caught
			// and false is returned; the cached name stays in place.
			try {
				intent.setPackage(customTabsPackageName)
				intent.setData(uri)
				// startAnimationBundle applies the configured start animation; opened becomes true
				// only when this call does not throw.
				ContextCompat.startActivity(context, intent, customTabsIntent.startAnimationBundle)
				opened = true
			} catch (ignore: ActivityNotFoundException) {
			}
		}
		return opened
	}

	@JvmStatic
	fun setAppLocale(context: Context, language: String, country: String) {
		// Sets both the JVM default locale and this context's resource configuration, including
		// layout direction, so right-to-left languages also mirror layouts.
		try {
			val locale = Locale(language, country)
			Locale.setDefault(locale)
			val resources = context.resources
			val configuration = resources.configuration
			configuration.setLocale(locale)
			configuration.setLayoutDirection(locale)
			resources.updateConfiguration(configuration, resources.displayMetrics)
		} catch (ignore: IllegalArgumentException) {
		}
	}

}

// The same helpers as extensions, for Kotlin callers that write them on a Context.
fun Context.hasNotificationsEnabled(): Boolean = ContextHelper.hasNotificationsEnabled(this)

fun Context.canAuthenticateWithBiometrics(): Boolean = ContextHelper.canAuthenticateWithBiometrics(this)

fun Context.dpToPx(dp: Int): Int = ContextHelper.dpToPx(this, dp)

/**
 * Shorter alias of dpToPx, with the same truncation.
 */
fun Context.dp(dp: Int): Int = ContextHelper.dpToPx(this, dp)

fun Context.getScreenBounds(): Rect = ContextHelper.getScreenBounds(this)

fun Context.openUrlInCustomTab(url: String): Boolean = ContextHelper.openUrlInCustomTab(this, url)
