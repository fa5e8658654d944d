/*
 * Adapts a Kotlin Function1 to an RxJava Consumer by passing each accepted item to the callback
 * and ignoring its result. Every branch of the switch makes the same call, so `type` does not
 * change the outcome. For example, new BindEmailConsumer(f, 3).accept(x) runs f.invoke(x), just as
 * type 8 or type 42 would.
 */
package app.framework.common.ui.settings.email.bindemail;

import app.framework.common.ui.web.WebReportDialog;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class BindEmailConsumer implements Consumer {

    /**
     * Any int is accepted. Values 0 to 8 and the default all forward the item unchanged.
     */
    public final int type;
    /**
     * Not checked at construction. A null callback throws NullPointerException from
     * checkNotNullParameter on the first accept.
     */
    public final Function1 callback;

    @Override
    public final void accept(Object obj) {
        switch (type) {
        case 0: {
			Function1 tmp0 = this.callback;
			// The Companion read here and in case 8 is not used afterwards, so these cases behave
			// like the rest.
			BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
			Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
			tmp0.invoke(obj);
        } break;
        case 1: {
			Function1 tmp01 = this.callback;
			Intrinsics.checkNotNullParameter(tmp01, "$tmp0");
			tmp01.invoke(obj);
        } break;
        case 2: {
			Function1 tmp02 = this.callback;
			Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
			tmp02.invoke(obj);
        } break;
        case 3: {
			Function1 tmp04 = this.callback;
			Intrinsics.checkNotNullParameter(tmp04, "$tmp0");
			tmp04.invoke(obj);
        } break;
        case 4: {
			Function1 tmp05 = this.callback;
			Intrinsics.checkNotNullParameter(tmp05, "$tmp0");
			tmp05.invoke(obj);
        } break;
        case 5: {
			Function1 tmp06 = this.callback;
			Intrinsics.checkNotNullParameter(tmp06, "$tmp0");
			tmp06.invoke(obj);
        } break;
        case 6: {
			Function1 tmp07 = this.callback;
			Intrinsics.checkNotNullParameter(tmp07, "$tmp0");
			tmp07.invoke(obj);
        } break;
        case 7: {
			Function1 tmp08 = this.callback;
			Intrinsics.checkNotNullParameter(tmp08, "$tmp0");
			tmp08.invoke(obj);
        } break;
        case 8: {
			Function1 tmp09 = this.callback;
			WebReportDialog.Companion companion9 = WebReportDialog.Companion;
			Intrinsics.checkNotNullParameter(tmp09, "$tmp0");
			tmp09.invoke(obj);
        } break;
        default: {
			Function1 tmp10 = this.callback;
			Intrinsics.checkNotNullParameter(tmp10, "$tmp0");
			tmp10.invoke(obj);
        } break;
        }
    }

    /**
     * Callback first, then type.
     */
    public BindEmailConsumer(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }
}
