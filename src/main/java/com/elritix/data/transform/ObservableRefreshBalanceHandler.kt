package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

internal class ObservableRefreshBalanceHandler(
    private val coreStore: CoreStore
) : (BalanceModel) -> Unit {
    /**
     * Only coin, premium and dedicatedPremium are copied from the model into local storage.
     */
    override fun invoke(model: BalanceModel) {
        coreStore.localProvider.updateUserLevel(
            model.coin,
            model.premium,
            model.dedicatedPremium
        )
    }
}
