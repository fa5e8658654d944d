package com.elritix.data

/** The session store under the name some repositories give their constructor parameter's type. */
typealias DataProviders = CoreStore
