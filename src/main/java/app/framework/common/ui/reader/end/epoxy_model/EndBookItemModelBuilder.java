package app.framework.common.ui.reader.end.epoxy_model;

import kotlin.Unit;

import app.model.EndPageBook;

import pb.a_2;

/**
 * Builder 接口
 */
public interface EndBookItemModelBuilder {

  /**
   * Each setter returns the builder, so calls can be chained.
   */
  EndBookItemModelBuilder key(CharSequence key);

  EndBookItemModelBuilder onClick(a_2<Unit> onClickListener);

  EndBookItemModelBuilder info(EndPageBook endPageBook);

}
