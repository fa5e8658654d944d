/*
 * Groups the tag, status and sort option lists that together make up one search filter.
 */
package app.model

data class SearchFilter(val tags: List<TagItem>, val status: List<StatusItem>, val sort: List<SortItem>)
