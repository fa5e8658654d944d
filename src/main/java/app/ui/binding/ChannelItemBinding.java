/*
 * Binds one channel row whose root ConstraintLayout also serves as its container. bind looks up an
 * icon, a selection marker, an extra-discount label and a name label in that order, stopping at
 * the first lookup that yields null. On success the root and the four views are passed to the
 * constructor. On failure the identifier of the view that failed is turned into its resource name
 * for the error.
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

public final class ChannelItemBinding implements ViewBinding {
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

  public ChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView channelIcon,
      @NonNull AppCompatImageView selectedIcon,
      @NonNull AppCompatTextView channelExtraDiscount, @NonNull AppCompatTextView channelName) {
    this.rootView = rootView;
    this.container = container;
    this.channelIcon = channelIcon;
    // The constructor parameter is named selectedIcon, but the field is ivSelected; callers read
    // the field name.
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
  public static ChannelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast and reused as the container instead of being looked up, so container and
      // rootView always refer to the same object.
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

      // The root is cast a second time for rootView. Both casts fail alike on a root that is not a
      // ConstraintLayout.
      return new ChannelItemBinding((ConstraintLayout) rootView, container, channelIcon,
          selectedIcon, channelExtraDiscount, channelName);
    }
    // For example, if the name label lookup yields null, id is R.id.tv_channel_name and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
