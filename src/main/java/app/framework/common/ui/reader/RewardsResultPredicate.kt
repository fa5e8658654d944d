/*
 * Matches only message resources whose state is LoadState.Success; every other state yields false.
 */
package app.framework.common.ui.reader

import app.model.Message as Message2
import event.LoadState
import event.Resource

object RewardsResultPredicate : (Resource<Message2>) -> Boolean {
  override fun invoke(it: Resource<Message2>) = it.state is LoadState.Success
}
