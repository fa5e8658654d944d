/*
 * Declares the chained setters that configure a DetailTopViewPagerItemModel; each returns the
 * builder so calls can be strung together before adding.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function1;
import app.model.BookDetailViewPagerInfo;

public interface DetailTopViewPagerItemModelBuilder extends DetailModelMarker {
    /**
     * Must be called before addTo, which throws otherwise.
     */
    DetailTopViewPagerItemModelBuilder setBookDetailViewPagerInfo(BookDetailViewPagerInfo bookDetailViewPagerInfo);
    DetailTopViewPagerItemModelBuilder setSelectListener(Function1 function1);
    DetailTopViewPagerItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
    DetailTopViewPagerItemModelBuilder setDefaultId();
}
