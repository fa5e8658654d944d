package event

/**
 * What a view model hands its screen: the data (when there is some) and the state it was
 * loaded in. The screens read the state as state, status or loadState.
 */
class Resource<T>(val data: T?, val state: LoadState) {
    constructor() : this(null, LoadState.Idle)
    constructor(state: LoadState) : this(null, state)
    constructor(data: T) : this(data, LoadState.Success)
    constructor(state: LoadState, data: T?) : this(data, state)

    val status: LoadState get() = state
    val loadState: LoadState get() = state

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(data, LoadState.Success)

        fun <T> loading(): Resource<T> = Resource(null, LoadState.Loading)

        fun <T> error(exception: Throwable, data: T? = null): Resource<T> =
            Resource(data, LoadState.Error(exception))
    }
}
