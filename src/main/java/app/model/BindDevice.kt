/*
 * Pairs a read-only isBound flag with a token string.
 */
package app.model

data class BindDevice(
    val isBound: Boolean,
    val token: String
)
