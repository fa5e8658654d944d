package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreItemModel
import app.framework.common.ui.genre.epoxy_models.GenreTitleItem_
import app.framework.common.ui.genre.epoxy_models.groupId
import app.model.NewGenreItem
import app.model.NewGenreList

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController

class GenreController : TypedEpoxyController<NewGenreList>() {

    /**
     * Titles take three spans and items take one each, so on a three-span grid a title fills a
     * whole row.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    private val spanSize1 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    /**
     * groupTitlePositions maps a group index to its title's model position, and positionGroups
     * maps every model position to its group. With groups of 2 and 3 items, the titles sit at 0
     * and 3 and the items at 1-2 and 4-6.
     */
    val groupTitlePositions = mutableMapOf<Int, Int>()
    val positionGroups = mutableMapOf<Int, Int>()

    override fun buildModels(data: NewGenreList) {
        // Running model position: one slot for each title and one for each item
        var position = 0
        data.list.forEachIndexed { groupIndex, books ->
            groupTitlePositions[groupIndex] =
                position
            positionGroups[position] =
                groupIndex
            add(GenreTitleItem_().apply {
                id("genreTitleItem ${books.title} $groupIndex")
                item(books)
                spanSizeOverride(defaultSpanSize)
            })
            books.item.forEachIndexed { index, book ->
                position++
                positionGroups[position] =
                    groupIndex
                add(GenreItemModel().apply {
                    // The group title and index are part of the id to keep item ids distinct
                    // across groups.
                    id("genreItem ${books.title} ${books.item.size} ${book.groupId} $groupIndex")
                    item(book)
                    index(index)
                    onItemClickListener { m ->
                        bookItemClickedListener?.invoke(m)
                    }
                    spanSizeOverride(spanSize1)
                })
            }
            // Steps past the group's last item, so the next title takes the following position.
            position++
        }
    }

    private var bookItemClickedListener: ((NewGenreItem) -> Unit)? = null
    fun setOnGenreItemClickedListener(
        bookItemClickedListener:
        ((NewGenreItem) -> Unit)?
    ) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    companion object {
        const val TAG = "DiscountController"
    }
}
