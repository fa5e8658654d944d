/*
 * Forwards each ChapterDiscount it receives into the view model's subscriptionIdsSubject as the
 * success callback of requestSubscriptionIds.
 */
package app.framework.common.ui.bookdetail.index

import app.model.ChapterDiscount

internal class SubscriptionIdsConsumer(
        private val viewModel: CatalogViewModel
) : (ChapterDiscount) -> Unit {
    override fun invoke(value: ChapterDiscount) {
        viewModel.subscriptionIdsSubject.onNext(value)
    }
}
