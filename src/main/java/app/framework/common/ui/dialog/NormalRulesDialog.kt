/*
 * Shows a closable rules panel with a title and a scrollable description, both read lazily from
 * the arguments Bundle under the companion object's keys. The binding exists from onCreateView to
 * onDestroyView. onViewCreated fills the text and wires the close button, and onStart sizes the
 * window to 77% of the screen width.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import app.ui.binding.RulesDialogBinding
import com.novanovel.app.R

class NormalRulesDialog : DialogFragment() {

    private var binding: RulesDialogBinding? = null

    private val title: String? by lazy {
        arguments?.getString(KEY_TITLE)
    }
    private val desc: String? by lazy {
        arguments?.getString(KEY_DESC)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RulesDialogBinding.bind(
        inflater.inflate(
            R.layout.normal_rules_dialog,
            container,
            false
        )
    ).apply { binding = this }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // A 1080 px wide screen gives 831 px, since toInt() drops the fraction of 831.6.
        dialog?.window?.setLayout((metrics.widthPixels * 0.77).toInt(), WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            // Lets the description scroll inside its TextView when the text is taller than the
            // view.
            ruleDesc.movementMethod = ScrollingMovementMethod.getInstance()
            // A null title or description leaves the layout's text unchanged.
            title?.let { ruleTitle.setText(it) }
            desc?.let { ruleDesc.text = it }
            rulesClose.setOnClickListener { dismiss() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    companion object {
        const val DEFAULT_FLAG = 0
        private const val KEY_TITLE = "rule_title"
        private const val KEY_DESC = "rule_desc"
    }
}
