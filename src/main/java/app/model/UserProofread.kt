/*
 * Wraps a single boolean flag that records whether access is granted.
 */
package app.model

data class UserProofread (
        val access: Boolean
)
