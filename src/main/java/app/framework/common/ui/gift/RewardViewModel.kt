/*
 * Backs a gift and reward screen by loading data into Rx subjects that the UI observes.
 * Construction starts four loads at once: current user, the reward top three, ticket balance and
 * gift packs. Later calls to loadGiftPackInfo and rewardGift start further loads. Results are
 * pushed as side effects in doOnSuccess, doOnComplete or doOnError, so each stream is subscribed
 * with no observer and the subjects are the only output.
 */
package app.framework.common.ui.gift

import androidx.appcompat.widget.h_2
import androidx.lifecycle.ViewModel as i0_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.t_2
import app.data.api.BookApi
import app.data.api.DownloadApi
import app.framework.common.injection.RepositoryProvider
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
import io.reactivex.internal.operators.single.SingleDoOnSuccess as d_2
import io.reactivex.subjects.PublishSubject

/**
 * All subscriptions go into disposables, so one onCleared call releases every stream, including those
 * added by later loadGiftPackInfo and rewardGift calls.
 */
class RewardViewModel(
    val rewardId: Int,
    val giftRepository: DownloadApi,
    val bookRepository: BookApi
) : i0_2() {

    /**
     * BehaviorSubject fields replay their latest value to new subscribers. The PublishSubject
     * fields voteResult and rewardMessage emit only to those already subscribed.
     */
    val rewardResult = io.reactivex.subjects.BehaviorSubject.create<Resource<Pair<Int, Int>>>()

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val topThree = io.reactivex.subjects.BehaviorSubject.create<RewardTopThree>()
    val userInfo = io.reactivex.subjects.BehaviorSubject.create<User>()
    val ticketBalance = io.reactivex.subjects.BehaviorSubject.create<MonTicket>()
    val voteResult = PublishSubject.create<Resource<VoteMonTicket>>()
    val giftPacks = io.reactivex.subjects.BehaviorSubject.create<Resource<List<GiftPackItem>>>()
    val rewardMessage = PublishSubject.create<Resource<String>>()

    init {
        // giftRepository must really be a UserDataRepository, or this cast throws
        // ClassCastException while the view model is being built.
        val repository = giftRepository as UserDataRepository
        disposables.add(
            repository.observeCurrentUser().subscribe(
                { userInfo.onNext(it) }
            )
        )
        disposables.add(
            bookRepository.getRewardTopThree(rewardId).doOnSuccess { topThree.onNext(it) }.subscribe()
        )

        disposables.add(
            repository.getUserTicketBalance().doOnSuccess { ticketBalance.onNext(it) }.subscribe()
        )
        // The property initializers above have already run, so disposables and giftPacks exist
        // when this first load starts.
        loadGiftPackInfo()
    }

    /**
     * Every call adds a new subscription, so repeated reloads each push their own result onto
     * giftPacks.
     */
    fun loadGiftPackInfo() {
        disposables.add(
            giftRepository.getGiftPacks()
                // Failures are reported with their error code and description
                .doOnError { giftPacks.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc")))) }
                .doOnSuccess { giftPacks.onNext(Resource(it)) }
                .subscribe()
        )
    }

    /**
     * The reward is posted with rewardId and itemId only. amount is passed only to RewardPostTask,
     * which runs once the post completes.
     */
    fun rewardGift(itemId: Int, amount: Int) {
        disposables.add(
            bookRepository.postBookReward(rewardId, itemId)
                .doOnComplete(RewardPostTask(this, itemId, amount))
                .doOnError { rewardResult.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc")))) }
                .subscribe()
        )
    }

    override fun onCleared() {
        // After disposal, the composite at once disposes any subscription added later, so loads
        // started after onCleared never deliver.
        disposables.dispose()
    }

    /**
     * Builds the view model with the user and book repositories from RepositoryProvider and the
     * rewardId it was given.
     */
    class Factory(val rewardId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : i0_2> create(modelClass: Class<T>): T {
            // This passes only when modelClass is RewardViewModel or one of its supertypes. Any
            // other class ends in the exception below.
            if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                return RewardViewModel(
                    rewardId,
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getBookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
