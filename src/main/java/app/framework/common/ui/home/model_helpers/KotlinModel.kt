/*
 * Base Epoxy model that stores the bound view and resolves `by bind(id)` properties from it on
 * every read, with no caching. After unbind clears the view, any read fails with the not-found
 * error.
 */
package app.framework.common.ui.home.model_helpers

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinModel(private val layoutRes: Int) :
    EpoxyModel<View>() {
    private var view: View? = null

    override fun bind(view: View) {
        // The view is stored before bind() runs so that delegates read inside bind() can resolve.
        this.view = view
        bind()
    }

    abstract fun bind()

    override fun unbind(view: View) {
        this.view = null
    }

    override fun getDefaultLayout(): Int = layoutRes

    fun <V : View> bind(id: Int) : ReadOnlyProperty<KotlinModel, V> = object : ReadOnlyProperty<KotlinModel, V> {
        override fun getValue(
            thisRef: KotlinModel,
            property: KProperty<*>
        ): V{
            return view?.findViewById<V>(id)
                ?: error("View ID $id for '${property.name}' not found.")
        }
    }

}
