/*
 * Shows a book's chapter catalog. The book id is read from arguments on attach and keys a
 * CatalogViewModel. The view then subscribes on the main thread to four subjects (chapters,
 * subscription ids, book details and cached chapter ids), and each one rewrites adapter state or
 * the header and then redraws. Pull-to-refresh and the error view both call loadChapters, and
 * onResume re-requests subscription ids. Tapping a row opens the reader. The download button hands
 * its launch to runIfLoggedIn with REQUEST_ADD_DOWNLOAD, and onActivityResult starts the same
 * screen when that code returns RESULT_OK.
 */
package app.framework.common.ui.bookdetail.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import app.framework.common.BaseFragment
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.BookIndexBinding as BookIndexListFragBinding

import io.reactivex.android.schedulers.AndroidSchedulers


import org.json.JSONObject

import app.model.Book

import ui.swiperefresh.SwipeRefreshObservable

class BookIndexFragment : BaseFragment<BookIndexListFragBinding>(), ScreenAutoTracker {

    /**
     * Stays empty until onAttach reads the arguments. Every toInt() call on it throws
     * NumberFormatException if it is empty or not numeric.
     */
    var bookId: String = ""

    lateinit var mStateHelper: DefaultStateHelper

    val adapter by lazy { CatalogAdapter(requireContext(), arrayListOf()) }

    /**
     * The factory runs only on first access, so bookId must already be set by then; onAttach runs
     * before onResume and onViewCreated.
     */
    val viewModel by viewModels<CatalogViewModel> { CatalogViewModel.Factory(bookId.toInt()) }

    /**
     * Null until bookSubject emits. While it is null, row taps are ignored and the download screen
     * gets a null name.
     */
    var book: Book? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookIndexListFragBinding {
        return BookIndexListFragBinding.inflate(inflater, container, false)
    }

    override fun getScreenUrl(): String {
        return "catalog"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "catalog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_ADD_DOWNLOAD is the code handed to runIfLoggedIn. On RESULT_OK the download
        // screen opens, as the button would.
        if (requestCode == REQUEST_ADD_DOWNLOAD && resultCode == Activity.RESULT_OK) {
            ChapterDownloadActivity.launcher.start(requireContext(), bookId.toInt(), 0, book?.name)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing "book_id" key leaves the empty string, which onResume checks for.
        arguments?.let { bookId = it.getString("book_id") ?: "" }
    }

    override fun onResume() {
        super.onResume()
        // Guarding here keeps the first viewModel access, and with it toInt(), from running on an
        // empty id.
        if (bookId.isNotEmpty()) {
            viewModel.requestSubscriptionIds()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.indexListRefresh.setScollUpChild(mBinding.list)
        mBinding.list.adapter = adapter
        mStateHelper = DefaultStateHelper(mBinding.state).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry shows the loading state, then reloads without the true flag that
            // pull-to-refresh passes.
            setErrorView(getString(R.string.something_went_wrong)) {
                mBinding.state.showLoading()
                viewModel.loadChapters()
            }
        }
        mBinding.leftBack.setOnClickListener { requireActivity().onBackPressed() }
        addDisposables(
            SwipeRefreshObservable(mBinding.indexListRefresh)
                .doOnNext { viewModel.loadChapters(true) }
                .subscribe()
        )
        mBinding.downloadBook.setOnClickListener {
            runIfLoggedIn(REQUEST_ADD_DOWNLOAD) {
                ChapterDownloadActivity.launcher.start(requireContext(), bookId.toInt(), 0, book?.name)
            }
        }
        mBinding.list.setOnItemClickListener { parent, v, pos, id ->
            val currentBook = book ?: return@setOnItemClickListener
            // Rows at or past chapterCount are ignored; with chapterCount 10, a tap at pos 10
            // returns here.
            if(currentBook.chapterCount <= pos){
                return@setOnItemClickListener
            }
            v.isDrawingCacheEnabled = false
            val chapter = adapter.chapters[pos]
            // The reader opens at the tapped chapter's id.
            ReaderActivity.start(
                requireContext(),
                bookId = currentBook.id,
                chapter.id,
                "catalog"
            )
        }

        // Each emission replaces the whole chapter list, shows content and stops the refresh
        // spinner before the list redraws.
        addDisposables(
            viewModel.catalogSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mStateHelper.showContent() }
                .doOnNext { mBinding.indexListRefresh.isRefreshing = false }
                .subscribe {
                    adapter.chapters.clear()
                    adapter.chapters.addAll(it)
                    adapter.notifyDataSetChanged()
                }
        )

        addDisposables(
            viewModel.subscriptionIdsSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Ids are only added here, never cleared, so repeated emissions from onResume
                    // keep growing the set. vipOnly turns on unlockAll.
                    adapter.purchasedIds.addAll(it.chapterIds.toList())
                    adapter.unlockAll = it.vipOnly
                    adapter.notifyDataSetChanged()
                }.subscribe()
        )

        // The first doOnNext stores the book because the second reads the field, not the emitted
        // value.
        addDisposables(
            viewModel.bookSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    book = it
                }
                .doOnNext {
                    mBinding.bookTitle.text = book?.name
                    mBinding.category.text = book?.className?.trim()
                    // A null cover passes an empty string to Glide, with default_cover set as the
                    // error image.
                    Glide.with(mBinding.bookCover).asBitmap()
                        .load(book?.cover?.vert ?: "")
                        .error(R.drawable.default_cover)
                        .placeholder(R.drawable.place_holder_cover)
                        .transition(BitmapTransitionOptions.withCrossFade()).into(mBinding.bookCover)
                }.subscribe()
        )

        addDisposables(
            viewModel.cachedChapterIdsSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Unlike purchasedIds, the cached set is replaced wholesale on each emission.
                    adapter.selectedIds.clear()
                    adapter.selectedIds.addAll(it)
                    adapter.notifyDataSetChanged()
                }.subscribe()
        )
    }

    companion object{
        /**
         * Matched in onActivityResult to reopen the download screen.
         */
        const val REQUEST_ADD_DOWNLOAD = 666
    }

}
