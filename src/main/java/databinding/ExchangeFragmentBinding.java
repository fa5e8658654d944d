/*
 * Holds typed references to a FrameLayout root and five child views of one layout. bind looks the
 * children up in declaration order and throws on the first that is absent, naming it by resource
 * name; otherwise it casts the root and builds the binding.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the exchange page: toolbar over a header background, and the refreshable list with
 * its status layout.
 */
public final class ExchangeFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so whatever view the layout declares under this id is accepted.
   */
  @NonNull
  public final View header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  public ExchangeFragmentBinding(@NonNull FrameLayout rootView, @NonNull View header,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out of this block with id still holding that step's id.
    missingId: {
      id = R.id.header;
      // No cast here, unlike the other lookups, so only an absent id can fail this step.
      View header = b_2.n(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) b_2.n(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) b_2.n(rootView, id);
      if (refreshLayout == null) {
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

      return new ExchangeFragmentBinding((FrameLayout) rootView, header, recyclerView,
          refreshLayout, statusLayout, toolbar);
    }
    // Example: if refresh_layout is absent, id holds R.id.refresh_layout, the message ends with a
    // name of the form package:id/refresh_layout, and the status layout and toolbar are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
