/*
 * Fills the reader screen once a book and its extension arrive: sets the drawer and start-loaded
 * flags, the titles, the page view's cover item and the starting chapter, loads the cover twice
 * with Glide, then starts the report timer and logs a read-start event.
 */
package app.framework.common.ui.reader

import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.novanovel.app.R
import group.deny.app.analytics.SensorsAnalytics
import app.model.BookAndExtension
import app.statusbar.DensityUtils

internal class BookLoader(
    private val fragment: ReaderFragment
) : (BookAndExtension) -> Unit {
    override fun invoke(bookAndExtension: BookAndExtension) {
        val book = bookAndExtension.book
        // Only a bookVip of exactly 1 marks the drawer open; any other value clears it.
        fragment.isDrawerOpen = bookAndExtension.book.bookVip == 1
        fragment.isStartLoaded =
            fragment.configViewModel.configRepository.isStartLoaded()
        ReaderFragment.getBinding(fragment).toolbar.title = book.name
        ReaderFragment.getBinding(fragment).readerBookName.text = book.name
        ReaderFragment.getBinding(fragment).readerPageView.setCoverItem(book)
        // A book opened for the first time shows the reading guide; a tap on it closes it.
        if (fragment.bookViewModel.isFirstRead) ReaderFragment.getBinding(fragment).guideLayout.show()

        // A chapterId of zero or below falls back to the extension's chapterId; e.g. 0 with
        // extension 57 gives 57, while 12 stays 12.
        fragment.currentChapterId = when {
            fragment.chapterId <= 0 -> bookAndExtension.extension.chapterId
            else -> fragment.chapterId
        }

        val cover = book.cover?.vert.orEmpty()
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // The cover target is 40% of the screen width with a 3:4 width to height ratio; e.g. 1080
        // px wide gives 432 by 576.
        val width = screenWidth * 0.4f

        val requestBuilder =
            Glide.with(fragment).asBitmap().load(cover).centerCrop()
                .transform(RoundedCorners(DensityUtils.dpToPx(4f).toInt()))
                .error(R.drawable.default_cover)

        requestBuilder.into(
            CoverBitmapTarget(
                fragment,
                width.toInt(),
                (width * 4 / 3).toInt()
            )
        )

        Glide.with(ReaderFragment.getBinding(fragment).indexBookImage).asBitmap().load(cover)
            .error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(ReaderFragment.getBinding(fragment).indexBookImage)

        // The report timer starts with 0L and lastResumeTime is stamped right after, before the
        // read-start event is sent.
        fragment.startReportTimer(0L)
        fragment.lastResumeTime = System.currentTimeMillis()
        SensorsAnalytics.trackReadStart(
            fragment.bookId.toString(),
            fragment.sourcePageLazy.value,
            fragment.bookViewModel.isFirstRead,
            fragment.sourcePositionLazy.value
        )

    }
}
