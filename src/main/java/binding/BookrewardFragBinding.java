/*
 * Binds the gift wall screen: the toolbar, a gift list inside a ScrollChildSwipeRefreshLayout, its
 * status layout, the send-gift button and a frame with an image for a sent gift. bind checks seven
 * IDs with b_2.n in a fixed order and creates the binding only if none yields null. Otherwise it
 * throws a NullPointerException naming the first failing view. The root must be a FrameLayout, and
 * callers reach the views through the final fields and getRoot.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the gift wall: toolbar, refreshable gift list with its status layout, the send-gift
 * button, and the frame that shows a sent gift.
 */
public final class BookrewardFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView giftList;

  /**
   * Declared as ScrollChildSwipeRefreshLayout, not the plain SwipeRefreshLayout. bind casts to
   * that type, so the layout must use it under gift_list_refresh.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final TextView sendGift;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  public BookrewardFragBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView giftList,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh, @NonNull FrameLayout giftSuccessFrame,
      @NonNull AppCompatImageView giftSuccessImage, @NonNull TextView sendGift,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.giftListRefresh = giftListRefresh;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookrewardFragBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked from gift_list to toolbar as written. With gift_list present and
    // gift_list_refresh absent, id is R.id.gift_list_refresh at the break, and the five later IDs
    // are never tried.
    missingId: {
      id = R.id.gift_list;
      RecyclerView giftList = (RecyclerView) b_2.n(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh = (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) b_2.n(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) b_2.n(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.send_gift;
      TextView sendGift = (TextView) b_2.n(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BookrewardFragBinding((FrameLayout) rootView, giftList, giftListRefresh,
          giftSuccessFrame, giftSuccessImage, sendGift, statusLayout, toolbar);
    }
    // The resource name, of the form package:id/entry, is appended to a fixed prefix. For example,
    // the message ends in id/send_gift when send_gift was the first view to yield null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
