/*
 * Declares the chained setters for a top-fans row model: a text id, and the reward the row shows.
 */
package app.framework.common.ui.bookdetail.topfans;

import app.model.BookReward;

public interface TopFansItemModelBuilder {

    TopFansItemModelBuilder id2(CharSequence id);

    TopFansItemModelBuilder bookReward(BookReward bookReward);
}
