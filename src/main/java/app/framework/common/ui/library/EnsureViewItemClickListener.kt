/*
 * Routes taps on library shelf rows. A child tap on a row's recommend icon shows a highlight tip
 * anchored to that icon, with its unlike button wired to ActionClickListener. A row tap branches
 * on the book id: -1 opens a recommended book's detail and tracks it, 0 opens the folder panel,
 * and any other id toggles selection while the edit bar shows or else opens the reader.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.EnsureViewHighlightLambda as HighlightCallback
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.app.analytics.SensorsAnalytics
import group.deny.highlight.HighlightController
import org.json.JSONObject

internal class EnsureViewItemClickListener(private val fragment: LibraryFragment) :
    OnItemClickListener() {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        super.onItemChildClick(adapter, view, i)
        when (view.id) {
            R.id.iv_recommend_action -> {
                // getViewByPosition counts header rows, so with one header, data item 3 is looked
                // up at position 4.
                val tipViewPosition = fragment.mAdapter.headerLayoutCount + i
                val tipView: View? =
                    fragment.mAdapter.getViewByPosition(tipViewPosition, R.id.iv_recommend_action)
                val tipContent: View =
                    LayoutInflater.from(fragment.requireContext())
                        .inflate(R.layout.layout_lib_recommend_unlike, null)

                // If that row's view is null, as when it is not laid out, no tip appears.
                tipView?.let {
                    HighlightController(fragment.requireActivity())
                        .apply {
                            setCallback(HighlightCallback(it, tipContent))
                            prepare()
                            show()
                            highlightLayer.maskView.setBackgroundColor(
                                ContextCompat.getColor(fragment.requireContext(), R.color.transparent)
                            )
                            start()
                            tipContent.findViewById<View>(R.id.unlike)!!
                                .setOnClickListener(ActionClickListener(fragment, i, this, 0))
                        }
                }
            }
        }
    }

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        val extendBookShelf = fragment.mAdapter.data[position]
        val bookShelf = extendBookShelf.bookShelf
        val bookId = bookShelf.bookId
        when (bookId) {
            -1 -> {
                // Recommended entries carry their book in tId and their group in sortOrder;
                // tracking is skipped when the Sensors SDK instance is null.
                val tId = bookShelf.tId
                val id = extendBookShelf.sortOrder
                BookDetailActivity.start(
                    fragment.requireContext(),
                    tId,
                    "library"
                )
                val groupId = id.toString()
                val properties = JSONObject()
                properties.put("book_id", tId)
                properties.put("group_id", groupId)
                val sensorsDataApi: SensorsDataAPI? = SensorsAnalytics.sdkInstance
                sensorsDataApi?.track("in_library_recommend_click", properties)
            }
            0 -> {
                // 文件夹
                fragment.run {
                    // The folder name goes to the fragment, the folder adapter and the drag
                    // callback's tag, keeping all three in step.
                    folderName = extendBookShelf.bookShelf.folderName
                    val rvList = mBinding.folderRv
                    // When isBottomRowVisible reports true, the folder list returns to position 0
                    // before the new books are set.
                    if (isBottomRowVisible(rvList)) {
                        rvList.scrollToPosition(0)
                    }
                    mFolderBooksAdapter.setNewData(extendBookShelf.list)
                    mFolderBooksAdapter.folderName = folderName
                    folderDragCallback.dragTag = extendBookShelf.bookShelf.folderName
                    // Folder edit mode is set to the opposite of selectionMode.
                    if (selectionMode) {
                        setFolderEditMode(false, false, false)
                    } else {
                        setFolderEditMode(true, false, false)
                    }

                    mBinding.bgFolderView.visibility = View.VISIBLE
                }
            }
            else -> {
                // A visible edit bar means taps toggle selection instead of opening books.
                if (fragment.mBinding.editLayout.isVisible) {
                    // 当前处于选定状态
                    val selectAdapter = fragment.mAdapter
                    val item = selectAdapter.data[position]
                    // Tapping a selected id removes it, else adds it; the listener then gets the
                    // new size, so 3 selected plus a new book reports 4.
                    if (selectAdapter.selectedIds.contains(item.bookShelf.bookId)) {
                        selectAdapter.selectedIds.remove(item.bookShelf.bookId)
                    } else {
                        selectAdapter.selectedIds.add(item.bookShelf.bookId)
                    }
                    selectAdapter.selectListener.onSelectedCountChanged(selectAdapter.selectedIds.size)
                    // Payload 0 asks for a partial rebind of just this row.
                    selectAdapter.notifyItemChanged(position, 0)
                } else {
                    // Section ids 3 and 6 never reach the reader; the library_warn_comic string
                    // goes to x0_2.D instead.
                    if (bookShelf.sectionId == 3 || bookShelf.sectionId == 6) {
                        x0_2.D(
                            fragment.requireContext(),
                            fragment.getString(R.string.library_warn_comic)
                        )
                    } else {
                        ReaderActivity.start(
                            fragment.requireContext(),
                            bookId,
                            source = "library"
                        )
                    }
                }
            }
        }

    }
}
