/*
 * Keeps only sets with at least one element; an empty set gives false.
 */
package group.deny.app.data.job

import kotlin.jvm.functions.Function1

class BookshelfPullJobRunJobThrowable1 : Function1<Set<Int>, Boolean> {
    override fun invoke(set: Set<Int>): Boolean {
        return set.isNotEmpty()
    }
}
