/*
 * Builds a DeeplinkEvent from a DeeplinkEventModel by copying its image, name, type, event id and
 * receive status.
 */
package com.elritix.data

import app.model.DeeplinkEvent
import com.elritix.data.network.model.DeeplinkEventModel

private object DeeplinkEventMapper : (DeeplinkEventModel) -> DeeplinkEvent {
    override fun invoke(it: DeeplinkEventModel) = DeeplinkEvent(
        it.eventImage,
        it.eventName,
        it.eventType,
        it.ndlEventId,
        it.receiveStatus
    )
}
