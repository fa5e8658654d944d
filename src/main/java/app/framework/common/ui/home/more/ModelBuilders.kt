package app.framework.common.ui.home.more

/** The builder type BookMoreListItemModel implements and returns from its setters. */
interface BookMoreListItemModelBuilder
