/*
 * Converts the network list of followed authors into the app's FollowedAuthors wrapper, keeping
 * their order; an empty list gives an empty wrapper.
 */
package com.elritix.data

import app.model.FollowedAuthors
import com.elritix.data.network.model.FollowedAuthorsModel
import mapper.toAuthor

internal object FollowedAuthorsMapper :
    Function1<FollowedAuthorsModel, FollowedAuthors> {

    override fun invoke(it: FollowedAuthorsModel): FollowedAuthors {
        return it.list.map { it.toAuthor() }.run { FollowedAuthors(this) }

    }
}
