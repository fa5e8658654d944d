/*
 * Binds a card item: a MaterialCardView root holding a cover image and an IconTextView name. bind
 * looks up the cover first, then the name, and throws for whichever is missing first. Otherwise it
 * casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import elritix.io.component.widget.IconTextView;

public final class StoreBookTopicItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView storeItemBookTopicCover;

  @NonNull
  public final IconTextView storeItemBookTopicName;

  /**
   * Keeps the card root and its two children as given. bind is the path that checks them for null
   * before calling this.
   */
  public StoreBookTopicItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView storeItemBookTopicCover,
      @NonNull IconTextView storeItemBookTopicName) {
    this.rootView = rootView;
    this.storeItemBookTopicCover = storeItemBookTopicCover;
    this.storeItemBookTopicName = storeItemBookTopicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookTopicItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its
    // resource name.
    int id;
    // Labeled block whose breaks route a missing child to the throw after it.
    missingId: {
      id = R.id.store_item_book_topic_cover;
      ShapeableImageView storeItemBookTopicCover = (ShapeableImageView) b_2.n(rootView, id);
      if (storeItemBookTopicCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_topic_name;
      IconTextView storeItemBookTopicName = (IconTextView) b_2.n(rootView, id);
      if (storeItemBookTopicName == null) {
        break missingId;
      }

      // Both children are non-null here. The root cast is unchecked, so passing a view that is not
      // a MaterialCardView throws ClassCastException.
      return new StoreBookTopicItemBinding((MaterialCardView) rootView, storeItemBookTopicCover,
          storeItemBookTopicName);
    }
    // If the cover is absent, the name is never looked up, so the message names the cover even
    // when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
