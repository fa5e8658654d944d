/*
 * Holds one tag within a section; selection is kept as an Int.
 */
package app.model

data class Item(
        val isSelect: Int,
        val sectionId: Int,
        val tagTitle: String,
        val tagType: Int,
        val tagValue: String
)
