/*
 * Gives typed fields for the views of a download list layout whose root is a CoordinatorLayout.
 * The static bind method checks each required child ID in a fixed order, using the value b_2.n
 * returns for the root and that ID. It stops at the first null. If every child is present, it
 * builds the binding. The constructor only stores what it is given, and getRoot returns that same
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

/**
 * A view binding for the download list layout.
 */
public final class DownloadListBinding implements ViewBinding {
  /**
   * The root passed to bind. It is cast to CoordinatorLayout only after every lookup succeeds, so
   * a root of another type fails with a ClassCastException at that last step.
   */
  public final CoordinatorLayout rootView;

  // R.id.download_delete_checkbox
  public final AppCompatCheckBox downloadDeleteCheckbox;

  // R.id.download_list
  public final RecyclerView downloadList;

  // R.id.download_list_state
  public final StatusLayout downloadListState;

  // R.id.select_all
  public final AppCompatCheckBox selectAllCheckbox;

  // R.id.select_all_group
  public final FrameLayout selectAllGroup;

  // R.id.select_group
  public final ConstraintLayout selectGroup;

  // R.id.task_delete
  public final FrameLayout taskDelete;

  // R.id.toolbar
  public final Toolbar toolbar;

  // R.id.loading: the included loading layout, shown while the list reloads
  public final LoadingLayoutBinding loading;

  /**
   * Stores each argument as given, with no null or type checks. Callers that skip bind must supply
   * matching views themselves.
   */
  public DownloadListBinding(
      CoordinatorLayout rootView,
      AppCompatCheckBox downloadDeleteCheckbox,
      RecyclerView downloadList,
      StatusLayout downloadListState,
      AppCompatCheckBox selectAllCheckbox,
      FrameLayout selectAllGroup,
      ConstraintLayout selectGroup,
      FrameLayout taskDelete,
      Toolbar toolbar,
      LoadingLayoutBinding loading) {
    this.rootView = rootView;
    this.downloadDeleteCheckbox = downloadDeleteCheckbox;
    this.downloadList = downloadList;
    this.downloadListState = downloadListState;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.taskDelete = taskDelete;
    this.toolbar = toolbar;
    this.loading = loading;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup is nested inside the null check of the one before it, so the first null result
   * ends the search. Every successful path returns from the innermost check. Control only falls
   * past the labeled block when some lookup gave null.
   */
  public static DownloadListBinding bind(View rootView) {
    // Set just before each lookup and never after it. After a failure it therefore holds the
    // missing view's ID. For example, if the toolbar lookup yields null, id is still R.id.toolbar
    // when the message is built.
    int id;
    missingId: {
      id = R.id.download_delete_checkbox;
      AppCompatCheckBox downloadDeleteCheckbox = (AppCompatCheckBox) b_2.n(rootView, R.id.download_delete_checkbox);
      if (downloadDeleteCheckbox != null) {
        id = R.id.download_list;
        RecyclerView downloadList = (RecyclerView) b_2.n(rootView, R.id.download_list);
        if (downloadList != null) {
          id = R.id.download_list_state;
          StatusLayout downloadListState = (StatusLayout) b_2.n(rootView, R.id.download_list_state);
          if (downloadListState != null) {
            id = R.id.select_all;
            AppCompatCheckBox selectAllCheckbox = (AppCompatCheckBox) b_2.n(rootView, R.id.select_all);
            if (selectAllCheckbox != null) {
              id = R.id.select_all_group;
              FrameLayout selectAllGroup = (FrameLayout) b_2.n(rootView, R.id.select_all_group);
              if (selectAllGroup != null) {
                id = R.id.select_group;
                ConstraintLayout selectGroup = (ConstraintLayout) b_2.n(rootView, R.id.select_group);
                if (selectGroup != null) {
                  id = R.id.task_delete;
                  FrameLayout taskDelete = (FrameLayout) b_2.n(rootView, R.id.task_delete);
                  if (taskDelete != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) b_2.n(rootView, R.id.toolbar);
                    if (toolbar != null) {
                      id = com.appsflyer.R.id.topPanel;
                      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, com.appsflyer.R.id.topPanel);
                      if (topPanel != null) {
                        id = R.id.loading;
                        // The loading child is fetched as a plain View. It is handed to
                        // LoadingLayoutBinding.bind only after all earlier checks pass, and the
                        // returned binding is what the field keeps.
                        View loading = b_2.n(rootView, R.id.loading);
                        if (loading != null)
                        return new DownloadListBinding((CoordinatorLayout) rootView, downloadDeleteCheckbox,
                            downloadList, downloadListState, selectAllCheckbox, selectAllGroup, selectGroup,
                            taskDelete, toolbar, LoadingLayoutBinding.bind(loading));
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
