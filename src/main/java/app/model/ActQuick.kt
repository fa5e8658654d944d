/*
 * Immutable record of one item: title, description, image, an action string, and start and end
 * times held as Long values.
 */
package app.model

data class ActQuick(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val action: String,
    val startTime: Long,
    val endTime: Long
)
