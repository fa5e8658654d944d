/*
 * Fixed header for the comment section with no props; its only job is to inflate its layout.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import app.ui.binding.CommentTitleBinding

/**
 * @Desc 书籍详情标题评论标题
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCommentTitleItem(context: Context) : FrameLayout(context, null, 0) {
    private val binding by lazy {
        CommentTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The binding is lazy, so without this access the layout would never be inflated and the view
     * would stay empty.
     */
    @AfterPropsSet
    fun ensureBindingInflated() {
        // Trigger binding inflation
        binding
    }
}
