package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import com.elritix.data.SystemDataRepository

/**
 * The reader's stored choices (font, last rating prompt of a book, paragraph comments shown),
 * kept by the system repository under the names the reader's screens use.
 */
class ReaderSettings(
    private val system: SystemDataRepository = RepositoryProvider.systemRepository as SystemDataRepository
) {
    fun saveTextFont(fontType: Int) = system.setReaderTextFontType(fontType)

    fun textFontType(): TextFontType = TextFontType.of(system.getReaderTextFontType())

    fun getLastRateTime(bookId: Int): Long = system.getRateBookShownTime(bookId)

    fun setShowNotes(show: Boolean) = system.setShowParagraphComments(show)

    fun isStartLoaded(): Boolean = system.isShowParagraphComments()
}
