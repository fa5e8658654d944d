/*
 * Sends issue reports through the API on coreStore's remote provider and gives each result back as
 * a Single<Message>. Chapter reports go as a map of string form fields. Web error reports go as a
 * multipart request with a plain-text body, a device id and an optional photo part. Both paths
 * convert the response with f_2.u and then pass the Single through singleErrorResolver().
 */
package com.elritix.data

import app.model.Message
import com.facebook.internal.f_2
import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.IssueReportRepository
import java.io.File

class IssueReportDataRepository(val coreStore: CoreStore) : IssueReportRepository {

    override fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String?
    ): Single<Message> {
        // Every field is sent as a string, so bookId 12 becomes "12"; a null chapterErrorContent
        // still sends its key.
        return coreStore.remoteProvider.api.postChapterError(
            mapOf(
                "book_id" to bookId.toString(),
                "chapter_id" to chapterId.toString(),
                "feed_type" to feedType.toString(),
                "feed_content" to feedContent,
                "chapter_error_content" to (chapterErrorContent ?: "")
            )
        ).map { f_2.u(it) }
            .compose(singleErrorResolver())
    }


    fun reportWebError(content: String, deviceId: String?, file: File?): Single<Message> {
        // Without a file no photo part is built, and null is passed to postErrorSubmit in its
        // place.
        val p: MultipartBody.Part? = if (file !== null) {
            val mediaType = "multipart/form-data".toMediaTypeOrNull()

            val requestFile = file.asRequestBody(mediaType)
            MultipartBody.Part.createFormData("photo", file.name, requestFile)
        } else {
            null
        }

        // The content is wrapped as a text/plain body, while deviceId is passed along unchanged,
        // even when it is null.
        return coreStore.remoteProvider.api.postErrorSubmit(
            content.toRequestBody("text/plain".toMediaTypeOrNull()),
            deviceId,
            p
        )
            .map { f_2.u(it) }
            .compose(singleErrorResolver())
    }

}
