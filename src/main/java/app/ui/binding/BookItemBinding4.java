/*
 * Binds one item layout with a ConstraintLayout root into typed fields. bind checks six ids one
 * after another through b_2.n. Only the add text, cover and name go to the constructor; the card,
 * category and star must still be present or bind throws. Any null result breaks out of the
 * labeled block and raises an exception with that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BookItemBinding4 implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView bookAddText;

  public final ImageView bookItemCover;

  public final TextView bookItemName;

  public BookItemBinding4(final ConstraintLayout rootView, final TextView bookAddText,
                          final ImageView bookItemCover, final TextView bookItemName) {
    this.rootView = rootView;
    this.bookAddText = bookAddText;
    this.bookItemCover = bookItemCover;
    this.bookItemName = bookItemName;
  }

  public static BookItemBinding4 bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.book_add_text;
      final TextView bookAddText = (TextView) b_2.n(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      // book_image_card, book_item_category and book_item_star are checked like the others, so a
      // layout lacking any of them makes bind throw even though the constructor takes none of
      // them.
      id = R.id.book_image_card;
      final CardView bookImageCard = (CardView) b_2.n(rootView, id);
      if (bookImageCard == null) {
        break missingId;
      }

      id = R.id.book_item_category;
      final TextView bookItemCategory = (TextView) b_2.n(rootView, id);
      if (bookItemCategory == null) {
        break missingId;
      }

      id = R.id.book_item_cover;
      // Cast as ImageView, so the view under this id must be an ImageView or a subclass, or the
      // cast throws.
      final ImageView bookItemCover = (ImageView) b_2.n(rootView, id);
      if (bookItemCover == null) {
        break missingId;
      }

      id = R.id.book_item_name;
      final TextView bookItemName = (TextView) b_2.n(rootView, id);
      if (bookItemName == null) {
        break missingId;
      }

      id = R.id.book_item_star;
      final TextView bookItemStar = (TextView) b_2.n(rootView, id);
      if (bookItemStar == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup has succeeded.
      return new BookItemBinding4((ConstraintLayout) rootView, bookAddText, bookItemCover,
          bookItemName);
    }
    // id holds the first id whose result was null, in check order; if the card and the name were
    // both absent, the card is reported because it is checked first.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
