/*
 * Binds the splash layout: a logo image and text, a group of splash_active views with their own
 * image, logo image and text, and a countdown row with its number text. bind checks nine ids in
 * order against the root and throws naming the first one that yields null. Otherwise it passes
 * eight of those views with the root to the constructor, the only place the final fields are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView splashActive;

  @NonNull
  public final ShapeableImageView splashActiveLogoIv;

  @NonNull
  public final AppCompatTextView splashActiveLogoTv;

  @NonNull
  public final ConstraintLayout splashActiveView;

  @NonNull
  public final LinearLayoutCompat splashCountdown;

  @NonNull
  public final AppCompatTextView countdownNum;

  @NonNull
  public final ShapeableImageView splashLogo;

  @NonNull
  public final TextView splashLogoTv;

  /**
   * Parameter names differ from the fields (activeImage becomes splashActive, countdownLayout
   * becomes splashCountdown, logoImage becomes splashLogo, and so on). Arguments therefore bind by
   * position, in the order bind passes them.
   */
  public SplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView activeImage, @NonNull ShapeableImageView activeLogoImage,
      @NonNull AppCompatTextView activeLogoText, @NonNull ConstraintLayout activeView,
      @NonNull LinearLayoutCompat countdownLayout, @NonNull AppCompatTextView countdownNum,
      @NonNull ShapeableImageView logoImage, @NonNull TextView logoText) {
    this.rootView = rootView;
    this.splashActive = activeImage;
    this.splashActiveLogoIv = activeLogoImage;
    this.splashActiveLogoTv = activeLogoText;
    this.splashActiveView = activeView;
    this.splashCountdown = countdownLayout;
    this.countdownNum = countdownNum;
    this.splashLogo = logoImage;
    this.splashLogoTv = logoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.splash_active;
      AppCompatImageView activeImage = (AppCompatImageView) b_2.n(rootView, id);
      if (activeImage == null) {
        break missingId;
      }

      // The splash_active_logo view is required for bind to succeed but is not passed on, while
      // the _iv and _tv views checked next are.
      id = R.id.splash_active_logo;
      LinearLayoutCompat activeLogo = (LinearLayoutCompat) b_2.n(rootView, id);
      if (activeLogo == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_iv;
      ShapeableImageView activeLogoImage = (ShapeableImageView) b_2.n(rootView, id);
      if (activeLogoImage == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_tv;
      AppCompatTextView activeLogoText = (AppCompatTextView) b_2.n(rootView, id);
      if (activeLogoText == null) {
        break missingId;
      }

      id = R.id.splash_active_view;
      ConstraintLayout activeView = (ConstraintLayout) b_2.n(rootView, id);
      if (activeView == null) {
        break missingId;
      }

      // The first of these two is cast to LinearLayoutCompat and the second to AppCompatTextView,
      // so changing either widget type in the layout breaks the cast.
      id = R.id.splash_countdown;
      LinearLayoutCompat countdownLayout = (LinearLayoutCompat) b_2.n(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.splash_countdown_num;
      AppCompatTextView countdownNum = (AppCompatTextView) b_2.n(rootView, id);
      if (countdownNum == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ShapeableImageView logoImage = (ShapeableImageView) b_2.n(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // This is the last check. If only this id is missing, the eight earlier views are found and
      // then dropped, and the message names splash_logo_tv.
      id = R.id.splash_logo_tv;
      TextView logoText = (TextView) b_2.n(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      // The root's ConstraintLayout cast is not guarded, so a root of another type fails here with
      // ClassCastException after all checks succeed.
      return new SplashBinding((ConstraintLayout) rootView, activeImage, activeLogoImage,
          activeLogoText, activeView, countdownLayout, countdownNum, logoImage, logoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
