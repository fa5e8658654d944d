package app.framework.common.ui.bookdetail.epoxy_models;

/** The chained setters of DetailTagItemModel, which the detail controllers call. */
public interface DetailTagItemModelBuilder extends DetailModelMarker {
    DetailTagItemModelBuilder setId(CharSequence key);
    DetailTagItemModelBuilder setListener(kotlin.jvm.functions.Function1 listener);
    DetailTagItemModelBuilder setTag(String str);
}
