/*
 * Wraps a list of DiscoverChannel entries in one immutable value object.
 */
package app.model

data class DiscoverChannelList(
    val list: List<DiscoverChannel>
)
