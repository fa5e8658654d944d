/*
 * Forwards loaded dedicated coupon data into the view model's BehaviorSubject, which replays it to
 * later observers.
 */
package app.framework.common.ui.reader.end

import app.model.DedicatedData

internal class DedicatedCouponOnNext(private val viewModel: EndViewModel) : Function1<DedicatedData, Unit> {
    override fun invoke(it: DedicatedData) {
        viewModel.dedicatedCouponSubject.onNext(it)
    }
}
