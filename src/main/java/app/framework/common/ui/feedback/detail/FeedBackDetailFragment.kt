/*
 * Shows one feedback thread: a view model keyed by the feed id emits load states, and the
 * subscriber turns each loaded list of comments into header, reply and user-reply rows for
 * DetailAdapter. Pull-to-refresh and the error view's retry both call requestFeedListList, and
 * whether the refresh indicator is spinning decides if new rows replace or extend the list. Image
 * taps open a preview at the tapped slot, and the submit button hands the typed text to the submit
 * screen and closes this one.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import event.LoadState
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.FeedDetailBinding
import app.feedback.FeedbackMessage
import app.model.CommentWithUser
import org.json.JSONException
import org.json.JSONObject
import app.scheduler.AppSchedulers
import ui.swiperefresh.SwipeRefreshObservable

class FeedBackDetailFragment : BaseFragment<FeedDetailBinding>(),
    ScreenAutoTracker {
  companion object {
    /**
     * Must equal the key the hosting activity uses when it fills the arguments, otherwise feedId
     * stays 0.
     */
    private const val EXTRA_FEED_ID: String = "feed_id"
  }

  var feedId: Int = 0
  lateinit var mStateHelper: DefaultStateHelper
  /**
   * Lazy so the factory sees feedId only after onCreate has read it from the arguments; touching
   * it earlier would build the view model for feed 0.
   */
  val viewModel: FeedBackDetailViewModel by lazy {
    ViewModelProvider(
        this, FeedBackDetailViewModel.ViewModelFactory(feedId)
    )[FeedBackDetailViewModel::class.java]
  }
  @JvmField val adapter = DetailAdapter()

  override fun createBinding(
      layoutInflater: LayoutInflater,
      container: ViewGroup?
  ) = FeedDetailBinding.bind(layoutInflater.inflate(R.layout.feed_back_detail_frag, container, false))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      feedId = it.getInt(EXTRA_FEED_ID, 0)
    }
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The subscriber reads mStateHelper, which is assigned further down, so it must be set before
    // the first state reaches the main thread.
    disposables.add(
        viewModel.feedListSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
              when (it.status) {
                LoadState.Success -> {
                  mStateHelper.showContent()
                  it.data?.let {
                    with(mBinding.feedDetailRefresh) {
                      // A running refresh means the user pulled down, so the old rows are replaced
                      // and the first user entry becomes the header again.
                      if (isRefreshing) {
                        setRefreshing(false)
                        adapter.setNewData(
                            buildFeedItems(
                                it, true
                            )
                        )
                      } else {
                        // Otherwise rows are appended, and a header is built only while the
                        // adapter is still empty, as on the first load.
                        adapter.addData(
                            buildFeedItems(
                                it, adapter.data.isEmpty()
                            )
                        )
                        adapter.notifyDataSetChanged()
                      }
                    }
                  }
                  adapter.loadMoreComplete()
                }
                LoadState.Loading -> {
                }
                LoadState.Empty   -> {
                  mStateHelper.showContent()
                  mBinding.feedDetailRefresh.setRefreshing(false)
                }
                is LoadState.Error -> {
                  mBinding.feedDetailRefresh.setRefreshing(false)
                  // Rows already shown stay visible on failure; the full error view appears only
                  // when there is nothing to show.
                  if (adapter.data.isEmpty()) mStateHelper.showError()
                }
                else -> {}
              }
            }
    )

    mBinding.toolbar.also {
      it.title = getString(R.string.feed_back_detail_title)
      it.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
      it.setNavigationOnClickListener {
        requireActivity().finish()
      }
    }
    mBinding.feedDetailList.also {
      it.layoutManager = LinearLayoutManager(requireContext())
      it.adapter = adapter
    }
    // Each pull-to-refresh gesture asks for the thread again; the results come back through the
    // subscription above.
    SwipeRefreshObservable(mBinding.feedDetailRefresh)
        .doOnNext { viewModel.requestFeedListList() }
        .subscribe()
    mBinding.feedDetailRefresh.setScollUpChild(mBinding.feedDetailList)
    with(mBinding.feedReplySubmit) {
      // Labels of nine or more characters drop from 12 to 10 sp.
      if (text.length >= 9) {
        textSize = 10f
      } else {
        textSize = 12f
      }
      setOnClickListener {
        Tracker.trackFBReplySubmitBtnClick(feedId, mBinding.feedReplyContent.text.toString())
        startActivity(
            SubmitFeedBackActivity.newIntent(
                requireContext(), feedId, mBinding.feedReplyContent.text.toString()
            )
        )
        // This screen finishes after launching the submit screen, so going back from there skips
        // this thread view.
        requireActivity().finish()
      }
    }

    mStateHelper = DefaultStateHelper(mBinding.feedDetailStatus)
        .also {
          it.bindLifecycle(viewLifecycleOwner)
          it.setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
          it.setErrorView(
              getString(R.string.error_hint_text_common)) {
            // Retry resets the state view before asking for the data again.
            mStateHelper.reset()
            viewModel.requestFeedListList()
          }
        }

    // 无加载更多
    adapter.setEnableLoadMore(false)
    // All twelve image ids share one handler: the clicked row decides which image list is sent,
    // and the id's slot number, 1 to 4, becomes the 0-based start index, so feedback_reply_image_3
    // opens the reply's images at index 2.
    adapter.setOnItemChildClickListener { a, v, position ->
      val em = a.getItem(position) as FeedbackMessage
      when (v.id) {
        R.id.feedback_detail_image_1, R.id.feedback_reply_image_1,
        R.id.feedback_reply_user_image_1,
        R.id.feedback_detail_image_2, R.id.feedback_reply_image_2,
        R.id.feedback_reply_user_image_2,
        R.id.feedback_detail_image_3, R.id.feedback_reply_image_3,
        R.id.feedback_reply_user_image_3,
        R.id.feedback_detail_image_4, R.id.feedback_reply_image_4,
        R.id.feedback_reply_user_image_4 -> {
          // The value passed is the row position plus one, not the image slot.
          Tracker.trackFeedDetailDetail(feedId, position + 1)
          requireContext().startActivity(
              PreviewActivity
                  .newIntent(
                      requireActivity(),
                      when (em) {
                        is FeedbackMessage.Header    -> em.feedback.feedImages
                        is FeedbackMessage.Reply     -> em.reply.replyImages
                        is FeedbackMessage.UserReply -> em.userReply.feedImages
                        else -> emptyList()
                      }.toStringArray(),
                      when (v.id) {
                        R.id.feedback_detail_image_1,
                        R.id.feedback_reply_image_1,
                        R.id.feedback_reply_user_image_1 -> 0
                        R.id.feedback_detail_image_2,
                        R.id.feedback_reply_image_2,
                        R.id.feedback_reply_user_image_2 -> 1
                        R.id.feedback_detail_image_3,
                        R.id.feedback_reply_image_3,
                        R.id.feedback_reply_user_image_3 -> 2
                        R.id.feedback_detail_image_4,
                        R.id.feedback_reply_image_4,
                        R.id.feedback_reply_user_image_4 -> 3
                        else                                                                -> error("what?")
                      }
                  )
          )
        }
      }
    }
  }

  // The first user entry becomes the header when requested; the rest are user replies.
  fun buildFeedItems(
      items: List<CommentWithUser>,
      needHeader: Boolean
  ): List<FeedbackMessage> = arrayListOf<FeedbackMessage>().apply {
    // Each entry adds up to two rows, its user part first and then its reply, and null parts add
    // nothing. With needHeader true, [(A, R1), (B, none)] gives Header(A), Reply(R1),
    // UserReply(B). If the first entry has only a reply, the list is no longer empty when a user
    // appears, so no header is made.
    items.forEach {
      it.user?.let { user ->
        if (isEmpty() && needHeader) {
          add(FeedbackMessage.Header(user))
        } else {
          add(FeedbackMessage.UserReply(user))
        }
      }
      it.reply?.let { reply -> add(FeedbackMessage.Reply(reply)) }
    }
  }

  /**
   * Copies the list element by element into an array for the preview intent.
   */
  fun List<String>.toStringArray(): Array<String> {
    val size = size
    return Array(size) { get(it) }
  }

  override fun getScreenUrl(): String {
    return "feedback_details"
  }

  /**
   * Adds the screen title as a tracking property; the backslash keeps Kotlin from reading $title
   * as a template, and a failed put leaves the object empty.
   */
  override fun getTrackProperties(): JSONObject {
    val properties = JSONObject()
    try {
      properties.put("\$title", "feedback_details")
    } catch (e: JSONException) {
    }

    return properties
  }

  /**
   * Stops the refresh indicator before the binding's views are released.
   */
  override fun onDestroyView() {
    mBinding.feedDetailRefresh.setRefreshing(false)
    super.onDestroyView()
  }
}
