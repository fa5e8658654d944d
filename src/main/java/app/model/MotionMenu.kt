package app.model

/**
 * 动效菜单
 */
data class MotionMenu(
    val deepLink: String,
    val icon: String, //	图片地址
    val id: Int, //	标识符
    val title: String,
    val position: String, //动态位置
    val showType: Int,
    val showValue: String,
    val showColor: String,
)
