/*
 * Builds Epoxy models for a notification list from an in-memory copy of the messages, with edit
 * mode for multi-select and a load-more footer. Callers replace or append data, delete by message
 * id and switch footer or edit state. Each change requests a model rebuild. The selected ids live
 * in selectedItems and are shared with the item callbacks, which update the set and rebuild so
 * checkboxes follow it.
 */
package app.framework.common.ui.message

import app.framework.common.ui.home.epoxy_models.loadMoreEndedItem
import app.framework.common.ui.home.epoxy_models.loadMoreFailedItem
import app.framework.common.ui.home.epoxy_models.loadMoreItem
import com.airbnb.epoxy.EpoxyController
import group.deny.app.util.HtmlTagParser
import app.model.NewMessage

class NotificationController(
    private val clickLinkListener: HtmlTagParser.TagClickListener,
) : EpoxyController() {
    //加载更多状态
    private var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false

    //编辑模式状态
    private var isEditMode = false

    val selectedItems = mutableSetOf<Int>()
    private val totalNotifications = mutableListOf<NewMessage>()

    private var singleItemDeleteListener: ((Int) -> Unit)? = null

    /**
     * An empty list clears the stored messages but requests no rebuild.
     */
    fun setData(notifications: List<NewMessage>) {
        // 完全替换数据
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        if (totalNotifications.isNotEmpty()) {
            requestModelBuild()
        }
    }

    /**
     * The footer flags are cleared here, so no footer shows until one of the show methods is
     * called again.
     */
    fun addData(notifications: List<NewMessage>) {
        // 添加新数据
        totalNotifications.addAll(notifications)
        resetLoadMoreState()
        requestModelBuild()
    }

    /**
     * Returns the count left. For example, with 5 messages and ids [2, 9] where only 2 is present,
     * one item is removed and the result is 4. Exiting edit mode also clears the selection and
     * rebuilds.
     */
    fun deleteData(ids: IntArray): Int {
        val deletedIdSet = ids.toSet()
        val deletedItems = totalNotifications.filter { item -> item.messageId in deletedIdSet }
        totalNotifications.removeAll(deletedItems)
        // 删除数据子项之后需要退出编辑模式
        if (isEditMode) {
            exitEditMode()
        } else {
            requestModelBuild()
        }
        return totalNotifications.size
    }

    fun showLoadMore() {
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    /**
     * Only clears the flags and requests no rebuild; callers rely on a later rebuild.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun enterEditMode() {
        isEditMode = true
        requestModelBuild()
    }

    fun exitEditMode() {
        selectedItems.clear()
        isEditMode = false
        requestModelBuild()
    }

    fun getTotalItemCount() = totalNotifications.size

    override fun buildModels() {
        // With no messages, neither items nor any footer are built.
        if (totalNotifications.isNotEmpty()) {
            totalNotifications.forEach { message ->
                notificationItem {
                    // The id is derived from the message id, for example "notificationItem 42", so
                    // duplicate message ids would give duplicate model ids.
                    id("notificationItem ${message.messageId}")
                    setMessage(message)
                    setEditMode(isEditMode)
                    setSelected(selectedItems.contains(message.messageId))
                    setListener(clickLinkListener)
                    // A press forwards the message id to the listener set through
                    // setOnSingleItemDeleteListener, if one is set.
                    setOnPress { id ->
                        singleItemDeleteListener?.invoke(id)
                    }
                    setOnSelectionChanged { id, isSelected ->
                        if (isSelected) {
                            selectedItems.add(id)
                        } else {
                            selectedItems.remove(id)
                        }
                        requestModelBuild()
                    }
                }
            }
            // Only one footer shows; ended wins over failed, and failed wins over loading.
            if (showLoadMoreEnded) {
                loadMoreEndedItem {
                    id("loadMoreEndedId")
                }
            } else if (showLoadMoreFailed) {
                loadMoreFailedItem {
                    id("loadMoreFailedId")
                }
            } else if (showLoadMore) {
                loadMoreItem {
                    id("loadMoreId")
                }
            }
        }
    }

    fun setOnSingleItemDeleteListener(singleItemDeleteListener: (Int) -> Unit) {
        this.singleItemDeleteListener = singleItemDeleteListener
    }
}
