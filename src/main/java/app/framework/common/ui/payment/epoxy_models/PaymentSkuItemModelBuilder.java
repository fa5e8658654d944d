/*
 * Declares the chained setters a controller calls on PaymentSkuItemModel, each returning the
 * builder, and addTo, which puts the finished model into an EpoxyController.
 */
package app.framework.common.ui.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import app.framework.common.ui.payment.SkuWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The chained setters of PaymentSkuItemModel, which its controller calls. */
public interface PaymentSkuItemModelBuilder {
    PaymentSkuItemModelBuilder setRealIndex(int realIndex);
    /**
     * Function0 and Function1 are Kotlin's function types as Java sees them, so Kotlin lambdas can
     * be passed to setLimitFinishListener and setListener.
     */
    PaymentSkuItemModelBuilder setLimitFinishListener(Function0 noArgAction);
    PaymentSkuItemModelBuilder setListener(Function1 listener);
    PaymentSkuItemModelBuilder setProduct(SkuWrapper skuWrapper);
    PaymentSkuItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
    PaymentSkuItemModelBuilder setStringId(CharSequence charSequence);
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
