/*
 * Binds the library_frag layout: a CoordinatorLayout screen with two RecyclerViews, an editable
 * text field, a StatusLayout, selection and delete controls and an included ad section. inflate
 * creates the layout and then calls bind, while bind alone works on a view the caller already has.
 * bind walks eighteen IDs in order, turns the ad include into a nested AdBinding, and throws a
 * NullPointerException naming the first absent ID. top_img and topPanel are required but not kept,
 * so the constructor receives sixteen child references plus the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.ViewLookup;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ShelfFolderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is a nested binding built from the view under ad_root, so the ad section's own views are
   * reached through it rather than through this class.
   */
  @NonNull
  public final AdBinding adRoot;

  @NonNull
  public final ConstraintLayout bgFolderView;

  @NonNull
  public final AppCompatEditText folderNameEdit;

  @NonNull
  public final AppCompatImageView folderClose;

  @NonNull
  public final RecyclerView folderRv;

  /**
   * Held as an untyped View because bind stores this lookup result without a cast.
   */
  @NonNull
  public final View folderTop;

  /**
   * Filled from the library_list_state ID, which differs from the field name; trace it in the
   * layout by that ID.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final AppCompatCheckBox selectAllCheck;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final FrameLayout shelfDelete;

  @NonNull
  public final AppCompatTextView deleteText;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final FrameLayout shelfSelectAll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFolderName;

  /** The hint over the shelf that a long press deletes a book; shown once by the library. */
  @NonNull
  public final AppCompatTextView libraryFavoriteDeleteGuide;

  /**
   * Arguments are matched by position, and several parameter names differ from their fields:
   * folderRecycler fills folderRv, libraryListState fills statusLayout, selectAll fills
   * selectAllCheck, shelfDeleteText fills deleteText and folderNameText fills tvFolderName. If two
   * parameters of the same type are swapped at a call site, such as the two RecyclerViews or the
   * two FrameLayouts, the code still compiles but the views are silently mixed up.
   */
  public ShelfFolderBinding(@NonNull CoordinatorLayout rootView, @NonNull AdBinding adRoot,
      @NonNull ConstraintLayout bgFolderView, @NonNull AppCompatEditText folderNameEdit,
      @NonNull AppCompatImageView folderClose, @NonNull RecyclerView folderRecycler,
      @NonNull View folderTop, @NonNull StatusLayout libraryListState,
      @NonNull AppCompatCheckBox selectAll, @NonNull ConstraintLayout selectGroup,
      @NonNull FrameLayout shelfDelete, @NonNull AppCompatTextView shelfDeleteText,
      @NonNull RecyclerView shelfList, @NonNull FrameLayout shelfSelectAll,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView folderNameText,
      @NonNull AppCompatTextView libraryFavoriteDeleteGuide) {
    this.rootView = rootView;
    this.adRoot = adRoot;
    this.bgFolderView = bgFolderView;
    this.folderNameEdit = folderNameEdit;
    this.folderClose = folderClose;
    this.folderRv = folderRecycler;
    this.folderTop = folderTop;
    this.statusLayout = libraryListState;
    this.selectAllCheck = selectAll;
    this.selectGroup = selectGroup;
    this.shelfDelete = shelfDelete;
    this.deleteText = shelfDeleteText;
    this.shelfList = shelfList;
    this.shelfSelectAll = shelfSelectAll;
    this.toolbar = toolbar;
    this.tvFolderName = folderNameText;
    this.libraryFavoriteDeleteGuide = libraryFavoriteDeleteGuide;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /**
   * Inflates without a parent and without attaching, leaving the caller to place getRoot() in a
   * container.
   */
  public static ShelfFolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShelfFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root, which is the view
    // bind must receive, rather than the parent. attachToParent is applied afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.library_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShelfFolderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_root;
      View adRoot = ViewLookup.findChildView(rootView, id);
      if (adRoot == null) {
        break missingId;
      }
      // The ad include is bound as soon as it is found. Any exception from AdBinding.bind
      // therefore surfaces before bg_folder_view and the remaining IDs are checked.
      AdBinding binding_adRoot = AdBinding.bind(adRoot);

      id = R.id.bg_folder_view;
      ConstraintLayout bgFolderView = (ConstraintLayout) ViewLookup.findChildView(rootView, id);
      if (bgFolderView == null) {
        break missingId;
      }

      id = R.id.et_folder_name;
      AppCompatEditText folderNameEdit = (AppCompatEditText) ViewLookup.findChildView(rootView, id);
      if (folderNameEdit == null) {
        break missingId;
      }

      id = R.id.folder_close;
      AppCompatImageView folderClose = (AppCompatImageView) ViewLookup.findChildView(rootView, id);
      if (folderClose == null) {
        break missingId;
      }

      id = R.id.folder_rv;
      // The cast runs before the null check, so a view that exists under this ID but is not a
      // RecyclerView throws ClassCastException instead of being reported as missing.
      RecyclerView folderRecycler = (RecyclerView) ViewLookup.findChildView(rootView, id);
      if (folderRecycler == null) {
        break missingId;
      }

      id = R.id.folder_top;
      View folderTop = ViewLookup.findChildView(rootView, id);
      if (folderTop == null) {
        break missingId;
      }

      id = R.id.library_list_state;
      StatusLayout libraryListState = (StatusLayout) ViewLookup.findChildView(rootView, id);
      if (libraryListState == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = (AppCompatCheckBox) ViewLookup.findChildView(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = (ConstraintLayout) ViewLookup.findChildView(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      FrameLayout shelfDelete = (FrameLayout) ViewLookup.findChildView(rootView, id);
      if (shelfDelete == null) {
        break missingId;
      }

      id = R.id.shelf_delete_tv;
      AppCompatTextView shelfDeleteText = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (shelfDeleteText == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = (RecyclerView) ViewLookup.findChildView(rootView, id);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_select_all;
      FrameLayout shelfSelectAll = (FrameLayout) ViewLookup.findChildView(rootView, id);
      if (shelfSelectAll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // top_img and topPanel must both exist for bind to return, yet neither is kept in the
      // binding. topPanel's ID comes from the fully qualified R class rather than the imported
      // one.
      id = R.id.top_img;
      AppCompatImageView topImg = (AppCompatImageView) ViewLookup.findChildView(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewLookup.findChildView(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppCompatTextView tvFolderName = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // This ID is checked last. A layout missing only the delete guide therefore runs every other
      // lookup and the nested AdBinding before failing with library_favorite_delete_guide in the
      // message.
      id = R.id.library_favorite_delete_guide;
      AppCompatTextView libraryFavoriteDeleteGuide = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (libraryFavoriteDeleteGuide == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all eighteen lookups and the nested
      // AdBinding. A root of a different type throws ClassCastException at this point.
      return new ShelfFolderBinding((CoordinatorLayout) rootView, binding_adRoot, bgFolderView,
          folderNameEdit, folderClose, folderRecycler, folderTop, libraryListState, selectAll,
          selectGroup, shelfDelete, shelfDeleteText, shelfList, shelfSelectAll, toolbar,
          tvFolderName, libraryFavoriteDeleteGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
