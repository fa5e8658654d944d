/*
 * Inflates and binds a search-word row with a LinearLayoutCompat root, a clear icon and a word
 * label. inflate always creates the view unattached, optionally adds it to the parent, and then
 * hands it to bind. bind looks up the icon and then the label, and throws with the missing view's
 * resource name if either lookup yields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class SearchWordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemClear;

  @NonNull
  public final TextView itemWord;

  public SearchWordItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView itemClear, @NonNull TextView itemWord) {
    this.rootView = rootView;
    this.itemClear = itemClear;
    this.itemWord = itemWord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWordItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root; the view is added to it only when
    // attachToParent is true. parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.item_filter_search_display, parent, false);
    if (attachToParent) {
      // Here parent must be non-null; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the view is attached. A missing child therefore throws while the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static SearchWordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_clear;
      AppCompatImageView itemClear = (AppCompatImageView) b_2.n(rootView, id);
      if (itemClear == null) {
        break missingId;
      }

      id = R.id.item_word;
      TextView itemWord = (TextView) b_2.n(rootView, id);
      if (itemWord == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after both lookups succeed.
      return new SearchWordItemBinding((LinearLayoutCompat) rootView, itemClear, itemWord);
    }
    // For example, if the clear icon is missing, id is R.id.item_clear and the word label is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
