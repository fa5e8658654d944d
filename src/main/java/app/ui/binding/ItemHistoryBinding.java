/*
 * Binds a history row rooted in a ConstraintLayout to its clear icon and word text. bind looks up
 * the clear icon before the word, so when both are absent the error names the clear icon's id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView itemHistoryClear;

  @NonNull
  public final TextView itemHistoryWord;

  public ItemHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView itemHistoryClear, @NonNull TextView itemHistoryWord) {
    this.root = root;
    this.itemHistoryClear = itemHistoryClear;
    this.itemHistoryWord = itemHistoryWord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_history_clear;
      AppCompatImageView itemHistoryClear = (AppCompatImageView) b_2.n(rootView, id);
      if (itemHistoryClear == null) {
        break missingId;
      }

      id = R.id.item_history_word;
      TextView itemHistoryWord = (TextView) b_2.n(rootView, id);
      if (itemHistoryWord == null) {
        break missingId;
      }

      // Both children were found; the root itself is cast to ConstraintLayout and becomes the root
      // field.
      return new ItemHistoryBinding((ConstraintLayout) rootView, itemHistoryClear, itemHistoryWord);
    }
    // Resolves the failing int id into its resource name. For example, it gives item_history_word
    // when only the word text was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
