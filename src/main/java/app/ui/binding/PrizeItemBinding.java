/*
 * Binds a prize item shown as a CardView, holding an icon image and a number text. The static bind
 * method checks iv_prize_icon and then tv_prize_num, and throws NullPointerException naming the
 * first that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class PrizeItemBinding implements ViewBinding {
  public final CardView rootView;

  public final AppCompatImageView prizeIcon;

  public final AppCompatTextView prizeNum;

  public PrizeItemBinding(CardView rootView, AppCompatImageView prizeIcon,
      AppCompatTextView prizeNum) {
    this.rootView = rootView;
    this.prizeIcon = prizeIcon;
    this.prizeNum = prizeNum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The ids differ from the field names (iv_prize_icon feeds prizeIcon, tv_prize_num feeds
   * prizeNum). For example, a layout lacking tv_prize_num throws with a name ending in
   * id/tv_prize_num.
   */
  public static PrizeItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_prize_icon;
      AppCompatImageView prizeIcon = (AppCompatImageView) b_2.n(rootView, id);
      if (prizeIcon == null) {
        break missingId;
      }

      id = R.id.tv_prize_num;
      AppCompatTextView prizeNum = (AppCompatTextView) b_2.n(rootView, id);
      if (prizeNum == null) {
        break missingId;
      }

      // The outermost view must be a CardView for this cast to succeed.
      return new PrizeItemBinding((CardView) rootView, prizeIcon, prizeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
