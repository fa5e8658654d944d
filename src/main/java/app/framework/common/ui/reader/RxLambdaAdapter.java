/*
 * Adapter that plays three Rx roles around one Function1. As a consumer it invokes the function
 * and drops the result. As a mapper it returns either a report-action helper result, for type 0,
 * or the function result cast to Converter2. As a predicate it returns the function result as a
 * Boolean. type affects only accept and apply, and test always takes the same path.
 */
package app.framework.common.ui.reader;

import pb.Function1;

import ya.Converter2;

// One class standing for several lambdas; type selects which one.
public final class RxLambdaAdapter implements cb.SchedulerHook, cb.ValuePredicate, cb.Consumer {

    /**
     * The same value drives both accept and apply. For example, an instance built with type 5
     * consumes through branch 5 but maps through the default branch and returns a Converter2.
     */
    public final int type;

    public final Function1 function;

    public RxLambdaAdapter(Function1 function1, int i) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        // Every branch, 0 included, passes the function to kotlinx.coroutines.d0_2.k, then invokes
        // it with the value and discards the result.
        switch (this.type) {
            case 0:
                Function1 function1 = this.function;
                int i = BatchSubscribeFragment.ZERO_VALUE;
                kotlinx.coroutines.d0_2.k(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.function;
                kotlinx.coroutines.d0_2.k(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.function;
                kotlinx.coroutines.d0_2.k(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.function;
                kotlinx.coroutines.d0_2.k(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.function;
                kotlinx.coroutines.d0_2.k(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.function;
                int i2 = IssueReportDialog.defaultIssueType;
                kotlinx.coroutines.d0_2.k(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                kotlinx.coroutines.d0_2.k(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 7:
                Function1 function18 = this.function;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                kotlinx.coroutines.d0_2.k(function18, "$tmp0");
                function18.invoke(obj);
                return;
            // The default covers every value not listed, including negatives and anything above 7.
            default:
                Function1 function19 = this.function;
                ReaderFragment.Companion companion3 = ReaderFragment.Companion;
                kotlinx.coroutines.d0_2.k(function19, "$tmp0");
                function19.invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 passes the function and the value to a static helper of
                // ReportingViewModel's report action instead of calling the function here.
                return ReportingViewModel$actionReport$disposable$2.a(this.function, obj);
            default:
                Function1 function1 = this.function;
                kotlinx.coroutines.d0_2.k(function1, "$tmp0");
                // Any other type casts the result to Converter2, and a result of another type
                // throws ClassCastException.
                return (Converter2) function1.invoke(obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        Function1 function1 = this.function;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        kotlinx.coroutines.d0_2.k(function1, "$tmp0");
        // The Boolean is unboxed on return, so a null result throws NullPointerException.
        return (Boolean) function1.invoke(obj);
    }
}
