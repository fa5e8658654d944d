package com.elritix.data

class TopUpValueSupplier(
    private val repository: PurchaseDataRepository,
    private val source: String
) : () -> Int? {
    override fun invoke(): Int? {
        val userId = repository.coreStore.currentUserId
        // Keyed by the currentUserId value and source, with 0 passed as the default.
        return repository.coreStore.cache.getInt(
            "mine_top_up_value_${userId}_$source", 0
        )
    }
}
