package app.model

/**
 * 月卡套餐
 */
data class MonthlyCardList(
    val id: String,
    val mark: String,
    val currency: String, // 货币符号
    val orderType: Int,
    val cardType: Int, // 月卡类型
    val price: Float, // 月卡价格
    val orderFee: Float, // 付款金额
    val coin: Int, // 赠送金币数量
    val premium: Int, // 奖励金币数量
    val receivePremium: Int, // 实际奖励金币数量
    val days: Int, // 月卡天数
    val title: String, // 标题
    val titleBackgroundColor: String, // 标题背景色
    val titleFontColor: String, // 标题名称颜色
    val envelopeColor: String, // 信封颜色
    val expired: Int, // 月卡状态
    val status: String, // 对应的状态
    val activityText: String,
    val dailyReceivePaypal: Int,
    val isActivity: Boolean, // 是否是活动
    val expiryTime: Long, // 月卡过期时间
    val currentTime: Long, // 当前时间
    val dailyReceive: Int,
    val buyUrl: String,
    val badgeText: String, // 角标文字
    val badgeColor: String // 角标颜色
)
