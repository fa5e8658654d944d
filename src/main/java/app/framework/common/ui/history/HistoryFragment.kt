/*
 * Shows the user's reading history in a list and lets them select entries and delete them.
 * onViewCreated sets up the toolbar, the list, and the empty and error states, then subscribes to
 * three view model and adapter streams. The selection-count stream drives the select-all box and
 * the delete button. The history stream is mapped to ReadLogItem rows and diffed into the adapter.
 * The refresh signal resets the selection and leaves edit mode. Every subscription, including the
 * two click streams, goes through addDisposable and is cleared when the view is destroyed.
 */
package app.framework.common.ui.history

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.d_2
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.download.DownloadUiCallbacks
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HistoryListBinding
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import widget.decor.SpacingItemDecoration
import kotlin.jvm.internal.m_2
import app.model.ReadLogItem
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import app.scheduler.AppSchedulers

private val HistoryListBinding.selectAllCheckBox get() = selectAll
private val HistoryListBinding.historyDeleteCheckBox get() = historyDeleteCb

class HistoryFragment : BaseFragment<HistoryListBinding>(), ScreenAutoTracker {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryListBinding {
        // With a null root and attachToRoot false, the layout_* attributes on the layout's root
        // are not applied from any parent.
        return HistoryListBinding.bind(inflater.inflate(R.layout.history_frag, null, false))
    }


    private val mAdapter by lazy { HistorySelectAdapter() }
    val adapter get() = mAdapter
    val viewModel get() = mViewModel
    private val mViewModel by viewModels<HistoryViewModel> { HistoryViewModel.HistoryViewModelFactory() }
    /**
     * One dialog instance lives as long as the fragment and is reused on every delete click. Its
     * callback is attached in onViewCreated.
     */
    private val deleteDialog = HistoryDeleteDialog()
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: DefaultStateHelper
    private fun addDisposable(d: io.reactivex.disposables.Disposable) = disposables.add(d)

    override fun onDestroyView() {
        // Clearing before super.onDestroyView stops the subscriptions that write to mBinding once
        // the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val recyclerView = mBinding.historyList
        // small nested scroll nudge on every resume
        recyclerView.let { list ->
            list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            list.dispatchNestedScroll(0, -24, 0, 0, null)
            list.stopNestedScroll()
            // The posted runnable runs on an animation frame about 300 ms after the nudge.
            list.postOnAnimationDelayed(d_2(this, 2), 300)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.inflateMenu(R.menu.history_manager_menu)
        // Both menu items start hidden. Item 0 appears only when the history stream delivers rows,
        // and item 1 is hidden again on every refresh.
        mBinding.toolbar.menu.getItem(0).isVisible = false
        mBinding.toolbar.menu.getItem(1).isVisible = false
        mBinding.toolbar.setOnMenuItemClickListener(DownloadUiCallbacks(this, 2))

        val recyclerView = mBinding.historyList
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        // Without an item animator, diff results are applied with no change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter

        val spaceBuilder = SpacingItemDecoration.Builder().apply {
            edgeLeft = 20
            edgeRight = 20
            edgeTopFirst = 14
            edgeBottomLast = 14
            gapHorizontal = 14
            gapVertical = 14
        }
        recyclerView.addItemDecoration(SpacingItemDecoration(spaceBuilder))
        recyclerView.addOnItemTouchListener(HistoryItemClickListener(this))

        // The state helper follows the view lifecycle. Its error view's click retries by asking
        // the view model to load history again.
        mStateHelper = DefaultStateHelper(mBinding.historyListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), View.OnClickListener {
                mViewModel.loadHistory()
            })
        }

