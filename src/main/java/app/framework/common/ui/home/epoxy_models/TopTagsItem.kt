/*
 * Lays out a recommendation's top tags as a flow of tappable labels. The wrapper layout is
 * inflated and attached on first use of binding, and bindTags() rebuilds the tag views from
 * recommend, which must be set first.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.FlowLayoutBinding
import com.novanovel.app.R
import app.model.StoreRecommend

class TopTagsItem(
    context: Context
) : FrameLayout(
    context,
    null,
    DEFAULT_VALUE
) {
    private val binding by lazy {
        LayoutInflater.from(context)
            .inflate(
                R.layout.recommend_home_toptags_new,
                this,
                false
            )
            .also { addView(it) }
            .let { FlowLayoutBinding.bind(it) }
    }

    var listener: ((String) -> Unit)? = null
    lateinit var recommend: StoreRecommend

    fun bindTags() {
        with(binding) {
            // Clearing first stops a rebind from appending a second copy of every tag.
            flowLayout.removeAllViews()
            recommend.topTags.forEach {
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.item_home_toptag,
                        flowLayout,
                        false
                    )
                    .apply {
                        // The tag layout must contain tv_tag, or the !! throws.
                        findViewById<TextView>(R.id.tv_tag)!!.text = it.tagName
                    }
                    .also {
                        flowLayout.addView(it)
                    }

            }
            // Child order matches topTags, so the tapped position picks the tag name reported to
            // listener.
            flowLayout.setItemClickListener { _, position ->
                listener?.invoke(recommend.topTags[position].tagName)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
