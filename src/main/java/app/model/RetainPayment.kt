package app.model

/**
 * Title, content and show flag for a retain payment, with nullable charge info.
 */
data class RetainPayment(
    val retainChargeInfo:RetainChargeInfo?,
    val content:String,
    val isShow:Boolean,
    val title:String,
)
