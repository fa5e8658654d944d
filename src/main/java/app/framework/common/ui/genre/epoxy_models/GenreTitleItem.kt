/*
 * An Epoxy model that shows a genre group's title as a section header. group is a required
 * attribute and must be set before binding.
 */
package app.framework.common.ui.genre.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding.ItemTitleBinding
import app.model.NewGenreGroup

@EpoxyModelClass
abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<ItemTitleBinding>() {

    @EpoxyAttribute
    lateinit var group: NewGenreGroup

    override fun ItemTitleBinding.bind() {
        itemTitle.text = group.title
    }
}
