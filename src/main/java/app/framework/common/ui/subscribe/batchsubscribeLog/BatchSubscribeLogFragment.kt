/*
 * Shows the chapters of one batch subscription as a paged list with pull-to-refresh and load-more.
 * The fragment reads the ids from its arguments and builds the view model through its Factory.
 * Every page request goes through loadPage, with 0 for refresh and retry or the number of rows
 * already loaded for load-more. Results arrive on the view model's BehaviorSubject and are
 * observed on the main thread. The swipe layout's refreshing flag decides whether a page replaces
 * or extends the adapter data.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.scheduler.AppSchedulers
import app.statusbar.DensityUtils
import app.statusbar.StatusBarUtils2
import decoration.SpaceItemDecoration
import app.ui.binding.SubscribeRecordFragBinding
import app.framework.common.ui.subscribe.record.pageState
import app.framework.common.ui.subscribe.record.recordList
import com.bumptech.glide.ApiHeaders
import com.novanovel.app.R
import event.LoadState

/**
 * 批量订阅记录页面
 */
class BatchSubscribeLogFragment : BaseFragment<SubscribeRecordFragBinding>() {
    /** 书籍ID */
    private val bookId: Int by lazy {
        // Bundle.getInt already returns 0 for an absent key, so the elvis only covers a null
        // arguments bundle.
        arguments?.getInt("book_id") ?: 0
    }

    /** 批量订阅ID */
    private val batchId: Int by lazy {
        arguments?.getInt("batch_id") ?: 0
    }

    /**
     * Lazy, so the ids are read on first use. ViewModelProvider keeps one instance across
     * configuration changes, so the loadPage(0) in its init runs once per instance, not once per
     * view.
     */
    val viewModel: BatchSubscribeLogViewModel by lazy {
        ViewModelProvider(this, BatchSubscribeLogViewModel.Factory(bookId, batchId))
            .get(BatchSubscribeLogViewModel::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): SubscribeRecordFragBinding = SubscribeRecordFragBinding.inflate(inflater, parent, false)

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: DefaultStateHelper

    private val adapter: BatchSubscribeLogAdapter by lazy { BatchSubscribeLogAdapter() }
    val mAdapter get() = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        StatusBarUtils2.setStatusBarLightMode(window, true)
        binding.toolbar.title = getString(R.string.my_unlocked_title)
        binding.recordList.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpaceItemDecoration(
                    DensityUtils.dpToPx(8.0f).toInt(),
                    DensityUtils.dpToPx(16.0f).toInt()
                )
            )
            adapter = this@BatchSubscribeLogFragment.adapter
        }
        binding.recordRefresh.setScollUpChild(binding.recordList)
        mStateHelper = DefaultStateHelper(binding.pageState).apply {
            bindLifecycle(viewLifecycleOwner)
            // Retry turns the spinner on first, so the Success branch treats the reply as a
            // refresh and replaces the rows instead of appending them.
            setErrorView(getString(R.string.something_went_wrong)) {
                binding.recordRefresh.setRefreshing(true)
                viewModel.loadPage(0)
            }
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        adapter.bindToRecyclerView(binding.recordList)
        adapter.disableLoadMoreIfNotFullPage()
        binding.recordRefresh.setOnRefreshListener {
            // 下拉刷新，lastId 传 0
            viewModel.loadPage(0)
        }
        adapter.setOnLoadMoreListener(
            {
                // 上拉加载更多，接口按 offset 分页，传已加载的行数
                val lastId = adapter.data.size
                // For example, with 40 rows shown the next request is loadPage(40).
                viewModel.loadPage(lastId)
            },
            binding.recordList
        )
        // Because the source is a BehaviorSubject, a recreated view immediately receives the
        // latest result, including the one from the init load. The subscription goes into the base
        // fragment's disposables.
        val disposable = viewModel.resultSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
                when {
                    it.state == LoadState.Loading -> {
                        // Only a refresh resets the state helper; a Loading emitted for load-more
                        // leaves the shown content alone.
                        if (binding.recordRefresh.isRefreshing) {
                            mStateHelper.reset()
                        }
                    }
                    it.state == LoadState.Success -> {
                        it.data?.let { data ->
                            adapter.loadMoreComplete()
                            // An empty page clears the rows only during a refresh. If no rows
                            // remain, the empty state shows. Otherwise the footer switches to its
                            // end state, so no further pages are requested. For example, with 40
                            // rows loaded and an empty next page, the list keeps its 40 rows and
                            // ends.
                            if (data.isEmpty()) {
                                if (binding.recordRefresh.isRefreshing) {
                                    adapter.setNewData(data)
                                }
                                if (adapter.data.size == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    adapter.loadMoreEnd()
                                }
                            } else {
                                mStateHelper.showContent()
                                // A non-empty page replaces the rows on refresh and is appended on
                                // load-more.
                                if (binding.recordRefresh.isRefreshing) {
                                    adapter.setNewData(data)
                                } else {
                                    adapter.addData(data)
                                }
                            }
                        } ?: run {
                            // A success without data ends paging.
                            adapter.loadMoreEnd()
                        }
                        // Refreshing stays true until a result arrives, so the checks above can
                        // tell a refresh from a load-more.
                        binding.recordRefresh.setRefreshing(false)
                    }
                    // The message is built from the error code and text. The full-page error view
                    // is shown, the load-more footer is marked failed, and the spinner stops.
                    it.state is LoadState.Error -> {
                        val message = ApiHeaders.errorText(
                            requireContext(),
                            it.state.code,
                            it.state.message
                        )
                        mStateHelper.setErrorDesc(message)
                        mStateHelper.showError()
                        adapter.loadMoreFail()
                        binding.recordRefresh.setRefreshing(false)
                    }
                }
            }
        disposables.add(disposable)
    }

    companion object
}
