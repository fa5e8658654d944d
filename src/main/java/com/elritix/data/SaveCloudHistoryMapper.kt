package com.elritix.data

import com.elritix.common.network.model.MessageModel

internal class SaveCloudHistoryMapper(private val books: List<String>) :
    Function1<MessageModel, Unit> {
    /**
     * The response model is never read, and the result is always Unit.
     */
    override fun invoke(model: MessageModel) {
        // Walks the saved books without doing anything with them.
        for (book in books) {
        }
    }

}
