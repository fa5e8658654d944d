/*
 * Shows the recharge history as a paged list with pull-to-refresh, load-more, and empty or error
 * placeholders. Refresh, load-more and the error retry all call the view model's
 * requestPaymentList. The results come back through its pageSubject and are handled on the main
 * thread. The refresh layout's isRefreshing flag is the shared state between the two paths. It
 * decides whether a success replaces or appends rows, and whether an error just stops the spinner
 * or marks load-more as failed.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.ApiHeaders
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.PaymentPageBinding
import org.json.JSONObject
import event.LoadState
import app.scheduler.AppSchedulers
import app.statusbar.StatusBarUtils2

class PaymentLogFragment : BaseFragment<ViewBinding>(), ScreenAutoTracker {

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Scoped to this fragment and created on first access, which is the subscription in
     * onViewCreated. The view model's init then starts the page-0 request.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, PaymentLogViewModel.Factory()).get(PaymentLogViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PaymentPageBinding.bind(inflater.inflate(R.layout.payment_frag, container, false))
    }

    /**
     * The tracked title matches getScreenUrl.
     */
    override fun getTrackProperties(): JSONObject? {
        val jsonObject = JSONObject()
        jsonObject.put("\$title", "recharge_history")
        return jsonObject
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils2.setLightStatusBar(requireActivity().window, true)
        with(binding!! as PaymentPageBinding) {
            toolbar.title = getString(R.string.account_center_recharge_log_group)

            paymentList.setHasFixedSize(true)
            paymentList.layoutManager = LinearLayoutManager(requireContext())
            paymentList.adapter = mAdapter

            // Starts out not refreshing, so the initial success is appended into the empty adapter
            // rather than replacing it.
            refreshLayout.isRefreshing = false

            mStateHelper = DefaultStateHelper(pageState).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                // Retry restarts from the first page.
                setErrorView(getString(R.string.something_went_wrong)) { mViewModel.requestPaymentList(INITIAL_PAGE) }
            }

            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            mAdapter.bindToRecyclerView(paymentList)
            mAdapter.disableLoadMoreIfNotFullPage()
            mAdapter.setEnableLoadMore(true)
            mAdapter.setOnLoadMoreListener({
                // Passes the count of rows already loaded as the argument. For example, after 20
                // rows it requests 20.
                mViewModel.requestPaymentList(mAdapter.data.size)
            }, paymentList)

            refreshLayout.setScollUpChild(paymentList)
            refreshLayout.setOnRefreshListener {
                mViewModel.requestPaymentList(INITIAL_PAGE)
            }
        }

        // The subject keeps the latest state, so the initial request's result reaches this
        // observer even if it arrived before subscription.
        disposables.add(mViewModel.pageSubject.hide().observeOn(AppSchedulers.mainThread()).doOnNext { resource ->
            val state = resource.state
            if (state == LoadState.Loading) {
                // Only a pull-to-refresh load clears the current empty or error view. A load-more
                // keeps the list as it is.
                if ((binding!! as PaymentPageBinding).refreshLayout.isRefreshing) {
                    mStateHelper.reset()
                }
            } else if (state == LoadState.Success) {
                val list = resource.data
                if (list != null) {
                    mAdapter.loadMoreComplete()
                    // An empty result shows the empty view on the first load. After rows exist, it
                    // means there is no more data.
                    if (list.isEmpty()) {
                        if (mAdapter.data.size == 0) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                            mAdapter.loadMoreEnd()
                        }
                    } else {
                        mStateHelper.showContent()

                        // This is read before isRefreshing is cleared below. A refresh replaces
                        // the rows, while a load-more appends them.
                        if ((binding!! as PaymentPageBinding).refreshLayout.isRefreshing) {
                            mAdapter.setNewData(list)
                        } else {
                            mAdapter.addData(list)
                        }
                    }
                } else {
                    // Null data is treated as the end of the list.
                    mAdapter.loadMoreEnd()
                }

                (binding!! as PaymentPageBinding).refreshLayout.isRefreshing = false
            } else if (state is LoadState.Error) {
                val context = requireContext()
                val error = resource.state as LoadState.Error
                val page = binding!! as PaymentPageBinding
                // A failed refresh only stops the spinner. A failed load-more shows the adapter's
                // retry footer instead.
                if (page.refreshLayout.isRefreshing) {
                    page.refreshLayout.isRefreshing = false
                } else {
                    mAdapter.loadMoreFail()
                }
                // The full error view appears only when no rows are shown. Rows that are already
                // loaded stay visible.
                if (mAdapter.data.size == 0) {
                    mStateHelper.setErrorDesc(ApiHeaders.errorText(context, error.code, error.desc))
                    mStateHelper.showError()
                }
            }
        }.subscribe())
    }

    /**
     * Its data size is the offset that load-more sends.
     */
    val mAdapter: PaymentOrderAdapter by lazy {
        PaymentOrderAdapter()
    }
    private lateinit var mStateHelper: DefaultStateHelper
    override fun getScreenUrl(): String {
        return "recharge_history"
    }
}
