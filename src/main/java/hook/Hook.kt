package hook

/**
 * A scheduler hook: given the scheduler (or the callable that makes it), returns the one to use.
 */
typealias Hook = io.reactivex.functions.Function<Any?, Any?>
