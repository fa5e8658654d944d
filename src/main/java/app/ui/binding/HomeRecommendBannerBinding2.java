/*
 * Wraps a CardView root that must contain a BannerView under home_recommend_banner. bind returns
 * the pair, or throws a NullPointerException naming that id when its lookup is null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.BannerView;

public final class HomeRecommendBannerBinding2 implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final BannerView homeRecommendBanner;

  public HomeRecommendBannerBinding2(@NonNull CardView root,
      @NonNull BannerView homeRecommendBanner) {
    this.root = root;
    this.homeRecommendBanner = homeRecommendBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * With a single required child there is one missing-view case, so the exception always names
   * home_recommend_banner; a root that is not a CardView fails instead with ClassCastException at
   * construction.
   */
  @NonNull
  public static HomeRecommendBannerBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.home_recommend_banner;
      BannerView homeRecommendBanner = (BannerView) b_2.n(rootView, id);
      if (homeRecommendBanner == null) {
        break missingId;
      }

      return new HomeRecommendBannerBinding2((CardView) rootView, homeRecommendBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
