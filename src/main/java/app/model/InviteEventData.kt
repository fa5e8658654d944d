/*
 * Carries an invite event's id, name, description and image string.
 */
package app.model

data class InviteEventData(
        val eventId: Int,
        val eventName: String,
        val eventDesc: String,
        val eventImg: String
)
