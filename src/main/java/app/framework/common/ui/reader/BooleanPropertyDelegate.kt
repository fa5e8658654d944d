/*
 * An observable Boolean property that starts as false; afterChange does nothing, so assignments
 * simply store the value.
 */
package app.framework.common.ui.reader

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BooleanPropertyDelegate : ObservableProperty<Boolean>(false) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
    }
}
