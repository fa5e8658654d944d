/*
 * LiveData Observer that passes each changed value to a wrapped Function1. Both kind branches
 * null-check the callback and invoke it with the same value; kind 0 additionally reads the static
 * MainActivity.launcher first.
 */
package app.framework.common.ui.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import group.deny.ad.maxad.AdDelegateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainLambdaObserver implements Observer {
    public final Function1 callback;
    /**
     * Chooses the switch branch. Whether it is 0 or any other value, the callback receives the
     * same argument.
     */
    public final int kind;

    public MainLambdaObserver(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.kind) {
            case 0:
                Function1 callback = this.callback;
                MainActivity.HomeLauncher homeLauncher = MainActivity.launcher;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(p0);
                return;
            default:
                Function1 callback1 = this.callback;

                Intrinsics.checkNotNullParameter(callback1, "$tmp0");
                callback1.invoke(p0);
                return;
        }
    }
}
