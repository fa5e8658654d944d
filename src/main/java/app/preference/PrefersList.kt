/*
 * Pairs a tag value with its type, both held as strings.
 */
package app.preference

data class PrefersList(
    val tagValue: String,
    val tagType: String
)
