/*
 * Binds the nickname editing screen. bind finds the edit field, the save text view, the toolbar
 * and the topPanel app bar under a CoordinatorLayout root, throws a NullPointerException for the
 * first one missing, and keeps all of them but the app bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class NickNameEditBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Filled from the constructor's nickNameEdit parameter, the view with id ex_nick_name.
   */
  public final EditText exNickName;

  /**
   * Filled from saveText, the view with id save; since the cast is to TextView, any subclass such
   * as a Button also passes it.
   */
  public final TextView save;

  public final Toolbar toolbar;

  public NickNameEditBinding(CoordinatorLayout rootView, EditText nickNameEdit,
      TextView saveText, Toolbar toolbar) {
    this.rootView = rootView;
    this.exNickName = nickNameEdit;
    this.save = saveText;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static NickNameEditBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ex_nick_name;
      EditText nickNameEdit = (EditText) CodelessViewLookup.findChildViewById(rootView, id);
      if (nickNameEdit == null) {
        break missingId;
      }

      id = R.id.save;
      TextView saveText = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CodelessViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is checked last and only for presence; a layout without it fails bind even though
      // every kept view was found.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new NickNameEditBinding((CoordinatorLayout) rootView, nickNameEdit, saveText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
