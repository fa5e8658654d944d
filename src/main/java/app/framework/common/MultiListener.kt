/*
 * Lets one object serve as the callback for many listener interfaces. Each callback casts `target`
 * to the one type it expects, so an instance only works for the callbacks that match its target,
 * and any other call throws ClassCastException. `kind` picks the branch only in onFoldToggled and
 * accept. The deep-link callback prefers a deep_link_value over an af_ddl value. then() counts
 * down a latch so that a thread waiting on it can go on once the task continues.
 */
package app.framework.common

import android.database.Cursor
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.bookdetail.FolderTextView
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookIntroItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentItem
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import io.reactivex.functions.Consumer
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.assetpacks.x0_2
import com.google.firebase.messaging.FirebaseMessaging
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.ViewUtils
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import k7.e0_2
import app.model.RankingTitle
import com.elritix.domain.model.RankingTab

/**
 * Shared listener for several callbacks; [kind] selects the branch where one
 * callback serves more than one kind of [target].
 */
class MultiListener(
    val target: Any,
    val kind: Int,
) : DeepLinkListener,
    FolderTextView.FoldListener,
    Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    Continuation<Any, Any>,
    OnSuccessListener<Any>,
    Consumer<Any> {

    /**
     * Acts only when the result carries a deepLink, and the target must be the MatrixApplication.
     * For example, an empty deep_link_value with a deferred, URL-encoded af_ddl is decoded and
     * opened with isDeferred set to true.
     */
    override fun onDeepLinking(result: DeepLinkResult) {
        (target as MatrixApplication).apply {
            result.deepLink?.let { deepLink ->
                val ddlValue = (deepLink.getStringValue("af_ddl") ?: "")
                // A null isDeferred counts as false, so a non-deferred link that has only af_ddl
                // opens nothing.
                var isDeferred: Boolean = deepLink.isDeferred ?: false
                var deepLinkValue: String = deepLink.deepLinkValue ?: ""
                var mediaSource: String = deepLink.mediaSource ?: ""
                // A non-empty deep_link_value wins even when af_ddl is also present, and it is
                // passed on without URL-decoding.
                if (deepLinkValue.isNotEmpty()) {
                    openDeepLink(deepLinkValue, mediaSource, isDeferred)
                } else if (ddlValue.isNotEmpty() && isDeferred) {
                    var ddlStr = URLDecoder.decode(ddlValue, "UTF-8")
                    openDeepLink(ddlStr, mediaSource, true)
                }
            }
        }
    }

    override fun onFoldToggled(isFold: Boolean) {
        // Kind 1 means the target is a DetailBookIntroItem, and any other kind means a
        // DetailCommentItem. In both cases the arrow's selected state follows the fold state.
        when (kind) {
            1 -> (target as DetailBookIntroItem).findViewById<View>(R.id.book_detail_desc_arrow).isSelected = isFold
            else -> (target as DetailCommentItem).findViewById<View>(R.id.book_detail_desc_arrow).isSelected = isFold
        }
    }

    /**
     * The task is never inspected, so every call counts the latch down once, whatever the task's
     * result was.
     */
    override fun then(task: Task<Any>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * Clicking the tab that is already selected skips the reload, but it still runs the deep-tab
     * signal and the scrolling below.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        (target as RankingFragment).apply {
            val tabs = rankingTabAdapter.data
            if (tabs.isNotEmpty()) {
                val rankList = tabs as List<RankingTab>
                if (rankingTabAdapter.selectedPosition != position) {
                    rankingTabAdapter.selectedPosition = position
                    rankingTabAdapter.notifyDataSetChanged()
                    leftPos = position
                    // Resetting rightPos to 0 makes the title show the first sub-ranking of the
                    // newly chosen tab.
                    rightPos = 0
                    val rankingSelectionList = rankList[position].rankingSelectList

                    //记录分类对应的排行榜子标签数据
                    if (popLists[leftPos] == null) {
                        // The selection list is stored only the first time a tab position is seen.
                        // Later clicks keep the list stored first.
                        popLists.put(leftPos, rankingSelectionList)
                    }
                    //构建排行榜标题数据
                    controller.setRightTitleView(
                        RankingTitle(
                            rankList[leftPos]?.rankTypeTitle ?: "",
                            rankList[leftPos]?.rankingSelectList?.get(rightPos)?.rankTitle
                                ?: "",
                            rankList[leftPos]?.rankingSelectList?.size ?: 0 > 1
                        )
                    )

                    //请求排行榜数据
                    loadRankingList(1)
                }
                // Only positions 3 and above emit true on deepTabSelected. Positions 0 to 2 emit
                // nothing.
                if (position > 2) {
                    mainViewModel.deepTabSelected.onNext(true)
                }

                //居中处理
                val layoutManager =
                    binding.rankingTabList.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val itemFView: View =
                    binding.rankingTabList.getChildAt(position - firstPosition)
                val itemLView: View =
                    binding.rankingTabList.getChildAt(lastPosition - position)
                val fh = itemFView.top
                val lh = itemLView.top
                binding.rankingTabList.scrollBy(0, (fh - lh) / 2)
            }
        }
    }

    /**
     * Only the login_skip item acts: it hides the keyboard, pops the back stack and then calls
     * verifyCodeCallback if one is set. Every item is tracked and reported as handled by returning
     * true.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as LoginEmailFragment).apply {
            if (item.itemId == R.id.login_skip) {
                binding.run {
                    ViewUtils.setSoftInputVisible(editEmail, false)
                    requireActivity().supportFragmentManager.popBackStack()
                    verifyCodeCallback?.invoke()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    override fun onSuccess(result: Any?) {
        (target as FirebaseMessaging).run {
            // The result must be an e0_2, or the cast throws. Its f() runs only when the target's
            // g.b() returns true.
            val successResult = result as e0_2
            if (g.b()) {
                successResult.f()
            }
        }
    }

    override fun onLoadMoreRequested() {
        (target as BatchSubscribeLogFragment).apply {
            val list = mAdapter.data
            // The offset is the number of items already loaded, so with 20 rows the call is
            // loadMore(20).
            viewModel.loadMore(list.size)
        }
    }

    override fun accept(tAny: Any) {
        // For kinds 0 to 8, the target is invoked as a function on the value. Any other kind
        // treats the target as a BindEmailOrForgotPwdFragment, ignores the value, shows the
        // bind-success string through x0_2.D and finishes the activity.
        when(kind){
            0 -> (target as (Any) -> Unit)(tAny)
            1 -> (target as (Any) -> Unit)(tAny)
            2 -> (target as (Any) -> Unit)(tAny)
            3 -> (target as (Any) -> Unit)(tAny)
            4 -> (target as (Any) -> Unit)(tAny)
            5 -> (target as (Any) -> Unit)(tAny)
            6 -> (target as (Any) -> Unit)(tAny)
            7 -> (target as (Any) -> Unit)(tAny)
            8 -> (target as (Any) -> Unit)(tAny)
            else -> {
                (target as BindEmailOrForgotPwdFragment).apply {
                    x0_2.D(requireContext(), getString(R.string.email_bind_success))
                    requireActivity().finish()
                }
            }
        }
    }
}
