/*
 * Acts as a predicate that ignores its Int argument and passes only while the current user id is
 * positive.
 */
package app.framework.common.ui.wallet

import app.framework.common.injection.RepositoryProvider

class BalancePositiveFilter(private val viewModel: WalletViewModel) : Function1<Int, Boolean> {
    override fun invoke(p1: Int): Boolean {
        return RepositoryProvider.currentUserId() > 0
    }
}
