package com.elritix.data

import app.model.Message as Message2
import com.facebook.internal.f_2
import com.elritix.common.network.model.MessageModel

/**
 * Map [MessageModel] obtained from the network to [Message2].
 */
internal object ProfileMessageMapper : Function1<MessageModel, Message2> {

    /**
     * Being a Function1, this object can be passed straight to Single.map.
     */
    override fun invoke(it: MessageModel): Message2 {
        return f_2.u(it)
    }
}
