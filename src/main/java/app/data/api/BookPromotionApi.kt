/*
 * Declares one call that returns a Single<Message2> from five positional arguments.
 */
package app.data.api

import app.model.Message as Message2
import io.reactivex.Single

interface BookPromotionApi {
    fun getBookPromotion( chapterNumber: Int, notificationType:Int,id: Int, code: String,ref: String): Single<Message2>
}
