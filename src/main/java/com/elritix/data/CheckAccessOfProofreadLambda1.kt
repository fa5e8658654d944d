/*
 * Maps a UserProofreadModel network response to a UserProofread model, keeping only its access
 * field.
 */
package com.elritix.data

import app.model.UserProofread
import com.elritix.data.network.model.UserProofreadModel

private object CheckAccessOfProofreadLambda1 : Function1<UserProofreadModel, UserProofread> {
    override fun invoke(it: UserProofreadModel) = UserProofread(it.access)
}
