/*
 * Shows the paged activity-center list. onViewCreated builds the state helper, adapter and
 * RecyclerView and attaches the refresh, load-more, error-view, item-touch and back listeners. It
 * then subscribes to the view model's results on the main thread, handing each Resource to
 * ResultSubscriber. ResultSubscriber reads and writes this fragment's binding, mAdapter,
 * mStateHelper and nextPage, so those must be set before the first result arrives.
 */
package app.framework.common.ui.activitycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.IndexedConsumerAdapter
import app.framework.common.widgets.DefaultStateHelper
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.ActivityCenterBinding
import org.json.JSONObject
import app.scheduler.AppSchedulers
import app.util.AppUtils

class ActivityCenterFragment : BaseFragment<ViewBinding>(), ScreenAutoTracker {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: DefaultStateHelper

    lateinit var mAdapter: ActivityAdapter

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so it
     * survives configuration changes.
     */
    val viewModel: ActivityCenterViewModel by lazy {
        ViewModelProvider(this, ActivityCenterViewModel.Factory())[ActivityCenterViewModel::class.java]
    }

    /**
     * Holds the cursor for the next page; ResultSubscriber overwrites it with each successful
     * response's nextId.
     */
    var nextPage = ""

    override fun getScreenUrl() = "event_center"

    override fun getTrackProperties(): JSONObject {
        // The backslash escapes the dollar sign, so the key is the literal text "$title" and not a
        // string template.
        return JSONObject().put("\$title", "event_center")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated with attachToRoot false; the returned binding's root is what the fragment uses
        // as its view.
        val includeRoot = inflater.inflate(R.layout.activity_center_frag, container, false)
        return ActivityCenterBinding.bind(includeRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is needed because createBinding is declared to return the general ViewBinding
        // type.
        val binding = binding as ActivityCenterBinding

        val stateHelper = DefaultStateHelper(binding.statusLayout)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        stateHelper.setEmpty(R.drawable.img_list_empty_state, getString(R.string.actcenter_empty_hint))
        this.mStateHelper = stateHelper

        this.mAdapter = ActivityAdapter()
        val adapter = mAdapter
        adapter.bindToRecyclerView(binding.actcenterList)
        // Must run after bindToRecyclerView, because it needs the bound RecyclerView to check
        // whether the rows fill the screen.
        adapter.disableLoadMoreIfNotFullPage()

        val recyclerView = binding.actcenterList
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ActivityCenterItemDecoration())

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        stateHelper.setErrorView(getString(R.string.error_hint_text_common), ActivityCenterClickListener(this, 0))
        recyclerView.addOnItemTouchListener(ActivityCenterItemClickListener(this))

        binding.refreshLayout.setOnRefreshListener(RefreshDispatcher(this, 0))
        adapter.setOnLoadMoreListener(EventDispatcher(this, 0), recyclerView)
        val output = viewModel.results
        val result = ResultSubscriber(this)
        // Results are observed on the main thread because ResultSubscriber changes views. The
        // disposable is kept in disposables so the subscription can be released with the others.
        val disposable = AppUtils.pairObservable(output, output)
            .observeOn(AppSchedulers.mainThread())
            .doOnNext(IndexedConsumerAdapter(result, 1))
            .subscribe()
        disposables.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x64 && resultCode == Activity.RESULT_OK) {
            // The adapter is emptied before the new query, so a following Empty or Error result
            // sees no rows and shows the full-screen state instead of ending load-more.
            mStateHelper.reset()
            mAdapter.setNewData(listOf())
            viewModel.submitQuery("")
        }
    }

    companion object {
        const val defaultCode = 0
    }

}
