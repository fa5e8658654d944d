/*
 * Epoxy model for one cover in the top strip of end-page recommendations. bind loads the vertical
 * cover and marks the book whose pending flag is set by raising its card and tinting it with the
 * accent color. Clicks anywhere on the item go to onClick.
 */
package app.framework.common.ui.reader.end.epoxy_model

import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as f_2
import com.bumptech.glide.request.RequestOptions as e_2
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.CoverBinding
import app.model.EndPageBook

abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder<CoverBinding>() {

    @EpoxyAttribute
    lateinit var endPageBook: EndPageBook

    /**
     * Nullable plain field; when it is null, taps on the item do nothing.
     */
    @EpoxyAttribute
    @JvmField var onClick: (() -> Unit)? = null

    override fun CoverBinding.bind() {

        Glide.with(cover).load(endPageBook.cover?.vert)
            .transition(f_2.withCrossFade())
            .apply((RequestOptions().placeholder(R.drawable.place_holder_cover) as e_2).error(R.drawable.default_cover))
            .into(cover)


        // For example, pending true gives elevation 10 and colorAccent, while false gives
        // elevation 0 and white.
        cardView.cardElevation = if (endPageBook.pending) 10f else 0f
        cardView.setCardBackgroundColor(
            if (endPageBook.pending) ContextCompat.getColor(
                cardView.context, R.color.colorAccent,
            ) else ContextCompat.getColor(cardView.context, R.color.white),
        )
        root.setOnClickListener {
            onClick?.invoke()
        }
    }
}
