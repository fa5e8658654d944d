/*
 * Binds a VIP card layout. bind requires four children through b_2.n: the inner card
 * ConstraintLayout, a description text, an arrow image and an icon. It keeps only the card and the
 * description alongside the root. Any null result stops the bind with a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class VipCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Found under vip_card_view and typed ConstraintLayout, the same type as the root, but held in a
   * separate field.
   */
  public final ConstraintLayout vipCard;

  public final TextView vipDesc;

  public VipCardBinding(ConstraintLayout rootView, ConstraintLayout vipCard,
      TextView vipDesc) {
    this.rootView = rootView;
    this.vipCard = vipCard;
    this.vipDesc = vipDesc;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static VipCardBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout vipCard = (ConstraintLayout) b_2.n(rootView, R.id.vip_card_view);
      if (vipCard == null) {
        id = R.id.vip_card_view;
        break missingId;
      }

      TextView vipDesc = (TextView) b_2.n(rootView, R.id.vip_des_text);
      if (vipDesc == null) {
        id = R.id.vip_des_text;
        break missingId;
      }

      // The arrow and the icon below are presence checks only: a null fails the bind, but neither
      // view reaches the constructor.
      AppCompatImageView vipArrow = (AppCompatImageView) b_2.n(rootView, R.id.vip_go_arrow);
      if (vipArrow == null) {
        id = R.id.vip_go_arrow;
        break missingId;
      }

      ImageView vipIcon = (ImageView) b_2.n(rootView, R.id.vip_icon);
      if (vipIcon == null) {
        id = R.id.vip_icon;
        break missingId;
      }

      return new VipCardBinding((ConstraintLayout) rootView, vipCard, vipDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
