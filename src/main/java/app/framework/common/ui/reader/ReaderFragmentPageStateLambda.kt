/*
 * Turns the reader's page load state into UI. Loading resets mStateHelper, and Empty clears
 * loading and, after a started load, may offer an add-to-library dialog when the book has no
 * extension. Error either shows an error message built by ApiHeaders.errorText or opens one of two
 * dialogs, for codes 6003 and 5002. loadingStarted is cleared after every state, so the
 * add-to-library check runs at most once per started load.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.login.LoginActivity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.settings.CommonTwoDialog
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import event.LoadState

internal class ReaderFragmentPageStateLambda(private val fragment: ReaderFragment) :
    Function1<LoadState, Unit> {
    override fun invoke(state: LoadState) {
        val it = state
        if (it is LoadState.Loading) {
            fragment.mStateHelper.reset()
        } else if (it is LoadState.Empty) {
            fragment.setLoading(false)
            if (fragment.loadingStarted) {
                // hasBeenResumed is set here, so a later empty result skips the dialog while that
                // flag stays true.
                if (!fragment.hasBeenResumed) {
                    fragment.hasBeenResumed = true
                    if (!fragment.bookViewModel.hasBookExtension) {
                        val dialog = CommonTwoDialog.newInstance(
                            null,
                            fragment.getString(R.string.dialog_message_exit),
                            fragment.getString(com.tapjoy.sdk.R.string.no),
                            fragment.getString(R.string.add)
                        )
                        dialog.onRightClick = AddToLibraryConfirmAction(fragment)
                        dialog.show(fragment.childFragmentManager, "AddToLibraryDialog")
                    }
                }
            }
        } else if (it is LoadState.Error) {
            val code = it.code
            if (code != 5002) {
                if (code != 6003) {
                    fragment.setLoading(false)
                    // The error view appears only while isResumedFlag is false, but the message
                    // goes to x0_2.D in either case.
                    if (!fragment.isResumedFlag) {
                        fragment.mStateHelper.showError()
                    }
                    val context = fragment.requireContext()
                    val message = ApiHeaders.errorText(context, it.code, it.message)
                    x0_2.D(fragment.requireContext(), message)
                } else {
                    // For 6003 the title is the server message, and cancelling or the negative
                    // button finishes the activity, while confirm calls bookViewModel.reset and
                    // keeps it open.
                    AlertDialog.Builder(fragment.requireContext()).apply {
                        setTitle(it.message)
                        setNegativeButton(
                            fragment.getString(com.tapjoy.sdk.R.string.cancel),
                            DialogInterface.OnClickListener
                            { _, _ ->
                                fragment.requireActivity().finish()
                            })
                        setPositiveButton(
                            fragment.getString(
                                R.string.confirm
                            ),
                            DialogInterface.OnClickListener
                            { _, _ ->
                                fragment.bookViewModel.reset()
                            })
                        setOnCancelListener { fragment.requireActivity().finish() }
                        create().show()
                    }
                }
            } else {
                // For 5002 loading is not cleared and the error view shows. The sign-in button
                // starts LoginActivity and finishes this activity, while cancel only dismisses the
                // dialog.
                fragment.mStateHelper.showError()
                AlertDialog.Builder(fragment.requireContext()).apply {
                    setTitle(fragment.getString(R.string.dialog_title_login_expired))
                    setPositiveButton(R.string.text_sign_in, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            fragment.startActivity(LoginActivity.createIntent(fragment.requireActivity()))
                            fragment.requireActivity().finish()
                        }
                    })
                    setNegativeButton(fragment.getString(com.tapjoy.sdk.R.string.cancel), null)
                }.create().show()
            }
        }
        fragment.loadingStarted = false
    }
}
