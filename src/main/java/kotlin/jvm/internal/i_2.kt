/*
 * Iterates a ShortArray in order, returning primitive shorts.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

class i_2(private val c: ShortArray) : ShortIterator() {

  private var d: Int = 0

  override fun nextShort(): Short {
    return try {
      c[d++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      // Restore the index so an out-of-range call leaves the iterator where it was.
      d--
      throw NoSuchElementException(e.message)
    }
  }

  override fun hasNext(): Boolean {
    return d < c.size
  }
}
