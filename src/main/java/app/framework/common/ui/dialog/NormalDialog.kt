/*
 * Shows a two-button message dialog whose title, message and button labels travel in the
 * fragment's arguments Bundle. create() packs the four strings into that Bundle. After inflation,
 * onViewCreated reads them lazily, applies each non-null one, and wires both buttons to run the
 * caller's onPositive or onNegative callback and then dismiss. The view binding is held only
 * between onCreateView and onDestroyView, and onResume sizes the window to 83% of the screen
 * width.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogMessageBinding
import com.novanovel.app.R

class NormalDialog : DialogFragment() {

    /**
     * Read from the arguments on first use, in onViewCreated; a missing Bundle or key gives null
     * and the layout's own text stays.
     */
    private val title: String? by lazy {
        arguments?.getString(KEY_TITLE)
    }
    private val desc: String? by lazy {
        arguments?.getString(KEY_DESC)
    }
    private val negative: String? by lazy {
        arguments?.getString(KEY_NEGATIVE)
    }
    private val positive: String? by lazy {
        arguments?.getString(KEY_POSITIVE)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses in onViewCreated hold only
     * inside that span.
     */
    private var binding: DialogMessageBinding? = null

    /**
     * Kept only on this instance, not in the arguments, so an instance the framework rebuilds
     * starts with these empty callbacks.
     */
    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogMessageBinding.bind(
        inflater.inflate(
            R.layout.dialog_nomal,
            container,
            false
        )
    ).apply { binding = this }.root


    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val metrics = requireContext().resources.displayMetrics
        // Width is 83% of the screen, truncated: 1080 px gives 896 px; height follows the content.
        dialog?.window?.setLayout((metrics.widthPixels * 0.83).toInt(), WRAP_CONTENT)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        title?.let { binding!!.title.setText(it) }
        desc?.let { binding!!.content.setText(it) }
        negative?.let { binding!!.negative.setText(it) }
        positive?.let { binding!!.positive.setText(it) }
        binding!!.negative.setOnClickListener {
            onNegative()
            dismiss()
        }
        binding!!.positive.setOnClickListener {
            onPositive()
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager): NormalDialog {
        super.show(fragmentManager, null)
        return this
    }

    fun showWithTag(fragmentManager: FragmentManager): NormalDialog {
        // Fixed tag, so the fragment manager can find this instance by that name; show() passes
        // none.
        super.show(fragmentManager, "DownloadStartDialog")
        return this
    }

    companion object {

        /** Shows the dialog (untagged); for Java callers. */
        @JvmStatic
        fun showDialog(dialog: NormalDialog, fragmentManager: FragmentManager): NormalDialog =
            dialog.show(fragmentManager)

        private const val KEY_TITLE = "dia_title"

        private const val KEY_DESC = "dia_desc"
        private const val KEY_NEGATIVE = "dia_negative"
        private const val KEY_POSITIVE = "dia_positive"

        /**
         * Null values are stored as null and later skipped, so the matching view keeps its layout
         * text.
         */
        fun create(
            title: String?,
            desc: String?,
            negative: String?,
            positive: String?
        ): NormalDialog {
            return NormalDialog().apply {
                val bundle = Bundle()
                bundle.putString(KEY_TITLE, title)
                bundle.putString(KEY_DESC, desc)
                bundle.putString(KEY_NEGATIVE, negative)
                bundle.putString(KEY_POSITIVE, positive)
                arguments = bundle
            }
        }
    }
}
