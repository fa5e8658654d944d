/*
 * Builds an InviteEvent from code, msg and data. A null data gives null event data; otherwise its
 * four fields are copied.
 */
package com.elritix.data

import app.model.InviteEvent
import app.model.InviteEventData
import com.elritix.data.network.model.InviteEventModel

private object InviteEventInfoMapper : (InviteEventModel) -> InviteEvent {
    override fun invoke(it: InviteEventModel) = InviteEvent(
        it.code, it.msg, it.data?.run { InviteEventData(eventId, eventName, eventDesc, eventImg) }
    )
}
