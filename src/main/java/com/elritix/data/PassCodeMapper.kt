/*
 * Function object converting a MessageModel into a Message with f_2.u and nothing else.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object PassCodeMapper : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message {
        return com.facebook.internal.f_2.u(model);
    }
}
