package util

/** A stored time (epoch milliseconds) that was set and does not lie in the future. */
fun isValidTimestamp(time: Long): Boolean = time > 0 && time <= System.currentTimeMillis()
