/*
 * Uploads feedback text with optional JPEG images and republishes the outcome. postFeed turns the
 * byte arrays into multipart parts and calls the repository. It then pushes either the returned
 * Message or one built from the error onto resultSubject, which observers read. Subscriptions stay
 * in disposables until onCleared disposes them, and ViewModelFactory supplies the repository.
 */
package app.framework.common.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject as a_2
import app.model.Message as Message2
import com.elritix.common.transform.ExceptionTransform
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import io.reactivex.Single
import okhttp3.RequestBody.Companion.toRequestBody

//反馈提交 ViewModel
class SubmitFeedBackViewModel(private val repository: DownloadApi) : ViewModel() {

    val disposables = CompositeDisposable()
    val resultSubject = a_2.create<Message2>()

    /** Sends the feedback (v1/feedback.add); a failure arrives on resultSubject as its code and text. */
    fun postFeed(content: String, feedId: Int, feedType: Int, images: List<ByteArray>) {
        // Each image becomes a part under the same field name with an index-based file name, so
        // three images give image0.jpg, image1.jpg and image2.jpg; an empty list adds no image
        // parts.
        val parts = images.mapIndexed { i, bytes ->
            MultipartBody.Part.createFormData("feed_images[]", "image$i.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        @Suppress("UNCHECKED_CAST")
        val post = repository.submitFeedback(content, feedId, feedType, parts) as Single<Message2>
        // Errors are turned into a Message before subscribing, so resultSubject only ever receives
        // onNext values and a failed request never terminates it.
        disposables.add(
            post.onErrorReturn { Message2(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc) }
                .subscribe(resultSubject::onNext)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    //传递 ViewModel 参数 repository
    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SubmitFeedBackViewModel::class.java)) {
                return SubmitFeedBackViewModel(
                    RepositoryProvider.getUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
