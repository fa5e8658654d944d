/*
 * Holds VIP state: an open flag, description texts, H5 page strings, level, paused status, and
 * expiry and auto-resume times as Long values.
 */
package app.model

data class VipInfo(
    val isOpen:Boolean,
    val desc:String,
    val expiryTime:Long,
    val memberH5:String,
    val memberPrivilegeH5:String,
    val memberDesc:String,
    val vipPausedStatus:Int,
    val vipLevel:Int,
    val pausedAutoResumeTime:Long,
){
    /**
     * Replaces the generated toString, labelling the output VIPInfo and listing all nine
     * properties in declaration order.
     */
    override fun toString() :String =
        "VIPInfo(" +
                "isOpen=$isOpen, " +
                "desc=$desc, " +
                "expiryTime=$expiryTime, " +
                "memberH5=$memberH5, " +
                "memberPrivilegeH5=$memberPrivilegeH5, " +
                "memberDesc=$memberDesc, " +
                "vipPausedStatus=$vipPausedStatus, " +
                "vipLevel=$vipLevel, " +
                "pausedAutoResumeTime=$pausedAutoResumeTime)"
}
