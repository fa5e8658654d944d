package app.framework.common.ui.genre.more

/** The builder type BookGenreListItemModel implements and returns from its setters. */
interface BookGenreListItemModelBuilder
