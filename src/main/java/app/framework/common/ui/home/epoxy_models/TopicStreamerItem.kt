/*
 * Shows one banner with an image and title, reports taps with posId and the banner, and forwards
 * visibility codes to visibleChangeListener. The generated model's calls at the bottom delegate to
 * bindBanner(), logState() and notifyVisibilityChange(). posId and recommendBanner must be set
 * before binding, before a tap and before a visibility code of 5 or 6 arrives.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.StoreBookTopicItemBinding
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.StoreRecommendBanner
import java.util.Objects

class TopicStreamerItem(
    context: Context
) : FrameLayout(
    context,
    null,
    DEFAULT_VALUE
) {
    private val binding by lazy {
        LayoutInflater.from(context)
            .inflate(
                R.layout.home_store_type_topic_streamer_new,
                this,
                false
            )
            .also { addView(it) }
            .let { StoreBookTopicItemBinding.bind(it) }
    }

    /**
     * Its only lasting effect is forcing the lazy binding to inflate and attach the layout.
     */
    fun logState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    fun notifyVisibilityChange(visibility: Int) {
        // Only codes 5 and 6 reach visibleChangeListener, with true and false; other codes just
        // touch binding or rootView.
        when (visibility) {
            0 -> Objects.toString(rootView)
            1, 2, 3, 4 -> Objects.toString(binding.root)
            5 -> {
                visibleChangeListener?.invoke(
                    true,
                    recommendBanner
                )
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(
                    false,
                    recommendBanner
                )
                Objects.toString(binding.root)
            }
        }
    }

    lateinit var posId: String

    var visibleChangeListener: ((Boolean, StoreRecommendBanner) -> Unit)? = null

    var listener: ((String, StoreRecommendBanner) -> Unit)? = null
    lateinit var recommendBanner: StoreRecommendBanner

    fun bindBanner() {
        with(binding) {
            // The placeholder also stands in when the image fails to load.
            Glide.with(storeItemBookTopicCover.context).asBitmap()
                .load(recommendBanner.img)
                .error(R.drawable.banner_placeholder)
                .placeholder(R.drawable.banner_placeholder)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(storeItemBookTopicCover)
            storeItemBookTopicName.text = recommendBanner.title
            // The listener is on this whole view, not the cover, so a tap anywhere in the item
            // reports it.
            setOnClickListener {
                listener?.invoke(posId, recommendBanner)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Names the generated model calls.
    fun applyProps() = bindBanner()

    fun visibilityChanged() = logState()

    fun visibilityStateChanged(visibility: Int) = notifyVisibilityChange(visibility)
}
