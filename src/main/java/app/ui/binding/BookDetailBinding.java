/*
 * Binds a book-detail screen under a CoordinatorLayout: an EpoxyRecyclerView list with a
 * StatusLayout, a bottom card with add, read and discount views, a send-gift area, a gift-success
 * frame and image, an unlock view and a MaterialToolbar. The static bind method resolves fifteen
 * ids in a fixed order within a labeled block. It keeps twelve of the resulting views plus the
 * root in final fields. If any lookup returns null, it throws NullPointerException naming that
 * first id, and getRoot hands back the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.novanovel.app.R;

public final class BookDetailBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatImageView bookDetailAdd;

  public final TextView bookDetailDiscount;

  /**
   * The view under book_detail_list must be an EpoxyRecyclerView or a subclass, or the cast in
   * bind throws ClassCastException.
   */
  public final EpoxyRecyclerView bookDetailList;

  /**
   * Typed as the app's StatusLayout widget, so the layout must use that class for
   * book_detail_list_status.
   */
  public final StatusLayout bookDetailListStatus;

  public final AppCompatTextView bookDetailRead;

  public final ConstraintLayout bottomCard;

  public final ConstraintLayout clAddLibrary;

  public final FrameLayout giftSuccessFrame;

  public final AppCompatImageView giftSuccessImage;

  public final ConstraintLayout sendGift;

  /**
   * A MaterialToolbar here, whereas AccountVerifyBinding casts R.id.toolbar to the appcompat
   * Toolbar. The same id resolves to a different class per layout, and each cast must match its
   * own layout.
   */
  public final MaterialToolbar toolbar;

  public final ConstraintLayout unlockView;

  public BookDetailBinding(CoordinatorLayout rootView,
      AppCompatImageView bookDetailAdd, TextView bookDetailDiscount,
      EpoxyRecyclerView bookDetailList, StatusLayout bookDetailListStatus,
      AppCompatTextView bookDetailRead, ConstraintLayout bottomCard,
      ConstraintLayout clAddLibrary, FrameLayout giftSuccessFrame,
      AppCompatImageView giftSuccessImage, ConstraintLayout sendGift,
      MaterialToolbar toolbar, ConstraintLayout unlockView) {
    this.rootView = rootView;
    this.bookDetailAdd = bookDetailAdd;
    this.bookDetailDiscount = bookDetailDiscount;
    this.bookDetailList = bookDetailList;
    this.bookDetailListStatus = bookDetailListStatus;
    this.bookDetailRead = bookDetailRead;
    this.bottomCard = bottomCard;
    this.clAddLibrary = clAddLibrary;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
    this.unlockView = unlockView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field-like order, but extra ids such as iv_send_gift and iv_unlock sit between
   * them. A missing view stops the walk at whichever id comes first in this sequence.
   */
  public static BookDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_add;
      AppCompatImageView bookDetailAdd = (AppCompatImageView) b_2.n(rootView, id);
      if (bookDetailAdd == null) {
        break missingId;
      }

      id = R.id.book_detail_discount;
      TextView bookDetailDiscount = (TextView) b_2.n(rootView, id);
      if (bookDetailDiscount == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView bookDetailList = (EpoxyRecyclerView) b_2.n(rootView, id);
      if (bookDetailList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout bookDetailListStatus = (StatusLayout) b_2.n(rootView, id);
      if (bookDetailListStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView bookDetailRead = (AppCompatTextView) b_2.n(rootView, id);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = (ConstraintLayout) b_2.n(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cl_add_library;
      ConstraintLayout clAddLibrary = (ConstraintLayout) b_2.n(rootView, id);
      if (clAddLibrary == null) {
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

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = (AppCompatImageView) b_2.n(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.iv_unlock;
      AppCompatImageView ivUnlock = (AppCompatImageView) b_2.n(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ConstraintLayout sendGift = (ConstraintLayout) b_2.n(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the snake_case ids above, so a missing view yields
      // a message ending in id/unlockView. Renaming it in the layout means changing this reference
      // too.
      id = R.id.unlockView;
      ConstraintLayout unlockView = (ConstraintLayout) b_2.n(rootView, id);
      if (unlockView == null) {
        break missingId;
      }

      // Several arguments share the type ConstraintLayout (bottomCard, clAddLibrary, sendGift,
      // unlockView). Swapping two of them still compiles but wires the wrong views, so the order
      // must follow the constructor's parameters.
      return new BookDetailBinding((CoordinatorLayout) rootView, bookDetailAdd, bookDetailDiscount,
          bookDetailList, bookDetailListStatus, bookDetailRead, bottomCard, clAddLibrary,
          giftSuccessFrame, giftSuccessImage, sendGift, toolbar, unlockView);
    }
    // id is left at the last id assigned before the break, so getResourceName names exactly the
    // view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
