/*
 * Shows one discount's book list in a refreshable, paged RecyclerView. The ViewModel publishes
 * first-page results on listSubject and later pages on moreListSubject. The fragment subscribes to
 * both on the main thread and turns each Resource into toolbar, refresh-indicator, state-layout
 * and controller updates. Scrolling near the end makes DiscountLoadMoreListener fetch the next
 * page, while pull-to-refresh and the error view's retry ask the ViewModel for the list again.
 */
package app.framework.common.ui.home.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.ui.binding.RefreshRecyclerBinding
import event.LoadState
import event.Resource
import app.model.StoreRecommend
import app.scheduler.AppSchedulers

class DiscountFragment : BaseFragment<RefreshRecyclerBinding>() {
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * Missing arguments or a missing key give discount id 0.
     */
    private val discountId by lazy { getArguments()?.getInt("discount_id", 0) ?: 0 }
    /**
     * The factory passes discountId into the ViewModel, which starts loading as soon as it is
     * created.
     */
    val viewModel: DiscountViewModel by lazy {
        ViewModelProvider(this, DiscountViewModel.DiscountViewModelFactory(discountId))
            .get(DiscountViewModel::class.java)
    }
    /**
     * It must first be read after the layout manager is set in onViewCreated, so the listener gets
     * that LinearLayoutManager rather than a fallback one.
     */
    val loadMoreListener by lazy {
        DiscountLoadMoreListener(this, binding.recyclerView.layoutManager ?: LinearLayoutManager(requireContext()))
    }
    val controller by lazy {
        DiscountController().apply {
            // Only the book id is used, and a null id becomes an empty string.
            setOnBookItemClickedListener { bookId, _, _, _ ->
                BookDetailActivity.start(requireContext(), bookId.orEmpty())
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshRecyclerBinding {
        return RefreshRecyclerBinding.bind(inflater.inflate(R.layout.discount_list_frag, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            // This is set before the scroll listener is added, because adding it forces the lazy
            // loadMoreListener to read this layout manager.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = controller.adapter
            addItemDecoration(DiscountItemDecoration())
            addOnScrollListener(loadMoreListener)
        }
        // It is assigned before the subscriptions below, whose callbacks use it.
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), View.OnClickListener { viewModel.requestDiscountList() })
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.requestDiscountList() }
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Because listSubject is a BehaviorSubject, a newly created view still gets the latest
        // first-page result.
        val list = viewModel.listSubject.hide().observeOn(AppSchedulers.mainThread()).subscribe(
            { resp: Resource<StoreRecommend> ->
                when (val state = resp.state) {
                    LoadState.Loading -> mStateHelper.reset()
                    LoadState.Success -> {
                        binding.toolbar.title = resp.data?.name
                        binding.refreshLayout.isRefreshing = false
                        // A fresh first page reopens paging and undoes any earlier end-of-list
                        // state.
                        loadMoreListener.setHasMoreData(true)
                        controller.resetLoadMoreState()
                        // When data or books is null, the state layout and the list are left as
                        // they are.
                        resp.data?.books?.let { books ->
                            if (books.isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                controller.setBooks(books)
                            }
                        }
                    }
                    is LoadState.Error -> {
                        binding.refreshLayout.isRefreshing = false
                        with(ApiHeaders.errorText(requireContext(), state.code, state.message)) {
                            // With nothing on screen, the error fills the page and its retry
                            // reloads the list. With books shown, the list stays and the text goes
                            // to x0_2.D instead.
                            if (controller.hasBooks().not()) {
                                mStateHelper.setErrorDesc(this)
                                mStateHelper.showError()
                            } else {
                                x0_2.D(requireContext(), this)
                            }
                        }
                    }
                    else -> {}
                }
            }
        )
        disposables.add(list)
        val moreList = viewModel.moreListSubject.hide().observeOn(AppSchedulers.mainThread()).subscribe(
            { resp: Resource<StoreRecommend> ->
                loadMoreListener.setIsLoadMore(false)
                when (val state = resp.state) {
                    LoadState.Success -> {
                        binding.toolbar.title = resp.data?.name
                        binding.refreshLayout.isRefreshing = false
                        resp.data?.books?.let { books ->
                            if (books.isEmpty()) {
                                mStateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            } else {
                                controller.addBooks(books)
                            }
                        }
                    }
                    is LoadState.Error -> {
                        binding.refreshLayout.isRefreshing = false
                        with(ApiHeaders.errorText(requireContext(), state.code, state.message)) {
                            x0_2.D(requireContext(), this)
                        }
                        // The controller shows a failed load-more item below the books that are
                        // kept.
                        controller.showLoadMoreFailed()
                    }
                    else -> {}
                }
            }
        )
        disposables.add(moreList)
    }

    companion object
}
