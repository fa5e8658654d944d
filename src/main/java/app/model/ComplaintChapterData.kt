/*
 * Groups two integers, number and shield, with a boolean status as one immutable value.
 */
package app.model

data class ComplaintChapterData(
    val number: Int,
    val shield: Int,
    val status: Boolean
)
