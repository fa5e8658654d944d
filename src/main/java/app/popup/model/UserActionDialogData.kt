package app.popup.model

data class UserActionDialogData(
    val expireTime: Long,
    val pops: Map<String, UserActionPop>
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var popCount = 0
}
