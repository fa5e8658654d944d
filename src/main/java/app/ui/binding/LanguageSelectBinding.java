/*
 * Binds a ConstraintLayout root whose required children are a title text view and a RecyclerView.
 * Both must be present for bind to succeed, but only the list is kept in the returned holder.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class LanguageSelectBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView languageList;

  public LanguageSelectBinding(ConstraintLayout rootView,
      RecyclerView languageList) {
    this.rootView = rootView;
    this.languageList = languageList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LanguageSelectBinding bind(View rootView) {
    int id;
    missingId: {
      // The title lookup acts purely as a presence check: a null still ends the bind with its id
      // in the exception, while the view that is found is not passed to the constructor.
      AppCompatTextView languageSelectTitle = (AppCompatTextView) b_2.n(rootView, R.id._language_select_title);
      if (languageSelectTitle == null) {
        id = R.id._language_select_title;
        break missingId;
      }

      RecyclerView languageList = (RecyclerView) b_2.n(rootView, R.id.language_select_list);
      if (languageList == null) {
        id = R.id.language_select_list;
        break missingId;
      }

      return new LanguageSelectBinding((ConstraintLayout) rootView, languageList);
    }
    // Reached only through a break, and every break sets id first, so id is assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
