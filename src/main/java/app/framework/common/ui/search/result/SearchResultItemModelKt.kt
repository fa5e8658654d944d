package app.framework.common.ui.search.result

import com.airbnb.epoxy.ModelCollector

/** Adds a search result row built by [block], as SearchResultController writes its rows. */
inline fun ModelCollector.searchResultItem(block: SearchResultItemModel.() -> Unit) {
    add(SearchResultItemModel().apply(block))
}
