package app.framework.common.ui.bookdetail.epoxy_models;

/** The chained setters of DetailTagsTitleItemModel, which the detail controllers call. */
public interface DetailTagsTitleItemModelBuilder extends DetailModelMarker {
    DetailTagsTitleItemModelBuilder withDetailTagsTitleId();
}
