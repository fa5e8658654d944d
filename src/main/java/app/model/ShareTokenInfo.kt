/*
 * Carries a single url string and compares equal by that url.
 */
package app.model

data class ShareTokenInfo(
    val url: String
)
