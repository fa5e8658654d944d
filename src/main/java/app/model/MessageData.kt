/*
 * Both lists default to empty, so a no-argument construction yields an empty instance.
 */
package app.model

data class MessageData(
    val typeList: List<MessageTypeList> = emptyList(),
    val list: List<NewMessage> = emptyList()
)
