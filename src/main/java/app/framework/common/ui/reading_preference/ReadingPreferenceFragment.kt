/*
 * Shows the reading preference categories as a toggleable list and reports the checked ones when
 * the screen pauses. onViewCreated wires up the toolbar, a DefaultStateHelper for the loading,
 * empty and error states, and the adapter. It then subscribes on the main thread to the view
 * model's preferencesSubject, and each Resource goes to handlePreferencesResourceResult, which
 * switches the state and fills the adapter. Tapping an icon flips that item's isChecked in place,
 * so the selection lives only in the adapter's data until onPause collects it.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.ApiHeaders
import com.novanovel.app.R
import app.ui.binding.PrefersListBinding
import kotlin.jvm.internal.m_2
import app.preference.Prefer as PreferenceClass
import event.LoadState
import event.Resource
import app.scheduler.AppSchedulers

class ReadingPreferenceFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    private lateinit var mStateHelper: DefaultStateHelper
    val adapter by lazy { ReadingPrefersAdapter() }
    val viewModel by lazy { ViewModelProvider(this, ReadingPreferenceViewModel.ReadingPreferenceViewModelFactory()).get(ReadingPreferenceViewModel::class.java) }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): androidx.viewbinding.ViewBinding =
        PrefersListBinding.bind(
            inflater.inflate(
                R.layout.fragment_reading_preference,
                group,
                false
            )
        )

    /**
     * This runs only once data has loaded. If every item is unchecked it still passes an empty
     * array, so clearing all choices is reported too, and the early return skips the mapping.
     */
    override fun onPause() {
        super.onPause()
        if (adapter.data.isNotEmpty()) {
            val source = adapter.data.filter { it.isChecked == 1 }
            if (source.isEmpty()) {
                m_2.B(intArrayOf())
                return
            }
            // For example, if the items with classId 3 and 7 are checked, this passes [3, 7] in
            // list order.
            m_2.B(source.map { it.classId }.toIntArray())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as PrefersListBinding).toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // mStateHelper is assigned here and must be set before any resource arrives; the
        // subscription below is created afterwards, which ensures that.
        DefaultStateHelper((binding!! as PrefersListBinding).statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry reloads through the view model, which first emits Loading, and that resets the
            // helper.
            setErrorView(getString(R.string.something_went_wrong)) { viewModel.loadReadingPreferences() }
            mStateHelper = this
        }
        (binding!! as PrefersListBinding).prefersList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ReadingPreferenceFragment.adapter
        }
        adapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.iv_preferred -> {
                    adapter.data[position].apply {
                        // isChecked is treated as 0 or 1; any other value matches neither branch
                        // and stays unchanged, though the row is still redrawn.
                        val canSelect = isChecked == 0
                        when {
                            isChecked == 1 -> isChecked = 0
                            canSelect -> isChecked = 1
                        }
                    }.also { adapter.notifyItemChanged(position) }
                }
            }
        }
        // First access creates the view model, whose init starts the request before this
        // subscription exists; the subject keeps the latest state, so its answer is not lost.
        val publish = viewModel.preferencesSubject
        addDisposables(
            publish.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext { handlePreferencesResourceResult(it) }
                .subscribe()
        )
    }

    private fun handlePreferencesResourceResult(resource: Resource<List<PreferenceClass>>) {
        when (val state = resource.state) {
            LoadState.Loading -> mStateHelper.reset()
            LoadState.Success -> {
                mStateHelper.showContent()
                // setNewData replaces the whole list, which discards any toggles made since the
                // last load.
                adapter.setNewData(resource.data)
            }
            LoadState.Empty -> mStateHelper.showEmpty()
            is LoadState.Error -> {
                val errorMsg = ApiHeaders.errorText(requireContext(), state.code, state.msg)
                mStateHelper.showError()
                mStateHelper.setErrorDesc(errorMsg)
            }
            else -> {}
        }
    }

    companion object
}
