/*
 * Shows the rating entry row: the label and stars depend on whether the user has already scored
 * the book, and a tap anywhere calls the listener.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.novanovel.app.R
import app.ui.binding.BookDetailRatingBinding
import app.model.Score

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCommentAddItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        BookDetailRatingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var scoreInfo: Score

    @CallbackProp
    var listener: (() -> Unit)? = null

    @AfterPropsSet
    fun bindScore() {
        binding.commentAddText.text = if (scoreInfo.isScore) {
            context.resources.getString(R.string.detail_scored)
        } else {
            context.resources.getString(R.string.detail_to_score)
        }

        // Only the storyDevelopment part of the score drives the stars; for example, a scored
        // value of 4 gives 4.0 stars, and an unscored book always shows 0.
        binding.ratingView.rating =
            if (scoreInfo.isScore) scoreInfo.scoreInfo.storyDevelopment.toFloat() else 0f

        binding.root.setOnClickListener { listener?.invoke() }
    }
}
