package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.novanovel.app.R
import java.lang.reflect.Method

/**
 * EpoxyModel class that uses Kotlin & ViewBinding.
 *
 * @param <T> The ViewBinding class of the model's layout
 */
abstract class ViewBindingKotlinModel<T : ViewBinding>(private val layoutRes: Int) : EpoxyModel<View>() {
    abstract fun bind(binding: T)

    // The static bind method of T is looked up by reflection once and then reused.
    private val bindingMethod: Method by lazy {
        getBindMethodFrom(javaClass)
    }

    override fun getDefaultLayout(): Int = layoutRes

    override fun bind(view: View) {
        @Suppress("UNCHECKED_CAST")
        val typedBinding = view.getTag(R.id.epoxy_viewbinding) as? T ?: run {
            // The receiver is null because bind is a static method.
            val binding = bindingMethod.invoke(null, view) as T
            view.setTag(R.id.epoxy_viewbinding, binding)
            binding
        }
        bind(typedBinding)
    }

}
