/*
 * These Epoxy models build their views in code: each overrides buildView, returns 0 from
 * getViewType, and throws from getDefaultLayout. Setters call onMutation before changing state,
 * which lets Epoxy detect a model changed after it was added to a controller. GenreItemModel and
 * GenreTopModel copy their state onto the view in bind and compare that state in equals and
 * hashCode, so Epoxy's diffing rebinds a row only when its data or index changes; a new listener
 * alone does not cause a rebind.
 */
package app.framework.common.ui.genre.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.NewGenreGroup
import app.model.NewGenreItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.novanovel.app.R

/** A genre group's title row; its view is built in code around the item_title text. */
class GenreTitleItem_ : GenreTitleItem() {
    /**
     * This stores the group in the group field inherited from GenreTitleItem.
     */
    fun item(group: NewGenreGroup) = also { onMutation(); this.group = group }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View = ConstraintLayout(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The item_title id lets code look up the title view with findViewById, even though no
        // layout file declares it.
        addView(TextView(parent.context).apply { id = R.id.item_title })
    }
}

/** One genre of a group (GenreItem). */
class GenreItemModel : EpoxyModel<GenreItem>() {
    /**
     * genre is nullable, but bind reads it with !!, so a model bound without item() throws
     * NullPointerException.
     */
    var genre: NewGenreItem? = null
    var position = 0
    var listener: ((NewGenreItem) -> Unit)? = null

    fun item(genre: NewGenreItem) = also { onMutation(); this.genre = genre }
    fun index(position: Int) = also { onMutation(); this.position = position }
    fun onItemClickListener(listener: ((NewGenreItem) -> Unit)?) = also { onMutation(); this.listener = listener }

    /** Index of the genre in its group, as the grid decoration reads it. */
    fun getRealPos(): Int = position

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View = GenreItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * All values go onto the view before view.bind(), so that call draws with this model's data.
     */
    override fun bind(view: GenreItem) {
        super.bind(view)
        view.genre = genre!!
        view.realPos = position
        view.listener = listener
        view.bind()
    }

    /**
     * Clearing the listener stops a recycled view from calling back into the click handler of the
     * model it was last bound to.
     */
    override fun unbind(view: GenreItem) {
        super.unbind(view)
        view.listener = null
    }

    /**
     * super.equals covers EpoxyModel's own fields. The listener is left out on purpose, matching
     * hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other === this || (other is GenreItemModel && super.equals(other) && genre == other.genre && position == other.position)

    /**
     * A null genre hashes to 0 through Kotlin's nullable hashCode, so an unset model does not
     * throw here.
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + genre.hashCode()) + position
}

/** One group tab of the genre top bar (GenreTopItem); clicked as (group, its index). */
class GenreTopModel : EpoxyModel<GenreTopItem>() {
    var group: NewGenreGroup? = null
    var position = 0
    /**
     * Every tab holds both its own index and the selected index, so moving the selection changes
     * equals on every tab, and Epoxy rebinds them all.
     */
    var selectedPosition = 0
    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    fun index(position: Int) = also { onMutation(); this.position = position }
    fun selected(selectedPosition: Int) = also { onMutation(); this.selectedPosition = selectedPosition }
    fun genre(group: NewGenreGroup) = also { onMutation(); this.group = group }
    fun onClick(listener: ((NewGenreGroup, Int) -> Unit)?) = also { onMutation(); this.listener = listener }

    fun getRealPos(): Int = position

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View = GenreTopItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: GenreTopItem) {
        super.bind(view)
        // group is read with !!, so binding a tab on which genre() was never called throws
        // NullPointerException.
        view.group = group!!
        view.realPos = position
        view.selectPos = selectedPosition
        view.listener = listener
        view.bind()
    }

    override fun equals(other: Any?): Boolean =
        other === this || (other is GenreTopModel && super.equals(other) && group == other.group &&
            position == other.position && selectedPosition == other.selectedPosition)

    /**
     * This uses the same 31-multiplier chain as GenreItemModel; a null group contributes 0.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * super.hashCode() + group.hashCode()) + position) + selectedPosition
}

/** Adds a genre top tab built by block. */
fun ModelCollector.genreTopItem(block: GenreTopModel.() -> Unit) {
    // block configures the new model before add, so its setters' onMutation calls happen before
    // the model reaches the controller.
    add(GenreTopModel().apply(block))
}

// The genre's fields under the names the genre screens read them by.
val NewGenreItem.groupId: Int get() = group_id
/**
 * Each getter reads the underlying field on every access, and nothing is cached or copied.
 */
val NewGenreItem.groupImg: String get() = group_img
val NewGenreItem.groupName: String get() = group_name
