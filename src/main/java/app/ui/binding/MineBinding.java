/*
 * Binds the mine_frag layout, whose root is a CoordinatorLayout, into one object with a typed
 * field per kept view. inflate creates the view tree, can add it to a parent, and then hands it to
 * bind. bind resolves forty-two ids one after another and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Every one of those ids must be present, but only
 * twenty-nine of the views, plus the root, end up in fields.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.codeless.internal.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import elritix.io.component.widget.BannerView;

import androidx.viewbinding.ViewBinding;

public final class MineBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind and returned by getRoot; every other field was found by
   * id starting from it.
   */
  public final CoordinatorLayout rootView;

  /**
   * Filled from R.id.account_center_header_avatar. Each remaining field is the camel-case form of
   * its own id, for example adContainerRoot from ad_container_root.
   */
  public final CircleImageView avatar;

  public final TextView accountCenterHeaderID;

  public final TextView accountCenterHeaderNick;

  public final AppCompatImageView adClose;

  /**
   * adContainer and adContainerRoot are separate FrameLayouts with their own ids, and bind
   * requires both of them.
   */
  public final FrameLayout adContainer;

  public final FrameLayout adContainerRoot;

  public final ImageView bgLoginMethod;

  public final ConstraintLayout clSignIn;

  public final AppCompatTextView clickRecharge;

  public final ConstraintLayout clickWallet;

  public final ConstraintLayout helpCenter;

  public final TextView helpCenterText;

  public final ConstraintLayout message;

  public final TextView messageText;

  public final BannerView mineRecommendBanner;

  public final CardView mineRecommendBannerWrap;

  /**
   * Two separate RecyclerViews, bound from motion_menu_down and motion_menu_up respectively.
   */
  public final RecyclerView motionMenuDown;

  public final RecyclerView motionMenuUp;

  public final ConstraintLayout myUnlocked;

  public final ConstraintLayout rating;

  public final ConstraintLayout setting;

  public final ConstraintLayout share;

  public final Toolbar toolbar;

  public final AppBarLayout topPanel;

  /**
   * This is the ConstraintLayout with id vip_card_view. The vip_card_cl layout must also exist for
   * bind to succeed, but it is not kept.
   */
  public final ConstraintLayout vipCardView;

  public final TextView vipDesText;

  public final ShapeableImageView vipIcon;

  public final AppCompatTextView vipJoinBtn;

  public final TextView vipNameText;

  /**
   * Takes the root first, then the twenty-nine views in field declaration order. The long call in
   * bind must match this order position by position. Several neighbours share a type, such as
   * helpCenter and message both being ConstraintLayout, so a swapped pair would still compile but
   * bind the wrong views.
   */
  public MineBinding(CoordinatorLayout rootView, CircleImageView avatar,
      TextView accountCenterHeaderID, TextView accountCenterHeaderNick,
      AppCompatImageView adClose, FrameLayout adContainer,
      FrameLayout adContainerRoot, ImageView bgLoginMethod,
      ConstraintLayout clSignIn, AppCompatTextView clickRecharge,
      ConstraintLayout clickWallet, ConstraintLayout helpCenter,
      TextView helpCenterText, ConstraintLayout message, TextView messageText,
      BannerView mineRecommendBanner, CardView mineRecommendBannerWrap,
      RecyclerView motionMenuDown, RecyclerView motionMenuUp,
      ConstraintLayout myUnlocked, ConstraintLayout rating,
      ConstraintLayout setting, ConstraintLayout share,
      Toolbar toolbar, AppBarLayout topPanel,
      ConstraintLayout vipCardView, TextView vipDesText, ShapeableImageView vipIcon,
      AppCompatTextView vipJoinBtn, TextView vipNameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.accountCenterHeaderID = accountCenterHeaderID;
    this.accountCenterHeaderNick = accountCenterHeaderNick;
    this.adClose = adClose;
    this.adContainer = adContainer;
    this.adContainerRoot = adContainerRoot;
    this.bgLoginMethod = bgLoginMethod;
    this.clSignIn = clSignIn;
    this.clickRecharge = clickRecharge;
    this.clickWallet = clickWallet;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.message = message;
    this.messageText = messageText;
    this.mineRecommendBanner = mineRecommendBanner;
    this.mineRecommendBannerWrap = mineRecommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.myUnlocked = myUnlocked;
    this.rating = rating;
    this.setting = setting;
    this.share = share;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.vipCardView = vipCardView;
    this.vipDesText = vipDesText;
    this.vipIcon = vipIcon;
    this.vipJoinBtn = vipJoinBtn;
    this.vipNameText = vipNameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is not
   * attached to anything.
   */
  public static MineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants attaching, so parent only
    // supplies layout params here; the view is then added by hand.
    View root = inflater.inflate(R.layout.mine_frag, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws here after the view may already have been added to
    // parent.
    return bind(root);
  }

  public static MineBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. Because the checks run
    // in this fixed order, a layout missing both ad_close and vip_icon reports ad_close.
    missingId: {
      id = R.id.account_center_header_avatar;
      // Each cast assumes the view has the expected type. A view with the right id but a different
      // class throws ClassCastException instead of the missing-view error.
      CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView accountCenterHeaderID = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (accountCenterHeaderID == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      TextView accountCenterHeaderNick = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (accountCenterHeaderNick == null) {
        break missingId;
      }

      id = R.id.account_center_out;
      ConstraintLayout accountCenterOut = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (accountCenterOut == null) {
        break missingId;
      }

      id = R.id.ad_close;
      AppCompatImageView adClose = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_root;
      FrameLayout adContainerRoot = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (adContainerRoot == null) {
        break missingId;
      }

      id = R.id.bg_login_method;
      ImageView bgLoginMethod = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (bgLoginMethod == null) {
        break missingId;
      }

      id = R.id.cl_sign_in;
      ConstraintLayout clSignIn = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.clickRecharge;
      AppCompatTextView clickRecharge = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (clickRecharge == null) {
        break missingId;
      }

      id = R.id.clickWallet;
      ConstraintLayout clickWallet = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clickWallet == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) ViewFinder.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.help_center;
      ConstraintLayout helpCenter = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.help_center_icon;
      AppCompatImageView helpCenterIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (helpCenterIcon == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      TextView helpCenterText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (helpCenterText == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.message;
      ConstraintLayout message = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_icon;
      AppCompatImageView messageIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mine_actionbar_bottom;
      ConstraintLayout mineActionbarBottom = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (mineActionbarBottom == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner;
      BannerView mineRecommendBanner = (BannerView) ViewFinder.findChildViewById(rootView, id);
      if (mineRecommendBanner == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner_wrap;
      CardView mineRecommendBannerWrap = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (mineRecommendBannerWrap == null) {
        break missingId;
      }

      id = R.id.mineTopView;
      AppCompatImageView mineTopView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (mineTopView == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.myUnlocked;
      ConstraintLayout myUnlocked = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (myUnlocked == null) {
        break missingId;
      }

      id = R.id.rating;
      ConstraintLayout rating = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      AppCompatImageView ratingIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      // R.id.root names a LinearLayout inside the layout, which is not the CoordinatorLayout
      // passed in as rootView. It must exist, but it is not stored.
      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      AppCompatImageView settingIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.unlocked_icon;
      AppCompatImageView unlockedIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (unlockedIcon == null) {
        break missingId;
      }

      id = R.id.vip_card_cl;
      ConstraintLayout vipCardCl = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (vipCardCl == null) {
        break missingId;
      }

      id = R.id.vip_card_view;
      ConstraintLayout vipCardView = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (vipCardView == null) {
        break missingId;
      }

      id = R.id.vip_des_text;
      TextView vipDesText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vipDesText == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ShapeableImageView vipIcon = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_join_btn;
      AppCompatTextView vipJoinBtn = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (vipJoinBtn == null) {
        break missingId;
      }

      id = R.id.vip_name_text;
      TextView vipNameText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vipNameText == null) {
        break missingId;
      }

      id = R.id.wallet_icon;
      AppCompatImageView walletIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, or this cast throws. The arguments follow the
      // constructor's parameter order exactly.
      return new MineBinding((CoordinatorLayout) rootView, avatar, accountCenterHeaderID, accountCenterHeaderNick, adClose, adContainer, adContainerRoot, bgLoginMethod, clSignIn, clickRecharge, clickWallet, helpCenter, helpCenterText, message, messageText, mineRecommendBanner, mineRecommendBannerWrap, motionMenuDown, motionMenuUp, myUnlocked, rating, setting, share, toolbar, topPanel, vipCardView, vipDesText, vipIcon, vipJoinBtn, vipNameText);
    }
    // Reached only via break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
