/*
 * Holds typed references to the views of one item card and builds them from an already inflated
 * view tree. bind asks ViewFinder.findChildViewById for six ids in a fixed order inside a labeled
 * block, and id always holds the id it tried last. The first null result breaks out, and the
 * method throws a NullPointerException that names that id. Otherwise it wraps the card root
 * together with the found children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.appevents.codeless.internal.ViewFinder;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ActCenterItemBinding implements ViewBinding {
  public final CircularRevealCardView root;

  public final TextView itemActcenterExpired;

  public final ImageView image;

  public final TextView itemActcenterOngoing;

  public final View redDot;

  public final TextView timeText;

  public final TextView titleText;

  /**
   * Stores the views exactly as given, without checking for null. Parameter expiredText becomes
   * itemActcenterExpired and ongoingText becomes itemActcenterOngoing, so callers must keep this
   * argument order.
   */
  public ActCenterItemBinding(final CircularRevealCardView root, final TextView expiredText,
      final ImageView image, final TextView ongoingText, final View redDot,
      final TextView timeText, final TextView titleText) {
    this.root = root;
    this.itemActcenterExpired = expiredText;
    this.image = image;
    this.itemActcenterOngoing = ongoingText;
    this.redDot = redDot;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActCenterItemBinding bind(final View rootView) {
    int id;
    // Any lookup that returns null breaks straight to the throw below. The return inside is
    // reached only when all six views were found.
    missingId: {
      id = R.id.item_actcenter_expired;
      final TextView expiredText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.item_actcenter_image;
      final ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_actcenter_ongoing;
      final TextView ongoingText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (ongoingText == null) {
        break missingId;
      }

      id = R.id.item_actcenter_red;
      final View redDot = ViewFinder.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.item_actcenter_time;
      final TextView timeText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.item_actcenter_title;
      final TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView itself must be a CircularRevealCardView. If it is not, this cast throws
      // ClassCastException even though every child was found.
      return new ActCenterItemBinding((CircularRevealCardView) rootView, expiredText, image, ongoingText, redDot, timeText, titleText);
    }
    // id still holds the lookup that failed; for example, with no item_actcenter_red child the
    // message names that resource. getResourceName turns the number into its full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
