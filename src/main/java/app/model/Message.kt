package app.model

/**
 * Pairs a status code and description with a message that defaults to an empty string.
 */
data class Message(
    val code: Int, val desc: String, val message: String = ""
)
