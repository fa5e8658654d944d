/*
 * Converts a network author follow-status model into the app model, converting the nested author
 * and copying the follow status as it is.
 */
package com.elritix.data

import app.model.AuthorFollowStatus
import com.elritix.data.network.model.AuthorFollowStatusModel
import mapper.toAuthor

internal object AuthorFollowStatusMapper :
    Function1<AuthorFollowStatusModel, AuthorFollowStatus> {

    override fun invoke(it: AuthorFollowStatusModel): AuthorFollowStatus {
        return AuthorFollowStatus(
            author = it.author.toAuthor(),
            followStatus = it.followStatus
        )
    }
}
