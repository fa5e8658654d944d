/*
 * Binds the header of the exchange page: the avatar, the membership title and description, the
 * views behind them and an included benefits title row. bind tries six IDs in order with b_2.n,
 * and it wraps the included row in an ExchangeTitleBinding before the other checks. It builds the
 * binding only when no result is null. A missing ID ends in a NullPointerException naming it, and
 * the root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

/**
 * Binding for the header of the exchange page: the avatar, the membership title and description on
 * their backgrounds, and the title row of the benefits below.
 */
public final class VipJoinHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included title row, built from the view under exchange_title.
   */
  @NonNull
  public final ExchangeTitleBinding exchangeTitle;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final ConstraintLayout vipHead;

  @NonNull
  public final TextView vipJoinDesc;

  @NonNull
  public final TextView vipJoinTitle;

  /**
   * Kept as a plain View, so any view type under vip_top_view passes without a cast failing.
   */
  @NonNull
  public final View vipTopView;

  public VipJoinHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExchangeTitleBinding exchangeTitle, @NonNull ShapeableImageView userAvatar,
      @NonNull ConstraintLayout vipHead, @NonNull TextView vipJoinDesc,
      @NonNull TextView vipJoinTitle, @NonNull View vipTopView) {
    this.rootView = rootView;
    this.exchangeTitle = exchangeTitle;
    this.userAvatar = userAvatar;
    this.vipHead = vipHead;
    this.vipJoinDesc = vipJoinDesc;
    this.vipJoinTitle = vipJoinTitle;
    this.vipTopView = vipTopView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipJoinHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exchange_title;
      // The included row is checked for null first and then bound at once. If that inner bind
      // throws, its exception leaves this method and the remaining IDs are skipped.
      View exchangeTitle = b_2.n(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }
      ExchangeTitleBinding binding_exchangeTitle = ExchangeTitleBinding.bind(exchangeTitle);

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = (ShapeableImageView) b_2.n(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.vip_head;
      ConstraintLayout vipHead = (ConstraintLayout) b_2.n(rootView, id);
      if (vipHead == null) {
        break missingId;
      }

      id = R.id.vip_join_desc;
      TextView vipJoinDesc = (TextView) b_2.n(rootView, id);
      if (vipJoinDesc == null) {
        break missingId;
      }

      id = R.id.vip_join_title;
      TextView vipJoinTitle = (TextView) b_2.n(rootView, id);
      if (vipJoinTitle == null) {
        break missingId;
      }

      id = R.id.vip_top_view;
      // This is the final check and needs no cast; a null here still reports vip_top_view's
      // resource name.
      View vipTopView = b_2.n(rootView, id);
      if (vipTopView == null) {
        break missingId;
      }

      return new VipJoinHeaderBinding((ConstraintLayout) rootView, binding_exchangeTitle,
          userAvatar, vipHead, vipJoinDesc, vipJoinTitle, vipTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
