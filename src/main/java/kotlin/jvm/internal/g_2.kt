/*
 * Iterates an array from index 0 to the last element.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

/**
 * 数组迭代器
 */
internal class g_2<T>(private val array: Array<T>) : Iterator<T> {
  private var d = 0

  override fun hasNext(): Boolean {
    return d < array.size
  }

  override fun next(): T {
    try {
      return array[d++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      // Undo the increment so a failed call leaves the position unchanged.
      d--
      throw NoSuchElementException(e.message)
    }
  }
}
