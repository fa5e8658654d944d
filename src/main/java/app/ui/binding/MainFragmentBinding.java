/*
 * Binds the main screen's header and pager layout, whose root is a CoordinatorLayout. It exposes
 * the search background, a head FrameLayout, the language, message, search and top images, a
 * message red-dot text, a ViewPager2 and its MagicIndicator tab strip, the AppBarLayout and an
 * app-bar background view. bind walks fourteen IDs in a fixed order through b_2.n and stops at the
 * first null result with an exception naming that ID. Twelve views reach the constructor; the
 * language-code text and the sign-point image are checked but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View bgSearch;

  @NonNull
  public final FrameLayout headBehavior;

  @NonNull
  public final AppCompatImageView imgMainLanguage;

  /**
   * Filled from the view under img_main_message, not an ID named message_image.
   */
  @NonNull
  public final AppCompatImageView messageImage;

  /**
   * Holds the view under img_main_message_red_dot, typed as AppCompatTextView, so it can show text
   * such as a count, not only a dot.
   */
  @NonNull
  public final AppCompatTextView imgMainMessageRedDot;

  @NonNull
  public final ViewPager2 mainTypePager;

  /**
   * The tab strip that goes with mainTypePager. The two are only stored side by side here; any
   * link between them is set up by the code that uses this binding.
   */
  @NonNull
  public final MagicIndicator mainTypeTab;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final AppCompatImageView topImage;

  /**
   * Looked up with an ID constant from another package's R class, not the app's R.
   */
  @NonNull
  public final AppBarLayout topPanel;

  @NonNull
  public final View appBarBackground;

  public MainFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull View bgSearch,
      @NonNull FrameLayout headBehavior, @NonNull AppCompatImageView languageImage,
      @NonNull AppCompatImageView messageImage, @NonNull AppCompatTextView messageRedDot,
      @NonNull ViewPager2 typePager, @NonNull MagicIndicator typeTab,
      @NonNull AppCompatImageView searchImage, @NonNull AppCompatImageView topImage,
      @NonNull AppBarLayout topPanel, @NonNull View appBarBackground) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.headBehavior = headBehavior;
    this.imgMainLanguage = languageImage;
    this.messageImage = messageImage;
    this.imgMainMessageRedDot = messageRedDot;
    this.mainTypePager = typePager;
    this.mainTypeTab = typeTab;
    this.searchImage = searchImage;
    this.topImage = topImage;
    this.topPanel = topPanel;
    this.appBarBackground = appBarBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bg_search and app_bar_background are read as plain View, so those two lookups involve no
      // cast.
      id = R.id.bg_search;
      View bgSearch = b_2.n(rootView, R.id.bg_search);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.head_beh;
      FrameLayout headBeh = (FrameLayout) b_2.n(rootView, R.id.head_beh);
      if (headBeh == null) {
        break missingId;
      }

      // The root is cast after two lookups have passed. A root that is not a CoordinatorLayout
      // fails here with a ClassCastException, after the bg_search and head_beh checks have already
      // passed.
      CoordinatorLayout rootView0 = (CoordinatorLayout) rootView;

      id = R.id.img_main_language;
      AppCompatImageView imgMainLanguage = (AppCompatImageView) b_2.n(rootView, R.id.img_main_language);
      if (imgMainLanguage == null) {
        break missingId;
      }

      // The language-code text must be present, but it is not passed to the constructor.
      id = R.id.img_main_language_code;
      AppCompatTextView lanCode = (AppCompatTextView) b_2.n(rootView, R.id.img_main_language_code);
      if (lanCode == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      AppCompatImageView imgMainMessage = (AppCompatImageView) b_2.n(rootView, R.id.img_main_message);
      if (imgMainMessage == null) {
        break missingId;
      }

      id = R.id.img_main_message_red_dot;
      AppCompatTextView imgMainMessageRedDot = (AppCompatTextView) b_2.n(rootView, R.id.img_main_message_red_dot);
      if (imgMainMessageRedDot == null) {
        break missingId;
      }

      // Like the language-code text, the sign-point image is only a required presence check.
      id = R.id.img_main_sign_point;
      AppCompatImageView imgMainSignPoint = (AppCompatImageView) b_2.n(rootView, R.id.img_main_sign_point);
      if (imgMainSignPoint == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = (ViewPager2) b_2.n(rootView, R.id.main_type_pager);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator mainTypeTab = (MagicIndicator) b_2.n(rootView, R.id.main_type_tab);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = (AppCompatImageView) b_2.n(rootView, R.id.search_image);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.top_img;
      AppCompatImageView topImg = (AppCompatImageView) b_2.n(rootView, R.id.top_img);
      if (topImg == null) {
        break missingId;
      }

      // Uses the same outside-package topPanel ID as the app bar lookup in EmailVerifyBinding.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, com.appsflyer.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.app_bar_background;
      View appBarBackground = b_2.n(rootView, R.id.app_bar_background);
      if (appBarBackground == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The parameter names differ
      // from the local names, for example imgMainMessage goes to messageImage and topImg goes to
      // topImage.
      return new MainFragmentBinding(rootView0, bgSearch, headBeh,
          imgMainLanguage, imgMainMessage, imgMainMessageRedDot, mainTypePager, mainTypeTab,
          searchImage, topImg, topPanel, appBarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
