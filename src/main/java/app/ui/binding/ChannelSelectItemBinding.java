/*
 * Binds a selectable channel row. The root ConstraintLayout is kept twice, as rootView and as
 * container, and four children are found in order: an icon, a selection marker, an extra-discount
 * label and a name label. Any lookup that yields null leaves the labelled block. The identifier
 * last stored in id is then resolved to a resource name and thrown in a NullPointerException
 * message.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ChannelSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView channelIcon;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvChannelExtraDiscount;

  @NonNull
  public final AppCompatTextView channelName;

  public ChannelSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView channelIcon,
      @NonNull AppCompatImageView selectedIcon,
      @NonNull AppCompatTextView channelExtraDiscount, @NonNull AppCompatTextView channelName) {
    this.rootView = rootView;
    this.container = container;
    this.channelIcon = channelIcon;
    // The constructor parameter is named selectedIcon, but the field callers use is ivSelected.
    this.ivSelected = selectedIcon;
    this.tvChannelExtraDiscount = channelExtraDiscount;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself cast to ConstraintLayout, not a separate child, so both
      // fields hold one object.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.iv_channel_icon;
      AppCompatImageView channelIcon = (AppCompatImageView) b_2.n(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView selectedIcon = (AppCompatImageView) b_2.n(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView channelExtraDiscount = (AppCompatTextView) b_2.n(rootView, id);
      if (channelExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView channelName = (AppCompatTextView) b_2.n(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // This point is reached only when all four lookups yielded non-null views.
      return new ChannelSelectItemBinding((ConstraintLayout) rootView, container, channelIcon,
          selectedIcon, channelExtraDiscount, channelName);
    }
    // For example, if the selection marker is missing, id is R.id.iv_selected and the lookups for
    // the discount and name labels never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
