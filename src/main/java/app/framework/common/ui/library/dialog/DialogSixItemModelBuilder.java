package app.framework.common.ui.library.dialog;

/**
 * Type returned by the DialogSixItemModel setters. It declares no methods.
 */
public interface DialogSixItemModelBuilder {
}
