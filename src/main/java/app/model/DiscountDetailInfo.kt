package app.model

/**
 * Every field is non-null, so callers must supply banner, recommends and both lists, even when
 * empty; equals compares all of them.
 */
data class DiscountDetailInfo(
        val productId: String, //商品id
        val price : Int,//原始价格
        val currencyCode : String,// 币种
        val discount : Int,//折扣
        val discountDesc : String,//折扣描述
        val isBought : Boolean, //是否购买 true 已购 false未购
        val expiryTime : Long,//倒计时到期时间
        val averageReduction : String,//平均节省
        val totalReductionCoin : Int,//节省总价格
        val totalReplaceText : String,//替换文案
        val buyImageUrl : String,//未购图
        val boughtImageUrl : String,//已购图
        val ruleDesc : String,//优惠规则描述
        val discountRank : List<DiscountRank>,
        val privileges : List<Privilege>,
        val banner : DialogRecommendBanner,
        val recommends : StoreRecommend
)
