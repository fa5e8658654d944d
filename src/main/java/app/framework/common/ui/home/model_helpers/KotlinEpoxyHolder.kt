/*
 * Lets Epoxy holders declare view properties with `by bind(id)`: bindView stores the item view,
 * and each delegate looks up its view by id on first read and keeps it. Reading such a property
 * before bindView throws, because the view is lateinit.
 */
package app.framework.common.ui.home.model_helpers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    private lateinit var view: View

    fun <V : View> bind(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        return Lazy { holder, prop ->
            holder.view.findViewById<V>(id)
                ?: error("View ID $id for '${prop.name}' not found.")
        }
    }

    class Lazy<V>(
        private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V
    ) : ReadOnlyProperty<KotlinEpoxyHolder, V> {

        object EMPTY

        /**
         * EMPTY serves as the not-yet-computed marker instead of null, so any computed result is
         * cached, even a null one.
         */
        private var value: Any? = EMPTY

        override fun getValue(
            thisRef: KotlinEpoxyHolder,
            property: KProperty<*>
        ): V = if (value == EMPTY) {
            initializer(thisRef, property).also {
                value = it
            }
        } else {
            value
        } as V
    }

    override fun bindView(itemView: View) {
        view = itemView
    }

}
