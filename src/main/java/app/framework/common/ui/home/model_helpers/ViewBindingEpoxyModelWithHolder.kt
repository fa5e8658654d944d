/*
 * Base for Epoxy models whose holder carries a view binding: the holder is created from this
 * model's class, and bind casts its viewBinding to T and runs the subclass's T.bind on it.
 */
package app.framework.common.ui.home.model_helpers

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {
    override fun createNewHolder(parent: ViewParent): ViewBindingHolder = ViewBindingHolder(javaClass)

    override fun bind(holder: ViewBindingHolder) {
        @Suppress("UNCHECKED_CAST")
        val binding = holder.viewBinding as T
        binding.bind()
    }

    abstract fun T.bind()

}
