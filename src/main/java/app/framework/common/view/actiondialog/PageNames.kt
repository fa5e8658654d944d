/*
 * Holds fixed page-name strings: a list of tab names, and a lookup from fragment class simple
 * names to page names.
 */
package app.framework.common.view.actiondialog

import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.rewards.RewardsFragment

object PageNames {
    val tabNames: Array<String> = arrayOf(
        "APP",
        "mine",
        "store",
        "ranking",
        "bookshelf"
    )

    /**
     * Keys come from simpleName at runtime, so lookups must use the same simple name. The genre
     * entry is a format template that needs one argument; for example, String.format with
     * "fantasy" gives "genre-fantasy".
     */
    val pageNameByClass: Map<String, String> = mapOf(
        ReaderFragment::class.java.simpleName to "reader",
        PaymentFragment::class.java.simpleName to "pay",
        GenreMoreFragment::class.java.simpleName to "genre-%s",
        RankingFragment::class.java.simpleName to "ranking",
        RewardsFragment::class.java.simpleName to "lottery",
        LibraryFragment::class.java.simpleName to "bookshelf",
        HomeFragment::class.java.simpleName to "store",
        MineFragment::class.java.simpleName to "mine"
    )
}
