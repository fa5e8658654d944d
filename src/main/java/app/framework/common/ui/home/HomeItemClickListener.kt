/*
 * Routes clicks from the home list's items to navigation and analytics, dispatching on an integer
 * type code with a payload whose expected class depends on that code. Most codes hand a URL to
 * UrlRouter and start LoginActivity, tagged with source_page "home", when the router reports it
 * could not open it. The book code also fills BookDetailCache before starting BookDetailActivity.
 * Codes that no branch matches are ignored, and each branch checks the payload's class before
 * using it.
 */
package app.framework.common.ui.home

import android.content.Intent
import android.os.Bundle
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import group.deny.app.analytics.AppAnalytics
import group.deny.app.analytics.SensorsAnalytics
import mapper.ModelMapper
import app.model.ActOperation
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.Topic
import app.navigation.UrlRouter

class HomeItemClickListener(private val fragment: HomeFragment) : EpoxyOnItemClickListener {

    /**
     * Each branch reads data only after an is-check, so a payload of the wrong class for its code
     * does nothing in that branch, though some branches still log analytics.
     */
    override fun onClick(type: Int, data: Any?, source: String?, sensorExtra: ItemSensorData?) {
        when (type) {
            // Scroll the home list back to the top
            12 -> {
                fragment.scrollToTop()
            }

            0 -> {
                if (data is String) {
                    // Type 0 records the URL as a source id with ModelMapper whether or not the
                    // router opened it; only the login fallback depends on the result.
                    val opened = UrlRouter().openUrl(fragment.requireContext(), data, "home")
                    ModelMapper.setSourceId(data, "home")
                    if (!opened) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", "home")
                            }
                        )
                    }
                }
            }

            // Book click: caches the neighbouring books for the detail pager, then opens the detail page
            1 -> {
                if (data is Pair<*, *>) {
                    // The pair's first element must be a String book id; the unchecked cast throws
                    // otherwise.
                    val id = data.first as String
                    // The category id is a String second element as-is, or a StoreRecommend's
                    // posId as text, or "0" otherwise. Example: a StoreRecommend with posId 7
                    // gives "7".
                    val categoryId = when (data.second) {
                        is String -> data.second as String
                        is StoreRecommend -> (data.second as StoreRecommend).posId.toString()
                        else -> "0"
                    }

                    // Only a StoreRecommend contributes sibling books; with a String category the
                    // list stays empty, so the pager info carries no top books.
                    val books = mutableListOf<Book>()
                    when (data.second) {
                        is String -> {}
                        is StoreRecommend -> {
                            books.addAll((data.second as StoreRecommend).books)
                        }
                    }

                    // A book with no cover or no vertical image gets an empty cover string rather
                    // than null.
                    val topBooks = books.map {
                        BookDetailTopBook(
                            it.cover?.vert ?: "",
                            it.id,
                            it.score
                        )
                    }

                    val bookDetailViewpagerInfo = BookDetailViewPagerInfo(id, topBooks = topBooks)
                    // The cache entry goes in before the detail page is started, under the same
                    // category id that is passed to it.
                    BookDetailCache.put(categoryId, bookDetailViewpagerInfo)

                    // categoryId must parse as an Int, because toInt() throws otherwise; the "0"
                    // fallback always parses.
                    BookDetailActivity.start(
                        fragment.requireContext(),
                        id,
                        "home",
                        categoryId.toInt()
                    )

                    // Missing sensor data falls back to index 0 and a null recommend id.
                    SensorsAnalytics.trackItemClick(
                        sensorExtra?.indexInGroup ?: 0,
                        sensorExtra?.indexInPage ?: 0,
                        sensorExtra?.recommendId,
                        "home",
                        bookId = id
                    )
                }

                // The source is recorded even when the payload was not a Pair.
                source?.let {
                    ModelMapper.setSource(it, "home")
                }
            }

            3 -> {
                if (data is String) {
                    // Same as type 0 but without the ModelMapper source-id call.
                    val opened = UrlRouter().openUrl(fragment.requireContext(), data, "home")
                    if (!opened) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", "home")
                            }
                        )
                    }
                }
            }

            8 -> {
                // The tag-click events are logged for any non-null payload, even when it is not a
                // Pair and nothing is launched.
                if (data != null) {
                    if (data is Pair<*, *>) {
                        val name = data.first as String
                        // Both halves of the pair must be Strings; the casts throw otherwise.
                        val categoryId = data.second as String
                        TagBookListActivity.launch(fragment.requireContext(), name, categoryId)
                    }

                    AppAnalytics.mFbLogger.logEvent("home_guess_tag_click")
                    AppAnalytics.mAnalytics.eventPurchase()
                }
            }

            5 -> {
                if (data is ActOperation) {
                    val opened = UrlRouter().openUrl(fragment.requireContext(), data.url, "home")
                    // The event_banner_click event carries the activity id and is only logged when
                    // the URL actually opened.
                    if (opened) {
                        AppAnalytics.mFbLogger.logEvent("event_banner_click", Bundle().apply {
                            putString("position", "21")
                            putString("event_id", data.actId.toString())
                        })
                    }
                    if (!opened) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", "home")
                            }
                        )
                    }
                    // Unlike event_banner_click, this event and onNotice fire whether or not the
                    // URL opened.
                    AppAnalytics.mFbLogger.logEvent("banner_click", Bundle().apply {
                        putString(
                            "position", "home_text"
                        )
                    })
                    AppAnalytics.mAnalytics.onNotice("home_text")
                }
            }

            6 -> {
                if (data is Topic) {
                    val opened = UrlRouter().openUrl(fragment.requireContext(), data.link, "home")
                    // The banner click is tracked before the login fallback, so it is recorded
                    // even when the router fails. Empty strings fill the event and group ids that
                    // a Topic does not supply.
                    SensorsAnalytics.trackBannerClick(data.topicId, data.popPosition, "", "")
                    if (!opened) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", "home")
                            }
                        )
                    }
                }

                // A separate if rather than an else, so this check runs after the Topic branch;
                // both banner click types 6 and 7 handle a StoreRecommendBanner with the same
                // steps.
                if (data is StoreRecommendBanner) {
                    val opened = UrlRouter().openUrl(fragment.requireContext(), data.appLink, "home")
                    AppAnalytics.mFbLogger.logEvent("banner_click", Bundle().apply {
                        putString(
                            "position", "home_recommend"
                        )
                    })
                    AppAnalytics.mAnalytics.onNotice("home_recommend")
                    SensorsAnalytics.trackBannerClick(
                        data.bannerId,
                        data.popPosition,
                        data.eventId,
                        data.groupId
                    )
                    if (!opened) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", "home")
                            }
                        )
                    }
                }
            }

            7 -> {
                if (data is StoreRecommendBanner) {
                    val opened = UrlRouter().openUrl(fragment.requireContext(), data.appLink, "home")
                    AppAnalytics.mFbLogger.logEvent("banner_click", Bundle().apply {
                        putString("position", "home_recommend")
                    })
                    AppAnalytics.mAnalytics.onNotice("home_recommend")
                    SensorsAnalytics.trackBannerClick(data.bannerId,
                        data.popPosition,
                        data.eventId,
                        data.groupId)
                    if (!opened) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", "home")
                            }
                        )
                    }
                }
            }

            9 -> {
                if (data is String) {
                    // Type 9 has no login fallback, and the tag-click analytics are logged even
                    // when the payload is not a String.
                    UrlRouter().openUrl(fragment.requireContext(), data, "home")
                }
                AppAnalytics.mFbLogger.logEvent("tags_click", Bundle().apply { putString("position", "home") })
                AppAnalytics.mAnalytics.onNavigate("home")
            }

            10 -> {
                // URL and name are checked independently, so either can act without the other.
                if (data is Pair<*, *>) {
                    val url = data.first
                    if (url is String) {
                        UrlRouter().openUrl(fragment.requireContext(), url, "home")
                    }

                    val name = data.second
                    if (name is String) {
                        AppAnalytics.mFbLogger.logEvent("home_channel_click", Bundle().apply {
                            putString("name", name)
                        })
                        AppAnalytics.mAnalytics.onWarning(name)
                    }
                }
            }
        }
    }

}
