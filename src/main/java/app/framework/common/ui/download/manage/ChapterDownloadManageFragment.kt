/*
 * Shows the downloaded books for the book id passed in the arguments, lets the user select and
 * delete them, and shows a recommendation grid when nothing is downloaded. The view model pushes
 * data through Rx subjects: download list, recommendation, toggle and scroll position. Each
 * subject is observed on the main thread and updates the adapter, the state helper and the toolbar
 * menu. Selection lives in the adapter's selectedIds, selectedPositions and selectionState, which
 * the toolbar, the select-all group and the delete button all read or change. The state helper
 * must be created in onViewCreated before any subscription that uses it.
 */
package app.framework.common.ui.download.manage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.widgets.DefaultStateHelper
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.DownloadListBinding
import app.framework.common.ui.library.dataList
import app.framework.common.ui.library.recommendId
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import org.json.JSONObject
import app.scheduler.AppSchedulers
import com.jakewharton.rxbinding2.view.RxView as ViewClicks

/** Edit mode shows the select group. */
val DownloadListBinding.editLayout get() = selectGroup

/**
 * Also reports screen views to Sensors Analytics through ScreenAutoTracker, using the same page
 * name that the recommendation timers receive.
 */
class ChapterDownloadManageFragment : BaseFragment<DownloadListBinding>(), ScreenAutoTracker {

    companion object

    /**
     * Falls back to 0 when there are no arguments or no "book_id" key.
     */
    private val currentBookId by lazy {
        arguments?.getInt("book_id", 0) ?: 0
    }

