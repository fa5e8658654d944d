/*
 * Descending order by swapping arguments; reversed() returns the ascending singleton.
 */
package app.sort

object ReverseOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
  override fun reversed() = NaturalOrderComparator
}
