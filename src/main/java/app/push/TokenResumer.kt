package app.push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TokenResumer<TResult>(private val continuation: Continuation<String>) : OnCompleteListener<TResult> {
    /**
     * Called when the Task completes.
     *
     * @param task the completed Task. Never null.
     */
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            continuation.resume(task.result as String)
        } else {
            // A failed task still resumes the coroutine, with an empty string rather than an
            // exception.
            continuation.resume("")
        }
    }
}
