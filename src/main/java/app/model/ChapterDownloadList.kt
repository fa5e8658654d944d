/*
 * Holds a list of ChapterDownloadItem values plus integer settings; defaultSelected alone is var
 * and can change after construction.
 */
package app.model

data class ChapterDownloadList(
    val data: List<ChapterDownloadItem>,
    val wholeSubscribe: Int,
    val dedicatedPremium: Int,
    var defaultSelected: Int
)
