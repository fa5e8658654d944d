/*
 * Fills two roles from one stateless class. As an RxJava Function, it wraps a Throwable in a
 * Resource holding LoadState.Error. Its d method forwards three ints to
 * PaymentController.getSpanSize. The two static instances behave identically.
 */
package app.framework.common.ui.payment;

import io.reactivex.functions.Function;

import com.airbnb.epoxy.EpoxyModel;

public final class PaymentSingletonMapper implements Function, EpoxyModel.c_2 {
    public static final PaymentSingletonMapper controllerMapper = new PaymentSingletonMapper();
    public static final PaymentSingletonMapper errorMapper = new PaymentSingletonMapper();

    @Override
    public final Object apply(Object obj) {
        // The cast needs obj to be a Throwable; any other type throws ClassCastException.
        return new event.Resource<>(new event.LoadState.Error((Throwable) obj));
    }

    @Override
    public final int d(int i, int i2, int i3) {
        return PaymentController.getSpanSize(i, i2, i3);
    }
}
