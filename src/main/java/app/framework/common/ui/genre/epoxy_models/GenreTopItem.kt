/*
 * A genre group tab view whose title is marked selected when selectPos equals its realPos. Clicks
 * pass group and realPos to listener, and group must be set before bind.
 */
package app.framework.common.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.novanovel.app.R
import app.ui.binding.ItemGenreTopBinding
import app.model.NewGenreGroup

class GenreTopItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre_top, this, false)
        addView(view)
        ItemGenreTopBinding.bind(view)
    }

    companion object {
        const val DEFAULT_SELECT_POS = 0
    }

    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    lateinit var group: NewGenreGroup

    var realPos = 0
    /**
     * This defaults to 0, so the tab at realPos 0 shows as selected until another selectPos is
     * assigned.
     */
    var selectPos = DEFAULT_SELECT_POS

    fun bind() {

        binding.title.text = group.title

        binding.title.isSelected = selectPos == realPos

        setOnClickListener { listener?.invoke(group, realPos) }
    }

}
