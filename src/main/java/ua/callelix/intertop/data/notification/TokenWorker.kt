/*
 * Fetches the current FCM token and registers it with the server as a WorkManager job, asking for
 * a retry whenever either step fails. doWork blocks its worker thread with runBlocking while
 * getToken waits on the Firebase task and sendRegistrationToServer waits on
 * TokenRegistrationCoroutine, which runs in the worker's own SupervisorJob scope.
 */
package ua.callelix.intertop.data.notification

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.Log2
import unnamed.TokenRegistrationCoroutine
import unnamed.UserRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Worker для відправки токену FCM на сервер.
 */
class TokenWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

    /** Об*єкт UserRepository з DI */
    val appPreferences: UserRepository by inject()

    private val job = SupervisorJob()

    /**
     * Метод запуску роботи.
     * @return Result.success() або Result.retry() залежно від результату відправки токену
     */
    override fun doWork(): Result = runBlocking {
        val token = getToken()
        val isTokenSuccess = sendRegistrationToServer(token)
        if (isTokenSuccess) {
            Log2.d("TokenWorker = Result.success()")
            Result.success()
        } else {
            Log2.d("TokenWorker = Result.retry()")
            Result.retry()
        }
    }

    /**
     * Bridges the Firebase task to a suspend call; a failed task resumes with null instead of
     * throwing.
     */
    private suspend fun getToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            continuation.resume(if (task.isSuccessful) task.result else null)
        }
    }

    /**
     * A null or empty token resumes with false at once, which doWork turns into Result.retry() so
     * WorkManager schedules another attempt.
     */
    private suspend fun sendRegistrationToServer(token: String?): Boolean = suspendCoroutine { continuation ->
        if (!token.isNullOrEmpty()) {
            CoroutineScope(job).launch {
                // Resumes with whatever TokenRegistrationCoroutine returns, so its Boolean decides
                // between success and retry.
                continuation.resume(TokenRegistrationCoroutine(token = token, worker = this@TokenWorker))
            }
        } else {
            Log2.d("TokenWorker = sendRegistrationToServer = token.isNullOrEmpty()")
            continuation.resume(false)
        }
    }
}
