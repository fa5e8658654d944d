/*
 * Binds a FrameLayout-rooted layout holding one RecommendBannerView; bind fails with a
 * NullPointerException naming home_recommend_banner if that view is not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.framework.common.widgets.RecommendBannerView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class HomeRecommendBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecommendBannerView homeRecommendBanner;

  public HomeRecommendBannerBinding(@NonNull FrameLayout root,
      @NonNull RecommendBannerView homeRecommendBanner) {
    this.root = root;
    this.homeRecommendBanner = homeRecommendBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommendBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_recommend_banner;
      RecommendBannerView homeRecommendBanner = (RecommendBannerView) b_2.n(rootView, id);
      if (homeRecommendBanner == null) {
        break missingId;
      }

      // The banner must be a RecommendBannerView and the root a FrameLayout; either mismatch
      // throws ClassCastException instead.
      return new HomeRecommendBannerBinding((FrameLayout) rootView, homeRecommendBanner);
    }
    // With a single lookup, the id here can only be R.id.home_recommend_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
