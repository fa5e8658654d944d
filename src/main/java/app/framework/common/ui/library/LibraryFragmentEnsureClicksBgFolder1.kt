/*
 * Handles a click on the folder background. While a folder name is being edited, the click checks
 * the new name and commits the rename. Otherwise it closes the folder view. The checks run in
 * order: an empty field cancels editing, a blank one is rejected, an unchanged name cancels, and a
 * name already in folderNames is refused. A valid rename first moves the adapter's cached count to
 * the new key. It then runs RenameFolderTask on the IO scheduler and only after that overwrites
 * folderName, so the task gets the old name.
 */
package app.framework.common.ui.library

import androidx.core.view.isVisible
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import group.deny.app.analytics.FacebookAnalytics
import app.framework.common.ui.library.RenameFolderTask as RenameFolderAction

internal class LibraryFragmentEnsureClicksBgFolder1(
    private val fragment: LibraryFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (fragment.folderNameEditing) {
            with(fragment) {
                val newFolderText = mBinding.folderNameEdit.text
                when {
                    // An empty field leaves the name unchanged. In selection mode the edit field
                    // stays shown instead of the title being restored.
                    newFolderText.isNullOrEmpty() -> {
                        if (selectionMode) {
                            setFolderEditMode(
                                hideEdit = false,
                                showClose = false,
                                requestFocus = false,
                            )
                        } else {
                            resetFolderTitle()
                        }
                        folderNameEditing = false
                    }
                    // Whitespace-only text such as "  " passes the empty check above but trims to
                    // empty, so it is rejected here and editing stays on.
                    mBinding.folderNameEdit.text?.trim().isNullOrEmpty() -> {
                        x0_2.D(requireContext(), getString(R.string.library_folder_name_empty))
                    }
                    else -> {
                        val newFolderName = mBinding.folderNameEdit.text.toString()
                        when {
                            // The comparison uses the untrimmed text, so " Fav" differs from "Fav"
                            // and goes on to the rename path.
                            folderName == newFolderName -> {
                                if (selectionMode) {
                                    setFolderEditMode(
                                        hideEdit = false,
                                        showClose = false,
                                        requestFocus = false,
                                    )
                                } else {
                                    resetFolderTitle()
                                }
                                folderNameEditing = false
                            }
                            // A name used by another folder is refused and folderNameEditing stays
                            // true, so the user can correct it.
                            folderNames.contains(newFolderName) -> {
                                x0_2.D(
                                    requireContext(),
                                    getString(R.string.library_folder_name_already_exist)
                                )
                            }
                            else -> {
                                // The count moves only if the old name had one. It is put under
                                // the new key before the old key is removed, and the two names
                                // always differ here, so the entry is never lost.
                                val count = folderBooksAdapter.folderCounts[folderName]
                                if (count != null) {
                                    folderBooksAdapter.folderCounts[newFolderName] = count
                                    folderBooksAdapter.searchKeyword = newFolderName
                                    folderBooksAdapter.folderEvents.subject.onNext(newFolderName to count)
                                    folderBooksAdapter.folderCounts.remove(folderName)
                                }

                                val libraryViewModel = viewModel
                                // The task is built with the current folderName, which is still
                                // the old name because the reassignment comes later; on completion
                                // renameResult receives true.
                                val disposable = io.reactivex.Completable.fromAction(RenameFolderAction(libraryViewModel, newFolderName, folderName))
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .doOnComplete { libraryViewModel.renameResult.onNext(true) }
                                    .subscribe()
                                // Adding the subscription to the view model's disposables ties the
                                // background rename to that container's lifetime.
                                libraryViewModel.disposables.add(disposable)

                                // The hint also takes the new name, so the new name shows when the
                                // field is cleared.
                                folderName = newFolderName
                                mBinding.folderNameEdit.hint = newFolderName
                                folderNameEditing = false
                                if (selectionMode) {
                                    setFolderEditMode(
                                        hideEdit = false,
                                        showClose = false,
                                        requestFocus = false
                                    )
                                } else {
                                    resetFolderTitle()
                                }
                            }
                        }

                        // These events are logged after every non-blank outcome, including
                        // unchanged and duplicate names, not only after a real rename.
                        FacebookAnalytics.mFbLogger.logEvent("lib_update_collection_name", null)
                        FacebookAnalytics.mAnalytics.onLoadFinish()
                    }
                }
            }
        } else {
            // Outside editing, the click closes the folder view and sets the current folder name
            // to an empty string.
            fragment.mBinding.bgFolderView.isVisible = false
            fragment.folderName = ""
        }
    }
}
