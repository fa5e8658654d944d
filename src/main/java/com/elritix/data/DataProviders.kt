package com.elritix.data

/** The session store under the name some repositories give their constructor parameter's type. */
typealias DataProviders = CoreStore

/** The session store under the name ProfileDataRepository gives its parameter's type. */
typealias CoreDataSource = CoreStore
