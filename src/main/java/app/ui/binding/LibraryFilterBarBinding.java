/*
 * Exposes a library filter bar's four ConstraintLayout sections and two TextViews as final fields
 * under a ConstraintLayout root. bind resolves six ids in order: download list, filters, filters
 * type, my unlocked, sort and sort type. It throws a NullPointerException naming the first id
 * whose lookup is null, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class LibraryFilterBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Four fields and the root share the ConstraintLayout type, so the casts in bind cannot catch a
   * swapped id among them; only the ids decide which view lands in which field.
   */
  @NonNull
  public final ConstraintLayout libDownloadList;

  @NonNull
  public final ConstraintLayout libFilters;

  @NonNull
  public final TextView libFiltersType;

  @NonNull
  public final ConstraintLayout libMyUnlocked;

  @NonNull
  public final ConstraintLayout libSort;

  @NonNull
  public final TextView libSortType;

  /**
   * Stores references only and accepts whatever views it is given; bind calls it after the null
   * checks.
   */
  public LibraryFilterBarBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout libDownloadList, @NonNull ConstraintLayout libFilters,
      @NonNull TextView libFiltersType, @NonNull ConstraintLayout libMyUnlocked,
      @NonNull ConstraintLayout libSort, @NonNull TextView libSortType) {
    this.root = root;
    this.libDownloadList = libDownloadList;
    this.libFilters = libFilters;
    this.libFiltersType = libFiltersType;
    this.libMyUnlocked = libMyUnlocked;
    this.libSort = libSort;
    this.libSortType = libSortType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LibraryFilterBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lib_download_list;
      ConstraintLayout libDownloadList = (ConstraintLayout) b_2.n(rootView, id);
      if (libDownloadList == null) {
        break missingId;
      }

      id = R.id.lib_filters;
      ConstraintLayout libFilters = (ConstraintLayout) b_2.n(rootView, id);
      if (libFilters == null) {
        break missingId;
      }

      id = R.id.lib_filters_type;
      TextView libFiltersType = (TextView) b_2.n(rootView, id);
      if (libFiltersType == null) {
        break missingId;
      }

      id = R.id.lib_my_unlocked;
      ConstraintLayout libMyUnlocked = (ConstraintLayout) b_2.n(rootView, id);
      if (libMyUnlocked == null) {
        break missingId;
      }

      id = R.id.lib_sort;
      ConstraintLayout libSort = (ConstraintLayout) b_2.n(rootView, id);
      if (libSort == null) {
        break missingId;
      }

      id = R.id.lib_sort_type;
      TextView libSortType = (TextView) b_2.n(rootView, id);
      if (libSortType == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups, so a wrongly typed root surfaces
      // as ClassCastException rather than as the missing-view exception.
      return new LibraryFilterBarBinding((ConstraintLayout) rootView, libDownloadList, libFilters,
          libFiltersType, libMyUnlocked, libSort, libSortType);
    }
    // For example, a layout without lib_sort leaves id at R.id.lib_sort and the message carries
    // that resource's name; lib_sort_type is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
