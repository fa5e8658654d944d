/*
 * Adapts a Retrofit callback to a suspended coroutine: any received response, whatever its HTTP
 * code, resumes it, and a failure resumes it with the thrown error.
 */
package retrofit2

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class m_2(private val continuation: CancellableContinuation<Any>) : Callback<Any> {
  override fun onResponse(call: Call<Any>, response: Response<Any>) {
    continuation.resume(response)
  }

  override fun onFailure(call: Call<Any>, t: Throwable) {
    continuation.resumeWithException(t)
  }
}
