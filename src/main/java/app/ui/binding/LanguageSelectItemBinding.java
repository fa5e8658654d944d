/*
 * Binds a language list row rooted in a ConstraintLayout to a check ImageView and a label
 * TextView. bind resolves the check first, then the label, and the first null lookup ends it with
 * a NullPointerException naming that id. Otherwise it returns a binding whose getRoot gives the
 * row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class LanguageSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView languageSelectItemCheck;

  @NonNull
  public final TextView languageSelectItemText;

  public LanguageSelectItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView languageSelectItemCheck, @NonNull TextView languageSelectItemText) {
    this.root = root;
    this.languageSelectItemCheck = languageSelectItemCheck;
    this.languageSelectItemText = languageSelectItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LanguageSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is to ImageView, so any ImageView subclass with this id passes it.
      id = R.id.language_select_item_check;
      ImageView languageSelectItemCheck = (ImageView) b_2.n(rootView, id);
      if (languageSelectItemCheck == null) {
        break missingId;
      }

      id = R.id.language_select_item_text;
      TextView languageSelectItemText = (TextView) b_2.n(rootView, id);
      if (languageSelectItemText == null) {
        break missingId;
      }

      return new LanguageSelectItemBinding((ConstraintLayout) rootView, languageSelectItemCheck,
          languageSelectItemText);
    }
    // id is language_select_item_check or language_select_item_text, depending on which lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
