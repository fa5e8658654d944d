package app.model

/**
 * 弹窗 - 优惠券相关
 * @param title 弹窗标题
 * @param desc 弹窗描述内容
 * @param endTime 优惠券有效期结束时间
 * @param buttonText 按钮文本
 * @param action 按钮操作
 */
data class CouponPopupInfo(
    val title: String,
    val desc: String,
    val endTime: Long,
    val buttonText: String,
    val action: String
)
