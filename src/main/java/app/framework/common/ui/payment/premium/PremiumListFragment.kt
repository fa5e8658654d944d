/*
 * Shows the list of premium entries that PremiumViewModel loads, with pull-to-refresh and separate
 * empty, error and content states. onViewCreated subscribes to the view model's premiumListSubject
 * and turns each Resource into adapter and state-helper updates, then wires up the toolbar, list
 * and refresh layout. Every onResume empties the adapter and asks the view model to reload page 0.
 * The subscription lives in disposables until onDestroyView clears it and drops the binding. The
 * fragment also reports a fixed screen name and title to the analytics tracker.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.payment.premium.adapter.PremiumListAdapter
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.ApiHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.PremiumListBinding
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import event.LoadState
import reactive.pairObservable
import app.scheduler.AppSchedulers

class PremiumListFragment : Fragment(), ScreenAutoTracker {

    /**
     * Created with the fragment rather than the view, so it outlives view recreation and is
     * attached to the new RecyclerView in each onViewCreated.
     */
    @JvmField val adapter = PremiumListAdapter()
    /**
     * Non-null only between onCreateView and onDestroyView; the subscriber and setup code read it
     * with !!, so they must not run outside that window.
     */
    private var binding: PremiumListBinding? = null
    private val disposables = CompositeDisposable()
    private val mViewModel: PremiumViewModel by viewModels { PremiumViewModel.Factory() }

    /**
     * Assigned in onViewCreated; any call that reaches it before then throws.
     */
    lateinit var mStateHelper: DefaultStateHelper

    companion object {
        /**
         * The page number the view model requests on every refresh.
         */
        const val INITIAL_PAGE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PremiumListBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.premium_list_frag, container, false)
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same CompositeDisposable still accepts the
        // subscription made when the view is created again.
        disposables.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Emptying the rows first means the next Success replaces the list, and an Empty or Error
        // result falls back to the full-screen empty or error view instead of keeping stale rows.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        mViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(mViewModel.premiumListSubject
            .pairObservable(mViewModel.premiumListSubject)
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
                when (it.state) {
                    LoadState.Loading -> {
                        mStateHelper.reset()
                    }
                    LoadState.Success -> {
                        // When the adapter is in a load-more, the result is appended; otherwise it
                        // replaces the whole list. A Success with null data only stops the
                        // spinners.
                        it.data?.let { account ->
                            if (adapter.isLoading) {
                                adapter.addData(account)
                            } else {
                                adapter.setNewData(account)
                            }
                        }
                        binding!!.refreshLayout.isRefreshing = false
                        adapter.loadMoreComplete()
                        mStateHelper.showContent()
                    }
                    // The empty view appears only when nothing is listed yet. Either way, further
                    // load-more is turned off because there is nothing more to fetch.
                    LoadState.Empty -> {
                        if (adapter.data.isEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                        }
                        binding!!.refreshLayout.isRefreshing = false
                        adapter.loadMoreComplete()
                        adapter.setEnableLoadMore(false)
                    }
                    is LoadState.Error -> {
                        // desc is built from the error's code and message.
                        val desc = ApiHeaders.errorText(requireContext(), it.state.code, it.state.message)
                        // With no rows, the error fills the screen with a retry action. With rows
                        // already shown they stay visible, and desc goes to x0_2.D instead.
                        if (adapter.data.size == 0) {
                            mStateHelper.setErrorDesc(desc)
                            mStateHelper.showError()
                        } else {
                            x0_2.D(context, desc)
                        }
                        // Marks the load-more as failed, so the adapter's footer reflects it.
                        adapter.loadMoreFail()
                        binding!!.refreshLayout.isRefreshing = false
                    }
                    else -> {}
                }
            })

        binding!!.toolbar.title = getString(R.string.premium_list_title)
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener {
            activity!!.finish()
        }
        // Starts from an empty mutable list, so addData and clear have a list to work on before
        // the first result arrives.
        adapter.setNewData(mutableListOf())
        binding!!.refreshLayout.setScollUpChild(binding!!.listView)
        binding!!.refreshLayout.setOnRefreshListener {
            mViewModel.refresh()
        }
        binding!!.listView.adapter = adapter
        binding!!.listView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.listView.addItemDecoration(SpaceItemDecoration())
        // Attaches the adapter to this RecyclerView, which BaseQuickAdapter's load-more and
        // child-click handling rely on.
        adapter.bindToRecyclerView(binding!!.listView)
        // Turns load-more off while the items do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
        }, binding!!.listView)
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

        }
        mStateHelper = DefaultStateHelper(binding!!.statusLayout)
        // Tied to the view's lifecycle owner rather than the fragment's, matching the view that
        // the status layout belongs to.
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // Retry reloads from page 0, just like pull-to-refresh.
        mStateHelper.setErrorWithRetry(getString(R.string.something_went_wrong)) {
            mViewModel.refresh()
        }
    }

    /**
     * Screen name sent to the analytics SDK for automatic page tracking.
     */
    override fun getScreenUrl(): String {
        return "voucher_history"
    }

    override fun getTrackProperties(): JSONObject? {
        // The dollar sign is escaped, so the key is the literal "$title" rather than a string
        // template.
        return JSONObject().put("\$title", "voucher_history")
    }
}
