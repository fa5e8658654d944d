/*
 * Offers a jump to the chapter in a read log. When chapterId is non-zero and the current page is
 * not an unlock page, it shows a two-button dialog naming the chapter title, whose right button
 * runs ReadLogJumpAction with this log.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.settings.CommonTwoDialog
import com.novanovel.app.R
import app.model.ReadLog

internal class ReaderFragmentReadLogLambda(private val fragment: ReaderFragment) :
    Function1<ReadLog, Unit> {
    override fun invoke(readLog: ReadLog) {
        if (readLog.chapterId != 0) {
            // A null current chapter counts as not an unlock page, so the dialog still shows.
            if (ReaderFragment.getBinding(fragment).readerPageView.currentChapter?.mIsUnlockPage != true) {
                val dialog = CommonTwoDialog.newInstance(
                    null,
                    fragment.getString(
                        R.string.dialog_message_readlog,
                        readLog.chapterTitle
                    ),
                    fragment.getString(R.string.cancel_cap),
                    fragment.getString(R.string.dialog_message_readlog_submit)
                )
                dialog.onRightClick = ReadLogJumpAction(fragment, readLog)
                dialog.show(fragment.childFragmentManager, "ReadLatestChapterDialog")
            }
        }
    }
}
