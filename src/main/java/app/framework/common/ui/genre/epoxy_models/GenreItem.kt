/*
 * A genre tile view that shows a group's image and name and passes its genre to listener on click.
 * Assign genre before calling bind, or the lateinit access throws.
 */
package app.framework.common.ui.genre.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.GenreItemBinding
import app.model.NewGenreItem

class GenreItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflation waits until binding is first used, and that first use also adds the inflated
     * layout as a child of this view.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre, this, false)
        addView(view)
        GenreItemBinding.bind(view)
    }

    var listener: ((NewGenreItem) -> Unit)? = null

    lateinit var genre: NewGenreItem

    var realPos = 0

    companion object {
        val COLORS =
            arrayListOf(
                Color.parseColor("#462F2C"),
                Color.parseColor("#3F6863"),
                Color.parseColor("#39566B"),
                Color.parseColor("#592652")
            )
    }

    fun bind() {

        val url = genre.groupImg

        // The placeholder drawable shows while the image loads and also takes its place when
        // loading fails.
        Glide.with(binding.genreImg).load(url).placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.place_holder_cover).into(binding.genreImg)

        binding.genreTitle.text = genre.groupName

        setOnClickListener { listener?.invoke(genre) }
    }

}
