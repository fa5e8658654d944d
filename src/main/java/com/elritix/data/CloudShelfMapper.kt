/*
 * Converts cloud shelf entries from the network into CloudShelf values, passing the fields by
 * position, so their order must follow CloudShelf's constructor.
 */
package com.elritix.data

import app.model.CloudShelf
import com.facebook.internal.f_2
import com.elritix.data.network.model.CloudShelfModel

internal object CloudShelfMapper : (List<CloudShelfModel>) -> List<CloudShelf> {
    override fun invoke(it: List<CloudShelfModel>): List<CloudShelf> {
        // cover goes through f_2.t only when it is non-null, and null is passed otherwise; isGive
        // becomes true only for the value 1.
        return it.map { model ->
            CloudShelf(
                model.bookId,
                model.favTime,
                model.bookName,
                model.bookUpdate,
                model.lastChapterId,
                model.lastChapterTitle,
                model.cover?.let { cover -> f_2.t(cover) },
                model.isGive == 1,
                model.status
            )
        }
    }
}
