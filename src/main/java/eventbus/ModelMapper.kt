package eventbus

import java.lang.reflect.Method

/**
 * The search screens' event bus: post() calls, on the posting thread, every [EventHandler] method
 * of each registered object whose parameter accepts the event.
 */
class ModelMapper private constructor() {

    private val subscribers = LinkedHashMap<Any, List<Method>>()

    @Synchronized
    fun register(subscriber: Any) {
        subscribers[subscriber] = subscriber.javaClass.methods.filter {
            it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes.size == 1
        }
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        val targets = synchronized(this) { subscribers.entries.map { it.key to it.value } }
        for ((subscriber, methods) in targets) {
            methods.filter { it.parameterTypes[0].isInstance(event) }.forEach { it.invoke(subscriber, event) }
        }
    }

    companion object {
        private val default = ModelMapper()

        @JvmStatic
        fun getDefault(): ModelMapper = default

        @JvmStatic
        fun getInstance(): ModelMapper = default
    }
}
