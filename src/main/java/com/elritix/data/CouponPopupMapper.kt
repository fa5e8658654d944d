/*
 * Builds a CouponPopup from the model's code, desc and message, and copies the fields of the
 * nested data object into CouponPopupInfo.
 */
package com.elritix.data

import app.model.CouponPopup
import app.model.CouponPopupInfo
import com.elritix.data.network.model.CouponPopupModel

object CouponPopupMapper : (CouponPopupModel) -> CouponPopup by {
    CouponPopup(
        it.code,
        it.desc,
        it.message,
        it.data.run {
            CouponPopupInfo(
                title,
                desc,
                endTime,
                buttonText,
                action
            )
        }
    )
}
