package app.framework.common.ui.feedback.submit

import app.data.api.DownloadApi
import app.model.Message
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Sending feedback: the text, the feedback it answers, its type and one part per picture go
 * to v1/feedback.add, and the server's answer reaches the form.
 */
class SubmitFeedBackViewModelTest {

    @Test
    fun feedbackGoesOutWithItsPicturesAndTheAnswerComesBack() {
        var sent: List<Any?> = emptyList()
        val repository = Proxy.newProxyInstance(
            DownloadApi::class.java.classLoader, arrayOf(DownloadApi::class.java)
        ) { _, m, args ->
            if (m.name == "submitFeedback") {
                sent = args.toList()
                Single.just(Message(0, "Thank you"))
            } else null
        } as DownloadApi
        val viewModel = SubmitFeedBackViewModel(repository)
        val results = viewModel.resultSubject.test()

        viewModel.postFeed("Chapter 3 stops in the middle", 7, 2, listOf(byteArrayOf(1, 2, 3), byteArrayOf(4)))

        assertEquals(listOf("Chapter 3 stops in the middle", 7, 2), sent.take(3))
        assertEquals(2, (sent[3] as List<*>).size)
        results.assertValue(Message(0, "Thank you"))
    }
}
