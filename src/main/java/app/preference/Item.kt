/*
 * Tag entry in a section; isSelect is a mutable Int selection flag.
 */
package app.preference

data class Item(
    var isSelect: Int,
    val sectionId: Int,//标签页ID
    val tagTitle: String,//小分类
    val tagType: Int,
    val tagValue: String
)
