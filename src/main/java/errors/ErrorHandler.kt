package errors

import io.reactivex.plugins.RxJavaPlugins

/**
 * The app-wide handler for errors RxJava can't deliver (a stream already disposed, a second
 * error). Setting [handler] installs it as RxJava's error handler.
 */
object ErrorHandler {

    var handler: ((Throwable) -> Unit)? = null
        set(value) {
            field = value
            RxJavaPlugins.setErrorHandler(value?.let { h -> io.reactivex.functions.Consumer<Throwable> { h(it) } })
        }
}
