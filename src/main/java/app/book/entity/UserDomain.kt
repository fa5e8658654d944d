package app.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in user as stored on the device, with the session token. type is how the user signed
 * in (the number each login route passes when it saves the user). Column names follow the
 * migrations (uid, dedicated_premium, user_identity).
 */
@Entity(tableName = "user")
data class UserDomain(
    @PrimaryKey
    @ColumnInfo(name = "uid")
    var userId: Int = 0,
    var token: String = "",
    var type: Int = 0,
    var nick: String = "",
    var avatar: String = "",
    var mobile: String = "",
    var email: String = "",
    var emailVerify: Boolean = false,
    var regTime: Long = 0L,
    var vipLevel: Int = 0,
    var vipTime: Long = 0L,
    var vipExpiry: Long = 0L,
    var coin: Int = 0,
    var premium: Int = 0,
    @ColumnInfo(name = "dedicated_premium")
    var dedicatedPremium: Int = 0,
    var checkIn: Boolean = false,
    var vipState: Boolean = false,
    var followAuthorNumber: Int = 0,
    @ColumnInfo(name = "user_identity")
    var userIdentity: Int = 2,
    var firstLogin: Boolean = false,
    // Seconds; when the token stops being accepted.
    var expiryTime: Long = 0L,
    var coinBalance: Int = 0,
    var bonusCoins: Int = 0,
    var vipExpiryTime: Long = 0L,
    var vipOpening: Boolean = false,
    var level: Int = 0,
    var levelExp: Int = 0,
    var levelNext: Int = 0,
    var isFlagged: Boolean = false,
)
