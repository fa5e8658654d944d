/*
 * Binds a layout whose root is a single TextView, and can also inflate that layout itself. The
 * root is stored as both rootView and text, so the two fields always hold the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.novanovel.app.R;

import java.util.Objects;

public final class FilterSearchItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /** The item's text: the root itself. */
  @NonNull
  public final TextView text;

  public FilterSearchItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.text = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes produce no LayoutParams.
    // The caller must set them when adding the view.
    return bind(inflater.inflate(R.layout.item_filter_search, null, false));
  }

  public static FilterSearchItemBinding bind(View view) {
    // A null view throws NullPointerException with the message rootView. A view that is not a
    // TextView fails on the cast that follows.
    Objects.requireNonNull(view, "rootView");
    return new FilterSearchItemBinding((TextView) view);
  }

}
