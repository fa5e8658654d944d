/*
 * Wraps the imported ranking tabs in one immutable list value.
 */
package app.model

import com.elritix.domain.model.RankingTab

data class RankingTabList(
        val list: List<RankingTab>
)
