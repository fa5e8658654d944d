package group.deny.ad.core

import android.content.Context
import androidx.room.Room
import group.deny.ad.core.database.AppDatabase

/**
 * The ad database ("ads.db"), opened on first use. [c] holds it (as `a`); c(userId) clears the
 * settings stored for one user.
 */
class AdsStore(context: Context) {

    class Holder(val a: AppDatabase)

    val c: Holder by lazy {
        Holder(Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "ads.db").build())
    }

    fun c(userId: Int) {
        c.a.adsConfigDao().deleteByUser(userId)
    }
}
