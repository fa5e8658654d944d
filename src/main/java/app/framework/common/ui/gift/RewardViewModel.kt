package app.framework.common.ui.gift

import androidx.appcompat.widget.h_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.k0_2
import androidx.recyclerview.widget.t_2
import app.data.api.BookApi
import app.data.api.DownloadApi
import app.framework.common.FunctionAdapter
import app.framework.common.IndexedFunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.CallbackConsumer
import app.framework.common.ui.bookdetail.BookDetailConsumer
import app.framework.common.ui.bookdetail.BookDetailFunctionAdapter
import app.framework.common.ui.bookdetail.LambdaAdapter
import app.model.GiftPackItem
import app.model.MonTicket
import app.model.RewardTopThree
import app.model.User
import app.model.VoteMonTicket
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import event.LoadState
import event.Resource
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.d_2
import io.reactivex.subjects.PublishSubject

/**
 * All subscriptions go into disposables, so one a() call releases every stream, including those
 * added by later loadGiftPackInfo and rewardGift calls.
 */
class RewardViewModel(
    val rewardId: Int,
    val giftRepository: DownloadApi,
    val bookRepository: BookApi
) : i0_2() {

    val rewardResult = io.reactivex.subjects.a_2<Resource<Pair<Int, Int>>>()

    val disposables = io.reactivex.disposables.a_2()
    val topThree = io.reactivex.subjects.a_2<RewardTopThree>()
    val userInfo = io.reactivex.subjects.a_2<User>()
    val ticketBalance = io.reactivex.subjects.a_2<MonTicket>()
    /**
     * PublishSubject only reaches subscribers present at emission, so a vote result sent before
     * subscribing is not replayed.
     */
    val voteResult = PublishSubject<Resource<VoteMonTicket>>()
    val giftPacks = io.reactivex.subjects.a_2<Resource<List<GiftPackItem>>>()
    val rewardMessage = PublishSubject<Resource<String>>()

    init {
        // Throws ClassCastException unless giftRepository is a UserDataRepository; Factory passes
        // the user repository.
        val repository = giftRepository as UserDataRepository
        disposables.b(
            io.reactivex.internal.operators.flowable.e_2(
                repository.observeLastRead(),
                CallbackConsumer({ userInfo.onNext(it) }, 27),
                Functions.d
            ).g()
        )
        disposables.b(
            d_2((bookRepository as BookDataRepository).getBookTags(rewardId), BookDetailConsumer({ topThree.onNext(it) }, 23)).r()
        )

        disposables.b(
            d_2(repository.getUserTicketBalance(), FunctionAdapter({ ticketBalance.onNext(it) }, 25)).r()
        )
        // Gift packs start loading as soon as the model is created.
        loadGiftPackInfo()
    }

    /**
     * Safe to call repeatedly; RewardGiftPackSuccess calls it again after a success, and each call
     * adds one subscription.
     */
    fun loadGiftPackInfo() {
        disposables.b(
            giftRepository.getCategories()
                // Failures are reported with their error code and description
                .f(IndexedFunctionAdapter({ giftPacks.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc")))) }, 22))
                .g(BookDetailFunctionAdapter({ giftPacks.onNext(Resource(it)) }, 21))
                .r()
        )
    }

    /**
     * Failures reach rewardResult as an error Resource rather than being thrown.
     */
    fun rewardGift(itemId: Int, amount: Int) {
        disposables.b(
            bookRepository.removeFromShelf(rewardId, itemId)
                .f(RewardPostTask(this, itemId, amount))
                .g(LambdaAdapter({ rewardResult.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc")))) }, 26))
                .j()
        )
    }

    /**
     * Disposes every collected subscription.
     */
    override fun a() {
        disposables.e()
    }

    class Factory(val rewardId: Int) : k0_2.b_2 {
        @Suppress("UNCHECKED_CAST")
        override fun <T : i0_2> a(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                return RewardViewModel(
                    rewardId,
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getBookRepository()
                ) as T
            }
            // Thrown for any class RewardViewModel cannot be assigned to.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
