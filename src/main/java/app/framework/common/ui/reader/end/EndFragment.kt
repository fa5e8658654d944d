/*
 * Shows the screen reached at the end of a book: a list built by EndController, a toolbar titled
 * with the book name and a "read now" button. onViewCreated subscribes on the main thread to
 * several EndViewModel subjects and to a ScoreViewModel stream, and pushes each result into the
 * controller, a dialog or the toolbar. Every subscription goes into the inherited disposables.
 * List clicks come back through one listener keyed by an integer type; each type updates
 * controller state, calls the view model, or opens the reader or a gift dialog. Gift dialogs
 * report back through the RewardCallback methods, which play an image reveal over the list.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.FragmentImageAnimator
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.RewardCallback
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.BookEndBinding
import app.dialog.LoadingDialog
import event.LoadState
import group.deny.app.util.AndroidShareUtils
import io.reactivex.disposables.CompositeDisposable
import app.model.DedicatedData
import app.model.LastPageBookInfo
import org.json.JSONObject
import app.scheduler.AppSchedulers
import com.jakewharton.rxbinding2.view.RxView as ViewClicks

class EndFragment : BaseFragment<BookEndBinding>(), RewardCallback, ScreenAutoTracker {

  /**
   * Read from the "book_id" argument. With no arguments it falls back to 0, and the view models
   * and dialogs here all receive this same id.
   */
  private val bookId: Int by lazy {
    arguments?.getInt("book_id") ?: 0
  }

  /**
   * Scoped to this fragment, and the factory receives bookId, so the first access has to happen
   * after the arguments are set.
   */
  val endViewModel: EndViewModel by lazy {
    ViewModelProvider(this, EndViewModel.Factory(bookId)).get(EndViewModel::class.java)
  }

  private val scoreViewModel: ScoreViewModel by lazy {
    ViewModelProvider(
        this,
        ScoreViewModel.ViewModelFactory()
    ).get(ScoreViewModel::class.java)
  }

  private val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by lazy {
    ViewModelProvider(
        this,
        SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
    ).get(SensorsAnalyticsViewModel::class.java)
  }

  /**
   * Assigned in onViewCreated, so reading it before the view exists throws.
   */
  lateinit var stateHelper: DefaultStateHelper

  val controller by lazy { EndController() }

  /**
   * Built lazily so that requireContext runs only on first use, when the fragment is attached.
   */
  private val loadingDialog by lazy {
    LoadingDialog(requireContext()).apply {
      message = getString(R.string.loading_message)
    }
  }


  override fun getScreenUrl(): String {
    return "reader_end"
  }

  /**
   * The title property repeats the screen url, so both report "reader_end".
   */
  override fun getTrackProperties(): JSONObject {
    return JSONObject().put("\$title", screenUrl)
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookEndBinding {
    return BookEndBinding.bind(
        inflater.inflate(R.layout.read_end_fragment, container, false)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

    // The helper switches the status view between empty, error and content, and follows the view
    // lifecycle rather than the fragment's. Its error view gets an EndClickListener built with
    // this fragment and 0.
    stateHelper = DefaultStateHelper(binding.bookEndListStatus).apply {
      bindLifecycle(viewLifecycleOwner)
      val emptyMessage = getString(R.string.there_is_nothing)
      setEmpty(R.drawable.img_list_empty_state, emptyMessage)
      setErrorView(
          getString(R.string.something_went_wrong),
          EndClickListener(
              this@EndFragment,
              0
          )
      )
    }
    binding.bookEndList.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = controller.adapter
    }
    // Each subject is hidden so this fragment can only observe it, and is moved to the main thread
    // because every callback below touches views.
    val book = endViewModel.bookDetailSubject.hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          binding.toolbar.title = it.name
          // A book arriving replaces the status view with the list and starts a score lookup; that
          // result reaches rateDia below and may open the rate dialog.
          stateHelper.showContent()
          controller.setBook(it)
          scoreViewModel.searchScore(bookId)
        }
        .subscribe()
    val lastPageBookInfo = endViewModel.lastPageBookSubject.hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          controller.setLastPageBookInfo(it)
        }
        .subscribe()
    val dedicatedData = endViewModel.dedicatedCouponSubject.hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          controller.setDedicatedData(it)
        }
        .subscribe()
    val recommend = endViewModel.endPageBooksSubject.hide()
        .observeOn(AppSchedulers.mainThread())
        .subscribe {
          // Only Success shows the read-now button; Idle and Error hide it, and other states leave
          // it as it is.
          when (val state = it.state) {
            LoadState.Success -> {
              binding.readNow.visibility = View.VISIBLE
              // Marks only the first book as pending; three books become true, false, false, and
              // the first also becomes the end page book. An empty list throws at items[0].
              it.data?.let { items ->
                items.forEachIndexed { index, book ->
                  book.pending = index == 0
                }
                controller.setRecommend(items)
                controller.setEndPageBook(items[0])
                // Starts the exposure timers for the first book at position 0 and for recommend
                // slot "10001" on page "reader_end".
                sensorsAnalyticsViewModel.startOrCancelBookShowTimer(
                    start = true,
                    page = "reader_end",
                    sensorData = ItemSensorData(
                        items[0].bookId.toString(),
                        0,
                        0,
                        recommendId = "10001"
                    )
                )
                sensorsAnalyticsViewModel.startOrCancelRecommendShowTimer(
                    true,
                    "10001",
                    "reader_end",
                    0
                )
              }
            }
            LoadState.Idle -> {
              binding.readNow.visibility = View.GONE
            }
            is LoadState.Error -> {
              binding.readNow.visibility = View.GONE
              // The error text is built from the state's code and description and passed with the
              // context to x0_2.D. The share, like and prize streams use the same pattern.
              val message = ApiHeaders.errorText(requireContext(), state.code, state.desc)
              x0_2.D(requireContext(), message)
            }
            else -> Unit
          }
        }
    val shareInfo = endViewModel.shareInfoSubject.hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          // Loading shows the shared dialog, and both Success and Error dismiss it, so either
          // terminal state closes it.
          when (val state = it.state) {
            LoadState.Loading -> loadingDialog.show()
            LoadState.Success -> {
              loadingDialog.dismiss()
              // If Success carries no data, the dialog still closes but nothing is shared.
              it.data?.let { shareInfo ->
                AndroidShareUtils.share(
                    requireContext(),
                    shareInfo.title,
                    shareInfo.content,
                    shareInfo.link,
                    shareInfo.img
                )
                kotlin.jvm.internal.m_2.k()
              }
            }
            is LoadState.Error -> {
              loadingDialog.dismiss()
              val message = ApiHeaders.errorText(requireContext(), state.code, state.desc)
              x0_2.D(requireContext(), message)
            }
            else -> Unit
          }
        }
        .subscribe()
    val message = endViewModel.likeSubject.hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          when (val state = it.state) {
            is LoadState.Error -> {
              val text = ApiHeaders.errorText(requireContext(), state.code, state.desc)
              x0_2.D(requireContext(), text)
            }
            LoadState.Success -> x0_2.D(requireContext(), resources.getString(R.string.like_success))
            else -> Unit
          }
        }
        .subscribe()
    val prizeMessage = endViewModel.couponPrizeSubject.hide()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          when (val state = it.state) {
            // A successful coupon claim from type 22 below is reported to the controller through
            // prizeSuccess.
            LoadState.Success -> controller.prizeSuccess()
            is LoadState.Error -> {
              val text = ApiHeaders.errorText(requireContext(), state.code, state.desc)
              x0_2.D(requireContext(), text)
            }
            else -> Unit
          }
        }
        .subscribe()
    val rateDia = scoreViewModel.observeScores()
        .observeOn(AppSchedulers.mainThread())
        .doOnNext {
          if (it.state == LoadState.Success) {
            // On Success the data is forced non-null. The rate dialog opens only when the book has
            // no score yet; it goes to the parent fragment manager with no tag.
            val data = it.data!!
            if (!data.isScore) {
              RateDialog.newInstance(bookId, 0).show(parentFragmentManager, null)
            }
          }
        }
        .subscribe()
    // Grouped so all the stream subscriptions are released together with the inherited
    // disposables.
    disposables.addAll(
        book, lastPageBookInfo, dedicatedData, recommend, shareInfo, message, prizeMessage, rateDia
    )
    controller.setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
      override fun onClick(type: Int, item: Any?, extra: String?, sensorData: ItemSensorData?) {
        when (type) {
          1 -> {
            // Type 1 selects a recommended book. extra holds its position as text and defaults to
            // 0: extra "2" leaves only index 2 pending and makes it the end page book. A
            // non-numeric extra throws from toInt.
            val recommendBooks = controller.recommendBooks
            if (recommendBooks != null) {
              val position = if (extra != null) extra.toInt() else 0
              recommendBooks.forEachIndexed { index, book ->
                book.pending = index == position
              }
              controller.setRecommend(recommendBooks)
              controller.setEndPageBook(recommendBooks[position])
              // The book timer restarts for the newly chosen book, with its position passed in
              // both position fields.
              sensorsAnalyticsViewModel.startOrCancelBookShowTimer(
                  start = true,
                  page = "reader_end",
                  sensorData = ItemSensorData(
                      recommendBooks[position].bookId.toString(),
                      position,
                      position,
                      recommendId = "10001"
                  )
              )
            }
          }
          // Types 18 and 19 open the same gift and vote dialog, only for a logged-in user; 19 adds
          // a fourth argument of 2. This fragment is the reward callback, so results come back to
          // onRewardSelected and the show methods.
          18 -> runIfLoggedIn(sourcePage = "reader_end") {
            val dialog = GiftsPackVoteFragmentDialog.newInstance(bookId, "reader_end", true)
            dialog.setRewardCallback(this@EndFragment)
            dialog.show(childFragmentManager, null)
          }
          19 -> runIfLoggedIn(sourcePage = "reader_end") {
            val dialog = GiftsPackVoteFragmentDialog.newInstance(bookId, "reader_end", true, 2)
            dialog.setRewardCallback(this@EndFragment)
            dialog.show(childFragmentManager, null)
          }
          20 -> {
            // Type 20 only requests share info. The loading dialog and the share sheet are driven
            // by shareInfoSubject above.
            endViewModel.getShareInfo()
            kotlin.jvm.internal.m_2.k()
          }
          21 -> if (item is LastPageBookInfo) {
            // Toggle the follow state: a status of 1 is sent back as 0
            val follow = if (item.followStatus == 1) 0 else 1
            // The follow toggle updates the list before the request ends. With status 1 it sends 0
            // and shows 0 at once; if the request fails, the old 1 is restored. The request is
            // held in the view model's disposables, not the fragment's.
            val previousFollow = item.followStatus
            endViewModel.disposables.add(
                endViewModel.profileRepository.followAuthor(item.userId, follow)
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe({}, { controller.updateFollow(previousFollow) })
            )
            controller.updateFollow(follow)
          }
          // Type 22: a selected dedicated item opens the reader on its book. Otherwise it claims
          // the coupon prize for that event, and the outcome arrives through couponPrizeSubject.
          22 -> if (item is DedicatedData) {
            if (item.selected) {
              ReaderActivity.start(
                  requireContext(),
                  item.book.bookId,
                  source = "reader_end",
                  sourcePosition = "1"
              )
            } else {
              endViewModel.getDedicatedCouponPrize(item.event.eventId, item.event.prizeId)
            }
          }
          else -> Unit
        }
      }
    })
    // Each tap opens the reader on the controller's end page book, starting at the continue
    // chapter or 0 when there is none. If no end page book is set, the tap does nothing.
    val readNow = ViewClicks.clicks(binding.readNow)
        .doOnNext {
          controller.getEndPageBookId()?.let { endBookId ->
            val chapterId = controller.getContinueChapterId() ?: 0
            requireContext().apply {
              startActivity(
                  ReaderActivity.createIntent(
                      this,
                      endBookId,
                      chapterId,
                      source = "reader_end",
                      sourcePosition = "1"
                  )
              )
            }
          }
        }
        .subscribe()
    // Added after the listener setup, so this subscription is released along with the stream
    // subscriptions.
    disposables.addAll(readNow)
  }

  override fun showMessage(url: String) {
    FragmentImageAnimator.startResourceReveal(
        binding.giftSuccessFrame,
        binding.giftSuccessImage,
        R.drawable.ic_gift_vote_ticket_num,
        this
    )
  }

  override fun showError(url: String) {
    FragmentImageAnimator.startUrlReveal(
        binding.giftSuccessFrame,
        binding.giftSuccessImage,
        url,
        this
    )
  }

  /**
   * Plays the same reveal as showMessage, but uses the drawable chosen by the gift dialog instead
   * of the fixed ticket image.
   */
  override fun onRewardSelected(animationResourceId: Int) {
    FragmentImageAnimator.startResourceReveal(
        binding.giftSuccessFrame,
        binding.giftSuccessImage,
        animationResourceId,
        this
    )
  }

  companion object

}
