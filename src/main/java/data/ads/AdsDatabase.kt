/*
 * Declares the storage operations for ad configurations: reading a user's list, saving one or
 * many, observing one page's config as a Flowable, and deleting by user.
 */
package data.ads

import androidx.work.n_2

import database.DatabaseSupport.AppDatabaseHolder

import io.reactivex.Flowable as e_2

abstract class AdsDatabase {

    abstract fun getWorkerPolicy(): n_2

    abstract fun getConfigs(userId: Int): List<AdsConfigEntity>

    abstract fun saveConfig(config: AdsConfigEntity)

    abstract fun saveConfigs(configs: List<AdsConfigEntity>)

    abstract fun getConfig(pageId: Int): e_2<AdsConfigEntity>

    abstract fun delete(uid: Int)

    abstract fun insert(userId: Int, versionId: String, time: Long)

    companion object {

        // Shared holder reference, null until something assigns it.
        @JvmField
        var instance: AppDatabaseHolder? = null
    }
}
