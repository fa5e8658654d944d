/*
 * Function object that turns a MessageModel into an app Message by delegating to f_2.u.
 */
package com.elritix.data

import app.model.Message as Message2
import com.facebook.internal.f_2
import com.elritix.common.network.model.MessageModel

private object DlResultMapper : (MessageModel) -> Message2 {
    override fun invoke(it: MessageModel): Message2 = f_2.u(it)
}
