/*
 * Lets the user drag shelf items in any direction, with swiping turned off, and reorders the
 * adapter's backing list while the drag is in progress. onSelectedChanged must run first with the
 * drag state: it stores that state so the first onMove records the start position, and it plays a
 * lift animation. Each onMove records the latest target. On release, the view is reset and, if the
 * net position changed, the start and end positions are reported to the LibraryViewCallback
 * together with dragTag. Only LibrarySelectAdapter and LibraryFolderBookAdapter data are
 * reordered; for other adapters, onMove still records positions and returns true.
 */
package app.framework.common.ui.library

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.Collections
import app.model.ExtendBookShelf

class ItemDragCallback(
    private val adapter: BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>,
    private val dragListener: LibraryViewCallback
) : ItemTouchHelper.Callback() {

    /**
     * The holder passed for the idle state is null, so the dragged view is kept here for the drop
     * animation.
     */
    private var selectedView: View? = null
    private var startPosition: Int = 0
    private var endPosition: Int = 0
    /**
     * Set from onSelectedChanged and cleared on the first onMove, so it acts as a one-shot flag
     * that marks the first move of a drag.
     */
    private var actionState: Int = 0
    /**
     * Passed back unchanged in onResult so the listener can tell which list the drag came from.
     */
    var dragTag: String = ""

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        val data = adapter
        when (data) {
            is LibrarySelectAdapter -> {
                if (from < to) {
                    // Successive adjacent swaps shift the items in between by one. For example,
                    // from 1 to 4 swaps (1,2), (2,3), (3,4), which matches what notifyItemMoved(1,
                    // 4) tells the RecyclerView.
                    for (i in from until to) {
                        Collections.swap(data.data, i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(data.data, i, i - 1)
                    }
                }
                data.notifyItemMoved(from, to)
            }
            is LibraryFolderBookAdapter -> {
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(data.data, i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(data.data, i, i - 1)
                    }
                }
                data.notifyItemMoved(from, to)
            }
        }
        // Only the first move of a drag fixes startPosition; later moves update only endPosition.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            startPosition = from
            actionState = 0
        }
        endPosition = to
        return true
    }

    /**
     * Nothing to do, because getMovementFlags returns no swipe directions.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, state: Int) {
        super.onSelectedChanged(holder, state)
        actionState = state
        // Lift effect: the view scales to 105% and shifts 10 pixels down over 200 ms.
        if (state == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
            selectedView = holder.itemView
            selectedView?.apply {
                val a = ObjectAnimator.ofFloat(
                    this,
                    View.SCALE_X,
                    1f,
                    1.05f
                ).also { it.duration = 200 }
                val b = ObjectAnimator.ofFloat(
                    this,
                    View.SCALE_Y,
                    1f,
                    1.05f
                ).also { it.duration = 200 }
                val c =
                    ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, 10f)
                        .also { it.duration = 200 }
                a.start()
                b.start()
                c.start()
            }
            // The listener's onDismiss is called both when a drag starts and again on release.
            dragListener.onDismiss()
        } else if (state == ItemTouchHelper.ACTION_STATE_IDLE) {
            selectedView?.apply {
                // Start and end values are equal, so these animators snap the view straight back
                // to normal size and offset.
                val a =
                    ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1f).also { it.duration = 200 }
                val b =
                    ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1f).also { it.duration = 200 }
                val c =
                    ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, 0f).also {
                        it.duration = 200
                    }
                a.start()
                b.start()
                c.start()
                dragListener.onDismiss()
                // Only the net move is reported; a drag from 2 to 5 and back to 2 produces no
                // callback.
                if (startPosition != endPosition) {
                    dragListener.onResult(startPosition, endPosition, dragTag)
                }
                // Resetting here lets the next drag start with clean positions.
                startPosition = 0
                endPosition = 0
                actionState = 0
            }
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // All four directions are allowed, so items can move across rows and columns of a grid.
        val drag = ItemTouchHelper.UP or
                ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or
                ItemTouchHelper.RIGHT
        val swipe = 0
        return makeMovementFlags(drag, swipe)
    }
}
