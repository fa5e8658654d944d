/*
 * Epoxy model for the end-of-book coupon card. bind loads the book cover with Glide and fills the
 * title and prize text from dedicatedData. It then switches the button between a claim state and a
 * start-reading state by dedicatedData.selected. Button taps go to callback, which the owning
 * controller supplies. Both attributes are lateinit, so each must be assigned before bind runs or
 * the read throws.
 */
package app.framework.common.ui.reader.end.epoxy_model

import com.bumptech.glide.request.RequestOptions
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions as f_2
import com.bumptech.glide.request.RequestOptions as e_2
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.EndCouponBinding
import app.model.DedicatedData
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder<EndCouponBinding>() {

    /**
     * The setter is exposed under the JVM name assignDedicatedData. The selected flag picks both
     * the button's label and its background.
     */
    @EpoxyAttribute
    @set:JvmName("assignDedicatedData")
    lateinit var dedicatedData: DedicatedData

    @EpoxyAttribute
    @set:JvmName("assignCallback")
    lateinit var callback: () -> Unit

    override fun EndCouponBinding.bind() {
        Glide.with(endCouponBookCover).asBitmap().load(dedicatedData.book.bookCover)
            .transition(f_2.withCrossFade())
            .apply((RequestOptions().placeholder(R.drawable.place_holder_cover) as e_2).error(R.drawable.default_cover))
            .into(endCouponBookCover)

        endCouponBookName.text = dedicatedData.book.bookName
        // prizeValue is substituted into the end_book_coupon_content format string, so that
        // resource needs a matching placeholder.
        endCouponGems.text = String.format(root.context.getString(R.string.end_book_coupon_content), dedicatedData.event.prizeValue)
        endCouponButton.text = if (dedicatedData.selected) root.context.getString(R.string.detail_start_reading) else root.context.getString(R.string.claim)
        endCouponButton.setBackgroundResource(if (dedicatedData.selected) R.drawable.end_book_coupon_read_bg else R.drawable.end_book_coupon_claim_bg)

        // Taps within one second of the first are dropped, so a quick double tap calls callback
        // only once.
        endCouponButton.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { callback.invoke() }
    }
}
