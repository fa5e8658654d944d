/*
 * Shows a book's introduction as foldable text with an arrow that mirrors the fold state. Once
 * Epoxy has set the book and listener, bindDescription fills the text and links fold events to
 * both the arrow and the outside listener. It decides whether the arrow is shown only after
 * layout, so the full text can be measured against the fold limit.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.novanovel.app.R
import app.ui.binding.BookDetailDescBinding
import app.model.Book

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailBookIntroItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached to this FrameLayout on first access, which happens in bindDescription.
     */
    private val binding by lazy {
        BookDetailDescBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var book: Book

    @CallbackProp
    var listener: ((Boolean) -> Unit)? = null

    private fun setArrowSelected(itemView: DetailBookIntroItem, selected: Boolean) {
        itemView.binding.bookDetailDescArrow.isSelected = selected
    }

    @AfterPropsSet
    fun bindDescription() {
        binding.descView.text =
            book.intro.ifEmpty { context.getString(R.string.detail_no_intro) }
        // The same boolean from each fold event goes to the arrow's selected state first and then
        // to the external listener, if one is set.
        binding.descView.setFoldListener {
            setArrowSelected(this, it)
            listener?.invoke(it)
        }
        // 布局完成再显示尖角箭头
        binding.descView.post {
            updateArrowVisibility(this)
        }
    }

    private fun updateArrowVisibility(itemView: DetailBookIntroItem) {
        // Measures the full text rather than the text currently displayed, so the result does not
        // depend on fold state; with foldLine 3, a 3-line intro hides the arrow and a 4-line intro
        // shows it.
        itemView.binding.bookDetailDescArrow.isGone =
            itemView.binding.descView.buildLayout(itemView.binding.descView.fullText).lineCount <= binding.descView.foldLine
    }
}
