/*
 * Declares the chained setters for the top-fans header model: a text id, and the list of top
 * rewards.
 */
package app.framework.common.ui.bookdetail.topfans;

import java.util.List;

import app.model.BookReward;

public interface TopFansTopItemModelBuilder {

    TopFansTopItemModelBuilder id3(CharSequence id);

    TopFansTopItemModelBuilder topList(List<BookReward> list);
}
