/*
 * Immutable event record with an image, a name and integer eventType and receiveStatus codes.
 */
package app.model

data class DeeplinkEvent(
    val eventImage: String,
    val eventName: String,
    val eventType: Int,
    val ndlEventId: Int,
    val receiveStatus: Int
)
