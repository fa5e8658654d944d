/*
 * Maps each Int trigger to a Completable that refetches user info, drops the result and swallows
 * any error.
 */
package app.framework.common.ui.wallet

import io.reactivex.Completable

class BalanceRequestMapper(private val viewModel: WalletViewModel) :
    Function1<Int, Completable> {
    override fun invoke(p1: Int): Completable {
        return viewModel.repository.fetchUserInfo().ignoreElement().onErrorComplete()
    }
}
