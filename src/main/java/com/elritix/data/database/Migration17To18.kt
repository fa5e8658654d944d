/*
 * Rebuilds payment_order with a primary key of skuId and channel. It renames the old table,
 * creates the new one, copies all twelve columns and then drops the renamed copy.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 *   1、修改payment_order表主键为(skuId,channel)
 */
class Migration17To18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table payment_order RENAME TO temp_payment_order")
        // 创建新的payment_order表
        database.execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL,`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`,`channel`))")
        // 拷贝数据
        database.execSQL("insert or replace into payment_order (skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken) select skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken from temp_payment_order")
        // Dropped only after the copy above. Old rows that shared skuId and channel were reduced
        // to one by insert or replace, with the later-copied row kept.
        database.execSQL("DROP TABLE temp_payment_order")
    }
}
