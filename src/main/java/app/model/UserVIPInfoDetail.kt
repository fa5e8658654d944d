/*
 * Bundles recharge options, privilege info, an open flag and an expiry timestamp.
 */
package app.model

data class UserVIPInfoDetail(
        val rechargeList: List<UserVIPRecharge>,
        val privilegeInfo: PrivilegeInfo,
        val isOpen: Boolean,
        val expiryTime: Long//时间戳/s
)
