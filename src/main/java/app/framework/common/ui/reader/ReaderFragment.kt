/*
 * Runs the book reader screen. It builds a page layout from saved reading options, then wires the
 * page view, the settings panel, the catalog and the bookmark drawer so that their events become
 * view-model calls to load, preload and unlock chapters. ensureSubscribe, called at the end of
 * onViewCreated, subscribes to the view models' Rx streams, which push book, catalog, chapter,
 * comment and bookmark data back into the views. The lifecycle hooks work in pairs: onViewCreated
 * registers receivers and subscriptions that onDestroyView releases, and onResume restarts the
 * reading-time timer and gift countdown that onPause stops, reporting read time and saving
 * progress and layout options. Five ad pages are driven through the ad delegate and react to its
 * loading-state and error callbacks.
 */
package app.framework.common.ui.reader

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.framework.common.AdBaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.gift.ReaderGiftViewModel
import app.framework.common.ui.reader.mark.BookmarkAdapter
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.widgets.DefaultStateHelper
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.contract.StartActivityForResultContract
import app.ui.binding.ReaderBinding as ReaderFragBinding
import app.reader.gift2.ReaderGift
import group.deny.ad.interstitial.MaxFullscreenNativeActivity
import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.MaxAdCustomView
import group.deny.app.analytics.FacebookAnalytics as AnalyticsPrefs
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ReaderCallback
import group.deny.app.util.AppInstallUtil
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.reader.layout.TextLayout as PageLayout
import app.dialog.LoadingDialog
import org.json.JSONObject
import per.goweii.anylayer.DialogLayer
import app.reader.paint.PaintSet as TextRenderer
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import app.theme.WhiteTheme as ImageTheme
import app.statusbar.DensityUtils
import app.statusbar.ShelfFeedback
import app.statusbar.StatusBarUtils2
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * Reader fragment. As an OptionConfig listener it gets refreshLayout whenever the layout config
 * notifies, and as a ScreenAutoTracker it supplies the "reader" screen name and title property for
 * analytics. Many helper objects created below receive the fragment itself as a constructor
 * argument, which is why most of its state is public.
 */
