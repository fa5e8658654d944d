/*
 * Forwards each received Recommend unchanged to the view model's recommend list subject.
 */
package app.framework.common.ui.library

import app.model.Recommend

private class RecommendListEmitter(private val model: LibraryViewModel) :
    (Recommend) -> Unit {
    override fun invoke(bean: Recommend) {
        model.recommendListSubject.onNext(bean)
    }
}
