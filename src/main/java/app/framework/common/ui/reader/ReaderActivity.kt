/*
 * Hosts the reader screen by turning a launch intent (either string extras or a /novel/read/ URL)
 * into a book id, chapter id and source fields. It then replaces the content view with a
 * ReaderFragment that carries them as arguments. Back presses go through a chain of checks on the
 * fragment's view model state: an exit ad, a vouchers dialog near the end of the book, a rating
 * prompt or an add-to-library prompt, and only then the default back handling. Activity results
 * are forwarded to the fragment found by its tag, and on regaining focus the system UI is hidden
 * unless the reader settings view is showing.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.dialog.exit.ExitGetVouchersDialog
import app.framework.common.ui.settings.CommonTwoDialog
import com.facebook.appevents.AppPreferences
import com.novanovel.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppInstallUtil
import java.util.regex.Pattern
import org.json.JSONObject

class ReaderActivity : BaseActivity() {

    /**
     * Filled in by parseIntent and passed to the fragment; it is 0 when the extra is missing or is
     * not a number.
     */
    private var bookId: Int = 0
    private var chapterId: Int = 0
    /**
     * Set only on the URL path, and only when auto_add_library is exactly "true"; any other value
     * leaves it unchanged.
     */
    private var autoAddLibrary = false
    /**
     * Starts as "other", but the extras path overwrites it with the extra or an empty string,
     * while the URL path changes it only when a source_page query parameter exists.
     */
    private var sourcePage: String = "other"
    private var sourcePosition: String? = null

    companion object {
        fun start(
            context: Context,
            bookId: Int,
            chapterId: Int = 0,
            source: String = "other",
            sourcePosition: String? = null,
        ) {
            val intent = createIntent(context, bookId, chapterId, source, sourcePosition)
            context.startActivity(intent)
        }
        /**
         * The ids travel as strings, so parseIntent reads them back with getStringExtra and
         * toIntOrNull; for example, bookId 42 is stored as "42" and read back as 42.
         */
        fun createIntent(
            context: Context,
            bookId: Int,
            chapterId: Int = 0,
            source: String,
            sourcePosition: String? = null,
        ): Intent {
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra("book_id", bookId.toString())
            intent.putExtra("chapter_id", chapterId.toString())
            intent.putExtra("source_page", source)
            intent.putExtra("source_position", sourcePosition)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and hides the window content in recent-apps previews.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing ReaderFragment, and a new replace would discard it.
        if (savedInstanceState == null) parseIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This must come before parseIntent, which reads the activity's intent property; without
        // it the old launch data would be parsed again.
        setIntent(intent)
        parseIntent()
    }


    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is ReaderFragment) {
            val activity = fragment.requireActivity() as BaseActivity
            // If an exit ad exists and the base activity's handleBackPress reports that it handled
            // the press, stop here; the first argument is true only when the current chapter's
            // vipFlag is 0.
            if (fragment.bookViewModel.exitAd != null && activity.handleBackPress(
                    fragment.bookViewModel.requireCurrentChapter().vipFlag == 0,
                    false,
                    true,
                    false
                )
            ) return
            // Near the end of the book, with the reader_ads_switch preference on, the vouchers
            // dialog is shown instead of leaving, and whether the reader closes then depends on
            // the dialog's callbacks.
            if (fragment.bookViewModel.isNearEnd && AppPreferences.mPreferences2.getBoolean("reader_ads_switch", false)) {
                // Whether the reader end view was shown decides both the watch-ads option and
                // whether a successful reward also closes the reader.
                val isReward = fragment.readerEndShown
                val chapterId = fragment.bookViewModel.requireCurrentChapter().chapterId.toString()
                val chapterCode = fragment.bookViewModel.requireCurrentChapter().chapterCode
                val bookId = fragment.bookId.toString()
                ExitGetVouchersDialog()
                    .apply {
                        arguments = Bundle().apply {
                            putBoolean("showWatchAds", isReward)
                            putString("chapterId", chapterId)
                            putInt("chapterCode", chapterCode)
                            putString("bookId", bookId)
                        }

                        // 弹框消失
                        onDismissCallback = {
                            fragment.dismissPlugScreen()
                        }

                        // 激励成功
                        onRewardCallback = {
                            if (isReward) super.onBackPressed()
                            fragment.dismissPlugScreen()
                        }

                        // 激励失败
                        onCancelCallback = {
                            fragment.dismissPlugScreen()
                        }
                        // The missions button opens the rewards (missions) page.
                        onMissionsClick = { startActivity(app.framework.common.ui.rewards.RewardsActivity.navigationIntentFactory.createIntent(this@ReaderActivity)) }

                        // 关闭仿api回调、下一章节回调
                        onOfferwallDismiss = {
                            if (it) {
                                // Calls the base implementation directly, so this override's
                                // dialog chain is not entered again; false instead asks the
                                // fragment for the next chapter.
                                super.onBackPressed()
                            } else {
                                fragment.requestNextChapter()
                            }
                        }
                    }
                    .show(fragment.childFragmentManager, "ExitRecommendBookDialog")

                // 弹框曝光统计
                val exposureChapterId =
                    fragment.bookViewModel.requireCurrentChapter().chapterId.toString()
                val exposureChapterCode =
                    fragment.bookViewModel.requireCurrentChapter().chapterCode
                val exposureBookId = fragment.bookId.toString()
                // The same chapter and book fields as the dialog arguments, sent as the exposure
                // event of the dialog.
                val properties = JSONObject().apply {
                    put("chapter_id", exposureChapterId)
                    put("chapter_code", exposureChapterCode)
                    put("book_id", exposureBookId)
                }
                SensorsAnalytics.sdkInstance?.track("reader_nocoin_dialog_show", properties)
            } else if (fragment.isResumedFlag) {
                // A rating is offered only for books with an extension and not on the first load;
                // shown becomes true when the rate dialog takes over the back press.
                val shown = if (fragment.bookViewModel.hasBookExtension && !fragment.isFirstLoad) {
                    with(fragment.bookViewModel) {
                        // The window is 24*60*60*1000 = 86,400,000 ms; with a last rating at time
                        // T, a press at T+86,400,001 shows the dialog again, and a stored 0 means
                        // the book was never rated.
                        val lastRate = readerSettings.getLastRateTime(bookId)
                        val now = System.currentTimeMillis()
                        // Ask for a rating at most once a day
                        if (lastRate == 0L || lastRate + 24 * 60 * 60 * 1000 < now) {
                            val dialog = RateDialog()
                            dialog.arguments = Bundle().apply {
                                putInt("book_id", fragment.bookId)
                                putInt("user_score", 0)
                            }
                            dialog.submitCallback = {
                                dialog.dismissAllowingStateLoss()
                                fragment.dismissPlugScreen()
                            }
                            dialog.dismissCallback = {
                                fragment.dismissPlugScreen()
                            }
                            dialog.show(fragment.parentFragmentManager, null)
                            // Returning true keeps the reader open; the dialog's callbacks only
                            // clear the plug screen.
                            true
                        } else false
                    }
                } else {
                    false
                }

                if (!shown) {
                    // After a minute of reading a book without an extension, the reader is offered
                    // to add it to the library; both buttons only clear the plug screen, so the
                    // reader stays open.
                    if (fragment.bookViewModel.isOneMinuteElapsed && !fragment.bookViewModel.hasBookExtension) {
                        val dialog = CommonTwoDialog.newInstance(
                            content = fragment.getString(R.string.dialog_message_exit),
                            leftText = fragment.getString(R.string.no),
                            rightText = fragment.getString(R.string.add),
                        )
                            .apply {
                                onLeftClick = {
                                    fragment.dismissPlugScreen()
                                }
                                onRightClick = {
                                    fragment.addRecentToLibrary()
                                    fragment.dismissPlugScreen()
                                }
                            }
                        dialog.show(fragment.childFragmentManager, "AddToLibraryDialog")
                    } else {
                        // The plug screen is cleared before the default back handling closes the
                        // reader.
                        fragment.dismissPlugScreen()
                        super.onBackPressed()
                    }
                }
            } else {
                // When the fragment is not resumed, all prompts are skipped and the reader closes
                // at once.
                fragment.dismissPlugScreen()
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finds the fragment by the tag set in parseIntent's commit and hands the result to it
        // explicitly.
        val fragment = supportFragmentManager.findFragmentByTag("ReaderFragment")
        if (fragment is ReaderFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is ReaderFragment) {
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun parseIntent() {
        // 解析 URI
        val data = intent.data
        if (data == null) {
            bookId = intent.getStringExtra("book_id")?.toIntOrNull() ?: 0
            chapterId = intent.getStringExtra("chapter_id")?.toIntOrNull() ?: 0
            sourcePage = intent.getStringExtra("source_page") ?: ""
            sourcePosition = intent.getStringExtra("source_position")
        } else {
            // 兼容 URL 格式：/novel/read/{bookId}/{chapterId}
            val matcher = Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?").matcher(data.toString())
            // Group 1 is the required book id and group 2 the optional chapter id; for example,
            // ".../novel/read/123/45" gives 123 and 45, and ".../novel/read/123" gives 123 and 0.
            // find matches anywhere in the URL string, and with no match both ids keep their
            // previous values.
            if (matcher.find()) {
                bookId = matcher.group(1)?.toInt() ?: 0
                // Without a chapter segment, chapterId falls back to 0.
                chapterId = matcher.group(2)?.toInt() ?: 0
            }

            // Only the value "true" sets the flag; a missing parameter or any other value leaves
            // it as it was.
            data.getQueryParameter("auto_add_library")?.let { value ->
                when (value) {
                    "true" -> autoAddLibrary = true
                }
            }

            data.getQueryParameter("source_page")?.let {
                sourcePage = it
            }

        }

        // The "ReaderFragment" tag lets onActivityResult find this fragment; each call, including
        // one from onNewIntent, replaces the current reader with a new one built from the parsed
        // values.
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                ReaderFragment().also {
                    // The ids go in as Ints here, unlike the string extras of createIntent.
                    it.arguments = bundleOf(
                        "book_id" to bookId,
                        "chapter_id" to chapterId,
                        "add_library" to autoAddLibrary,
                        "source_page" to sourcePage,
                        "source_position" to sourcePosition,
                    )
                },
                "ReaderFragment"
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            // System UI is hidden only while the settings panel is not visible, so regaining focus
            // with the settings open leaves the bars showing.
            if (fragment is ReaderFragment && !fragment.mBinding.readerSettingView.isShown) {
                AppInstallUtil.hideSystemUi(fragment.requireView())
            }
        }
    }
}
