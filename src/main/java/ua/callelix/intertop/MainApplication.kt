/*
 * Starts the Koin dependency container with the application context and appModule when the process
 * starts, then schedules TokenWorker to run every 30 days through WorkManager. Koin is started
 * before the work is enqueued. The work goes under a unique name, so each app launch updates the
 * one schedule instead of adding another copy.
 */
package ua.callelix.intertop

import android.app.Application

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import ua.callelix.intertop.data.notification.TokenWorker

class MainApplication : Application() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@MainApplication)
            modules(appModule)
        }
        setupPeriodicWork()
    }

    /**
     * Set-up a periodic work request that runs every 30 days.
     */
    private fun setupPeriodicWork() {
        val repeatInterval: Long = 30
        val repeatingIntervalTimeUnit = TimeUnit.DAYS

        // The request has no constraints and no initial delay; only the repeat interval is set.
        val request =
            PeriodicWorkRequestBuilder<TokenWorker>(
                /* repeatInterval */ repeatInterval,
                /* timeUnit */ repeatingIntervalTimeUnit
            ).build()

        /**
         * ExistingPeriodicWorkPolicy.UPDATE replaces the existing request but
         * retains the work request's schedule timing.
         */
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            /* uniqueWorkName */ TokenWorker::class.java.simpleName,
            /* existingWorkPolicy */ ExistingPeriodicWorkPolicy.UPDATE,
            /* periodicWork */ request
        )
    }
}
