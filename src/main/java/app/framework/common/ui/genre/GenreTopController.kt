/*
 * Builds the genre-group strip as Epoxy models, one per group, each given its index and the
 * current selection, and reports taps by adapter position.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.genreTopItem
import app.model.NewGenreGroup
import com.airbnb.epoxy.TypedEpoxyController

class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {

    var list: List<NewGenreGroup>? = null

    var selected: Int = 0

    private var topClickedListener: ((Int) -> Unit)? = null

    companion object {
        const val TAG = "GenreTopController"
    }

    /**
     * Stores the selection and rebuilds from the last list so every item gets it.
     */
    fun setSelect(selected: Int) {
        this.selected = selected
        setData(list)
    }

    override fun buildModels(data: List<NewGenreGroup>) {
        // Kept so setSelect can rebuild.
        list = data
        data.forEachIndexed { index, item ->
            genreTopItem {
                id("genreTopItem ${item.title}")
                index(index)
                selected(selected)
                genre(item)

                onClick { _, position -> topClickedListener?.invoke(position) }
            }
        }
    }

    fun setOnGenreItemClickedListener(topClickedListener: ((Int) -> Unit)?) {
        this.topClickedListener = topClickedListener
    }
}
