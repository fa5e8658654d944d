package app.popup.model

data class UserActionDialogData(
    val expireTime: Long,
    val pops: Map<String, UserActionPop>
) {
    /**
     * The id of the user the data was loaded for. Declared outside the constructor, so equals,
     * hashCode, copy and toString ignore it.
     */
    var userId = 0
}
