/*
 * Holds one benefit task's reward, progress, ad and link fields as immutable data.
 */
package app.model

data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val url: String,
    val deepLink: String,
    val taskType: Int,
) {
    /**
     * Returns a copy with only statusCode replaced; the receiver is unchanged.
     */
    fun withStatusCode(statusCode: String) = copy(statusCode = statusCode)
}
