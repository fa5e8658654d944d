/*
 * Wraps a layout whose FrameLayout root contains one required FrameLayout child. bind looks that
 * child up and throws a NullPointerException naming its resource when it is absent; otherwise it
 * returns a binding over both.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the interstitial ad page: the container the native ad view is added to.
 */
public final class FragmentInterstitialBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  public FragmentInterstitialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterstitialBinding bind(@NonNull View rootView) {
    int id;
    // Single-step form of the labeled block: the break skips construction and falls through to the
    // throw.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) b_2.n(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root passed to bind is cast directly, so it must itself be a FrameLayout.
      return new FragmentInterstitialBinding((FrameLayout) rootView, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
