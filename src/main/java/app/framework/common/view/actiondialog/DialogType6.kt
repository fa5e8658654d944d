/*
 * Shows a popup as a DialogFragment with a horizontal, center-snapping list of books rendered by
 * DialogSixController. bindData must run before the view is created: it stores the detail that the
 * lazy view model and click handler read, and onViewCreated dismisses at once without it. Once the
 * view exists, the controller receives the detail, a popup-show event is recorded, and two
 * view-model streams are observed on the main thread: a library-full message and the in-library
 * book ids fed back to the controller. A book tap opens its detail page and closes the dialog; an
 * add-to-library tap goes to the view model.
 */
package app.framework.common.view.actiondialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel
import app.model.Book
import app.popup.model.UserActionPopActionDetail
import app.ui.GravitySnapHelper
import app.ui.binding.RecommendListBinding
import com.google.android.play.core.assetpacks.x0_2.D as toast
import com.novanovel.app.R
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DialogType6 : DialogFragment(), ActionView {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var binding: RecommendListBinding
    lateinit var actionDetail: UserActionPopActionDetail
    var confirmListener: View.OnClickListener? = null
    var cancelListener: View.OnClickListener? = null
    private var pageName = ""
    private val disposables = CompositeDisposable()
    private val bookIds = arrayListOf<Int>()

    /**
     * Lazy, so the listener is attached once, on first use in onViewCreated. Code 1 opens the
     * tapped book and dismisses, and code 12 adds it to the library. Every code, unknown ones
     * included, ends with a popup-click event.
     */
    private val controller: DialogSixController by lazy {
        DialogSixController().apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(actionType: Int, bean: Any?, extra: String?, sensorData: ItemSensorData?) {
                    when (actionType) {
                        1 -> {
                            if (bean != null && bean is Book) {
                                // The page name set through setPageName becomes the event's
                                // position.
                                val position = pageName
                                val eventId = actionDetail.id.toString()
                                FacebookAnalytics.mFbLogger.logEvent(
                                    "event_dialog_click",
                                    bundleOf("position" to position, "event_id" to eventId)
                                )
                                BookDetailActivity.start(
                                    requireContext(),
                                    bean.id.toString(),
                                    "popup"
                                )
                                dismiss()
                            }
                        }
                        12 -> {
                            if (bean != null && bean is Book) {
                                // The dialog stays open here, unlike after a book tap.
                                viewModel.addToLibrary(bean.id)
                                FacebookAnalytics.addToWishlist(bean.id.toString())
                                SensorsAnalytics.trackAddToLibrary(bean.id.toString(), bean.status.toString(), true, "0")
                            }
                        }
                        else -> {

                        }
                    }

                    SensorsAnalytics.trackPopupClick(
                        actionDetail.id.toString(),
                        "1",
                        actionDetail.popPosition,
                        actionDetail.eventId,
                        actionDetail.groupId
                    )
                }
            })
        }
    }
    /**
     * Created on first access with a factory that carries actionDetail, so using it before
     * bindData throws UninitializedPropertyAccessException. ViewModelProvider(this) scopes it to
     * this fragment.
     */
    private val viewModel: ActionTypeSixViewModel by lazy {
        val vmFactory = ActionTypeSixViewModel.ViewModelFactory(detail = actionDetail)
        ViewModelProvider(this, vmFactory).get(ActionTypeSixViewModel::class.java)
    }

    /**
     * Only stores state and touches no views, so it can run before the fragment is shown.
     */
    override fun bindData(detail: UserActionPopActionDetail) {
        actionDetail = detail
        detail.books?.forEach {
            bookIds.add(it.id)
        }
    }

    override fun show() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        // Both the fragment flag and the dialog flags are cleared, so neither a back press nor an
        // outside tap closes the popup.
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecommendListBinding.bind(
            inflater.inflate(
                R.layout.dialog_user_action_type6,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Ends both view-model subscriptions when the view goes away, so their callbacks no longer
        // reach the binding or the controller.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists: full width, wrap-content height and a
        // transparent window background.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against a fragment created without bindData, such as one the system recreates,
        // since lateinit fields are not saved with its state.
        if (!::actionDetail.isInitialized) {
            dismiss()
            return
        }

        val listView = binding.recommendBookList
        listView.layoutManager =
            LinearLayoutManager(listView.context, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = controller.adapter
        binding.recommendBookList.addItemDecoration(SpaceItemDecoration())
        // GravitySnapHelper is given CENTER for the horizontal list, so items snap toward the
        // middle.
        val snap = GravitySnapHelper(Gravity.CENTER, true)
        snap.attachToRecyclerView(binding.recommendBookList)
        // Triggers the first model build; in-library flags change later through
        // controller.setBookIds.
        controller.setData(actionDetail)
        SensorsAnalytics.trackPopupShow(
            actionDetail.id.toString(),
            "1",
            actionDetail.popPosition,
            actionDetail.eventId,
            actionDetail.groupId
        )
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Shows a toast when the library has no room for another book
        val libraryFull = viewModel.alreadyInLibrarySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                toast(requireContext(), getString(R.string.library_book_full))
            }
            .subscribe()
        disposables.add(libraryFull)

        // hide() exposes the subjects only as Observables, so this code cannot push values into
        // them. Each emitted id list replaces the controller's set and rebuilds the models so that
        // inLib follows the view model. observeOn keeps this on the main thread because the
        // controller updates views.
        val subscribe = viewModel.bookIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bookIds ->
                controller.setBookIds(bookIds)
            }
            .subscribe()
        disposables.add(subscribe)

    }

    override fun setSecondaryListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    override fun setPrimaryListener(listener: View.OnClickListener?) {
        confirmListener = listener
    }

    override fun setPageName(pageName: String) {
        this.pageName = pageName
    }
}
