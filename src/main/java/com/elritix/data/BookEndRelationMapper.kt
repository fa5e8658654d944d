/*
 * Converts a network BookEndRelationModel into the app BookEndRelation by copying relationBookId
 * and deepLink unchanged, keeping no state between calls.
 */
package com.elritix.data

import app.model.BookEndRelation
import com.elritix.data.network.model.BookEndRelationModel

internal object BookEndRelationMapper : (BookEndRelationModel) -> BookEndRelation {
    override fun invoke(
        it: BookEndRelationModel
    ): BookEndRelation = it.run {
        BookEndRelation(
            relationBookId = relationBookId,
            deepLink = deepLink
        )
    }
}
