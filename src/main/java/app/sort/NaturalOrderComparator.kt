/*
 * Orders comparables ascending; reversed() yields the descending singleton, not a wrapper.
 */
package app.sort

object NaturalOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
  override fun reversed() = ReverseOrderComparator
}
