/*
 * Classifier whose instances all equal one another and equal no other object.
 */
package kotlin.jvm.internal

import kotlin.reflect.KClassifier as n_2

class s_2 : n_2 {
  override fun equals(other: Any?): Boolean {
    return other is s_2
  }

  override fun hashCode(): Int = throw NullPointerException()

  override fun toString(): String = throw NullPointerException()
}
