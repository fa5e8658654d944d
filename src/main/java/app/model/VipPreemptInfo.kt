package app.model

/**
 * When a book's VIP chapters open to a user: the server's current time, the user's sign-up time
 * and the share of chapters from which the book is VIP-only.
 */
data class VipPreemptInfo(
    val currentTime: Long,
    val userRegTime: Long,
    val startChapterRatio: Int
)
