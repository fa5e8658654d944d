/*
 * Wraps a single tag item whose FrameLayout root holds one required text view with id tag; bind
 * throws a NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class TagItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView tagText;

  public TagItemBinding(FrameLayout rootView, TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TagItemBinding bind(View rootView) {
    TextView tagText = (TextView) CodelessViewLookup.findChildViewById(rootView, R.id.tag);
    if (tagText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the tag lookup, so a missing tag is reported before a wrong root
    // type would be.
    return new TagItemBinding((FrameLayout) rootView, tagText);
  }
}
