/*
 * Success handler that ignores the received message, emits the stored imageUrl on rewardMessage,
 * then reloads the gift pack list through loadGiftPackInfo.
 */
package app.framework.common.ui.gift

import app.model.Message as Message2
import event.Resource

private class RewardGiftPackSuccess(private val model: RewardViewModel, private val imageUrl: String) : (Message2) -> Unit {
    override fun invoke(p1: Message2) {
        model.rewardMessage.onNext(Resource(imageUrl))
        model.loadGiftPackInfo()
    }
}
