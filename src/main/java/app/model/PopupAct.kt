/*
 * Holds a popup's text, image, link and time window; generated equals compares its FloatArray
 * fields by reference.
 */
package app.model

data class PopupAct(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val displayTime: Long,
)
