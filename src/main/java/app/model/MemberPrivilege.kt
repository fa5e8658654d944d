/*
 * Pairs a privilege description with an icon string, compared by value.
 */
package app.model

data class MemberPrivilege(
    val desc: String,
    val icon: String
)
