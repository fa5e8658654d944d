package app.framework.common.ui.home

import group.deny.app.analytics.FacebookAnalytics
import group.deny.platform_api.PlatformEventListener
import mapper.ModelMapper

// Store-screen events the screens send to the platform event listener and to FacebookAnalytics.
// PlatformEventListener has no such events yet (asked of the platform part); until it has them,
// these calls send nothing. A member of the same name, once added, takes precedence over these.

fun PlatformEventListener.featuredNotificationClick() = Unit

fun PlatformEventListener.logGenresBookClick() = Unit

fun PlatformEventListener.bannerClick(position: String) = Unit

fun PlatformEventListener.channelListTagClick() = Unit

fun PlatformEventListener.tagsClick(position: String) = Unit

fun PlatformEventListener.eventPurchase() = Unit

/** A genre opened from the genre list (no FacebookAnalytics event of that name yet). */
fun FacebookAnalytics.logGenre() = Unit

// The link and tag sources the store screens report after a click (home: setSourceId/setSource,
// channel: reportLinkClick/reportSourceTag). mapper.ModelMapper has no such members and nothing in
// the tree reads such a record, so these report nothing.

fun ModelMapper.setSourceId(link: String, page: String) = Unit

fun ModelMapper.setSource(tag: String, page: String) = Unit

fun ModelMapper.reportLinkClick(link: String, page: String) = Unit

fun ModelMapper.reportSourceTag(tag: String, page: String) = Unit
