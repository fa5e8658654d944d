/*
 * Builds a filter panel with two single-choice rows, status and sort, which setData fills with a
 * default entry at DEFAULT_INDEX in front of the given items. Clicking an entry sets
 * selectedStatus or selectedSort, and tapping the highlighted entry returns the row to its
 * default. Reset restores the highlight from the applied statusFilter and sortFilter and hides the
 * panel. Submit hands the current picks to the listener from setOnSubmitListener. show drops the
 * panel below base_anchor in a focusable PopupWindow, and dismiss closes it.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.FilterPanelBinding
import app.ui.binding.FilterSearchItemBinding
import app.search.model.SearchFilter
import app.search.model.SortItem
import app.search.model.StatusItem
import elritix.io.component.widget.FlowLayout

class FilterLayout(context: Context) : FrameLayout(context, null, 0) {

    private val mLayoutInflater: LayoutInflater by lazy(fun(): LayoutInflater {
        return LayoutInflater.from(context)
    })

    /**
     * The layout is inflated with attachToRoot false, so bind receives the layout's own root view,
     * which also then adds to this FrameLayout.
     */
    private var binding: FilterPanelBinding = FilterPanelBinding.bind(mLayoutInflater.inflate(R.layout.filter_layout, this, false).also { addView(it) })

    private val mBinding get() = binding

    var selectedTag: Pair<Int, String>? = null
    var selectedStatus: Pair<Int, String>? = null
    var selectedSort: Pair<Int, String>? = null
    var selectedSection: Pair<Int, String>? = null
    private var submitListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    var statusFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null

    private val mFilterAll: String by lazy(fun(): String {
        return context.getString(R.string.search_filter_all)
    })

    private val mFilterDefault: String by lazy(fun(): String {
        return context.getString(R.string.search_filter_default)
    })

    init {
        mBinding.filterStatus.setItemClickListener(listener = object : FlowLayout.ItemClickListener {
            override fun onItemClick(view: View) {
                // Tapping the entry that is already highlighted undoes the choice: the row goes
                // back to highlighting its mFilterAll or mFilterDefault entry and the value
                // becomes null. Otherwise the row is cleared and only the tapped entry is
                // highlighted.
                selectedStatus = if (view.isSelected) {
                    updateFilterSelection(2, updateFilter = false)
                    null
                } else {
                    clearSelection(mBinding.filterStatus)
                    view.isSelected = true

                    // The tag holds the id that setData assigned. The default entry was added with
                    // id 0, which equals DEFAULT_INDEX, so picking it, or any item whose id is 0,
                    // stores null instead of a pair.
                    val statusId = (view as TextView).tag as Int
                    if (statusId != DEFAULT_INDEX) {
                        val statusName = view.text.toString()
                        Pair(statusId, statusName)
                    } else {
                        null
                    }
                }
            }
        })
        mBinding.filterSort.setItemClickListener(object : FlowLayout.ItemClickListener {
            override fun onItemClick(view: View) {
                selectedSort = if (view.isSelected) {
                    updateFilterSelection(3, updateFilter = false)
                    null
                } else {
                    clearSelection(mBinding.filterSort)
                    view.isSelected = true

                    val sortId = (view as TextView).tag as Int
                    if (sortId != DEFAULT_INDEX) {
                        val sortName = view.text.toString()
                        Pair(sortId, sortName)
                    } else {
                        null
                    }
                }
            }
        })
        // Discards picks made since the last apply. Each row is re-highlighted by matching its
        // text against the applied filter's name, or falls back to the entry at DEFAULT_INDEX when
        // no filter is applied, and then the panel is hidden.
        mBinding.filterReset.setOnClickListener { view ->
            selectedTag = null
            selectedStatus = null
            selectedSort = null
            mBinding.filterStatus.run {
                for (index in 0 until childCount) {
                    val textView = getChildAt(index) as TextView
                    textView.isSelected = if (statusFilter == null) {
                        index == DEFAULT_INDEX
                    } else {
                        textView.text == statusFilter?.second
                    }
                }
            }
            mBinding.filterSort.run {
                for (index in 0 until childCount) {
                    val textView = getChildAt(index) as TextView
                    textView.isSelected = if (sortFilter == null) {
                        index == DEFAULT_INDEX
                    } else {
                        textView.text == sortFilter?.second
                    }
                }
            }
            visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The first argument is the submit button's own selected state. The rest are the current
        // picks, and any of them may be null.
        mBinding.filterSubmit.setOnClickListener {
            submitListener?.invoke(
                mBinding.filterSubmit.isSelected,
                selectedTag,
                selectedStatus,
                selectedSort
            )
        }
        // Consumes clicks on the filter group
        mBinding.filterGroup.setOnClickListener {
        }
    }

    fun clearSelection(group: ViewGroup) {
        group.children.forEach {
            (it as TextView).isSelected = false
        }
    }

    /**
     * type 2 targets the status row and 3 the sort row; any other value changes nothing. Every
     * entry whose text equals mFilterAll or mFilterDefault is highlighted and every other entry is
     * cleared. With updateFilter set, the applied filter of that row is also dropped.
     */
    fun updateFilterSelection(type: Int, updateFilter: Boolean) {
        val flowLayout: FlowLayout? = when (type) {
            2 -> {
                if (updateFilter) {
                    statusFilter = null
                }
                mBinding.filterStatus
            }
            3 -> {
                if (updateFilter) {
                    sortFilter = null
                }
                mBinding.filterSort
            }
            else -> null
        }
        flowLayout?.let {
            it.children.forEach { view ->
                val textView = view as TextView
                textView.isSelected = textView.text == mFilterAll || textView.text == mFilterDefault
            }
        }
    }

    fun setData(filterData: SearchFilter) {
        selectedSection = null
        statusFilter = null
        sortFilter = null
        mBinding.filterStatus.removeAllViews()
        // The default entry is inserted into a copy, so filterData.status itself is unchanged, and
        // the entry at DEFAULT_INDEX starts highlighted.
        filterData.status.toMutableList().apply {
            add(DEFAULT_INDEX, StatusItem(0, mFilterAll))
        }.forEachIndexed { index, statusItem ->
            val itemBinding = FilterSearchItemBinding.inflate(mLayoutInflater)
            itemBinding.text.text = statusItem.statusName
            itemBinding.text.tag = statusItem.statusId
            if (index == DEFAULT_INDEX) {
                itemBinding.text.isSelected = true
            }
            mBinding.filterStatus.addView(itemBinding.text)
        }
        mBinding.filterSort.removeAllViews()
        filterData.sort.toMutableList().apply {
            add(DEFAULT_INDEX, SortItem(0, mFilterDefault, mFilterDefault))
        }.forEachIndexed { index, sortItem ->
            val itemBinding = FilterSearchItemBinding.inflate(mLayoutInflater)
            itemBinding.text.text = sortItem.name
            itemBinding.text.tag = sortItem.id
            if (index == DEFAULT_INDEX) {
                itemBinding.text.isSelected = true
            }
            mBinding.filterSort.addView(itemBinding.text)
        }
    }

    fun setOnSubmitListener(submitListener: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        this.submitListener = submitListener
    }

    /** The view the panel drops down from when shown. */
    var base_anchor: View? = null

    private var popup: android.widget.PopupWindow? = null

    /** Shows the panel in a popup below base_anchor (the tag list's filter button). */
    fun show() {
        // Nothing is shown without base_anchor. The panel is first detached from any parent,
        // because PopupWindow adds it to its own window. It is made VISIBLE again because reset
        // leaves it GONE.
        val anchor = base_anchor ?: return
        (parent as? ViewGroup)?.removeView(this)
        visibility = View.VISIBLE
        // This creates a focusable popup that is full width and as tall as its content. The new
        // window replaces the one held in popup, which is the one dismiss closes.
        popup = android.widget.PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .apply { showAsDropDown(anchor) }
    }

    fun dismiss() {
        popup?.dismiss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
