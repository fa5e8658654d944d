/*
 * Shows a tappable promotional banner image for an ActOperation in an inflated child layout. A
 * host sets act and listener, then calls loadBanner, and dispatchEvent passes visibility events on
 * to visibleChangeListener.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.PaymentBannerBinding
import java.util.Objects
import app.model.ActOperation

class PaymentBanner(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val initialState = 0
    }

    /**
     * On first access this inflates the layout without attaching it, then adds it as this
     * FrameLayout's child, so the view is built once by whichever member touches binding first.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_google_play_header_new, this, false)
        addView(view)
        PaymentBannerBinding.bind(view)
    }

    var listener: (() -> Unit)? = null

    var visibleChangeListener: ((Boolean) -> Unit)? = null

    lateinit var act: ActOperation

    // Events 5 and 6 report the banner becoming visible or hidden.
    fun dispatchEvent(event: Int) {
        when (event) {
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.root)
            2 -> Objects.toString(binding.root)
            3 -> Objects.toString(binding.root)
            4 -> Objects.toString(binding.root)
            5 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(true)
            }
            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(false)
            }
            else -> Unit
        }
    }

    fun debugState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    fun loadBanner() {
        // Reading act throws if it was never assigned, so act must be set before this call. Glide
        // decodes act.image as a bitmap with a cross-fade and shows the placeholder drawable if
        // the load fails.
        Glide.with(binding.paymentActOperationBanner).asBitmap().load(act.image).error(R.drawable.banner_placeholder)
            .transition(BitmapTransitionOptions.withCrossFade()).into(binding.paymentActOperationBanner)
        // listener is read at click time, so it may be set or replaced after loading.
        binding.paymentActOperationBanner.setOnClickListener {
            listener?.invoke()
        }
    }

}
