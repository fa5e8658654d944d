package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * Holder of an Epoxy model that binds its layout through a generated view binding. The binding
 * class is the type argument the model class gives ViewBindingEpoxyModelWithHolder (or
 * ViewBindingKotlinModel); its static bind(View) makes the binding when the view is created.
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {
    lateinit var viewBinding: ViewBinding

    /** The binding under the shorter name some models use. */
    val binding: ViewBinding get() = viewBinding

    override fun bindView(itemView: View) {
        viewBinding = getBindMethodFrom(epoxyModelClass).invoke(null, itemView) as ViewBinding
    }
}

/**
 * The static bind(View) of the binding class that modelClass (or one of its superclasses) passes
 * as the first type argument of its generic superclass.
 */
internal fun getBindMethodFrom(modelClass: Class<*>): Method {
    var type: Class<*>? = modelClass
    while (type != null) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            val argument = superType.actualTypeArguments.firstOrNull()
            if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                return argument.getDeclaredMethod("bind", View::class.java)
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("No view binding type argument found for ${modelClass.name}")
}