class ReaderFragment : AdBaseFragment<ReaderFragBinding>(),
    OptionConfig.OptionConfigListener,
    ScreenAutoTracker {

    /**
     * Static bridges that forward to the instance members of the same name and hand out mBinding,
     * so callers holding only a ReaderFragment reference can reach them as plain static methods.
     */
    companion object {
        @JvmStatic
        fun getBinding(fragment: ReaderFragment): ReaderFragBinding = fragment.mBinding

        @JvmStatic
        fun applyParagraphComments(fragment: ReaderFragment, comments: Pair<Int, Map<String, Int>>) =
            fragment.applyParagraphComments(comments)

        @JvmStatic
        fun showIssueDialog(fragment: ReaderFragment, position: Int, layer: per.goweii.anylayer.d_2) =
            fragment.showIssueDialog(position, layer)

        @JvmStatic
        fun showRemoveBookmarkDialog(fragment: ReaderFragment, position: Int) =
            fragment.showRemoveBookmarkDialog(position)
    }

    /**
     * Cleared on each page change whose current chapter has no end drawable, then set true only by
     * the first callback given to runAfterAd for the "reader_end" page.
     */
    var readerEndShown = false
    var isFirstLoad = true
    @JvmField
    var isMenuVisible = false
    var isReaderVisible = false
    lateinit var statusHelper: DefaultStateHelper
    lateinit var catalogStateHelper: DefaultStateHelper
    /**
     * Wall-clock time of the last resume that happened while a chapter was shown; reportReadStop
     * subtracts it from now to get read_time, which it sends in whole seconds.
     */
    var lastResumeTime = 0L
    /**
     * False until the first onPageChanged, then stays true for the fragment's life; reportReadStop
     * sends it as is_real_read.
     */
    var hasReadContent = false
    /**
     * Gates one extra read record: while false, the next page change records a read, unless it
     * lands on the first or last page, and then flips this back to true.
     */
    var isDrawerOpen = true
    var isFirstPageChange = true
    lateinit var mStateHelper: DefaultStateHelper
    var mainHandlerFlag = false
    var readyFlag = false
    @JvmField
    var tooltipLayer: per.goweii.anylayer.e_2? = null
    var lastErrorCode = 0
    /**
     * Assigned in onViewCreated; lateinit, so any read before then throws
     * UninitializedPropertyAccessException, which applies to getChapterPosition and the catalog
     * callbacks.
     */
    lateinit var mAdapter: ChapterAdapter
    lateinit var mBookmarkAdapter: BookmarkAdapter
    var isRewardPending = false
    /**
     * Target of the last chapter jump made from the settings panel's next or previous buttons,
     * passed to loadChapter with offset 0.
     */
    var jumpChapterId = 0
    /**
     * Mirrors the loading indicator's visibility through setLoading; while true, the settings
     * panel's chapter buttons ignore taps.
     */
    var isLoadingOverlay = false
    /**
     * Start of the current reading-time interval; each report-timer tick measures from it and then
     * resets it, and stopReportTimer measures the last partial interval from it.
     */
    var lastPageTime = 0L
    /**
     * Together with maxIndex and selectedIndex, these are the catalog indices that
     * hasNextChapterIndex compares against the current chapter's 1-based position.
     */
    var minIndex = 0
    var maxIndex = 0
    @JvmField
    var selectedIndex = 0
    /**
     * Non-null only while the per-minute reading report runs; startReportTimer returns early when
     * it is set, so at most one timer exists.
     */
    var reportTimer: Timer? = null
    lateinit var mLoadingDialog: LoadingDialog
    var adView: MaxAdCustomView? = null
    /**
     * The one running gift countdown; startReaderGiftTimer cancels any previous one before
     * starting a new one, and onPause cancels it.
     */
    var giftCountDownTimer: CountDownTimer? = null
    /**
     * True only while the "reader_gift" ad reports LOADED; when the countdown ends, it decides
     * between offering the watch-video dialog and asking for an ad load.
     */
    var isRewardVideoMode = false
    /**
     * Milliseconds of the current gift round already counted before a pause; subtracted from the
     * round length when the countdown restarts, and zeroed when a round finishes.
     */
    var elapsedGiftMillis = 0L
    /**
     * Start time of the running gift countdown, or 0 once a round finished; onResume restarts the
     * countdown only when it is above 0.
     */
    var giftTimerStartMillis = 0L
    /**
     * Last gift settings received from readerGift; the countdown only starts when its interval and
     * times are both positive.
     */
    var giftConfig: ReaderGift? = null
    /**
     * Length of every gift round after the first, derived from giftConfig.interval in minutes; for
     * example 10 gives 600000.
     */
    var giftIntervalMillis = 0L
    /**
     * Counts only chapter changes that happen while isLastChapter is true and the fullscreen
     * native ad is ready; used as the dividend for the interval check.
     */
    var pageTurnCount = 0
    /**
     * Taken from the fullscreen native ad config once it loads; 0 means that ad is never opened
     * from onChapterChanged.
     */
    var fullscreenAdInterval = 0

    /**
     * Built on first access from the saved reader options, one preference key per field, each
     * falling back to OptionLoader.defaultConfig or, when that is null, to a default created for
     * the saved theme. The first access also creates mViewModel, because the typeface depends on
     * it.
     */
    val mLayout: PageLayout by lazy {
        val context = requireContext()
        val preferences = OptionLoader.preferences(context)
        val theme = com.bumptech.glide.e_2.themes.find(preferences.getString("theme_id", "default.light")!!)
        val defaults = OptionLoader.defaultConfig ?: OptionLoader.createDefault(theme)
        val config = OptionConfig(theme)
        config.primaryFontSize = preferences.getInt("primary_font_size", defaults.primaryFontSize)
        config.secondaryFontSize = preferences.getInt("secondary_font_size", defaults.secondaryFontSize)
        config.marginTop = preferences.getInt("margin_top", defaults.marginTop)
        config.marginStart = preferences.getInt("margin_start", defaults.marginStart)
        config.marginEnd = preferences.getInt("margin_end", defaults.marginEnd)
        config.marginBottom = preferences.getInt("margin_bottom", defaults.marginBottom)
        config.lineSpaceExtra = preferences.getInt("line_space_extra", defaults.lineSpaceExtra)
        config.paragraphSpaceExtra = preferences.getInt("paragraph_space_extra", defaults.paragraphSpaceExtra)
        config.headerMarginTop = preferences.getInt("header_margin_top", defaults.headerMarginTop)
        config.headerMarginBottom = preferences.getInt("header_margin_bottom", defaults.headerMarginBottom)
        config.marginTopExtra = preferences.getInt("margin_top_extra", defaults.marginTopExtra)
        config.indent = preferences.getBoolean("indent", defaults.indent)
        config.justify = preferences.getBoolean("justify", defaults.justify)
        config.restoreTheme = preferences.getString("restoreTheme", defaults.restoreTheme) ?: ""
        // The saved language is matched case-insensitively against each LANG value, so a stored
        // "Fr" matches an entry whose value is "fr"; an unmatched or absent value falls back to
        // the default language.
        val langValue = preferences.getString("lang", null)
        if (langValue != null) {
            var lang: OptionConfig.LANG? = null
            for (item in OptionConfig.LANG.values()) {
                if (item.value == langValue.toLowerCase(Locale.ENGLISH)) {
                    lang = item
                    break
                }
            }
            config.lang = lang ?: defaults.lang
        } else {
            config.lang = defaults.lang
        }
        // A font choice of neither LATO nor LIBRE uses the platform default typeface;
        // ResourcesCompat.getFont can also return null here.
        val typeface = when (mViewModel.textFontType()) {
            TextFontType.LATO -> ResourcesCompat.getFont(requireContext(), R.font.lato_font)
            TextFontType.LIBRE -> ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font)
            else -> Typeface.DEFAULT
        }
        config.typeface = typeface
        // The text renderer and config are fixed for this fragment's lifetime; later setting
        // changes mutate mLayout.config and call notifyChanged instead of building a new layout.
        PageLayout(TextRenderer(), config)
    }
    /**
     * Launch arguments read once; a missing bundle or key gives 0, false, "other" or null
     * respectively.
     */
    val mBookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }
    val mChapterId: Int by lazy { arguments?.getInt("chapter_id") ?: 0 }
    val _addToLibrary: Boolean by lazy { arguments?.getBoolean("add_library") ?: false }
    val sourcePage: String by lazy { arguments?.getString("source_page") ?: "other" }
    val sourcePosition: String? by lazy { arguments?.getString("source_position") }

    /**
     * Scoped to this fragment and keyed by the book and starting chapter ids from the arguments,
     * so it survives configuration changes but not the fragment.
     */
    val mViewModel: BookReaderViewModel by lazy {
        ViewModelProvider(
            this,
            BookReaderViewModel.ViewModelFactory(mBookId, mChapterId)
        ).get(BookReaderViewModel::class.java)
    }

    val _giftViewModel: ReaderGiftViewModel by lazy {
        ViewModelProvider(
            this,
            ReaderGiftViewModel.ReaderGiftViewModelFactory(mBookId)
        ).get(ReaderGiftViewModel::class.java)
    }

    val _issueViewModel: IssueViewModel by lazy {
        ViewModelProvider(this, IssueViewModel.Factory()).get(IssueViewModel::class.java)
    }

    val _readerConfigViewModel: ReaderConfigViewModel by lazy {
        ViewModelProvider(this, ReaderConfigViewModel.Factory()).get(ReaderConfigViewModel::class.java)
    }

    /**
     * Created with the default factory, so ReportViewModel must have a no-argument constructor.
     */
    val mReportViewModel: ReportViewModel by lazy { ViewModelProvider(this).get(ReportViewModel::class.java) }

    val _rewardsViewModel: RewardsViewModel2 by lazy {
        // Scoped to the activity rather than the fragment, so this instance is shared with
        // anything else in the same activity that asks for it.
        ViewModelProvider(requireActivity(), RewardsViewModel2.Factory()).get(RewardsViewModel2::class.java)
    }
    val mScoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.ViewModelFactory()).get(ScoreViewModel::class.java)
    }

    var pendingFlag = true
    /**
     * Observable with an empty handler, so it behaves like a plain flag; set true on the main
     * thread each time chapterReady emits, and it gates reportReadStop and the read-start tracking
     * in onResume.
     */
    var mReady: Boolean by Delegates.observable(false) { _, _, _ -> }
    /**
     * Text of the current selection; cleared on each touch-down and read by showIssueDialog when
     * the issue dialog opens.
     */
    var selectedText = ""
    var isCatalogOpened = true


    // The fragment's state under the names its helpers use.
    val bookViewModel: BookReaderViewModel get() = mViewModel
    val readerViewModel: BookReaderViewModel get() = mViewModel
    val giftViewModel: ReaderGiftViewModel get() = _giftViewModel
    val issueViewModel: IssueViewModel get() = _issueViewModel
    val configViewModel: ReaderConfigViewModel get() = _readerConfigViewModel
    /**
     * These Lazy wrappers only delegate to the existing lazy properties, so reading them creates
     * no second view model or argument read.
     */
    val readerConfigViewModelLazy: Lazy<ReaderConfigViewModel> = lazy { _readerConfigViewModel }
    val rewardsViewModelLazy: Lazy<RewardsViewModel2> = lazy { _rewardsViewModel }
    val sourcePageLazy: Lazy<String> = lazy { sourcePage }
    val sourcePositionLazy: Lazy<String?> = lazy { sourcePosition }
    val addLibraryLazy: Lazy<Boolean> = lazy { _addToLibrary }
    val bookId: Int get() = mBookId
    /**
     * Override for chapterId; until something assigns chapterId, the getter returns the chapter id
     * from the launch arguments.
     */
    private var chapterIdSet: Int? = null
    var chapterId: Int
        get() = chapterIdSet ?: mChapterId
        set(value) {
            chapterIdSet = value
        }
    @JvmField
    var currentChapterId = 0
    @JvmField
    var selectedChapterId = 0
    val chapterAdapter: ChapterAdapter get() = mAdapter
    val bookmarkAdapter: BookmarkAdapter get() = mBookmarkAdapter
    val bookmarkStateHelper: DefaultStateHelper get() = statusHelper
    val mBookIndexStateHelper: DefaultStateHelper get() = catalogStateHelper
    @JvmField
    var stateHelper: DefaultStateHelper? = null
    @JvmField
    var commentStateHelper: DefaultStateHelper? = null
    @JvmField
    var isBookmarkLoaded = false
    var isReady = false
    var pageIndex = 0
    var isDrawerEnabled = true
    var isGiftEnabled = false
    var loadingStarted = true
    var hasBeenResumed = false

    /**
     * Builds a new ReaderAdController around the ad delegate on every call rather than caching
     * one.
     */
    fun adController() = ReaderAdController(getAdDelegate())

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getConfig()
     * function below, which returns the same layout.
     */
    val config: PageLayout
        @JvmName("configLayout") get() = mLayout

    fun getConfig(): PageLayout = mLayout

    /**
     * Renamed on the JVM because the bookId property's getter already takes the name getBookId.
     */
    @JvmName("currentBookId")
    fun getBookId(): Int = mBookId

    var isReadReward = false
    var reportChapterId = 0

    /** A chapter has been shown. */
    val isResumedFlag: Boolean get() = mReady

    fun startGiftTimer() = startReaderGiftTimer()

    fun getReaderCallback(): ReaderCallback = callback

    fun onMenuAreaClick() = toggleBottomBar()

    /**
     * Goes through the same guards as a swipe past the chapter end: a shown loading indicator, the
     * last chapter, or a guest meeting a status-1 chapter stop it.
     */
    fun requestNextChapter() = callback.loadNextChapter()

    fun addRecentToLibrary() = AddToLibraryConfirmAction(this).invoke()

    fun exitReader() = closeReader()

    /**
     * Only hides the loading overlay; the reloaded content arrives through the view-model streams.
     */
    fun onBookSubscribed() = setLoading(false)

    /**
     * Runs CommentDialogShowAction only for a logged-in user; 100 is the same request code that
     * openLogin uses and onActivityResult checks.
     */
    fun showCommentDialog(indexOfParagraph: Int) =
        runIfLoggedIn(100, "reader", CommentDialogShowAction(this, indexOfParagraph))

    /**
     * Registered for battery and time-tick broadcasts in onViewCreated and unregistered in
     * onDestroyView. Because ACTION_BATTERY_CHANGED is sticky, registering delivers the current
     * level at once. The raw "level" extra, or 0 when it is missing, goes to the page view, and
     * each minute's tick redraws it.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                val level = intent.getIntExtra("level", 0)
                mBinding.readerPageView.setBattery(level.toFloat())
            } else if (Intent.ACTION_TIME_TICK == intent.action) {
                mBinding.readerPageView.refresh()
            }
        }
    }

    /**
     * Local broadcast receiver for the pay-result action. It posts ReaderRunnable with code 2
     * after 500 ms on mainHandler, so a pause within that half second drops the post, since
     * onPause clears all of the handler's callbacks.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                mainHandler.postDelayed(ReaderRunnable(this@ReaderFragment, 2), 500L)
            }
        }
    }

    /**
     * Posted five minutes after every resume and removed again on pause.
     */
    val reportRunnable = ReaderRunnable(this, 0)
    /**
     * Main-thread handler shared by the report runnable and the pay-result post; onPause removes
     * everything queued on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fed by onNextBlocked; the throttleFirst in ensureSubscribe turns a burst of blocked swipes
     * into one StartEndActionCallback call per 500 ms window.
     */
    val nextChapterSubject = PublishSubject.create<Unit>()
    var isGiftTimerFirst = true
    var subscribeFlag = true

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires; openRewards launches it.
     */
    val rewardsLauncher = registerForActivityResult(
        StartActivityForResultContract(),
        ReaderActivityResultCallback(this)
    )

    /**
     * With mode "4", fullscreenAdInterval is used as the divisor, so the ad opens every Nth
     * eligible chapter change; any other mode uses a divisor of 1 and opens it on each one.
     */
    var fullscreenAdMode = "4"

    /**
     * Receives the page view's touch, selection, paging and boundary events.
     */
    private val readerEventListener = object : BookPageView2.ReaderEventListener {
        override fun onTextSelected(text: String, x: Float, y: Float, position: Int) {
            selectedText = text
            ShelfFeedback.perform(requireContext())
            // The tooltip goes above the selection when the touch is more than 150dp from the top,
            // 72dp higher; otherwise it goes below, 36dp lower. On a density-2 screen, y = 400px
            // exceeds 300px, so the tooltip is placed above at 256px.
            if (y > DensityUtils.dpToPx(150f)) {
                showTooltip(true, x, y - DensityUtils.dpToPx(72f), position)
            } else {
                showTooltip(false, x, DensityUtils.dpToPx(36f) + y, position)
            }
        }

        // Besides the read-record gate, this keeps the settings seek bar on 0-based page indices,
        // so a 12-page chapter gets max 11 with the progress set to the current page.
        override fun onPageChanged(
            pageIndex: Int,
            totalPages: Int,
            chapterId: Int
        ) {
            if (!hasReadContent) hasReadContent = true
            if (!isDrawerOpen) {
                // The first and last pages of a chapter are excluded from this extra read record.
                if (pageIndex != 0 && pageIndex != totalPages - 1) recordRead(chapterId)
                isDrawerOpen = true
            }
            mBinding.readerSettingView.also {
                it.progressSeekBar.max = totalPages - 1
                it.progressSeekBar.progress = pageIndex
            }

            // A null current chapter also counts as having no end drawable, so the reader_end ad
            // is requested in that case too.
            if (mBinding.readerPageView.currentChapter?.mEndDrawable == null) {
                readerEndShown = false
                runAfterAd("reader_end", { readerEndShown = true }, {})
            }
        }

        override fun onChapterChanged(chapterIndex: Int, isLastChapter: Boolean) {
            // The counter only advances when both conditions hold. With interval 3 and mode "4",
            // counts 3, 6, 9 open the fullscreen activity; with interval 0 it never opens.
            if (isLastChapter && adController().isAdReady("reader_fullscreen_native")) {
                val count = ++pageTurnCount
                if (fullscreenAdInterval != 0 && count % (if (fullscreenAdMode == "4") fullscreenAdInterval else 1) == 0) {
                    requireContext().also { context ->
                        val intent = Intent(context, MaxFullscreenNativeActivity::class.java)
                        intent.putExtra("ad_page_key", "reader_fullscreen_native")
                        context.startActivity(intent)
                    }
                }
            }
            val model = mViewModel
            // The chapter cache is keyed by the index as a string; on a miss, mCurrentChapter
            // keeps its old value, and that id is still added to readChapterIds.
            val chapter = model.chapterCache[chapterIndex.toString()]
            chapter?.let {
                model.mCurrentChapter = it.chapter
                model.readingChapter = it.chapter
            }
            model.readChapterIds.add(model.mCurrentChapter.id)
            val currentChapter = mViewModel.currentChapter()
            recordRead(currentChapter.id)
            // Moves the catalog highlight to the chapter now shown and redraws the list.
            mAdapter.apply {
                currentChapterId = currentChapter.id
                notifyDataSetChanged()
            }
            // Cached paragraph comment counts are applied at once; otherwise they are requested,
            // and results arriving on paragraphCommentsReady go through applyParagraphComments,
            // which ignores them if the reader has moved to another chapter.
            val comments = mViewModel.paragraphComments[currentChapter.id]
            if (comments != null) {
                applyParagraphComments(currentChapter.id to comments)
            } else {
                mViewModel.requestParagraphComments(currentChapter.id)
            }
        }

        // Clearing here keeps a later issue report from carrying the text of an earlier selection.
        override fun onTouchDown() {
            selectedText = ""
        }

        override fun onBookmarkToggled(chapterId: Int, paragraphIndex: Int) {
            // Opens the paragraph comment list (type 5) for the tapped paragraph; when its count
            // listener fires, the counts for whatever chapter is current then are requested again.
            val dialog = CommentFloatFragment.newInstance(
                5, mBookId,
                chapterId, mViewModel.currentChapter().code,
                paragraphIndex
            )
            dialog.countListener = { _, _, _ -> mViewModel.requestParagraphComments(mViewModel.currentChapter().id) }
            dialog.show(childFragmentManager, "ParagraphCommentsIconListDialog")
        }

        override fun onNextBlocked() {
            // Besides passing on the reach-end string, it emits on nextChapterSubject so the
            // throttled end-of-book action can run.
            com.google.android.play.core.assetpacks.x0_2.D(requireContext(), getString(R.string.message_reach_ending))
            nextChapterSubject.onNext(Unit)
        }

        override fun onPreviousBlocked() {
            com.google.android.play.core.assetpacks.x0_2.D(requireContext(), getString(R.string.message_reach_starting))
        }
    }

    private val settingsListener = object : ReaderSettingView.MenuEventListener {
        // Handles seek bar drags inside the current chapter; nothing happens while no chapter is
        // shown.
        override fun onProgressChanged(page: Int) {
            val pageView = mBinding.readerPageView
            val item = pageView.currentChapter
            if (item != null) {
                item.setPageIndex(page)
                val listener = pageView.readerEventListener
                val current = item
                val pageIndex = current.mPageIndex
                val pageCount = current.pageCount
                val chapterItem = item
                val chapterId = chapterItem.mChapterPosition
                // onPageChanged is called here with the chapter's new page, page count and chapter
                // position, so read records and the end-ad check also follow seek bar jumps; the
                // view is then redrawn.
                listener?.onPageChanged(pageIndex, pageCount, chapterId)
                pageView.refresh()
                pageView.invalidate()
            }
        }

        override fun onNextPage() {
            // Jumps a whole chapter forward. The guards run in order: loading in progress, no next
            // chapter (message), then a status-1 chapter while currentUserId is 0 (login screen).
            // Only after all of them pass is the overlay shown and the chapter loaded from offset
            // 0.
            if (isLoadingOverlay) return
            val nextChapter = mViewModel.currentChapter().nextChapter
            if (nextChapter == null) {
                com.google.android.play.core.assetpacks.x0_2.D(requireContext(), getString(R.string.message_reach_ending))
                return
            }
            if (nextChapter.status == 1 && RepositoryProvider.currentUserId == 0) {
                openLogin()
                return
            }
            setLoading(true)
            jumpChapterId = nextChapter.id
            mViewModel.loadChapter(jumpChapterId, 0L, false)
        }

        override fun onSettingsClicked() {
            mBinding.readerAddToLibrary.visibility = View.GONE
        }

        override fun onModeClicked() {
            // Toggles night mode: from a night theme it returns to the saved restoreTheme id,
            // otherwise it switches to "night_theme"; analytics gets "2" when leaving night mode
            // and "1" when entering it.
            val theme = mLayout.config.theme
            SensorsAnalytics.trackSetting("mode", if (theme.isNight()) "2" else "1")
            if (theme.isNight()) {
                mBinding.readerSettingView.setTheme(mLayout.config.restoreTheme)
            } else {
                mBinding.readerSettingView.setTheme("night_theme")
            }
        }

        override fun onPreviousPage() {
            if (isLoadingOverlay) return
            val previousChapter = mViewModel.currentChapter().prevChapter
            if (previousChapter == null) {
                com.google.android.play.core.assetpacks.x0_2.D(requireContext(), getString(R.string.message_reach_starting))
                return
            }
            if (previousChapter.status == 1 && RepositoryProvider.currentUserId == 0) {
                openLogin()
                return
            }
            setLoading(true)
            jumpChapterId = previousChapter.id
            mViewModel.loadChapter(jumpChapterId, 0L, false)
        }

        override fun onCommentsClicked() {
            // Type 2 opens the comment list for the whole current chapter, drawn in night style
            // when the layout is in night mode.
            CommentFloatFragment.newInstance(
                2,
                mBookId,
                mViewModel.currentChapter().id,
                mViewModel.currentChapter().code,
                isNight = mLayout.config.isNightMode
            ).show(childFragmentManager, "ChapterCommentsListDialog")
        }

        override fun onCatalogClicked() {
            // The catalog is requested only when the adapter is still empty. The current chapter
            // is looked up by id, so an id that is missing selects row 0.
            if (mAdapter.isEmpty) mViewModel.requestCatalog(false)
            mAdapter.notifyDataSetChanged()
            val chapterId = mViewModel.currentChapter().id
            val position = getChapterPosition(chapterId)
            mAdapter.apply {
                currentChapterId = chapterId
                notifyDataSetChanged()
            }
            mBinding.catalogList.setSelection(position)
            isCatalogOpened = true
            mBinding.drawerLayout.openDrawer(GravityCompat.START)
            toggleBottomBar()
        }
    }

    private val settingChangeListener = object : ReaderSettingView.SettingChangeListener {

        // Despite its name, this sets extra line spacing: position 0 gives 2dp, 1 gives 10dp and
        // anything else 6dp, converted to pixels. The position is saved as "line_index", which
        // onViewCreated reads back with a default of 3, that is 6dp.
        override fun onBrightnessChanged(position: Int) {
            val spacing = when (position) {
                0 -> 2
                1 -> 10
                else -> 6
            }
            mLayout.config.lineSpaceExtra = DensityUtils.dpToPxInt(spacing)
            mLayout.config.notifyChanged()
            com.facebook.appevents.AppPreferences.mPreferences2.edit { putInt("line_index", position) }
        }

        override fun onFontStyleChanged(useDefault: Boolean, color: Int) {
            // With the default style, the navigation bar turns white; otherwise it takes the
            // style's colour.
            if (useDefault) {
                AppInstallUtil.setNavigationBarColor(requireActivity().window, Color.WHITE)
            } else {
                AppInstallUtil.setNavigationBarColor(requireActivity().window, color)
            }
        }

        override fun onTextFontChanged(textFont: TextFontType) {
            when (textFont) {
                TextFontType.LATO -> {
                    mLayout.config.typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_font)
                    val font = getString(R.string.lato)
                    SensorsAnalytics.trackSetting("font_style", font)
                }
                TextFontType.LIBRE -> {
                    mLayout.config.typeface = ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font)
                    val font = getString(R.string.libre_baskerville)
                    SensorsAnalytics.trackSetting("font_style", font)
                }
                else -> {
                    mLayout.config.typeface = Typeface.DEFAULT
                    val font = getString(R.string.system_default)
                    SensorsAnalytics.trackSetting("font_style", font)
                }
            }
            mLayout.config.notifyChanged()
            // The font choice is saved as 1 for LATO, 2 for LIBRE and 0 otherwise;
            // mViewModel.textFontType() reads it back when mLayout is next built.
            mViewModel.settingsRepository.saveTextFont(
                when (textFont) {
                    TextFontType.LATO -> 1
                    TextFontType.LIBRE -> 2
                    else -> 0
                }
            )
        }

        override fun onLineIndexChanged(size: Int) {
            // Despite its name, this sets the primary font size: the sp value is converted to
            // pixels and truncated, so 36.7 becomes 36. An unchanged size returns early, skipping
            // relayout and analytics.
            val fontSize = DensityUtils.spToPx(size).toInt()
            if (mLayout.config.primaryFontSize == fontSize) return
            mLayout.config.primaryFontSize = fontSize
            mLayout.config.notifyChanged()
            SensorsAnalytics.trackSetting("font_size", fontSize.toString())
        }

        override fun onThemeChanged(themeId: String) {
            // The settings view's night flag follows the chosen theme.
            val theme = com.bumptech.glide.e_2.themes.find(themeId)
            mBinding.readerSettingView.setNightTheme(theme.isNight())
            mLayout.config.run {
                // Only a day-to-night switch records the day theme's id as restoreTheme, so moving
                // between two night themes keeps the day theme onModeClicked returns to.
                if (theme.isNight() && !this.theme.isNight()) {
                    restoreTheme = this.theme.id()
                }
                this.theme = theme
                // Bit 8 is set on changedFlags before notifyChanged, so listeners see the theme
                // among the changed fields.
                changedFlags = changedFlags or 8
            }
            mLayout.config.notifyChanged()
            // Recolours the top bar, settings panel, outline, toolbar title, back icon and
            // overflow icon the same way onViewCreated does at start-up.
            mBinding.readerTopLayout.background = mLayout.config.theme.background(requireContext(), true)
            mBinding.readerSettingView.background = mLayout.config.theme.background(requireContext(), true)

            mBinding.readerOutline.setBackgroundResource(
                if (mLayout.config.theme.isNight()) {
                    R.drawable.background_reader_outline_night
                } else {
                    R.drawable.background_reader_outline_normal
                }
            )
            mBinding.readerToolbar.setTitleTextColor(mLayout.config.textColor)
            mBinding.readerToolbar.setNavigationIcon(
                if (mLayout.config.theme.isNight()) {
                    R.drawable.ic_arrow_back_24dp_99fff
                } else {
                    R.drawable.ic_arrow_back_24dp
                }
            )
            mBinding.readerToolbar.menu.findItem(R.id.more).setIcon(
                if (mLayout.config.theme.isNight()) R.drawable.ic_reader_menu_more_99fff else R.drawable.ic_reader_menu_more
            )
        }

        override fun onAnimationChanged(index: Int) {
            // The animation index is saved as "flip_animation" for the next start and sent to
            // analytics 1-based, so index 0 is tracked as "1".
            mBinding.readerPageView.setAnimatorRender(index)
            com.facebook.appevents.AppPreferences.mPreferences2.edit { putInt("flip_animation", index) }
            SensorsAnalytics.trackSetting("anim", (index + 1).toString())
        }
    }

    private val callback = object : ReaderCallback {
        // Boundary callbacks from the page view: it asks whether the current chapter is first or
        // last, and asks for neighbouring chapters when paging crosses a chapter edge.
        override fun isLastChapter(): Boolean {
            return mViewModel.currentChapter().nextChapter == null
        }

        override fun loadPrevChapter() {
            // Ignored while the loading indicator is shown; at the first chapter it does nothing,
            // and a guest meeting a status-1 chapter is sent to login instead.
            if (mBinding.readerLoading.isShown) return
            val previousChapter = mViewModel.currentChapter().prevChapter
            if (previousChapter != null) {
                if (previousChapter.status == 1 && RepositoryProvider.currentUserId == 0) {
                    openLogin()
                    return
                }
                setLoading(true)
                mViewModel.getPrevChapter(previousChapter.id)
            }
        }

        // A silent prefetch: no overlay, no login prompt, and nothing happens when the next
        // chapter is status 1 for a guest.
        override fun preloadNextChapter() {
            val nextChapter = mViewModel.currentChapter().nextChapter
            if (nextChapter != null) {
                if (nextChapter.status == 1 && RepositoryProvider.currentUserId == 0) {
                    return
                }
                mViewModel.preloadChapter(nextChapter.id, 1)
            }
        }

        override fun loadNextChapter() {
            if (mBinding.readerLoading.isShown) return
            val nextChapter = mViewModel.currentChapter().nextChapter
            if (nextChapter != null) {
                if (nextChapter.status == 1 && RepositoryProvider.currentUserId == 0) {
                    openLogin()
                    return
                }
                setLoading(true)
                mViewModel.getNextChapter(nextChapter.id)
            }
        }

        override fun isFirstChapter(): Boolean {
            return mViewModel.currentChapter().prevChapter == null
        }
    }

    /**
     * The drawer can be dragged only while it is open, so it can be swiped shut; once closed it is
     * locked so page swipes cannot pull it out, and onCatalogClicked opens it in code.
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }

        override fun onDrawerClosed(drawerView: View) {
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    var isStartLoaded = true

    fun showRemoveBookmarkDialog(position: Int) {
        // Skipped when the fragment has no context; confirming deletes the bookmark at that list
        // position through the view model.
        if (context != null) {
            val dialog = CommonTwoDialog.newInstance(
                getString(R.string.remove_bookmark_title),
                getString(R.string.remove_bookmark_desc),
                rightText = getString(R.string.reader_remove_mark_confirm)
            )
            dialog.onRightClick = { mViewModel.deleteBookmark(position) }
            dialog.show(childFragmentManager, "BookmarkDialog")
        }
    }

    fun showIssueDialog(position: Int, layer: per.goweii.anylayer.d_2) {
        // Captures the selection at the moment the dialog opens and hands the same text to
        // IssueReportAction, then calls d() on the layer it was given.
        val text = selectedText
        val dialog = IssueReportDialog()
        dialog.arguments = bundleOf("text" to text)
        dialog.onSubmit = IssueReportAction(this, text, position)
        dialog.show(parentFragmentManager, "IssueReportDialog")
        layer.d()
    }

    // Keeps the horizontal padding and pads the bottom by the navigation bar inset.
    fun applyBottomInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        // From Android 11 (above Q) only the navigation-bar inset is used; older versions use the
        // whole bottom system-window inset. The insets are returned unconsumed.
        val bottomPadding = when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
            }
            else -> {
                windowInsets.systemWindowInsetBottom
            }
        }
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding)
        return windowInsets
    }

    // Decides from the visible catalog range whether the current chapter is off screen.
    fun hasNextChapterIndex(): Boolean {
        // The position is 1-based. For example, with minIndex 5, maxIndex 15 and selectedIndex 3,
        // a current chapter at index 7 gives position 8 and middle 10; since 8 is below 10, the
        // result is maxIndex != selectedIndex, which is true.
        val position = getChapterPosition(mViewModel.currentChapter().id) + 1
        if (position == 0) return true
        if (position != selectedIndex) {
            if (position <= minIndex) {
                if (maxIndex != selectedIndex) return true
            } else if (position < maxIndex) {
                val middle = (minIndex + maxIndex) / 2
                if (if (position < middle) maxIndex != selectedIndex else minIndex == 1) return true
            } else if (minIndex == 1) {
                return true
            }
        }
        return false
    }

    fun recordRead(chapterId: Int) {
        // Every call increments the persisted chapter_read_count and sends a read_chapter event
        // built from the current chapter.
        val count = AnalyticsPrefs.mPref.getInt("chapter_read_count", 0)
        AnalyticsPrefs.mPref.edit().putInt("chapter_read_count", count + 1).apply()
        val chapter = mViewModel.currentChapter()
        val properties = JSONObject()
        properties.put("book_id", mBookId.toString())
        properties.put("chapter_id", chapterId.toString())
        properties.put("chapter_code", chapter.code)
        properties.put("is_last_free", mViewModel.isLastFree())
        properties.put("is_first_locked", mViewModel.isFirstLocked())
        properties.put("free", mViewModel.currentChapter().status == 1)
        SensorsAnalytics.sdkInstance?.track("read_chapter", properties)
        if (mViewModel.currentChapter().nextChapter == null) {
            val model = mViewModel
            // A book counts as finished on its last chapter only when the chapter list is
            // complete, or when the chapter count is 0.
            if (model.chapterCount == 0 || model.chapterList.size == model.chapterCount) {
                val bookId = mBookId.toString()
                val finishedBooks = AnalyticsPrefs.mPref.getStringSet("finished_book", emptySet()) ?: emptySet()
                // The set is copied into a new LinkedHashSet because a set returned by
                // SharedPreferences must not be modified in place. The check allows sizes up to
                // 10, so the stored set grows to at most 11 ids, and an id already present is
                // never added twice.
                if (finishedBooks.size <= 10 && !finishedBooks.contains(bookId)) {
                    val updated = LinkedHashSet<String>()
                    updated.addAll(finishedBooks)
                    updated.add(bookId)
                    AnalyticsPrefs.mPref.edit().putStringSet("finished_book", updated).apply()
                }
            }
        }
    }

    fun switchCatalogOrder(isPositive: Boolean) {
        // Exactly one of the two sort pointers is visible at a time; the other stays INVISIBLE,
        // keeping its layout space.
        mBinding.catalogSortPositive.visibility = if (isPositive) View.VISIBLE else View.INVISIBLE
        mBinding.catalogSortReverse.visibility = if (!isPositive) View.VISIBLE else View.INVISIBLE
    }

    fun applyParagraphComments(comments: Pair<Int, Map<String, Int>>) {
        val pageView = mBinding.readerPageView
        val item = pageView.currentChapter
        // Counts are applied only when the page view's current chapter position equals the chapter
        // in the pair, so late results for another chapter are dropped. String keys become Int
        // paragraph indices, and a non-numeric key would throw NumberFormatException.
        if (item != null && item.mChapterPosition == comments.first) {
            val current = item
            current.mCommentCounts.clear()
            current.mCommentCounts.putAll(comments.second.map { (key, value) -> key.toInt() to value })
            pageView.refresh()
        }
    }

    fun showTooltip(above: Boolean, x: Float, y: Float, position: Int) {
        val layer = per.goweii.anylayer.e_2(requireContext())
        layer.q().k = x
        layer.q().k = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, x, layer.m.resources.displayMetrics)
        layer.q().l = y
        layer.q().l = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, y, layer.m.resources.displayMetrics)
        // above picks the tooltip layout drawn over the touch point; otherwise the variant drawn
        // under it is used.
        layer.q().b = if (above) {
            R.layout.layout_reader_popup_tooltip
        } else {
            R.layout.layout_reader_popup_tooltip_bottom
        }
        layer.q().a = DialogLayer.AnimStyle.ALPHA
        // The paragraph position is passed to ReportCommentLayerInitializer, and the layer is kept
        // in tooltipLayer before being shown.
        layer.c(ReportCommentLayerInitializer(this, position))
        val layerListener = TooltipLayerListener(this)
        val listeners = layer.e
        if (listeners.c == null) {
            listeners.c = ArrayList(1)
        }
        listeners.c.add(layerListener)
        tooltipLayer = layer
        layer.l()
    }

    fun openRewards() {
        // The result comes back to ReaderActivityResultCallback through the launcher registered at
        // construction.
        val intent = RewardsActivity.navigationIntentFactory.createIntent(requireContext())
        rewardsLauncher.launch(intent)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ReaderFragBinding.inflate(inflater, container, false)

    /**
     * The ad pages this screen works with; onLoadingStateChanged and onChapterChanged refer to
     * them by these exact keys.
     */
    override fun getAdPages(): ArrayList<String> = arrayListOf("reader_bottom", "reader_end", "reader_gift", "reader_fullscreen_native", "plug_screen")

    override fun onVipActivated() {
        // If the banner was showing, the read stop is reported before the banner is hidden.
        if (mBinding.adContainerParent.visibility == View.VISIBLE) {
            reportReadStop()
            mBinding.adContainerParent.visibility = View.GONE
        }
        // A null flag counts as not yet activated; the view model reloads only on the first
        // activation, after which the flag stays true.
        if (mViewModel.vipActivated != true) {
            mBinding.adContainerParent.visibility = View.GONE
            mViewModel.vipActivated = true
            mViewModel.reload()
        }
    }

    fun dismissPlugScreen() {
        // Shown only for non-VIP users and only when the plug_screen ad is already loaded; called
        // by closeReader before the activity finishes.
        if (!isVip() && adController().isAdReady("plug_screen")) {
            adController().showAd("plug_screen", null)
        }
    }

    fun getChapterPosition(chapterId: Int): Int {
        // A linear scan over the catalog; it returns 0 both for the first chapter and for an id
        // that is not present.
        mAdapter.chapters.forEachIndexed { index, chapter ->
            if (chapter.id == chapterId) {
                return index
            }
        }
        return 0
    }

    fun closeReader() {
        dismissPlugScreen()
        activity?.finish()
    }

    override fun refreshLayout(isShow: Boolean, isFullRefresh: Boolean, changeLineSpace: Boolean) {
        // Called by the layout config; only isShow is used here, and it recolours the backgrounds,
        // catalog texts and both adapters, where isSpinner is true for the image theme.
        if (isShow) {
            mBinding.run {
                readerPageView.background =
                    mLayout.config.theme.background(
                        requireContext(),
                        true
                    )
                drawerContent.background = mLayout.config.theme.background(
                    requireContext(),
                    true
                )
                adContainerParent.background = mLayout.config.theme.background(
                    requireContext(),
                    true
                )
                readerAdBottom.background = mLayout.config.theme.background(requireContext(), true)
            }
            updateTextColors()
            mAdapter.apply {
                isDark = mLayout.config.theme.isNight()
                isSpinner = mLayout.config.theme is ImageTheme
                notifyDataSetChanged()
            }
            mBookmarkAdapter.apply {
                isDark = mLayout.config.theme.isNight()
                isSpinner = mLayout.config.theme is ImageTheme
                notifyDataSetChanged()
            }
        }
    }

    fun reportReadStop() {
        // Does nothing until a chapter has been shown or while the view model has no reading
        // chapter.
        if (mReady) {
            mViewModel.readingChapter?.let {
                val readTime = System.currentTimeMillis() - lastResumeTime
                // Progress is the chapter's 1-based position over the catalog size; for example,
                // index 4 of 20 chapters gives 5 * 100 / 20 = 25.
                val chapterProgressPercent = ((getChapterPosition(it.id) + 1) * 100f) / mAdapter.chapters.size
                val properties = JSONObject()
                properties.put("book_id", mBookId.toString())
                properties.put("chapter_id", it.id.toString())
                properties.put("chapter_code", it.code)
                properties.put("read_progress", chapterProgressPercent.roundToInt())
                properties.put("read_chapters", mViewModel.readChapterIds.size)
                properties.put("is_last_free", mViewModel.isLastFree())
                properties.put("is_first_locked", mViewModel.isFirstLocked())
                properties.put("read_time", readTime / 1000)
                properties.put("is_last_chapter", it.nextChapter == null)
                properties.put("is_real_read", hasReadContent)
                properties.put("user_first_read", mViewModel.isFirstRead)
                properties.put("\$is_first_time", true)
                SensorsAnalytics.sdkInstance?.track("read_stop", properties)
                val model = mViewModel
                val currentPosition = mBinding.readerPageView.getCurrentPosition()
                val chapterPosition = getChapterPosition(it.id)
                // Reading progress is saved with the page view's current position converted to Int
                // and the chapter's index in the catalog.
                model.saveReadingProgress(
                    model.bookId,
                    it.id,
                    it.title,
                    currentPosition.toInt(),
                    chapterPosition
                )
                kotlin.jvm.internal.m_2.w()
            }
        }
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "reader")
    }

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)
        when (page) {
            "reader_bottom" -> {
                // The first LOADED banner while its container is visible for a non-VIP user
                // re-runs ensureAds once; isStartLoaded then stays false for this fragment.
                if (isStartLoaded && !isVip() &&
                    mBinding.adContainerParent.visibility == View.VISIBLE &&
                    loadingState == LoadingState.LOADED
                ) {
                    ensureAds()
                    isStartLoaded = false
                }
            }
            "reader_gift" -> {
                // Any state other than LOADED turns reward-video mode off.
                isRewardVideoMode = loadingState == LoadingState.LOADED
            }
            "reader_fullscreen_native" -> {
                // For a non-VIP user, interval and mode are copied from the ad config each time
                // this ad loads; a missing config keeps the previous values.
                if (!isVip() && loadingState == LoadingState.LOADED) {
                    val adConfig = adController().adManager().getAdConfig("reader_fullscreen_native")
                    if (adConfig != null) {
                        fullscreenAdInterval = adConfig.interval
                        fullscreenAdMode = adConfig.mode
                    }
                }
            }
        }
    }

    fun updateTextColors() {
        // Night themes use a muted colour for the book name and chapter summary and white for the
        // sort and locate controls; day themes use the same dark colour for all of them.
        var color = if (mLayout.config.theme.isNight()) {
            R.color.color_A3A1A6
        } else {
            R.color.color_333333
        }
        var color2 = if (mLayout.config.theme.isNight()) {
            R.color.white
        } else {
            R.color.color_333333
        }
        mBinding.catalogBookName.setTextColor(ContextCompat.getColor(requireContext(), color))
        mBinding.catalogBookAuthor.setTextColor(ContextCompat.getColor(requireContext(), color))
        mBinding.catalogSortPositive.setTextColor(ContextCompat.getColor(requireContext(), color2))
        mBinding.catalogSortReverse.setTextColor(ContextCompat.getColor(requireContext(), color2))
        mBinding.catalogLocate.setTextColor(ContextCompat.getColor(requireContext(), color2))
    }

    fun showTopBar() {
        // Slides the top bar back to its resting position; ReaderRunnable with code 1 runs when
        // the animation starts.
        mBinding.readerTopLayout.animate()
            .translationY(0f)
            .withStartAction(ReaderRunnable(this, 1))
    }

    override fun onAdError(page: String, errorCode: Int, message: String) {
        super.onAdError(page, errorCode, message)
        lastErrorCode = errorCode
        // Any ad error removes the end drawables from the current, next and previous chapters and
        // redraws. A positive error code also resets the view model's ad state to 0.
        mBinding.readerPageView.currentChapter?.mEndDrawable = null
        val pageView = mBinding.readerPageView
        pageView.currentChapter?.mEndDrawable = null
        pageView.nextChapter?.mEndDrawable = null
        pageView.previousChapter?.mEndDrawable = null
        mBinding.readerPageView.refresh()
        if (lastErrorCode > 0) {
            mViewModel.updateAdState(0)
            lastErrorCode = 0
        }
    }

    fun setLoading(show: Boolean) {
        // Both this flag and the indicator's visibility follow the same value, so the guards based
        // on either stay in step.
        isLoadingOverlay = show
        mBinding.readerLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun openLogin() {
        val intent = LoginActivity.createIntent(requireContext())
        intent.putExtra("source_page", "reader")
        // Request code 100 makes onActivityResult reload the book and gift data after a successful
        // login.
        startActivityForResult(intent, 100)
    }

    // Counts down to the next reader gift; the first round waits two minutes.
    fun startReaderGiftTimer() {
        val giftConfig = giftConfig
        // Starts only when gift settings exist with a positive interval and times and
        // subscribeFlag is true.
        if (giftConfig != null && giftConfig.interval > 0 && giftConfig.times > 0 && subscribeFlag) {
            giftTimerStartMillis = System.currentTimeMillis()
            mBinding.readerGiftIcon.visibility = View.VISIBLE
            // The round length minus time already counted. For example, a first round paused after
            // 50s resumes with 120000 - 50000 = 70000 ms; if the result is zero or negative,
            // CountDownTimer finishes at once.
            val interval = if (isGiftTimerFirst) {
                TimeUnit.MINUTES.toMillis(2)
            } else {
                giftIntervalMillis
            } - elapsedGiftMillis
            // Cancelling first guarantees that only one gift countdown is running.
            giftCountDownTimer?.cancel()
            giftCountDownTimer = object : CountDownTimer(interval, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                // The start time and counted time are cleared, so any restart from here runs a
                // full round.
                override fun onFinish() {
                    elapsedGiftMillis = 0
                    giftTimerStartMillis = 0
                    giftCountDownTimer?.cancel()
                    // With a reward video loaded, the round is postponed by a full restart while
                    // the current chapter is locked or a payment dialog is open. Otherwise the
                    // watch-video dialog is shown, and its dismissal starts the next round.
                    if (isRewardVideoMode) {
                        if (mBinding.readerPageView.currentChapter?.mIsLocked == true) {
                            startReaderGiftTimer()
                            return
                        }
                        if (childFragmentManager.findFragmentByTag("PaymentDialogFragment") != null) {
                            startReaderGiftTimer()
                            return
                        }
                        isGiftTimerFirst = false
                        val vouchers = this@ReaderFragment.giftConfig!!.vouchers
                        val dialog = ReaderWatchVideosDialog()
                        dialog.arguments = bundleOf("vouchersNum" to vouchers)
                        dialog.onWatchAdsClick = { adController().showAd("reader_gift", null) }
                        dialog.onDismissCallback = { startReaderGiftTimer() }
                        dialog.show(
                            childFragmentManager,
                            "ReaderWatchVideosDialog"
                        )
                    } else {
                        // With no video loaded, a load is requested when an ad unit id exists, and
                        // the countdown restarts so the next round can check again.
                        val manager = adController().adManager()
                        val adUnitId = manager.adUnitIds["reader_gift"]
                        if (!adUnitId.isNullOrEmpty()) {
                            manager.load("reader_gift", adUnitId)
                        }
                        startReaderGiftTimer()
                    }
                }
            }.start()
        }
    }

    fun startReportTimer(delayTime: Long) {
        // Only one report timer runs; a second start while it runs is ignored, so lastPageTime is
        // not reset.
        if (reportTimer != null) {
            return
        }
        lastPageTime = System.currentTimeMillis()
        reportTimer = Timer("report")
        // Fixed-delay schedule on the timer's own thread: the first tick comes after delayTime,
        // then one every minute. Each tick reports whole seconds since lastPageTime, such as about
        // 5 after resume and then about 60, on the io scheduler.
        reportTimer?.schedule(object : TimerTask() {
            override fun run() {
                val t = System.currentTimeMillis()
                val readTime = ((t - lastPageTime) / 1000).toInt()
                lastPageTime = System.currentTimeMillis()
                Completable.fromAction(ReadingTimeReportAction(mReportViewModel, readTime, true))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
        }, delayTime, TimeUnit.MINUTES.toMillis(1))
    }

    fun stopReportTimer() {
        reportTimer?.let {
            val t = System.currentTimeMillis()
            // The final partial interval is reported with one extra second and the flag false; for
            // example, 42.7s since the last tick reports 43.
            val readTime = ((t - lastPageTime) / 1000).toInt() + 1
            Completable.fromAction(ReadingTimeReportAction(mReportViewModel, readTime, false))
                .subscribeOn(Schedulers.io())
                .subscribe()
            it.cancel()
            reportTimer = null
        }
    }

    fun toggleBottomBar() {
        mBinding.run {
            // The top bar's visibility decides the direction. Hiding also hides the system UI and
            // slides both panels off their edges, each animation ending with
            // HideReaderPanelsRunnable; showing slides both back, with ReaderRunnable code 1 at
            // the start.
            if (readerTopLayout.isShown) {
                AppInstallUtil.hideSystemUi(requireView())
                readerTopLayout.animate()
                    .translationY(-readerTopLayout.height.toFloat())
                    .withEndAction(HideReaderPanelsRunnable(this@ReaderFragment))
                readerBottomMenu.animate()
                    .translationY(readerBottomMenu.height.toFloat())
                    .withEndAction(HideReaderPanelsRunnable(this@ReaderFragment))
            } else {
                val view = requireView()
                view.postDelayed(androidx.emoji2.text.k_2(view, 4), 50)
                showTopBar()
                readerBottomMenu.animate()
                    .translationY(0f)
                    .withStartAction(ReaderRunnable(this@ReaderFragment, 1))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful login, the screen state is reset, the book reloads, and the gift view
        // model drops its pending work before asking for the gift again.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mStateHelper.reset()
            mViewModel.reload()
            val model = _giftViewModel
            model.disposables.clear()
            model.requestGift()
        } else if (requestCode == 2020) {
            val fragment = childFragmentManager.findFragmentByTag("PaymentDialogFragment")
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad view is destroyed after onDestroyView has already removed it from its parent.
        adView?.destroy()
    }

    override fun onDestroyView() {
        // Releases, in reverse, what onViewCreated set up: the Rx subscriptions, the loading
        // dialog, and both broadcast receivers.
        disposables.clear()
        mLoadingDialog.dismiss()
        requireContext().unregisterReceiver(batteryReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        kotlin.jvm.internal.m_2.w()
        // A unique work chain with REPLACE, so a newer request takes the place of any pending work
        // named "ReadingReportWorker".
        kotlin.jvm.internal.m_2.d.beginUniqueWork(
            "ReadingReportWorker",
            ExistingWorkPolicy.REPLACE,
            kotlin.jvm.internal.m_2.c.f("ReadingReportWorker", null) as OneTimeWorkRequest
        ).enqueue()
        super.onDestroyView()
        // Empties the ad view's parent when it is a ViewGroup, which removes every child view of
        // that parent.
        adView?.run {
            (parent as? ViewGroup)?.removeAllViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // The order matters: the final reading-time report and the read_stop event with saved
        // progress come before the layout options are saved and the queued handler work is
        // dropped.
        stopReportTimer()
        reportReadStop()
        OptionLoader.save(requireContext(), mLayout.config)
        mainHandler.removeCallbacks(reportRunnable)
        mainHandler.removeCallbacksAndMessages(null)
        // Only a running countdown is banked. Time since its start is added to what was already
        // counted, so 50s stored before plus 40s now gives 90s, and the next start subtracts it.
        if (giftTimerStartMillis != 0L) {
            elapsedGiftMillis = System.currentTimeMillis() - giftTimerStartMillis + elapsedGiftMillis
            giftCountDownTimer?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // The score lookup runs on every resume, whether or not a chapter is ready.
        mScoreViewModel.searchScore(mBookId)
        // Only after a chapter has been shown: the report timer restarts with a 5-second first
        // tick, the read-chapter set shrinks to the current chapter, the resume time resets and a
        // read start is tracked.
        if (mReady) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5))
            mViewModel.run {
                if (readChapterIds.size > 0) {
                    readChapterIds.clear()
                    readChapterIds.add(mCurrentChapter.id)
                }
            }
            lastResumeTime = System.currentTimeMillis()

            SensorsAnalytics.trackReadStart(
                mBookId.toString(),
                sourcePage,
                mViewModel.isFirstRead,
                sourcePosition
            )
        }
        // The five-minute report runnable is re-armed on each resume; onPause removes it.
        mainHandler.postDelayed(reportRunnable, 300000L)
        // The gift countdown resumes only if a round was in progress when the fragment paused.
        if (giftTimerStartMillis > 0L) startReaderGiftTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in immersive mode; on Android 9 and later, content is also laid out into
        // short-edge display cutouts.
        AppInstallUtil.hideSystemUi(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 刘海屏
            activity?.window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        val binding = mBinding
        // Lets the settings panel keep clear of the navigation bar by padding its bottom.
        binding.readerSettingView.setOnApplyWindowInsetsListener { v, windowInsets ->
            applyBottomInsets(v, windowInsets)
        }
        binding.readerToolbar.run {
            menu.clear()
            inflateMenu(R.menu.reader_setting_more_menu)
            setOnMenuItemClickListener(ReaderToolbarListener(this@ReaderFragment))
        }
        val vibrator = requireContext().getSystemService("vibrator") as Vibrator
        mLoadingDialog = LoadingDialog(requireContext())
        this.view?.let {
            // ReaderPreDrawAction runs once, just before the root view's first draw.
            OneShotPreDrawListener.add(it, ReaderPreDrawAction(it, this))
        }

        mBookmarkAdapter = BookmarkAdapter(mLayout.config)
        binding.bookmarkList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mBookmarkAdapter
        }

        // The catalog tab is selected first; the tab click handlers below switch between the
        // catalog and bookmark panels.
        binding.tableContent.isSelected = true
        binding.tableMark.isSelected = false
        binding.catalogHeader.setOnClickListener(ScrollTopClickListener(this, 1))
        binding.readerAddToLibrary.setOnClickListener(ReaderToolbarClickListener(this, 1))

        // Three state helpers, for the book body, the catalog and the bookmarks, each with its own
        // empty and error views and bound to the view lifecycle.
        mStateHelper = DefaultStateHelper(binding.readerStatus).run {
            val text = getString(R.string.reader_empty_text_book_not_exists)
            setEmpty(R.drawable.img_reader_empty_state, text)
            val text2 = getString(R.string.reader_error_text_open_book_failed)
            setErrorView(text2, ReaderResetClickListener(this@ReaderFragment, 1))
            bindLifecycle(viewLifecycleOwner)
            this
        }

        catalogStateHelper = DefaultStateHelper(binding.catalogStatus).run {
            val text = getString(R.string.reader_empty_text_catalog_is_empty)
            setEmpty(R.drawable.ic_reader_menu_left_empty, text)
            val text2 = getString(R.string.something_went_wrong)
            setErrorView(text2, ReaderToolbarClickListener(this@ReaderFragment, 2))
            bindLifecycle(viewLifecycleOwner)
            this
        }

        statusHelper = DefaultStateHelper(binding.bookmarkStatus).run {
            val text = getString(R.string.there_is_nothing)
            setEmpty(R.drawable.ic_book_detail_comment_empty, text)
            val text2 = getString(R.string.something_went_wrong)
            setErrorView(text2, ReaderViewClickListener(this@ReaderFragment, 2))
            bindLifecycle(viewLifecycleOwner)
            this
        }
        mBookmarkAdapter.setOnItemClickListener(BookmarkItemClickListener(this, 3))
        // stateHelper and commentStateHelper are aliases of the book and bookmark helpers above.
        stateHelper = mStateHelper
        commentStateHelper = statusHelper
        mBookmarkAdapter.setOnItemLongClickListener(androidx.room.a0_2(this, 7))
        // The status bar height replaces any saved extra top margin, so text starts below the
        // status bar.
        mLayout.config.marginTopExtra = StatusBarUtils2.statusBarHeight()
        binding.readerPageView.layout = mLayout
        binding.adContainerParent.background = mLayout.config.theme.background(requireContext(), true)
        binding.readerAdBottom.background = mLayout.config.theme.background(requireContext(), true)
        binding.drawerContent.background = mLayout.config.theme.background(requireContext(), true)
        this.updateTextColors()
        binding.readerTopLayout.background = mLayout.config.theme.background(requireContext(), true)
        binding.readerSettingView.background = mLayout.config.theme.background(requireContext(), true)
        binding.readerOutline.setBackgroundResource(if (mLayout.config.theme.isNight()) R.drawable.background_reader_outline_night else R.drawable.background_reader_outline_normal)
        binding.readerToolbar.setTitleTextColor(mLayout.config.textColor)
        binding.readerToolbar.setNavigationIcon(if (mLayout.config.theme.isNight()) R.drawable.ic_arrow_back_24dp_99fff else R.drawable.ic_arrow_back_24dp)
        binding.readerToolbar.menu.findItem(R.id.more).setIcon(if (mLayout.config.theme.isNight()) R.drawable.ic_reader_menu_more_99fff else R.drawable.ic_reader_menu_more)

        // Config changes notify this fragment, through refreshLayout, and the page view, which
        // relays out.
        mLayout.config.addListener(this)
        mLayout.config.addListener(binding.readerPageView)
        binding.readerPageView.setOnChapterEndDrawableClickListener(ReaderToolbarListener(this))
        binding.readerPageView.setOnUnlockChapterClickListener(ReaderPageListener(this))

        with(binding) {
            readerSettingView.setBrightness(true)
            readerSettingView.setMoreLayout(false)
            readerSettingView.setTheme(mLayout.config.themeId)
            readerSettingView.setNightTheme(mLayout.config.isNightMode)
        }

        // Restores the saved spacing step (default 3) and page-flip animation (default 0) into the
        // page view and settings panel.
        binding.readerSettingView.setLineIndex(com.facebook.appevents.AppPreferences.mPreferences2.getInt("line_index", 3))
        val index2 = com.facebook.appevents.AppPreferences.mPreferences2.getInt("flip_animation", 0)
        binding.readerPageView.setAnimatorRender(index2)
        binding.readerSettingView.setAnimation(index2)
        binding.readerSettingView.setTextSize(mLayout.config.primaryFontSize)
        binding.readerSettingView.setTextFont(mViewModel.textFontType())

        // The catalog adapter is created before ensureSubscribe, so the catalog stream never meets
        // an uninitialized mAdapter.
        mAdapter = ChapterAdapter(requireContext(), mLayout.config)
        binding.catalogList.adapter = mAdapter
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        // Pairs with the unregisterReceiver calls in onDestroyView; the local receiver listens for
        // a single pay-result action.
        requireContext().registerReceiver(batteryReceiver, intentFilter)

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))

        // Each tab click runs its selector and then shows only that tab's status panel.
        disposables.add(ViewClicks.clicks(binding.tableContent).subscribe {
            TabContentSelector(this)(Unit)
            binding.tableContent.isSelected = true
            binding.tableMark.isSelected = false
            binding.catalogStatus.visibility = View.VISIBLE
            binding.bookmarkStatus.visibility = View.GONE
        })

        disposables.add(ViewClicks.clicks(binding.tableMark).subscribe {
            TableMarkSelector(this)(Unit)
            binding.tableContent.isSelected = false
            binding.tableMark.isSelected = true
            binding.catalogStatus.visibility = View.GONE
            binding.bookmarkStatus.visibility = View.VISIBLE
        })
        binding.readerToolbar.setNavigationOnClickListener(ReaderActionClickHandler(this, 1))
        binding.readerPageView.setOnMenuAreaClick(FunctionPredicateAdapter(this))
        binding.readerStatus.setOnClickListener(ReaderToolbarClickListener(this, 0))
        binding.catalogLocate.setOnClickListener(ReaderActionClickListener(this, 1))
        binding.catalogSortPositive.setOnClickListener(ReaderClickHandler(this, 2))
        binding.catalogSortReverse.setOnClickListener(ReaderActionClickListener(this, 1))
        binding.catalogList.onItemClickListener =
            ReaderChapterItemClickListener(this)

        binding.catalogList.setOnScrollListener(ReaderScrollListener(this))

        requireView().setOnTouchListener(ReaderTouchListener(this))
        requireView().setOnFocusChangeListener(ReaderFocusChangeListener(this))
        binding.readerMask.setOnClickListener(ReaderActionClickListener(this, 0))
        // The page view and settings panel get their event, callback and setting listeners only
        // after the layout and adapters are in place.
        binding.readerPageView.setReaderEventListener(readerEventListener)
        binding.readerPageView.setCallback(callback)
        binding.readerSettingView.setMenuEventListener(settingsListener)
        binding.readerSettingView.setSettingChangeListener(settingChangeListener)
        binding.drawerLayout.addDrawerListener(drawerListener)
        // Download progress for this book id is observed with the view lifecycle owner, so
        // observation stops with the view.
        kotlin.jvm.internal.m_2.o(mBookId.toString()).observe(viewLifecycleOwner, DownloadProgressObserver(this))
        binding.readerGiftIcon.setOnClickListener(ReaderActionClickListener(this, 0))
        binding.guideLayout.setOnClickListener(ReaderResetClickListener(this, 0))
        // Subscriptions come last, once every adapter, helper and listener they touch exists;
        // ensureAds then sets the banner container for the VIP state.
        ensureSubscribe()
        ensureAds()
    }

    private fun ensureSubscribe() {
        // Each stream is observed on the main thread unless noted, and every disposable is
        // collected into disposables, which onDestroyView clears.
        val scoreResult = mScoreViewModel.observeScores()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ScoreResultCallback(this))
            .subscribe()
        val readerDecrementResult = _giftViewModel.decrementResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentReaderDecrementResultLambda(this))
            .subscribe()
        val giftReward = _giftViewModel.giftReward.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentGiftRewardLambda(this))
            .subscribe()
        // Stores the gift settings, converts the interval from minutes to milliseconds, and starts
        // the countdown whenever new gift settings arrive.
        val readerGift = _giftViewModel.readerGift.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { gift ->
                giftConfig = gift
                giftIntervalMillis = TimeUnit.MINUTES.toMillis(gift.interval.toLong())
                startReaderGiftTimer()
            }
            .subscribe()
        val chapterUnlocked = mViewModel.chapterUnlocked.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentChapterUnlockedLambda)
            .subscribe()
        val shield = mViewModel.shield.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ShieldCallback(this))
            .subscribe()
        val reportChapterResult = mViewModel.reportChapterResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportChapterResultCallback(this))
        val libraryFull = mViewModel.libraryFull.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentLibraryFullLambda(this))
            .subscribe()
        val subscribeIds = mViewModel.subscribeIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(500L, TimeUnit.MILLISECONDS)
            .doOnNext(SubscribeIdsCallback(this))
            .subscribe()
        val pageState = mViewModel.pageState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentPageStateLambda(this))
            .subscribe()
        val book = mViewModel.book.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BookLoader(this))
            .subscribe()
        val bookFreeInfo = mViewModel.bookFreeInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BookFreeInfoHandler(this))
            .subscribe()
        val catalog = mViewModel.catalog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentCatalogLambda(this))
            .subscribe()
        // The first handler runs on the emitting thread before the switch; mReady is set and the
        // content handler runs only on the main thread.
        val chapterReady = mViewModel.chapterReady.hide()
            .doOnNext(ReaderFragmentChapterReadyLambda(this))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mReady = true; ReaderFragmentChapterReadyContentLambda(this)(it) }
            .subscribe()
        val paragraphCommentsReady = mViewModel.paragraphCommentsReady.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { applyParagraphComments(it) }
            .subscribe()
        val subscriptionInfo = mViewModel.subscriptionInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscriptionInfoCallback(this))
            .subscribe()
        val subscribeBookResult = mViewModel.subscribeBookResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscribeBookResultCallback(this))
            .subscribe()
        val readLog = mViewModel.readLog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentReadLogLambda(this))
            .subscribe()
        val report = mReportViewModel.report.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderReportCallback(this))
            .subscribe()
        val refreshResult = mViewModel.refreshResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        val rewardsResult = _rewardsViewModel.rewardsResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { true }
            .subscribe()
        val cachedIds = mViewModel.cachedIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CachedIdsUpdater(this))
            .subscribe()
        val startEndAction = nextChapterSubject.hide()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .doOnNext(StartEndActionCallback(this))
            .subscribe()
        // The add-to-library button shows only while the book is not in the library.
        val bookInLib = mViewModel.bookInLib.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { inLibrary ->
                mBinding.readerAddToLibrary.visibility = if (inLibrary) View.GONE else View.VISIBLE
            }
            .doOnNext(BookInLibHandler(this))
            .subscribe()
        // No observeOn, so ReportResultCallback runs on whatever thread the issue view model emits
        // from.
        val reportResult = _issueViewModel.reportResult.hide()
            .doOnNext(ReportResultCallback(this))
            .subscribe()
        // The state helper resets on the main thread. Filtering runs on io and drops emissions
        // once the fragment is detached; a null list becomes empty, and only bookmarks of this
        // book are kept before the adapter gets them on the main thread.
        val bookmark = mViewModel.bookmarks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { statusHelper.reset() }
            .observeOn(Schedulers.io())
            .filter { isAdded }
            .map { it.data.orEmpty() }
            .map { list -> list.filter { it.bookId == mBookId } }
            .map { it.toMutableList() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list -> mBookmarkAdapter.setNewData(list) }
            // The current chapter's page marks follow the list.
            .map(BookmarkChapterFilter(this)::invoke)
            .map(BookmarkPositionMapper::invoke)
            .doOnNext(BookmarkPositionUpdater(this)::invoke)
            .subscribe()
        disposables.addAll(
            scoreResult, readerDecrementResult, giftReward, readerGift, chapterUnlocked,
            libraryFull, subscribeIds, catalog, book, bookFreeInfo, pageState, chapterReady,
            subscriptionInfo, subscribeBookResult, readLog, report, refreshResult, rewardsResult,
            cachedIds, startEndAction, paragraphCommentsReady, bookInLib, reportResult, bookmark,
            reportChapterResult, shield
        )
    }

    /**
     * Chooses between hiding and showing the ad container by VIP state; runs at view creation and
     * once more after the first banner load.
     */
    private fun ensureAds() {
        runByVipState(AdContainerHider(this), AdContainerShower(this))
    }

    /**
     * Always true.
     */
    fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Screen name that ScreenAutoTracker reports for this fragment.
     */
    override fun getScreenUrl() = "reader"
}

