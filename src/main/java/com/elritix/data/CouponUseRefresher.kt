/*
 * Refreshes the balance whenever it is given a coupon popup; it ignores the popup model.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel

internal class CouponUseRefresher(
    private val repository: BenefitsDataRepository
) : (CouponPopupModel) -> Unit {

    override fun invoke(p1: CouponPopupModel) {
        repository.component.refreshBalance()
    }
}
