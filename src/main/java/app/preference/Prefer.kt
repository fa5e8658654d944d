/*
 * Reading category with an id and a name; isChecked stays mutable.
 */
package app.preference

data class Prefer(
    val classId: Int,
    val className: String,//类型名
    var isChecked: Int
)
