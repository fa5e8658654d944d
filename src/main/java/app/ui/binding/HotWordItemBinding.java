/*
 * Binds one hot-word row with a LinearLayoutCompat root, an ImageView icon and a TextView word.
 * The static bind method checks item_hot_icon and then item_hot_word. It throws
 * NullPointerException naming the first one that is missing, and builds the binding otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class HotWordItemBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * The field is named after the id item_hot_icon, while the constructor parameter is called
   * hotIcon. hotWord, in turn, comes from the id item_hot_word.
   */
  public final ImageView itemHotIcon;

  public final TextView hotWord;

  public HotWordItemBinding(LinearLayoutCompat rootView, ImageView hotIcon,
      TextView hotWord) {
    this.rootView = rootView;
    this.itemHotIcon = hotIcon;
    this.hotWord = hotWord;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HotWordItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_hot_icon;
      ImageView hotIcon = (ImageView) b_2.n(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = R.id.item_hot_word;
      TextView hotWord = (TextView) b_2.n(rootView, id);
      if (hotWord == null) {
        break missingId;
      }

      // Casting rootView to LinearLayoutCompat requires the row's outermost view to be that class;
      // otherwise ClassCastException follows.
      return new HotWordItemBinding((LinearLayoutCompat) rootView, hotIcon, hotWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
