/*
 * Declares the chainable setters for an end-page book item model: a string key, a no-argument
 * click callback and the book it shows.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import kotlin.Unit;

import app.model.EndPageBook;

import kotlin.jvm.functions.Function0;

/**
 * Builder 接口
 */
public interface EndBookItemModelBuilder {

  EndBookItemModelBuilder key(CharSequence key);

  EndBookItemModelBuilder onClick(Function0<Unit> onClickListener);

  EndBookItemModelBuilder info(EndPageBook endPageBook);

}
