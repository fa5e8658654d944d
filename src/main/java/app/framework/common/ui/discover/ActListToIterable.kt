/*
 * Hands the given act list back unchanged, typed as an Iterable of acts.
 */
package app.framework.common.ui.discover

import app.model.PopupAct

internal object ActListToIterable : (List<PopupAct>) -> Iterable<PopupAct> {

  override fun invoke(list: List<PopupAct>): Iterable<PopupAct> {
    return list
  }
}