    /**
     * Created on first access, which happens in onViewCreated, and scoped to this fragment, so it
     * survives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this, DownloadManageViewModel.Factory(currentBookId))
            .get(DownloadManageViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stateHelper: DefaultStateHelper
    /**
     * Some subscriptions below call disposables.add directly, which has the same effect.
     */
    private fun addDisposable(d: io.reactivex.disposables.Disposable) = disposables.add(d)
    /**
     * Inflates without attaching to the container and builds the binding from the inflated root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadListBinding {
        return DownloadListBinding.bind(
            inflater.inflate(R.layout.download_manage_layout, container, false)
        )
    }

    private val analyticsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory())
            .get(SensorsAnalyticsViewModel::class.java)
    }
    val adapter by lazy {
        DownloadSelectAdapter()
    }
    val emptyAdapter by lazy { DownloadListEmptyRecommendAdapter() }

    /**
     * The title here matches getScreenUrl, so both analytics fields carry the same page name.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "download_list")
    }

    override fun getScreenUrl(): String {
        return "download_list"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both menu entries start hidden. Index 0 becomes visible only once a non-empty download
        // list arrives.
        binding.toolbar.inflateMenu(R.menu.download_manager_menu)
        binding.toolbar.menu.getItem(0).isVisible = false
        binding.toolbar.menu.getItem(1).isVisible = false
        // Index 0 enters edit mode and index 1 leaves it, so at most one of them is shown at a
        // time.
        binding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.edit -> {
                    setEditMode(true)
                    binding.toolbar.menu.getItem(0).isVisible = false
                    binding.toolbar.menu.getItem(1).isVisible = true
                    true
                }
                R.id.cancel -> {
                    setEditMode(false)
                    adapter.clearSelection()
                    // After cancelling, the entry into edit mode returns only if there is
                    // something to edit.
                    binding.toolbar.menu.getItem(0).isVisible = adapter.data.size != 0
                    binding.toolbar.menu.getItem(1).isVisible = false
                    true
                }
                else -> {
                    false
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // The retry action shows the loading overlay and forces a reload. The download-list
        // observer hides the overlay again on the next emission.
        stateHelper = DefaultStateHelper(binding.downloadListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, "")
            setErrorView(getString(R.string.something_went_wrong)) {
                binding.downloadList.isVisible = true
                binding.downloadList.isVisible = false
                binding.loading.root.isVisible = true
                viewModel.forceReloadData()
            }
        }
        binding.downloadList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ChapterDownloadManageFragment.adapter
            // Both listeners receive this fragment, so they can reach its adapter and view model.
            addOnItemTouchListener(DownloadCancelClickListener(this@ChapterDownloadManageFragment))
            addOnItemTouchListener(DownloadItemClickListener(this@ChapterDownloadManageFragment))
        }
        // Reacts to each selection count. The select-all box is checked when every row is selected
        // or when the list is empty. For example, with 3 rows, a count of 3 checks it and a count
        // of 2 unchecks it.
        addDisposable(
            adapter.selectionState.subject.hide().observeOn(AppSchedulers.mainThread())
                .subscribe { size ->
                    binding.selectAllCheckbox.isChecked = size == adapter.data.size || adapter.data.size == 0
                    // A non-zero count enables the delete button with a numbered label. For
                    // example, a count of 2 fills download_delete_num with 2. A count of 0 greys
                    // the button out and disables it.
                    if (size != 0) {
                        binding.downloadDeleteCheckbox.setTextColor(Color.parseColor("#FF333333"))
                        binding.downloadDeleteCheckbox.setButtonDrawable(R.drawable.ic_download_list_delete)
                        binding.downloadDeleteCheckbox.text = String.format(
                            getString(R.string.download_delete_num),
                            size
                        )
                        binding.downloadDeleteCheckbox.isEnabled = true
                    } else {
                        binding.downloadDeleteCheckbox.setTextColor(Color.parseColor("#FFCCCCCC"))
                        binding.downloadDeleteCheckbox.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                        binding.downloadDeleteCheckbox.text = getString(R.string.delete).lowercase()
                        binding.downloadDeleteCheckbox.isEnabled = false
                    }
                }
        )
        // Toggles based on the checkbox's current state rather than on the selection count.
        addDisposable(ViewClicks.clicks(binding.selectAllGroup).subscribe {
            if (binding.selectAllCheckbox.isChecked) {
                binding.selectAllCheckbox.isChecked = false
                adapter.clearSelection()
            } else {
                binding.selectAllCheckbox.isChecked = true
                // Every data item is cast to app.model.Download. Selection then holds both book
                // ids and row indices.
                adapter.selectedIds.addAll(adapter.data.map { (it as app.model.Download).bookId })
                adapter.selectedPositions.addAll(adapter.data.indices)
                // Emitting the full size makes the selection observer above refresh the checkbox
                // and the delete label.
                adapter.selectionState.onNext(adapter.data.size)
                adapter.notifyDataSetChanged()
            }
        })
        disposables.add(
            viewModel.downloadListSubject.hide()
                .observeOn(AppSchedulers.mainThread()).doOnNext {
                    // An empty list switches to the recommend state and hides item 0. The adapter
                    // is emptied as well.
                    binding.loading.root.isVisible = false
                    if (it.isEmpty()) {
                        adapter.setNewData(it)
                        stateHelper.showEmptyRecommend()
                        binding.toolbar.menu.getItem(0).isVisible = false
                    } else {
                        adapter.setNewData(it)
                        binding.downloadList.isVisible = true
                        stateHelper.showContent()
                        binding.toolbar.menu.getItem(0).isVisible = true
                    }
                }.subscribe()
        )
        // A null recommendation is ignored, so the empty state keeps whatever it showed before.
        disposables.add(
            viewModel.recommendSubject.hide()
                .observeOn(AppSchedulers.mainThread()).subscribe {
                    it?.let { recommend ->
                        stateHelper.setEmptyRecommend(
                            desc = getString(R.string.download_list_empty),
                            recommendTitle = recommend.name,
                            layoutManager = GridLayoutManager(requireContext(), 3),
                            adapter = emptyAdapter,
                            listener = BookClickListener(this, recommend),
                            decoration = ItemSpacingDecoration()
                        )
                        // Starts one show timer per book. The book's index is used both as its
                        // group index and as its page index, followed by a recommendation timer at
                        // position 0.
                        emptyAdapter.setNewData(recommend.dataList)
                        recommend.dataList.forEachIndexed { index, book ->
                            analyticsViewModel.startOrCancelBookShowTimer(
                                true,
                                "download_list",
                                ItemSensorData(
                                    bookId = book.id.toString(),
                                    indexInGroup = index,
                                    indexInPage = index,
                                    recommendId = recommend.recommendId.toString()
                                )
                            )
                        }
                        analyticsViewModel.startRecommendShowTimer(
                            true,
                            recommend.recommendId.toString(),
                            "download_list",
                            0
                        )
                    }
                }
        )
        // Every toggle emission clears the selection, restores the menu from the current data size
        // and leaves edit mode.
        addDisposable(
            viewModel.toggleSubject.hide().observeOn(AppSchedulers.mainThread()).doOnNext {
                adapter.clearSelection()
                binding.toolbar.menu.getItem(1).isVisible = false
                binding.toolbar.menu.getItem(0).isVisible = adapter.data.size != 0
                setEditMode(false)
            }.subscribe()
        )
        addDisposable(
            viewModel.scrollPositionSubject.hide().observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Scrolls immediately without animation, to whatever position the view model
                    // emits.
                    binding.downloadList.scrollToPosition(it)
                }.subscribe()
        )
        // Does nothing while no book is selected. Otherwise deletion waits for the positive button
        // of a confirmation dialog.
        addDisposable(ViewClicks.clicks(binding.taskDelete).subscribe {
            if (adapter.selectedIds.isNotEmpty()) {
                val dialog = NormalDialog.create(
                    title = getString(R.string.tips),
                    desc = getString(R.string.download_list_delete_desc),
                    negative = getString(R.string.cancel_cap),
                    positive = getString(R.string.delete_cap),
                ).apply {
                    // Deletes all selected ids through the view model. It then calls
                    // removeDownload on a copy of the selection without the worker's bookId, so
                    // the adapter's own set is left unchanged.
                    onPositive = {
                        viewModel.deleteDownloads(adapter.selectedIds)
                        if (adapter.selectedIds.contains(DownloadChaptersWorkerNovelCat.bookId)) {
                            // Sets the worker's shared downloadState to 2 when the worker's bookId
                            // is among the selected ids.
                            DownloadChaptersWorkerNovelCat.downloadState = 2
                        }
                        adapter.selectedIds.toHashSet().apply {
                            remove(
                                DownloadChaptersWorkerNovelCat.bookId
                            )
                        }.forEach {
                            viewModel.removeDownload(it)
                        }
                    }
                }
                // Uses the child fragment manager, which ties the dialog to this fragment's
                // lifecycle.
                dialog.show(childFragmentManager)
            }
        })
    }

    /**
     * Clears the selection on every call, so both entering and leaving edit mode start with
     * nothing selected.
     */
    fun setEditMode(editMode: Boolean) {
        binding.selectGroup.isVisible = editMode
        adapter.editMode = editMode
        adapter.clearSelection()
    }

}
