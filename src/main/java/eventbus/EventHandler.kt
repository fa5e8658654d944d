package eventbus

/** Marks a one-argument method that [ModelMapper] calls with each posted event of its type. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventHandler
