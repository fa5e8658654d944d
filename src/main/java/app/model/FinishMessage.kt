/*
 * This is a plain class, not a data class, so two instances are equal only when they are the same
 * object.
 */
package app.model

class FinishMessage(
    val messageId: Long,
    val message: String,
    val finished: Boolean,
    val finishIds: List<Int>
)
