/*
 * Groups four read-only lists: tags, status, sort and IsVipBook entries.
 */
package app.search.model

data class SearchFilter(
    val tags: List<TagItem>,
    val status: List<StatusItem>,
    val sort: List<SortItem>,
    val isVipBook: List<IsVipBook>)
