/*
 * Shows a bottom-anchored dialog that lists every folder except the selected one, so the user can
 * pick a destination or create a new folder. Folder data and the selected name come lazily from
 * the fragment arguments. onViewCreated fills the adapter, wires the clicks and works out a
 * default new-folder name. Picking a folder calls onOpenBookFolder, and the add button calls
 * onOpenNewBookFolder with that default name. Every button path then dismisses, which also
 * disposes the click subscriptions.
 */
package app.framework.common.ui.library.folder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.novanovel.app.R
import app.ui.binding.MoveToFolderDialogBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromArray
import com.jakewharton.rxbinding3.view.clicks

class MoveFolderDialog : DialogFragment() {

    companion object {
        const val NONE = 0
    }

    lateinit var binding: MoveToFolderDialogBinding

    val adapter by lazy { FolderListAdapter() }
    val disposables = CompositeDisposable()

    @JvmField
    var onOpenBookFolder: (folderName: String) -> Unit = {}
    var onOpenNewBookFolder: (folderName: String) -> Unit = {}

    /**
     * Set in onViewCreated to the first unused default name, and stays empty if all hundred
     * candidates are taken.
     */
    var newFolderName: String = ""

    private val folderInfos: ArrayList<FolderInfo> by lazy {
        // If the arguments or the key are missing, this is an empty list and the dialog shows no
        // folders.
        arguments?.getParcelableArrayList<FolderInfo>("key_folder_infos") ?: ArrayList()
    }

    private val selectedFolderName: String by lazy {
        arguments?.getString("key_selected_folder_name") ?: ""
    }

    override fun dismiss() {
        super.dismiss()

        // Releases the close, cancel and add click subscriptions that onViewCreated collected.
        disposables.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MoveToFolderDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_move_to_folder, null, false))
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val disposable1 = binding.run {
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@MoveFolderDialog.adapter
            }

            // Close and cancel both just dismiss the dialog
            ObservableFromArray(arrayOf(binding.closeButton.clicks(), binding.cancelButton.clicks()))
                    .flatMap(Functions.identity(), 2)
                    .subscribe ({
                        dismiss()
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }
        val disposable2 = binding.run {
            addButton
                    .clicks()
                    .subscribe ({
                        onOpenNewBookFolder(newFolderName)

                        dismiss()
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        disposables.addAll(disposable1, disposable2)

        adapter.setOnItemClickListener { _, _, position ->
            val folderInfo = adapter.getItem(position) ?: return@setOnItemClickListener
            onOpenBookFolder(folderInfo.folderName)
            dismiss()
        }

        // The selected folder is left out of the choices.
        adapter.setNewData(folderInfos.filter { it.folderName != selectedFolderName })
        adapter.notifyDataSetChanged()

        // Pick the first default folder name not already taken
        val folderNames = folderInfos.map { it.folderName }
        // Tries the bare name first, then numbered variants from 1 to 99. For example, if the bare
        // name and variant 1 already exist, variant 2 is chosen. The check uses every folder,
        // including the selected one that was filtered out of the list above.
        for (i in 0 until 100) {
            val name = if (i == 0) {
                String.format(getString(R.string.new_collection), "").trim()
            } else {
                String.format(getString(R.string.new_collection), i.toString())
            }

            if (!folderNames.contains(name)) {
                newFolderName = name
                break
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

}
