/*
 * Binds the web menu layout. `bind` tries fifteen ids in order under a `ConstraintLayout` root
 * through `b_2.n`, and builds the binding from thirteen of the results plus the root only when
 * every result is non-null. The `icon` and `title` ids must resolve but are not stored. The first
 * null result ends `bind` with a `NullPointerException` naming that id, and `getRoot` returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class WebMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * `back`, `forward`, `refresh` and `report` are each a `ConstraintLayout` paired with a matching
   * `*TopBg` view, and each pair is filled from ids of the same stem.
   */
  @NonNull
  public final ConstraintLayout back;

  /**
   * Typed as plain `View`, so `bind` stores the lookup result without a cast; the same holds for
   * the other `*TopBg` fields and for `secondLine`.
   */
  @NonNull
  public final View backTopBg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView externalMenuList;

  /**
   * Filled from `external_view`, which is a separate id from `external_menu_list`; both are
   * required.
   */
  @NonNull
  public final FrameLayout externalView;

  @NonNull
  public final ConstraintLayout forward;

  @NonNull
  public final View forwardTopBg;

  @NonNull
  public final ConstraintLayout refresh;

  @NonNull
  public final View refreshTopBg;

  @NonNull
  public final ConstraintLayout report;

  @NonNull
  public final View reportTopBg;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView webMenuTitle;

  /**
   * The list holds four `ConstraintLayout` parameters and five plain `View` parameters, so a swap
   * among them compiles silently. The argument order at the call in `bind` is the only thing tying
   * each field to its id.
   */
  public WebMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout back,
      @NonNull View backTopBg, @NonNull ImageView close, @NonNull RecyclerView externalMenuList,
      @NonNull FrameLayout externalView, @NonNull ConstraintLayout forward,
      @NonNull View forwardTopBg, @NonNull ConstraintLayout refresh, @NonNull View refreshTopBg,
      @NonNull ConstraintLayout report, @NonNull View reportTopBg, @NonNull View secondLine,
      @NonNull TextView webMenuTitle) {
    this.rootView = rootView;
    this.back = back;
    this.backTopBg = backTopBg;
    this.close = close;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forward = forward;
    this.forwardTopBg = forwardTopBg;
    this.refresh = refresh;
    this.refreshTopBg = refreshTopBg;
    this.report = report;
    this.reportTopBg = reportTopBg;
    this.secondLine = secondLine;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    // Holds the id currently being tried, so that after a break the throw can report it.
    int id;
    // Any null result breaks out of this block and skips the return. For example, if `back` is
    // present but `back_top_bg` yields null, the exception names `back_top_bg`.
    missingId: {
      id = R.id.back;
      ConstraintLayout back = (ConstraintLayout) b_2.n(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      // No cast is needed because the target is a `View`, but a null result still breaks out like
      // the others.
      View backTopBg = b_2.n(rootView, id);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) b_2.n(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = (RecyclerView) b_2.n(rootView, id);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = (FrameLayout) b_2.n(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forward = (ConstraintLayout) b_2.n(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = b_2.n(rootView, id);
      if (forwardTopBg == null) {
        break missingId;
      }

      // This id comes from `com.appsflyer.R` rather than the app's `R`. Its view must be non-null,
      // but it is not stored.
      id = com.appsflyer.R.id.icon;
      ImageView icon = (ImageView) b_2.n(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refresh = (ConstraintLayout) b_2.n(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = b_2.n(rootView, id);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout report = (ConstraintLayout) b_2.n(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = b_2.n(rootView, id);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = b_2.n(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // Also read from `com.appsflyer.R` and not stored. It is a different id from
      // `web_menu_title`, which is checked next and becomes the `webMenuTitle` field.
      id = com.appsflyer.R.id.title;
      TextView title = (TextView) b_2.n(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = (TextView) b_2.n(rootView, id);
      if (webMenuTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; the root cast throws `ClassCastException` for
      // any root that is not a `ConstraintLayout`.
      return new WebMenuBinding((ConstraintLayout) rootView, back, backTopBg, close, externalMenuList,
          externalView, forward, forwardTopBg, refresh, refreshTopBg, report, reportTopBg,
          secondLine, webMenuTitle);
    }
    // `getResourceName` turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
