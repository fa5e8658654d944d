package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

internal class ObservableRefreshBalanceHandler(
    private val coreStore: CoreStore
) : (BalanceModel) -> Unit {
    /**
     * Only userId, level and exp are copied from the model into local storage.
     */
    override fun invoke(model: BalanceModel) {
        coreStore.localProvider.updateUserLevel(
            model.userId,
            model.level,
            model.exp
        )
    }
}
