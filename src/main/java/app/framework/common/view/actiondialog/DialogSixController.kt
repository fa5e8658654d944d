/*
 * Builds one Epoxy item per book in the stored popup detail and passes item clicks to a single
 * listener as action codes: 12 for the add-to-library button and 1 for any other view. setData
 * stores the detail and rebuilds. setBookIds replaces the set of book ids that are shown as
 * already in the library. It rebuilds only once data exists, because buildModels adds nothing
 * without it.
 */
package app.framework.common.view.actiondialog

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.library.dialog.DialogSixItemModel
import app.popup.model.UserActionPopActionDetail
import com.airbnb.epoxy.EpoxyController
import com.novanovel.app.R

class DialogSixController : EpoxyController() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var data: UserActionPopActionDetail? = null
    private val bookIds = mutableListOf<Int>()

    override fun buildModels() {
        data?.let { data ->
            data.books?.forEachIndexed { index, book ->
                val model = DialogSixItemModel()
                // The index is part of the id so that a book listed twice still gets unique ids;
                // for example, book 42 at index 3 gives "dialogSixItem 42 3".
                model.id("dialogSixItem ${book.id} $index")
                model.title(data.title)
                model.book(book)
                // The index fills both position slots, and the last slot carries the popup action
                // id.
                model.sensorData(
                    ItemSensorData(
                        book.id.toString(),
                        index,
                        index,
                        0,
                        data.id.toString()
                    )
                )
                model.inLib(bookIds.contains(book.id))
                model.listener { v, data, _ ->
                    if (v.id == R.id.btn_add_library) {
                        onItemClicked(12, data)
                    } else {
                        onItemClicked(1, data)
                    }
                }
                add(model)
            }
        }
    }

    fun setBookIds(bookIds: List<Int>) {
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        if (data != null) {
            requestModelBuild()
        }
    }

    fun setData(data: UserActionPopActionDetail) {
        this.data = data
        requestModelBuild()
    }

    private fun onItemClicked(actionType: Int, bean: Any? = null, url: String? = null) {
        epoxyOnItemClickListener?.onClick(actionType, bean, url)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
