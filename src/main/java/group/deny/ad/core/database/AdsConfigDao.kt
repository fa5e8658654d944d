package group.deny.ad.core.database

import data.ads.AdsConfigEntity
import io.reactivex.Flowable

/**
 * The ad settings kept per user and placement page (table ads_config).
 */
interface AdsConfigDao {

    fun getConfigs(userId: Int): List<AdsConfigEntity>

    // Emits the user's settings now and again after every change of the table.
    fun getConfigsFlow(userId: Int): Flowable<List<AdsConfigEntity>>

    fun insertConfig(config: AdsConfigEntity)

    fun insertConfigs(configs: List<AdsConfigEntity>)

    // Records that the page showed an ad now: one show fewer is left.
    fun savePageShow(userId: Int, page: String, time: Long)

    fun deleteByUser(userId: Int)
}
