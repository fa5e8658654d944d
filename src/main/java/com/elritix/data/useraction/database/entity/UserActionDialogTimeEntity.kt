package com.elritix.data.useraction.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When a user-action pop-up was last shown (epoch seconds), by pop-up id.
 */
@Entity(tableName = "user_action_show_time")
data class UserActionDialogTimeEntity(
    @PrimaryKey
    @JvmField
    val id: Int,
    @JvmField
    val showTime: Int,
)
