/*
 * Binds the genre page: the search icon, the group tabs list, the genre grid inside a
 * swipe-to-refresh, a status layout and an included ad layout. bind tries six IDs in order with
 * b_2.n. It wraps the ad container in its own AdBinding before going on, and it builds the binding
 * only when no result is null. Callers use the typed fields and getRoot, and the root must be a
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the genre page: search icon, the group tabs, the refreshable genre grid, its status
 * layout and the banner ad slot.
 */
public final class GenreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as the AdBinding built from the view under ad_root, not as a raw view.
   */
  @NonNull
  public final AdBinding adRoot;

  @NonNull
  public final RecyclerView genrePageList;

  @NonNull
  public final SwipeRefreshLayout genrePageRefresh;

  @NonNull
  public final RecyclerView genreTopList;

  @NonNull
  public final AppCompatImageView imgMainSearch;

  @NonNull
  public final StatusLayout statusLayout;

  public GenreBinding(@NonNull LinearLayout rootView, @NonNull AdBinding adRoot,
      @NonNull RecyclerView genrePageList, @NonNull SwipeRefreshLayout genrePageRefresh,
      @NonNull RecyclerView genreTopList, @NonNull AppCompatImageView imgMainSearch,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.adRoot = adRoot;
    this.genrePageList = genrePageList;
    this.genrePageRefresh = genrePageRefresh;
    this.genreTopList = genreTopList;
    this.imgMainSearch = imgMainSearch;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_root;
      // No cast here: the view is handed to AdBinding.bind as it is. Any exception thrown there
      // leaves this method without reaching the missing-ID message.
      View adRoot = b_2.n(rootView, id);
      if (adRoot == null) {
        break missingId;
      }
      AdBinding binding_adRoot = AdBinding.bind(adRoot);

      id = R.id.genre_page_list;
      RecyclerView genrePageList = (RecyclerView) b_2.n(rootView, id);
      if (genrePageList == null) {
        break missingId;
      }

      id = R.id.genre_page_refresh;
      SwipeRefreshLayout genrePageRefresh = (SwipeRefreshLayout) b_2.n(rootView, id);
      if (genrePageRefresh == null) {
        break missingId;
      }

      id = R.id.genre_top_list;
      RecyclerView genreTopList = (RecyclerView) b_2.n(rootView, id);
      if (genreTopList == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      AppCompatImageView imgMainSearch = (AppCompatImageView) b_2.n(rootView, id);
      if (imgMainSearch == null) {
        break missingId;
      }

      // status_layout is checked last, so it is reached only after the ad binding and all three
      // lists have passed. A layout lacking both genre_top_list and status_layout reports
      // genre_top_list.
      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      return new GenreBinding((LinearLayout) rootView, binding_adRoot, genrePageList,
          genrePageRefresh, genreTopList, imgMainSearch, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
