/*
 * Shows a rating dialog for one book, seeded with the book id and existing score that newInstance
 * stores in the arguments. onCreateView binds the layout, and onViewCreated then wires the score
 * view to a ScoreViewModel along with the submit and cancel buttons. Submit results come back
 * through RateDialogScoreListener, which runs submitCallback on success and dismisses on error.
 * Every dismissal runs dismissCallback.
 */
package app.framework.common.ui.reader.dialog.end

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.bookdetail.ViewClickListener
import com.novanovel.app.R
import app.ui.binding.RateBookDialogBinding
import app.ui.dialog.DialogClickListener

class RateDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, so ensureView must run after it, which onViewCreated guarantees.
     */
    lateinit var mBinding: RateBookDialogBinding

    /**
     * Scoped to this fragment and created through the factory on first use in ensureView.
     */
    private val mScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.ViewModelFactory())[ScoreViewModel::class.java]
    }

    /**
     * Bundle.getInt gives 0 for a missing key, and a null arguments bundle also gives 0.
     */
    private val mBookId by lazy {
        arguments?.getInt(BOOK_ID) ?: 0
    }
    private val mScore by lazy {
        arguments?.getInt(USER_SCORE) ?: 0
    }

    /**
     * Run by RateDialogScoreListener when the score view reports a successful submit.
     */
    var submitCallback: (() -> Unit)? = null
    /**
     * Runs on every dismissal, including the one RateDialogScoreListener triggers on a submit
     * error.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val itemView = inflater.inflate(R.layout.end_rate_frag, null, false)
        mBinding = RateBookDialogBinding.bind(itemView)
        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the fragment's own dismiss handling.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The width is 83% of the screen, so a 1080 px wide display gives a 896 px dialog.
        val metrics = requireContext().resources.displayMetrics
        dialog?.window?.setLayout(
            (metrics.widthPixels * 0.83).toInt(),
            LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ensureView()
    }

    private fun ensureView() {
        mBinding.bookScore.setBookId(mBookId)
        mBinding.bookScore.setScoreRating(mScore)
        // A stored score of 0 keeps submit disabled until the change listener below sees a
        // positive rating.
        mBinding.rateSubmit.isEnabled = mScore > 0
        mBinding.bookScore.setViewModel(mScoreViewModel)
        // Submitting is only possible while the score view is shown and a rating is set
        mBinding.bookScore.setOnScoreChangeListener { _, _ ->
            mBinding.rateSubmit.isEnabled = mBinding.bookScore.isVisible && mBinding.bookScore.rating > 0
        }
        mBinding.bookScore.setOnSubmitListener(RateDialogScoreListener(this))
        mBinding.rateCancel.setOnClickListener(ViewClickListener(this, 24))
        mBinding.rateSubmit.setOnClickListener(DialogClickListener(this, 19))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The layout from onCreateView becomes the content of this themed dialog.
        return Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    companion object Factory {
        const val BOOK_ID = "book_id"
        const val USER_SCORE = "user_score"

        /**
         * Values go into the arguments Bundle so they survive fragment re-creation, and the lazy
         * fields read them back.
         */
        fun newInstance(
            bookId: Int,
            userScore: Int,
        ): RateDialog =
            RateDialog().apply {
                arguments =
                    Bundle().apply {
                        putInt(BOOK_ID, bookId)
                        putInt(USER_SCORE, userScore)
                    }
            }
    }
}
