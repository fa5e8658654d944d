/*
 * Describes one gift pack entry by day, icon, id, count and prize.
 */
package app.model

data class GiftPackItem (val day:Int,
                         val icon:String,
                         val id:Int,
                         val num:Int,
                         val prizeId:Int,
)
