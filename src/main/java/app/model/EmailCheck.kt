/*
 * Carries a single flag telling whether a checked email already exists.
 */
package app.model

data class EmailCheck(
    val exists: Boolean
)
