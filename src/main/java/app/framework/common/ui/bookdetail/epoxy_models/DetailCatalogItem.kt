/*
 * Shows a book's latest chapter title as one row that can be clicked. After props are set,
 * bindCatalogItem writes lastChapterTitle and sends taps on the root to the listener.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.ui.binding.LatestChapterBinding
import app.model.Book

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCatalogItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        LatestChapterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var book: Book

    @CallbackProp
    var listener: (() -> Unit)? = null

    @AfterPropsSet
    fun bindCatalogItem() {
        binding.latestChapter.text = book.lastChapterTitle
        // The click handler is assigned again on every bind, so a recycled view calls the current
        // model's callback; a null listener makes taps do nothing.
        binding.root.setOnClickListener { listener?.invoke() }
    }
}
