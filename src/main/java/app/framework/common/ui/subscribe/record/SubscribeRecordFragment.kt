/*
 * Shows the paged list of unlock records, driven by SubscribeRecordViewModel.costBookSubject.
 * Pull-to-refresh, load-more and the error view are wired to listener classes that call back into
 * this fragment. Each Resource the subject emits updates the adapter, the page state helper and
 * the refresh spinner on the main thread. Whether new data replaces or extends the list depends on
 * whether the refresh spinner is still showing, so the spinner is cleared only after the data is
 * applied.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.a0_2
import androidx.room.b0_2
import app.framework.common.BaseFragment
import app.framework.common.MultiListener
import app.framework.common.ui.exclusive.FragmentRefreshListener
import app.framework.common.ui.reader.end.EndClickListener
import app.framework.common.ui.search.result.SearchResultClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.SubscribeRecordFragBinding
import com.bumptech.glide.ApiHeaders
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import decoration.SpaceItemDecoration as ItemSpaceDecoration
import io.reactivex.internal.functions.Functions
import app.model.CostBook
import org.json.JSONObject
import event.LoadState
import event.Resource
import app.scheduler.AppSchedulers
import app.statusbar.DensityUtils

val SubscribeRecordFragBinding.recordList get() = recordListView
val SubscribeRecordFragBinding.pageState get() = subPageState

class SubscribeRecordFragment : BaseFragment<SubscribeRecordFragBinding>(), ScreenAutoTracker {
    /**
     * Obtained through ViewModelProvider with the custom factory, so the same view model and its
     * loaded pages survive configuration changes.
     */
    val viewModel: SubscribeRecordViewModel by lazy {
        ViewModelProvider(this, SubscribeRecordViewModel.ViewModelFactory())
            .get(SubscribeRecordViewModel::class.java)
    }

    /**
     * Public because RecordItemClickListener reads rows from adapter.data rather than from the
     * adapter it is handed.
     */
    val adapter: SubscribeRecordAdapter by lazy { SubscribeRecordAdapter() }

    /**
     * Assigned in onViewCreated before the subscription below, which uses it for every emitted
     * state.
     */
    lateinit var stateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordFragBinding {
        return SubscribeRecordFragBinding.inflate(inflater, container)
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "unlocked")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.run {
            title = getString(R.string.my_unlocked_title)
            setNavigationOnClickListener(EndClickListener(this@SubscribeRecordFragment, 12))
        }

        binding.recordList.run {
            layoutManager = LinearLayoutManager(requireContext())
            val bottomOffset = DensityUtils.dpToPx(8f).toInt()
            val topOffset = DensityUtils.dpToPx(16f).toInt()
            addItemDecoration(ItemSpaceDecoration(bottomOffset, topOffset))
            adapter = this@SubscribeRecordFragment.adapter
        }
        binding.recordRefresh.apply {
            setScollUpChild(binding.recordList)
        }
        stateHelper = DefaultStateHelper(binding.pageState)
            .apply {
                bindLifecycle(viewLifecycleOwner)
                setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorView(
                    getString(R.string.something_went_wrong),
                    SearchResultClickListener(
                        this@SubscribeRecordFragment, 6
                    )
                )
            }
        // Bound before disableLoadMoreIfNotFullPage, which checks the bound list to decide whether
        // one page fills the screen.
        adapter.bindToRecyclerView(binding.recordList)
        adapter.disableLoadMoreIfNotFullPage()
        binding.recordList.addOnItemTouchListener(RecordItemClickListener(this))
        adapter.setOnItemChildClickListener(b0_2(this, 7))
        adapter.setOnLoadMoreListener(
            a0_2(this, 8),
            binding.recordList
        )
        binding.recordRefresh.setOnRefreshListener(FragmentRefreshListener(this, 5))

        val costBookSubject = viewModel.costBookSubject
        val costBook: (Resource<List<CostBook>>) -> Unit = { ra ->
            when (ra.state) {
                // A Loading during pull-to-refresh resets the page state. A load-more Loading
                // leaves the current list and state untouched.
                LoadState.Loading -> if (binding.recordRefresh.isRefreshing) {
                    stateHelper.reset()
                }
                LoadState.Success -> {
                    var finished = false
                    // A null list ends paging. An empty list shows the empty state when nothing is
                    // loaded yet or on a refresh, and otherwise marks the end of the list.
                    ra.data?.let {
                        adapter.loadMoreComplete()
                        if (it.isEmpty()) {
                            if (adapter.data.size == 0 || binding.recordRefresh.isRefreshing) {
                                adapter.setNewData(it)
                                stateHelper.showEmpty()
                            } else {
                                stateHelper.showContent()
                                adapter.loadMoreEnd()
                            }
                        } else {
                            stateHelper.showContent()
                            // A refresh replaces the list and a load-more appends, so 20 rows plus
                            // a 10-row page gives 30.
                            if (binding.recordRefresh.isRefreshing) {
                                adapter.setNewData(it)
                            } else {
                                adapter.addData(it)
                            }
                        }
                        finished = true
                    }
                    if (!finished) {
                        adapter.loadMoreEnd()
                    }
                    // Cleared last because the branches above read isRefreshing to choose between
                    // replacing and appending.
                    binding.recordRefresh.isRefreshing = false
                }
                is LoadState.Error -> {
                    // Any failure, on the first page or a later one, replaces the page with the
                    // error view and marks the pending load-more as failed.
                    val error = ra.state
                    stateHelper.setErrorDesc(ApiHeaders.errorText(requireContext(), error.code, error.message))
                    stateHelper.showError()
                    adapter.loadMoreFail()
                    binding.recordRefresh.isRefreshing = false
                }
                else -> {}
            }
        }
        // hide() exposes the subject only as an Observable. observeOn moves delivery to the main
        // thread because results arrive on whatever thread the repository call ran on. As a
        // BehaviorSubject, it first replays its latest Resource to this subscriber.
        disposables.add(
            costBookSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .subscribe(MultiListener(costBook, 2), Functions.ON_ERROR_MISSING)
        )
    }

    override fun getScreenUrl(): String {
        return "unlocked"
    }

    companion object {
        const val mode = 0
    }
}
