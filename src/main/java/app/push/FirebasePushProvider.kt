/*
 * Backs the platform push channel with Firebase Messaging. init and the tag methods chain work
 * onto the task j, and fetchToken turns a token Task into a suspend call that yields the token or
 * an empty string.
 */
package app.push

import android.content.Context
import androidx.room.a0_2
import androidx.room.b0_2
import app.deferred.dispatch.ResultRunnable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import group.deny.platform_api.PushProvider
import kotlin.coroutines.suspendCoroutine

class FirebasePushProvider : PushProvider.PushChannel {

    override fun init(context: Context) {
        // onSuccessTask runs each chained step only after j succeeds; if j fails, the step is
        // skipped.
        FirebaseMessaging.getInstance().j.onSuccessTask(a0_2("all", 14))
        FirebaseMessaging.getInstance().j.onSuccessTask(b0_2("debug", 13))
    }

    override suspend fun fetchToken(): String = suspendCoroutine { continuation ->
        val messaging = FirebaseMessaging.getInstance()
        val instanceId = messaging.b
        val task: Task<String>
        if (instanceId != null) {
            task = instanceId.getTokenTask()
        } else {
            // No instance id: fetch the token on the messaging executor
            val source = TaskCompletionSource<String>()
            messaging.h.execute(ResultRunnable(messaging, source, 5))
            task = source.task
        }
        // The coroutine stays suspended until this listener fires; TokenResumer resumes with ""
        // when the task fails, so the caller gets an empty token instead of an exception.
        task.addOnCompleteListener(TokenResumer(continuation))
    }

    override fun setTags(context: Context, topics: List<String>) {
        topics.forEach {
            // Each topic gets its own chained step; an empty list chains nothing.
            FirebaseMessaging.getInstance().j.onSuccessTask(b0_2(it, 13))
        }
    }

    override fun removeTags(context: Context, vararg topics: String) {
        // The built list is not used.
        setOf(1, 2, 3)
        topics.forEach {
            FirebaseMessaging.getInstance().j.onSuccessTask(a0_2(it, 14))
        }
    }
}
