/*
 * Maps the tab response to a Resource holding its tabs, or to Empty when the list is null or has
 * no entries.
 */
package app.framework.common.ui.ranking

import com.elritix.domain.model.RankingTab
import app.model.RankingTabList
import event.LoadState
import event.Resource

class RankingTabListMapper : (RankingTabList) -> Resource<List<RankingTab>> {
    override fun invoke(it: RankingTabList): Resource<List<RankingTab>> {
        return if (it.list.isNullOrEmpty()) {
            Resource(LoadState.Empty)
        } else {
            Resource(it.list)
        }
    }
}
