/*
 * Shows a centred dialog with three actions. Rating opens the app's store page, suggesting runs
 * user feedback through runIfLoggedIn, and close simply dismisses. Every path ends by dismissing
 * the dialog. onStart sizes the window on each start.
 */
package app.framework.common.ui.mine

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.ui.binding.RatingDialogBinding
import com.novanovel.app.R

class RatingDialog : BaseViewBindingFragment<RatingDialogBinding>() {
	fun onConfirmClick(view: View) {
		runIfLoggedIn {
			UserFeedBackActivity.start(requireContext())
			dismiss()
		}
		// This call is unconditional, so the dialog closes even when runIfLoggedIn does not run
		// its block.
		dismiss()
	}

	override fun onStart() {
		super.onStart()
		dialog?.window?.run {
			val displayMetrics = resources.displayMetrics
			// Example: on a screen 1080 pixels wide the window becomes 864 pixels wide, with its
			// height wrapping the content.
			val width = (displayMetrics.widthPixels * 0.8f).toInt()
			val height = ViewGroup.LayoutParams.WRAP_CONTENT
			setLayout(width, height)
			setGravity(Gravity.CENTER)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding!!.rating.setOnClickListener {
			val uri =
				Uri.parse("market://details?id=" + requireContext().packageName)
			val intent =
				Intent(Intent.ACTION_VIEW, uri)
			intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
			try {
				startActivity(intent)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			dismiss()
		}
		binding!!.suggesting.setOnClickListener {
			onConfirmClick(it)
		}
		binding!!.close.setOnClickListener { dismiss() }
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
		RatingDialogBinding.bind(
			inflater.inflate(
				R.layout.dialog_rating,
				container, false
			)
		)

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The theme set here gives the dialog its style, and onStart then overrides the window
		// size.
		return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
	}

	override fun initViews() {
	}
	companion object {

	}
}
