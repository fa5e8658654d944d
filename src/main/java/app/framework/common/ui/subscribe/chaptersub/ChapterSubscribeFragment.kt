/*
 * Shows a book's paged list of unlocked-chapter cost records, with pull-to-refresh and load-more.
 * Refresh, retry and load-more all call the view model's loadPage, and results come back through
 * its resultSubject, which is observed on the main thread. Whether a successful page replaces the
 * list or extends it depends on whether the refresh indicator is on. That flag therefore has to be
 * set before a reload, and it is cleared once a result or an error arrives. DefaultStateHelper
 * switches the page between its loading, content, empty and error views.
 */
package app.framework.common.ui.subscribe.chaptersub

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
import app.ui.binding.SubscribeRecordFragBinding
import app.framework.common.ui.subscribe.record.pageState
import app.framework.common.ui.subscribe.record.recordList
import decoration.SpaceItemDecoration
import event.LoadState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.CostDetail
import reactive.pairObservable
import app.statusbar.DensityUtils as AppUtils
import app.framework.common.ui.bookdetail.epoxy_models.ListenerDispatcher
import app.statusbar.StatusBarUtils2

class ChapterSubscribeFragment : BaseFragment<SubscribeRecordFragBinding>() {

    /**
     * Missing arguments give book id 0.
     */
    private val bookId by lazy {
        arguments?.getInt(BOOK_ID) ?: 0
    }

    val viewModel by lazy {
        val bookId = bookId
        ViewModelProvider(this, ChapterSubscribeViewModel.Factory(bookId)).get(ChapterSubscribeViewModel::class.java)
    }

    val adapter by lazy {
        ChapterSubscribeAdapter()
    }
    /**
     * Assigned in onViewCreated before the result subscription that uses it is made.
     */
    lateinit var stateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordFragBinding {
        return SubscribeRecordFragBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils2.setStatusBarLightMode(requireActivity().window, true)
        binding.toolbar.title = getString(R.string.my_unlocked_title)
        binding.recordList.layoutManager = LinearLayoutManager(requireContext())
        binding.recordList.addItemDecoration(SpaceItemDecoration(AppUtils.dpToPx(14f).toInt(), AppUtils.dpToPx(0f).toInt()))
        binding.recordList.adapter = adapter
        binding.recordRefresh.setScollUpChild(binding.recordList)

        // Retry turns the refresh indicator on first, so the returned page replaces the list
        // instead of being appended to it.
        stateHelper = DefaultStateHelper(binding.pageState).apply {
            this.bindLifecycle(viewLifecycleOwner)
            this.setErrorView(getString(R.string.something_went_wrong)) {
                binding.recordRefresh.isRefreshing = true
                viewModel.loadPage(initialPage)
            }
        }

        binding.toolbar.setNavigationOnClickListener { activity?.finish() }

        adapter.bindToRecyclerView(binding.recordList)
        adapter.disableLoadMoreIfNotFullPage()
        binding.recordRefresh.setOnRefreshListener { viewModel.loadPage(initialPage) }

        adapter.setOnItemChildClickListener(ListenerDispatcher(this, 0))

        // The number of rows already shown is passed as the page argument to loadPage.
        adapter.setOnLoadMoreListener({
            viewModel.loadPage(adapter.data.size)
        }, binding.recordList)

        disposables.add(viewModel.resultSubject.pairObservable(viewModel.resultSubject).observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            when (result.state) {
                // The state view is reset only during a refresh, so a load-more keeps the current
                // list on screen.
                LoadState.Loading -> {
                    if (binding.recordRefresh.isRefreshing) {
                        stateHelper.reset()
                    }
                }
                LoadState.Success -> {
                    // When data is null, load-more is ended instead.
                    result.data?.let { page ->
                        adapter.loadMoreComplete()
                        when {
                            // An empty page shows the empty state when nothing is listed yet or
                            // on a refresh, which clears the list. Otherwise it ends load-more.
                            page.isEmpty() -> //接口返回空数据，则显示列表底部无更多数据提示。

                                if (adapter.data.size == 0 || binding.recordRefresh.isRefreshing) {
                                    adapter.setNewData(page)
                                    stateHelper.showEmpty()
                                } else {
                                    stateHelper.showContent()
                                    adapter.loadMoreEnd()
                                }
                            else -> {
                                stateHelper.showContent()
                                if (binding.recordRefresh.isRefreshing) {
                                    // On refresh the new page replaces the whole list; otherwise
                                    // it is appended after the existing rows.
                                    adapter.setNewData(result.data)
                                } else {
                                    adapter.addData(page)
                                }
                            }
                        }
                    } ?: adapter.loadMoreEnd()

                    // The refresh indicator is cleared once the request completes.
                    binding.recordRefresh.isRefreshing = false
                }
                is LoadState.Error -> {
                    // The message is built from the error code and detail, and load-more is marked
                    // as failed.
                    stateHelper.setErrorDesc(ApiHeaders.errorText(requireContext(), result.state.code,
                            result.state.detail))
                    stateHelper.showError()
                    adapter.loadMoreFail()
                    binding.recordRefresh.isRefreshing = false
                }
                else -> {}
            }
        })
    }

    companion object {
        /**
         * Holds the same key string as the activity's BOOK_ID, which the activity uses to write
         * this argument.
         */
        const val BOOK_ID = "book_id"
        /**
         * Page value used for the first load, for refresh and for retry.
         */
        const val initialPage = 0
    }

}
