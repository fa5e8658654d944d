/*
 * Shows a popup dialog with a title and a vertical list of books taken from a popup detail. The
 * base constructor inflates the layout, creates the dialog and wires the cancel button. bindData
 * then fills the list and records a popup-show event. Tapping a book opens its detail page with
 * source "popup", records a popup click and closes the dialog. Listeners given to the ActionView
 * setters go into the base-class fields that onCancelClick and onConfirmClick read.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.model.Book
import app.popup.model.UserActionPopActionDetail
import app.ui.binding.UserActionDialogBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.novanovel.app.R
import group.deny.app.analytics.SensorsAnalytics

class DialogType4(context: Context) : BaseActionDialog(context) {

    lateinit var binding: UserActionDialogBinding2
    private var bookIds = arrayListOf<Int>()

    override fun initView() {
        // Runs from the base constructor, so binding is assigned here before initListeners reads
        // it.
        binding = UserActionDialogBinding2.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_user_action_type4, null, false)
        )
        val rootView = binding.root
        createDialog(rootView)
    }

    override fun initListeners() {
        binding.dialogActionCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun bindData(detail: UserActionPopActionDetail) {
        actionDetail = detail
        binding.userActionTitle.text = detail.title
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.dialogType4List.layoutManager = layoutManager
        val adapter = ExitDialogUserActionPopActionDetailAdapter()
        // The tapped position becomes a book id through the adapter's getItemId override, which
        // returns the book's id rather than the position.
        binding.dialogType4List.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                quickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                BookDetailActivity.start(
                    context,
                    adapter.getItemId(position).toString(),
                    "popup"
                )
                SensorsAnalytics.trackPopupClick(
                    detail.id.toString(),
                    "1",
                    detail.popPosition,
                    detail.eventId,
                    detail.groupId
                )
                dismiss()
            }

        })
        adapter.setNewData(detail.books)
        binding.dialogType4List.adapter = adapter
        detail.books?.forEach {
            bookIds.add(it.id)
        }
        SensorsAnalytics.trackPopupShow(
            detail.id.toString(),
            "1",
            detail.popPosition,
            detail.eventId,
            detail.groupId
        )
    }

    override fun setSecondaryListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    override fun setPrimaryListener(listener: View.OnClickListener?) {
        confirmListener = listener
    }


    class ExitDialogUserActionPopActionDetailAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {
        override fun convert(holder: BaseViewHolder, item: Book) {
            holder.itemView.context.apply {
                // item.cover must be non-null, because the !! throws NullPointerException for a
                // book without a cover. place_holder_cover shows while the image loads, and
                // default_cover shows if loading fails.
                Glide.with(this)
                    .load(item.cover!!.vert)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
                    ).optionalTransform(FitCenter())
                    .into(holder.getView<AppCompatImageView>(R.id.dialog_item_book_cover))
            }
            holder
                .setText(R.id.dialog_item_book_name, item.name)
                .setText(R.id.dialog_item_book_category, item.subclassName)
        }

        /**
         * Uses the book id as the item id; for example, a book with id 42 at position 0 yields
         * 42L. A position with no item throws through the !!.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id.toLong()
        }
    }
}
