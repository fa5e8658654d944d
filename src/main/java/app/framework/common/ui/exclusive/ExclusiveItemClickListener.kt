/*
 * Dispatches clicks from the exclusive screen's epoxy items by an integer type code, acting only
 * when the payload has the runtime type that code expects and ignoring any other code or payload.
 * Link clicks go through UrlRouter.openUrl, and when it returns false the fragment starts
 * LoginActivity with the channel as source page and, in most branches, the link as login_uri. Book
 * clicks seed BookDetailCache, open BookDetailActivity and then record the click in
 * SensorsAnalytics, all using the fragment's context and channelName.
 */
package app.framework.common.ui.exclusive

import android.content.Intent
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import androidx.core.os.bundleOf
import group.deny.app.analytics.AppAnalytics
import group.deny.app.analytics.SensorsAnalytics
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.Topic
import app.navigation.UrlRouter

class ExclusiveItemClickListener(private val fragment: ExclusiveFragment) : EpoxyOnItemClickListener {
    override fun onClick(type: Int, data: Any?, name: String?, sensorData: ItemSensorData?) {
        // type is the click kind reported by the home epoxy models
        when (type) {
            // Type 0 is a plain link string; a failed route sends the user to login carrying both
            // the channel and the link.
            0 -> {
                if (data is String) {
                    UrlRouter().let {
                        if (!it.openUrl(fragment.requireContext(), data, fragment.channelName)) {
                            fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", fragment.channelName)
                                putExtra("login_uri", data)
                            })
                        }
                    }
                }
            }
            1 -> {
                if (data is Pair<*, *>) {
                    // The first element must be the book id as a String; a non-String value makes
                    // the cast throw.
                    val bookId = data.first as String
                    var startIndex = "0"
                    var relation = ArrayList<Book>()

                    // The second element picks the start index and related books: a String is used
                    // as the index as it stands, a StoreRecommend gives its posId and its books,
                    // and anything else leaves index "0" with no related books. For example, a
                    // StoreRecommend with posId 5 and three books yields key "5" and three top
                    // books.
                    when (val relateData = data.second) {
                        is String -> {
                            startIndex = relateData
                        }
                        is StoreRecommend -> {
                            startIndex = "${relateData.posId}"
                            relation.addAll(relateData.books)
                        }
                    }

                    // A book with no vertical cover still gets an entry, with an empty cover URL.
                    val array = relation.map {
                        BookDetailTopBook(it.cover?.vert ?: "", it.id, it.score)
                    }

                    // The entry is stored under startIndex, the same value later handed to start
                    // as the index, and it is stored before the activity is launched.
                    BookDetailCache.put(
                        startIndex,
                        BookDetailViewPagerInfo(bookId, topBooks = array)
                    )
                    BookDetailActivity.start(
                        fragment.requireContext(),
                        bookId,
                        fragment.channelName,
                        startIndex.toInt()
                    )
                    // Missing sensor data reports positions 0 and no recommend id.
                    SensorsAnalytics.trackItemClick(
                        sensorData?.indexInGroup ?: 0,
                        sensorData?.indexInPage ?: 0,
                        sensorData?.recommendId,
                        fragment.channelName,
                        bookId = bookId
                    )
                }
            }
            // Type 3 always reports "home" as the source, and its login fallback carries no
            // login_uri.
            3 -> {
                if (data is String) {
                    UrlRouter().let {
                        if (!it.openUrl(fragment.requireContext(), data, "home")) {
                            fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", "home")
                            })
                        }
                    }
                }
            }
            // Type 8 opens a tag book list; both pair elements must be Strings or the casts throw.
            8 -> {
                if (data is Pair<*, *>) {
                    TagBookListActivity.launch(
                        fragment.requireContext(),
                        data.first as String,
                        data.second as String
                    )
                }
            }

            // Type 9 ignores the routing result, so a link that cannot be opened has no login
            // fallback.
            9 -> {
                if (data is String) {
                    UrlRouter().openUrl(fragment.requireContext(), data, fragment.channelName)
                }
            }
            7 -> {
                if (data is StoreRecommendBanner) {
                    UrlRouter().let {
                        // Unlike the other branches, type 7 calls openUrl without the channel
                        // name.
                        if (!it.openUrl(fragment.requireContext(), data.appLink)) {
                            fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", fragment.channelName)
                                putExtra("login_uri", data.appLink)
                            })
                        }
                    }
                }
            }
            6 -> {

                // Type 6 accepts either a Topic or a banner; the two checks are independent, and
                // at most one can match a given payload.
                if (data is Topic) {
                    UrlRouter().let {
                        if (!it.openUrl(fragment.requireContext(), data.link, fragment.channelName)) {
                            fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", fragment.channelName)
                                putExtra("login_uri", data.link)
                            })
                        }
                    }
                }
                if (data is StoreRecommendBanner) {
                    UrlRouter().let {
                        if (!it.openUrl(fragment.requireContext(), data.appLink, fragment.channelName)) {
                            fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                                putExtra("source_page", fragment.channelName)
                                putExtra("login_uri", data.appLink)
                            })
                        }
                    }
                }
            }
            10 -> {
                if (data is Pair<*, *>) {
                    // Navigation and tracking are separate: a String first element is routed, and
                    // a String second element is logged whether or not routing ran.
                    val navigation = data.first

                    if (navigation is String) {
                        UrlRouter().let {
                            if (!it.openUrl(fragment.requireContext(), navigation, fragment.channelName)) {
                                fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java)
                                    .apply {
                                        putExtra("source_page", fragment.channelName)
                                        putExtra("login_uri", navigation)
                                    })
                            }
                        }
                    }

                    val name = data.second
                    if (name is String) {
                        // The channel name is sent as a home_channel_click event and is also
                        // passed to onWarning.
                        AppAnalytics.mFbLogger.logEvent(
                            "home_channel_click", bundleOf(
                                "name" to name
                            )
                        )
                        AppAnalytics.mAnalytics.onWarning(name)
                    }
                }
            }
        }
    }
}