// The layout's views under the names this screen uses.
private val ReaderFragBinding.readerToolbar get() = toolbar
private val ReaderFragBinding.readerTopLayout get() = topPanel
private val ReaderFragBinding.readerBottomMenu get() = readerBottomPanel
private val ReaderFragBinding.readerLoading get() = readerLoadingIndicator
private val ReaderFragBinding.catalogList get() = readerCatalog
private val ReaderFragBinding.catalogStatus get() = readerCatalogState
private val ReaderFragBinding.catalogHeader get() = readerCatalogPanel
private val ReaderFragBinding.catalogLocate get() = readerCatalogCurrentChapter
/**
 * The two sort pointers that switchCatalogOrder toggles so that exactly one shows.
 */
private val ReaderFragBinding.catalogSortPositive get() = readerCatalogPositionPointerTop
private val ReaderFragBinding.catalogSortReverse get() = readerCatalogPositionPointerBottom
private val ReaderFragBinding.catalogBookName get() = readerBookName
private val ReaderFragBinding.catalogBookAuthor get() = chaptersTotalDes
private val ReaderFragBinding.bookmarkStatus get() = bookmarkStatusLayout
private val ReaderFragBinding.bookmarkList get() = bookmarksList
private val ReaderFragBinding.drawerContent get() = drawerViewContent
private val ReaderFragBinding.readerOutline get() = readerSettingOutline
/**
 * Background behind the settings panel; onViewCreated gives it ReaderActionClickListener with code
 * 0.
 */
private val ReaderFragBinding.readerMask get() = readerSettingBackground
private val ReaderFragBinding.readerAdBottom get() = adContainer
