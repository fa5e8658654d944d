/*
 * Function object that returns f_2.u's Message result for a proofread vote response.
 */
package com.elritix.data

import com.facebook.internal.f_2
import com.elritix.common.network.model.MessageModel
import app.model.Message as CodeResult

internal object VoteProofreadMapper : Function1<MessageModel, CodeResult> {
    override fun invoke(it: MessageModel): CodeResult = f_2.u(it)
}
