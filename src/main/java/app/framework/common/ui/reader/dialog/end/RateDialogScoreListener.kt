/*
 * Forwards the score view's submit outcome to RateDialog: success runs its submitCallback, and
 * error dismisses it.
 */
package app.framework.common.ui.reader.dialog.end

import app.framework.common.ui.bookdetail.ScoreView

class RateDialogScoreListener(
    val dialog: RateDialog,
) : ScoreView.SubmitListener {
    override fun onSubmitSuccess() {
        dialog.submitCallback?.invoke()
    }

    override fun onSubmitError() {
        dialog.dismiss()
    }
}
