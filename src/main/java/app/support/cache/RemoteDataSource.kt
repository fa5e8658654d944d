package app.support.cache

/** The remote half of a store: the Retrofit interface it was built with. */
class RemoteDataSource(val api: Any)