        mBinding.toolbar.setNavigationOnClickListener {
            // In select mode the back arrow only leaves edit mode, and outside it the arrow
            // performs normal back navigation.
            if (mAdapter.selectMode) {
                setEditMode(false)
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        deleteDialog.callback = HistoryDeleteListener(this)

        addDisposable(mAdapter.selectionCount.subject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .subscribe {
                    // Select-all is checked when every row is selected, or when the list is empty.
                    // For example, with 3 rows, a count of 3 checks it and a count of 2 clears it.
                    mBinding.selectAllCheckBox.isChecked =
                        (it == mAdapter.data.size || mAdapter.data.size == 0)
                    // A count of 0 shows the plain delete label. Any other count, such as 2, is
                    // formatted into the count string.
                    mBinding.historyDeleteCheckBox.text = if (it == 0) resources.getString(R.string.delete) else {
                        val deleteString = resources.getString(R.string.library_select_delete_count)
                        String.format(deleteString, it)
                    }
                    // With nothing selected the delete button is grayed and disabled, so it cannot
                    // open the dialog.
                    if (it == 0) {
                        mBinding.historyDeleteCheckBox.setTextColor(Color.parseColor("#FFCCCCCC"))
                        mBinding.historyDeleteCheckBox.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                        mBinding.historyDeleteCheckBox.isEnabled = false
                    } else {
                        mBinding.historyDeleteCheckBox.setTextColor(Color.parseColor("#FF333333"))
                        mBinding.historyDeleteCheckBox.setButtonDrawable(R.drawable.ic_download_list_delete)
                        mBinding.historyDeleteCheckBox.isEnabled = true
                    }
                })

        addDisposable(mViewModel.historySubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .subscribe { historys ->
                    val logItems = historys.map {
                        // position is indexPosition plus one, so index 0 becomes 1. A
                        // missing vertical cover becomes an empty string.
                        ReadLogItem(
                                bookId = it.book.id,
                                bookName = it.book.name,
                                chapterId = it.extension.chapterId,
                                chapterTitle = it.extension.chapterTitle,
                                position = it.extension.indexPosition + 1,
                                chapterCode = it.extension.chapterPosition,
                                readTime = it.extension.readTime,
                                bookCover = it.book.cover?.vert ?: "",
                                section = it.book.sectionId,
                                bookUpdate = it.book.updateTime,
                                lastChapterCode = it.book.lastChapterId
                        )
                    }
                    // The first load sets the data directly. Later loads diff the old rows against
                    // the new ones, with move detection on, so that only changed rows are updated.
                    if (mAdapter.data.isNotEmpty()) {
                        DiffUtil.calculateDiff(HistoryDiffCallback(mAdapter.data, logItems), true)
                            .apply { mAdapter.setNewDiffData(this, logItems) }
                    } else {
                        mAdapter.setNewData(logItems)
                    }

                    // The adapter's data is checked after the update, so an empty emission shows
                    // the empty state.
                    if (mAdapter.data.isEmpty()) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }
                    mBinding.toolbar.menu.getItem(0).isVisible = (mAdapter.data.size != 0)
                })


        // The work happens in doOnNext and subscribe takes no handler. It clears the selection,
        // fixes the menu items, then leaves edit mode, which clears the selection again.
        addDisposable(mViewModel.refreshSignal
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    mAdapter.clearSelection()
                    mBinding.toolbar.menu.getItem(1).isVisible = false
                    mBinding.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
                    setEditMode(false)
                }
                .subscribe())

        mBinding.selectAllGroup.apply {
            addDisposable(clicks().subscribe {
                // The toggle reads the box's current state. Checked means deselect everything, and
                // unchecked means select every row.
                if (mBinding.selectAllCheckBox.isChecked) {
                    mBinding.selectAllCheckBox.isChecked = false
                    mAdapter.clearSelection()
                } else {
                    mBinding.selectAllCheckBox.isChecked = true
                    // Every row's bookId and index are added. The count update then passes through
                    // the selection subscription, which checks the box and enables delete.
                    mAdapter.selectedIds.addAll(mAdapter.data.map { it.bookId })
                    mAdapter.selectedPositions.addAll(mAdapter.data.indices)
                    mAdapter.selectionCount.update(mAdapter.data.size)
                    // The whole list is rebound so every row shows as selected.
                    mAdapter.notifyDataSetChanged()
                }
            })
        }

        mBinding.historyDelete.apply {
            addDisposable(clicks().subscribe {
                // The dialog opens only when at least one id is selected, which matches the
                // enabled state of the delete button.
                if (mAdapter.selectedIds.isNotEmpty()) {
                    deleteDialog.show(parentFragmentManager, getString(R.string.library_delete_history_dialog_hint))
                }
            })
        }

        m_2.u()
    }

    fun setEditMode(on: Boolean) {
        // Entering or leaving edit mode always clears the selection, so no selection survives a
        // mode switch.
        mBinding.selectGroup.visibility = if (on) View.VISIBLE else View.GONE
        mAdapter.selectMode = on
        mAdapter.clearSelection()
    }

    companion object {}

    /**
     * The screen name and title reported through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String = "history"

    override fun getTrackProperties(): JSONObject {
        // The escaped dollar sign produces the literal key "$title".
        return JSONObject().put("\$title", "history")
    }

}
