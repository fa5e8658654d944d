package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPreemptInfoModelJsonAdapter

internal class VipDataRepositoryVipPreemptInfoCacheWriter(private val repository: VipDataRepository, private val bookId: Int) : (VipPreemptInfoModel) -> Unit {
    override fun invoke(model: VipPreemptInfoModel) {
        val cache = repository.store.cache
        val id = bookId
        val value = model
        // The key holds only the book id, so there is one entry per book.
        cache.putCache("vip_preempt_info_$id", VipPreemptInfoModelJsonAdapter(cache.cacheClient.moshi()).toJson(value))
    }
}
