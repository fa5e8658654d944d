package start

/** Lets the app run (looper, clock, started activities) until [ok] holds, at most [millis]. */
fun Screen.until(what: String, millis: Long = 15_000, ok: () -> Boolean) {
    var left = millis
    while (!ok()) {
        if (left <= 0) throw AssertionError("timed out waiting for $what\n${text()}")
        settle(500)
        left -= 500
    }
}
