/*
 * Binds the main home layout, whose root is a CoordinatorLayout, and exposes its
 * BottomNavigationView. The static bind method requires both a FragmentContainerView under
 * main_home_container and the navigation view under main_home_navigation. It throws
 * NullPointerException naming the first of them that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.novanovel.app.R;

public final class MainHomeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final BottomNavigationView mainHomeNavigation;

  public MainHomeBinding(CoordinatorLayout rootView,
      BottomNavigationView mainHomeNavigation) {
    this.rootView = rootView;
    this.mainHomeNavigation = mainHomeNavigation;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MainHomeBinding bind(View rootView) {
    int id;
    missingId: {
      // This id is checked first, so when both views are absent the message names
      // main_home_container rather than the navigation view.
      id = R.id.main_home_container;
      FragmentContainerView mainHomeContainer = (FragmentContainerView) b_2.n(rootView, id);
      if (mainHomeContainer == null) {
        break missingId;
      }

      id = R.id.main_home_navigation;
      BottomNavigationView mainHomeNavigation = (BottomNavigationView) b_2.n(rootView, id);
      if (mainHomeNavigation == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout happens only after both lookups succeed.
      return new MainHomeBinding((CoordinatorLayout) rootView, mainHomeNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
