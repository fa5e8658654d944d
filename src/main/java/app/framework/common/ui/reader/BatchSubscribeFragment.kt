/*
 * A bottom-sheet dialog where a reader picks how many upcoming chapters of a book to unlock at
 * once: 10, 50, 100 or all of them. It shows the price, any discount and the user's balance, then
 * either subscribes or starts a top-up. The arguments read in onAttach feed the lazy view model
 * factory, so the view model is first touched only once the view exists. Click listeners call into
 * the view model, and its subjects push back the available chapter ids, the batch detail, the
 * unlock result and errors. Those are rendered on the main thread until onDestroyView clears the
 * subscriptions.
 */
package app.framework.common.ui.reader

import highlight.HighlightOptions
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.ui.binding.BulkUnlockSubscribeBinding
import app.model.BatchSubscribeInfo
import app.scheduler.AppSchedulers

class BatchSubscribeFragment : BaseViewBindingFragment<BulkUnlockSubscribeBinding>() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * The factory reads bookId, chapterId and type on first access, so this must not be touched
     * before onAttach has filled them from the arguments.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            SubscribeViewModel.Factory(bookId, chapterId, type)
        ).get(SubscribeViewModel::class.java)
    }

    // The view model and the dedicated-tips popup under the names the shared listeners use.
    val viewModel: SubscribeViewModel get() = mViewModel
    /**
     * Each invocation builds a fresh options object for the dedicated-tips popup.
     */
    val dedicatedTipsBlock: () -> HighlightOptions = DedicatedTipsProvider

    fun selectOption(selected: View) = updateTabSelection(selected)


    override fun onDestroyView() {
        // This drops the subscriptions made in onViewCreated, so none of them writes into a
        // destroyed view; a recreated view subscribes again.
        disposables.clear()
        super.onDestroyView()
    }

    val batchInfo: BatchSubscribeInfo? get() = detailInfo

    private var bookId: Int = 0
    /**
     * The last bound detail. It stays null until the view model emits, and the button click is
     * ignored while it is null.
     */
    private var detailInfo: BatchSubscribeInfo? = null
    private var bookName: String = ""
    private var chapterId: Int = 0
    private var type: Int = 0

    /**
     * 绑定详情数据
     */
    private fun bindDetail(info: BatchSubscribeInfo) {
        // The detail is stored first so that a later balance change can rebind it.
        detailInfo = info
        mBinding.bulkLoading.isVisible = false
        mBinding.bulkUnlockCount.text = getString(R.string.bulk_unlock_real_count, info.count)
        mBinding.bulkButton.isEnabled = true
        mBinding.subscribeDedicatedContainer.isVisible = (info.dedicatedPremium > 0)
        if (info.dedicatedPremium > 0) {
            mBinding.subscribeDedicatedAvailable.text = context?.getString(R.string.subscribe_dedicated_available, info.dedicatedPremium.toString())
        }
        val store = RepositoryProvider.currentUser
        store?.let {
            // Dedicated premium counts toward the total. For example, discountPrice 120 with coin
            // 50, premium 30 and dedicated 40 gives unlock; with dedicated 39 it gives get coins.
            // When there is no current user, the label is left as it was.
            if (info.discountPrice <= it.coin + it.premium + info.dedicatedPremium) {
                mBinding.bulkButton.text = getString(R.string.subscribe_button_unlock)
            } else {
                mBinding.bulkButton.isEnabled = true
                mBinding.bulkButton.text = getString(R.string.subscribe_button_get_coins)
            }
        }

        // A differing discount price shows both prices. For example, price 100 and discountPrice
        // 80 show 80 next to a struck-through 100.
        if (info.price != info.discountPrice) {
            //活动折扣价格
            mBinding.subscribeDiscountGroup.isVisible = true
            mBinding.subscribeNoDiscountPrice.isVisible = false
            mBinding.subscribeDiscountDesc.text = info.discountText
            mBinding.subscribeDiscountPrice.text = getString(R.string.subscribe_price_hint, info.discountPrice)
            mBinding.subscribeOriginPrice.text = getString(R.string.subscribe_price_hint, info.price)
            mBinding.subscribeOriginPrice.paint.apply {
                // OR-ing adds the strike-through and keeps the paint's other flags.
                flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            mBinding.subscribeDiscountGroup.isVisible = false
            mBinding.subscribeNoDiscountPrice.isVisible = true
            mBinding.subscribeNoDiscountPrice.text = getString(R.string.subscribe_price_hint, info.price)
        }
    }

    /**
     * Exactly the given tab ends up checked. A view outside these four unchecks all of them.
     */
    fun updateTabSelection(selected: View) {
        arrayOf(
            mBinding.bulkUnlock10,
            mBinding.bulkUnlock50,
            mBinding.bulkUnlock100,
            mBinding.bulkUnlockAll
        ).forEach {
            it.isChecked = it == selected
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.bulkBookName.text = bookName
        mBinding.subscribeDiscountImg.visibility = View.GONE

        // Each tab both marks itself and tells the view model how many chapters to take; the all
        // tab calls nextChapters instead.
        mBinding.bulkUnlock10.setOnClickListener {
            updateTabSelection(mBinding.bulkUnlock10)
            mViewModel.selectByTake(10)
        }

        mBinding.bulkUnlock50.setOnClickListener {
            updateTabSelection(mBinding.bulkUnlock50)
            mViewModel.selectByTake(50)
        }

        mBinding.bulkUnlock100.setOnClickListener {
            updateTabSelection(mBinding.bulkUnlock100)
            mViewModel.selectByTake(100)
        }

        mBinding.bulkUnlockAll.setOnClickListener {
            updateTabSelection(mBinding.bulkUnlockAll)
            mViewModel.nextChapters()
        }

        mBinding.subscribeDedicatedTips.setOnClickListener {
            ReaderActionClickHandler(this, 0).onClick(it)
        }

        mBinding.bulkButton.setOnClickListener {
            if (detailInfo == null) return@setOnClickListener
            // The button's label set in bindDetail is what decides the action, so both must use
            // the same string resources.
            if (mBinding.bulkButton.text == this.getString(R.string.subscribe_button_get_coins)) {
                mViewModel.startTopUp(activity, bookName, detailInfo!!, "")
            } else {
                mViewModel.startSubscription(it.context, detailInfo!!)
            }
        }

        /**
         * 批量订阅详情
         */
        val detailDisposable = mViewModel.subscriptionSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    bindDetail(it)
                }
                .subscribe()

        /**
         * 购买章节id
         */
        val chapterIdsDisposable = mViewModel.availableIdsSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Tabs are enabled by how many ids are available. For example, 37 ids enable
                    // all and 10, disable 50 and 100, and label all with 37.
                    mBinding.bulkUnlockAll.isEnabled = it.isNotEmpty()
                    mBinding.bulkUnlock100.isEnabled = it.size >= 100
                    mBinding.bulkUnlock50.isEnabled = it.size >= 50
                    mBinding.bulkUnlock10.isEnabled = it.size >= 10
                    mBinding.bulkUnlockAll.text = requireContext().getString(R.string.bulk_unlock_next_all, it.size)
                    // callOnClick runs that tab's listener, so a default selection is made without
                    // a tap: 10 when possible, otherwise all.
                    if (it.size >= 10) {
                        mBinding.bulkUnlock10.callOnClick()
                    } else if (it.isNotEmpty()) {
                        mBinding.bulkUnlockAll.callOnClick()
                    } else {
                        // With no chapters left, the loading view is hidden and the empty-chapters
                        // text goes to x0_2.D.
                        mBinding.bulkLoading.isVisible = false
                        x0_2.D(requireContext(), getString(R.string.bulk_unlock_empty_chapters))
                    }
                }
                .subscribe()

        /**
         * 提交购买结果
         */
        val resultDisposable = mViewModel.unlockedIdsSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // A successful unlock closes the sheet.
                    mBinding.bulkLoading.isVisible = false
                    dismiss()
                }
                .subscribe()

        /**
         * 提交购买失败消息
         */
        val messageDisposable = mViewModel.catalogSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // The pair's two values go to ApiHeaders.errorText. Loading is hidden so the
                    // button can be pressed again.
                    x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), it.first, it.second))
                    mBinding.bulkLoading.isVisible = false
                }
                .subscribe()

        //用户数据状态监听
        val userDisposable = RepositoryProvider.getUserRepository().observeCurrentUser()
                .observeOn(AppSchedulers.mainThread())
                .subscribe {
                    // A balance change rebinds the current detail so the button can switch between
                    // unlock and get coins.
                    detailInfo?.let(::bindDetail)
                    mBinding.bulkBalance.text = this.getString(R.string.subscribe_balance_hint, it.coin.toString(), it.premium.toString())
                }

        // Registered together so that onDestroyView clears them all at once.
        disposables.addAll(detailDisposable, chapterIdsDisposable, resultDisposable, messageDisposable, userDisposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // Missing keys give 0 for the ints and an empty book name.
            bookId = getInt("book_id")
            bookName = getString("book_name", "")
            chapterId = getInt("chapter_id")
            type = getInt("type")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available here. It is sized to full width and wrapped height, given
        // a transparent background so the layout's own background shows, and anchored to the
        // bottom.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置从底部弹出
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BulkUnlockSubscribeBinding {
        // The view is inflated without attaching it to the container, then bound.
        return BulkUnlockSubscribeBinding.bind(inflater.inflate(R.layout.unlock_bulk_frag, container, false))
    }

    override fun initViews() {
    }

}

// The sheet's views under the names this screen uses.
private val BulkUnlockSubscribeBinding.bulkBalance get() = bulkUnlockBalance
private val BulkUnlockSubscribeBinding.bulkBookName get() = bulkUnlockBookName
private val BulkUnlockSubscribeBinding.bulkButton get() = bulkUnlockButton
private val BulkUnlockSubscribeBinding.bulkLoading get() = bulkUnlockLoading
private val BulkUnlockSubscribeBinding.bulkUnlockCount get() = bulkUnlockRealCount
private val BulkUnlockSubscribeBinding.bulkUnlock10 get() = bulkUnlockNext10
private val BulkUnlockSubscribeBinding.bulkUnlock50 get() = bulkUnlockNext50
private val BulkUnlockSubscribeBinding.bulkUnlock100 get() = bulkUnlockNext100
private val BulkUnlockSubscribeBinding.bulkUnlockAll get() = bulkUnlockNextAll
private val BulkUnlockSubscribeBinding.subscribeDiscountDesc get() = subscribeDiscount
private val BulkUnlockSubscribeBinding.subscribeOriginPrice get() = subscribePrice
