/*
 * Mutable holder for one preference item's label, tag, checked state, size and position, which can
 * link to a following item.
 */
package app.framework.common.widgets.preference

data class PreferenceUI(
    var height: Int = 0,
    var textSize: Float = 0f,
    var isBig: Boolean = false,
    var tagType: Int = 0,
    var tagValue: String = "",
    var name: String = "",
    var checked: Boolean = false,
    var width: Float = 0f,
    var x: Int = 0,
    var y: Int = 0,
    var next: PreferenceUI? = null
)
