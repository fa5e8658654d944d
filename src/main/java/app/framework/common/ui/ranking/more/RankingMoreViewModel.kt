/*
 * A view model with no state of its own. Clearing only defers to the base class.
 */
package app.framework.common.ui.ranking.more

import androidx.lifecycle.ViewModel

class RankingMoreViewModel : ViewModel() {
    override fun onCleared() {
        super.onCleared()
    }
}
