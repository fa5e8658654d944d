package group.deny.ad.core

import android.content.Context
import androidx.room.Room
import group.deny.ad.core.database.AppDatabase

/**
 * The ad database ("ads.db"), opened on first use. [holder] holds it (as `database`);
 * clearUserConfigs(userId) clears the settings stored for one user.
 */
class AdsStore(context: Context) {

    class Holder(val database: AppDatabase)

    val holder: Holder by lazy {
        Holder(Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "ads.db").build())
    }

    fun clearUserConfigs(userId: Int) {
        holder.database.adsConfigDao().deleteByUser(userId)
    }
}
