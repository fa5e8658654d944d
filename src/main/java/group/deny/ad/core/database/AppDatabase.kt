/*
 * Room database base class whose only exposed accessor hands out the ads configuration DAO.
 */
package group.deny.ad.core.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun adsConfigDao(): AdsConfigDao
}
