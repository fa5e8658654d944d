/*
 * Converts a MessageModel response into an app Message by delegating to f_2.u and returning its
 * result.
 */
package com.elritix.data

import app.model.Message
import com.facebook.internal.f_2
import com.elritix.common.network.model.MessageModel

private object DeleteCloudHistoryLambda1 : Function1<MessageModel, Message> {
    override fun invoke(it: MessageModel): Message = f_2.u(it)
}
