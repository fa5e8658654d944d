/*
 * Pushes each act it is called with into the view model's act subject.
 */
package app.framework.common.ui.discover

import app.model.PopupAct

internal class ActSubjectForwarder(private val viewModel: PopupActViewModel) : (PopupAct) -> Unit {

  override fun invoke(act: PopupAct) {
    viewModel.actSubject.onNext(act)
  }
}
