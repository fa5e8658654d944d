/*
 * Rx Action that, when run, publishes the pair (first, second) wrapped in a Resource to the view
 * model's rewardResult BehaviorSubject. Current subscribers receive it, and it stays the latest
 * value for any that subscribe later.
 */
package app.framework.common.ui.gift;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

import event.Resource;

public final class RewardPostTask implements Action {
    public final RewardViewModel viewModel;

    public final int first;
    public final int second;

    @Override
    public final void run() {
        RewardViewModel viewModel = this.viewModel;
        int first = this.first;
        int second = this.second;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        io.reactivex.subjects.BehaviorSubject<Resource<Pair<Integer, Integer>>> rewardResult = viewModel.getRewardResult();

        Pair pair = new Pair<>(Integer.valueOf(first), Integer.valueOf(second));
        rewardResult.onNext(new Resource<>(pair));
    }

    /**
     * The values are captured at construction; run can be called more than once and publishes the
     * same pair each time.
     */
    public RewardPostTask(RewardViewModel viewModel, int first, int second) {
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
    }
}
