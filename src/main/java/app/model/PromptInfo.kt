/*
 * Plain class, not a data class, so two instances compare equal only by identity.
 */
package app.model

class PromptInfo(
    val promptId: Int,
    val promptTime: Long,
    val prompt: String
)
