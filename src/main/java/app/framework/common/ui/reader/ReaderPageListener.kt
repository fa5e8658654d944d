package app.framework.common.ui.reader

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.exchange.ExchangeActivity
import app.framework.common.ui.payment.PayActivity
import group.deny.app.reader.BookPageView2

/**
 * The buttons of a locked chapter's unlock page: unlock it (with the auto-unlock choice), sign in,
 * top up, watch an ad for vouchers, unlock in bulk, join VIP, or load it again.
 */
class ReaderPageListener(private val fragment: ReaderFragment) : BookPageView2.UnlockChapterListener {

    override fun onSubscribe(bookId: Int, autoSubscribe: Boolean) {
        val model = fragment.mViewModel
        model.setAutoSubscribe(autoSubscribe)
        fragment.setLoading(true)
        model.getCurrentChapter(model.currentChapter().id, 0, true)
    }

    override fun onRegister(bookId: Int) = fragment.openLogin()

    override fun onRecharge() {
        val context = fragment.requireContext()
        context.startActivity(PayActivity.createIntent(context, true, fragment.bookId.toString(), "reader"))
    }

    override fun onWatchAd(bookId: Int) {
        fragment.adController().showAd("reader_gift", null)
    }

    override fun onExtraAction() {
        val model = fragment.mViewModel
        BatchSubscribeFragment().apply {
            arguments = bundleOf(
                "book_id" to fragment.bookId,
                "book_name" to model.currentBookInfo?.name.orEmpty(),
                "chapter_id" to model.currentChapter().id
            )
        }.show(fragment.childFragmentManager, "BatchSubscribeFragment")
    }

    override fun onRefresh() = fragment.mViewModel.reload()

    // The unlock page's VIP row opens the VIP screen; AdBaseFragment's vipInfoLauncher takes its
    // result.
    override fun onDismiss() {
        fragment.vipInfoLauncher.launch(Intent(fragment.requireContext(), ExchangeActivity::class.java))
    }
}
