/*
 * Shows a panel of three chip groups (tags, statuses and sort orders), each led by an all or
 * default chip, and tracks the chosen chip of each group as a nullable id and label pair. setData
 * rebuilds the chips and clears the defaults. The click handlers keep one chip per group selected
 * and update tagFilter, statusFilter and sortFilter, where null means the leading chip. Submitting
 * hides the panel and reports the three choices, plus whether any differs from its default. A tap
 * on the root view clears the choices, re-selects the default chips and hides the panel.
 */
package app.framework.common.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.search.model.SearchFilter
import app.search.model.SortItem
import app.search.model.StatusItem
import app.search.model.TagItem
import app.ui.binding.FilterBinding
import app.ui.binding.FilterSearchItemBinding

class SearchFilterLayout(context: Context) :
        FrameLayout(context, null, 0) {
    /**
     * Assigned once in init before any listener can fire; mBinding unwraps it for the rest of the
     * class.
     */
    private var binding: FilterBinding? = null

    /**
     * Current tag choice: always 0 paired with the tag name, or null when the all chip is chosen.
     */
    @JvmField
    var tagFilter: Pair<Int, String>? = null
    /**
     * Current status choice as status id and label, or null for the leading chip, whose id is 0.
     */
    @JvmField
    var statusFilter: Pair<Int, String>? = null
    /**
     * Current sort choice as sort id and label, or null for the leading chip, whose id is 0.
     */
    @JvmField
    var sortFilter: Pair<Int, String>? = null

    /**
     * These are the baselines that submit compares against to decide whether the filters changed.
     * setData clears all three, and updateFilterViews clears one of them when isReset is true.
     */
    @JvmField
    var defaultTagFilter: Pair<Int, String>? = null
    @JvmField
    var defaultStatusFilter: Pair<Int, String>? = null
    @JvmField
    var defaultSortFilter: Pair<Int, String>? = null

    @JvmField
    var onSubmitListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? =
        null

    private val mBinding: FilterBinding
        get() = binding!!

    /**
     * Labels of the leading chips; updateFilterViews matches chip text against them to find which
     * chips to re-select.
     */
    private val mFilterAll by lazy { context.getString(R.string.search_filter_all) }
    private val mFilterDefault by lazy { context.getString(R.string.search_filter_default) }
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so the inflated
        // root itself is what the binding wraps.
        val view = mLayoutInflater.inflate(R.layout.search_filter_layout, this, false)
        addView(view)
        binding = FilterBinding.bind(view)

        mBinding.filterTag.setItemClickListener { v ->
            onTagClick(v)
        }
        mBinding.filterStatus.setItemClickListener { v ->
            onStatusClick(v)
        }
        mBinding.filterSort.setItemClickListener { v ->
            onSortClick(v)
        }
        mBinding.submitButton.setOnClickListener {
            visibility = GONE
            // The flag is true when any current choice differs from its default. For example, with
            // all defaults null and status (2, label) picked, the flag is true. The filters are
            // passed in the order tag, sort, status.
            onSubmitListener?.invoke(
                defaultTagFilter != tagFilter || defaultStatusFilter != statusFilter || defaultSortFilter != sortFilter,
                tagFilter,
                sortFilter,
                statusFilter
            )
        }
        // Tapping the root view throws away the current choices instead of submitting them.
        mBinding.rootView.setOnClickListener {
            onResetClick(it)
        }

        // An empty listener makes the group clickable, so taps on its background are consumed
        // there and are not handled by a parent.
        mBinding.filterGroup.setOnClickListener { }
    }

    /**
     * Tapping the already selected chip clears the choice and re-selects the leading chip. Tapping
     * any other chip makes it the only selected one and reads its Int tag as the sort id. Id 0
     * gives null; id 3 labelled Newest gives 3 to Newest.
     */
    fun onSortClick(v: View) {
        sortFilter = if (v.isSelected) {
            updateFilterViews(SORT, false)
            null
        } else {
            deselectAll(mBinding.filterSort)
            v.isSelected = true
            (v as TextView).tag.let {
                it as Int
                if (it == 0) {
                    null
                } else {
                    it to v.text.toString()
                }
            }
        }
    }

    /**
     * Casts every child to TextView, which matches the chips setData creates.
     */
    private fun deselectAll(flowView: ViewGroup) = flowView.children.forEach {
        (it as TextView).isSelected = false
    }

    /**
     * In one group, selects only the chips whose text equals the all or default label and
     * deselects the rest. With isReset true it also clears that group's default. An unknown type
     * does nothing.
     */
    fun updateFilterViews(type: Int, isReset: Boolean) {
        val currentView = when (type) {
            SORT -> {
                if (isReset) defaultSortFilter = null
                mBinding.filterSort
            }
            STATUS -> {
                if (isReset) defaultStatusFilter = null
                mBinding.filterStatus
            }
            TAG -> {
                if (isReset) defaultTagFilter = null
                mBinding.filterTag
            }
            else -> null
        }
        currentView?.children?.forEach {
            (it as TextView).let { s ->
                s.isSelected = s.text == mFilterAll || s.text == mFilterDefault
            }
        }
    }

    /**
     * Same flow as onSortClick, except the chip's Int tag is the status id.
     */
    private fun onStatusClick(v: View) {
        statusFilter = if (v.isSelected) {
            updateFilterViews(STATUS, false)
            null
        } else {
            deselectAll(mBinding.filterStatus)
            v.isSelected = true
            (v as TextView).tag.let {
                it as Int
                if (it == 0) {
                    null
                } else {
                    it to v.text.toString()
                }
            }
        }
    }

    /**
     * Clears all three choices but restores the chip selection from the defaults. A group whose
     * default is null selects its first chip; otherwise it selects the chip whose text equals the
     * default's label.
     */
    private fun onResetClick(v: View) {
        tagFilter = null
        statusFilter = null
        sortFilter = null
        mBinding.filterTag.forEachIndexed { index, child ->
            (child as TextView).isSelected =
                if (defaultTagFilter == null) index == 0 else child.text == defaultTagFilter?.second
        }
        mBinding.filterStatus.forEachIndexed { index, child ->
            (child as TextView).isSelected =
                if (defaultStatusFilter == null) index == 0 else child.text == defaultStatusFilter?.second
        }
        mBinding.filterSort.forEachIndexed { index, child ->
            (child as TextView).isSelected =
                if (defaultSortFilter == null) index == 0 else child.text == defaultSortFilter?.second
        }
        visibility = GONE
        // The click is reported to the analytics helper after the panel is hidden.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Unlike the other groups, the tag choice comes from the chip text rather than its tag and
     * always carries id 0. The all chip maps to null.
     */
    fun onTagClick(v: View) {
        tagFilter = if (v.isSelected) {
            updateFilterViews(TAG, false)
            null
        } else {
            deselectAll(mBinding.filterTag)
            v.isSelected = true
            (v as TextView).text.toString().let {
                if (it == mFilterAll) {
                    null
                } else {
                    0 to it
                }
            }
        }
    }

    /**
     * Rebuilds all three groups from filterData and clears the defaults, so any default set before
     * this call is lost. Each group gets a leading chip with id 0 and the all or default label,
     * and that chip starts selected.
     */
    fun setData(filterData: SearchFilter) {
        defaultTagFilter = null
        defaultStatusFilter = null
        defaultSortFilter = null
        mBinding.filterTag.removeAllViews()
        filterData.tags.toMutableList().apply { add(0, TagItem(mFilterAll, 0)) }.forEachIndexed { index, tagItem ->
            FilterSearchItemBinding.inflate(mLayoutInflater).apply {
                text.text = tagItem.tagName
                // Tag chips store their name as the tag. Status and sort chips store an Int id,
                // which their click handlers cast.
                text.tag = tagItem.tagName
                if (index == 0) text.isSelected = true
                mBinding.filterTag.addView(text)
            }
        }

        mBinding.filterStatus.removeAllViews()
        filterData.status.toMutableList().apply { add(0, StatusItem(0, mFilterAll)) }.forEachIndexed { index, tagItem ->
            FilterSearchItemBinding.inflate(mLayoutInflater).apply {
                text.text = tagItem.statusName
                text.tag = tagItem.statusId
                if (index == 0) text.isSelected = true
                mBinding.filterStatus.addView(text)
            }
        }

        mBinding.filterSort.removeAllViews()
        filterData.sort.toMutableList().apply { add(0, SortItem(0, mFilterDefault, mFilterDefault)) }.forEachIndexed { index, tagItem ->
            FilterSearchItemBinding.inflate(mLayoutInflater).apply {
                text.text = tagItem.name
                text.tag = tagItem.id
                if (index == 0) text.isSelected = true
                mBinding.filterSort.addView(text)
            }
        }
    }

    fun setOnSubmitListener(listener: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        onSubmitListener = listener
    }

    /**
     * Group codes accepted by updateFilterViews.
     */
    private companion object {
        const val NO_FILTER = 0
        const val TAG = 1
        const val SORT = 2
        const val STATUS = 3
    }
}
