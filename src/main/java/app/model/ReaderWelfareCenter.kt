package app.model

/**
 * 阅读器福利中心
 */

data class ReaderWelfareCenter(
    val welfareCenter : ReaderWelfare,
        val similarBookPupop : ReaderWelfare, // 推荐追读浮层
        val adsTipsPopup : ReaderWelfare) // 推广浮层
