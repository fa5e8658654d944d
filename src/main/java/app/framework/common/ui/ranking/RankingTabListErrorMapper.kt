/*
 * Maps a throwable from the tab request into a LoadState.Error resource whose code and description
 * are both taken from that throwable, so the tab stream emits an error instead of ending.
 */
package app.framework.common.ui.ranking

import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.t_2
import com.elritix.domain.model.RankingTab
import event.LoadState
import event.Resource

class RankingTabListErrorMapper : (Throwable) -> Resource<List<RankingTab>> {
    override fun invoke(e: Throwable): Resource<List<RankingTab>> {
        val code = m_2.a(e, "it", e)
        val desc = t_2.d(e, "desc")
        return Resource(LoadState.Error(code, desc))
    }
}
