/*
 * Base delegate that stores a value and, after each write, passes the property with its old and
 * new values to afterChange.
 */
package delegate

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) :
  PropertyDelegate<Any?, V> {

  var value = initialValue

  operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
    return value
  }

  /**
   * The new value is already stored when afterChange runs.
   */
  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    val oldValue = this.value
    this.value = value
    afterChange(property, oldValue, value)
  }

  abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)
}
