/*
 * Callbacks through which a host receives a chosen gift id, plain messages and error text.
 */
package app.framework.common.ui.gift

interface RewardCallback {
    fun onRewardSelected(giftId: Int)

    fun showMessage(message: String)

    fun showError(errorMsg: String)
}
