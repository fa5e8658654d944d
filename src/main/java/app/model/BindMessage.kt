/*
 * Wraps the list of account strings carried by one bind message.
 */
package app.model

data class BindMessage(
        val accounts: List<String>
)
