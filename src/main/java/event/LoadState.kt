package event

import com.elritix.common.exception.ResolvedErrorException

/**
 * The state of one request as the screens show it. The screens read the same states under
 * several names (Empty/NoData/NoResult, NoMore/Ended, Complete), so each name
 * they use is here; Error carries the code and text that the error messages are made from.
 */
sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    object Success : LoadState()
    object Complete : LoadState()
    object Empty : LoadState()
    object NoData : LoadState()
    object NoResult : LoadState()
    object NoMore : LoadState()
    object Ended : LoadState()

    data class Error(val code: Int, val desc: String) : LoadState() {
        /** A failure the error resolvers have turned into ResolvedErrorException keeps its code. */
        constructor(throwable: Throwable) : this(
            (throwable as? ResolvedErrorException)?.code ?: ResolvedErrorException.ERROR_UNKNOWN,
            (throwable as? ResolvedErrorException)?.desc ?: throwable.message.orEmpty()
        )

        val message: String get() = desc
        val msg: String get() = desc
        val detail: String get() = desc
    }
}
