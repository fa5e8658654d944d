/*
 * Immutable privilege entry; redId defaults to -1 when omitted, and the other fields are required.
 */
package app.model

data class Privilege(
    val redId: Int = -1,
    val imageUrl: String,
    val name: String,
    val intro: String
)
