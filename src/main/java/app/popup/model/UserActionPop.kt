/*
 * Holds a runtime flag and action details keyed by string.
 */
package app.popup.model

data class UserActionPop(
    val runtime: Boolean,
    val actions: Map<String, UserActionPopActionDetail>
)
