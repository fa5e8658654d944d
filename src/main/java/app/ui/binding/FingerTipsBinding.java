/*
 * Binds a finger-tip hint layout under a ConstraintLayout: a center circle, its holder, a finger
 * image and a tip text inside a LinearLayoutCompat. The static bind method checks five ids in
 * order and throws NullPointerException naming the first that is missing. The constructor also
 * fills three extra final fields that point to the same objects as finger, centerCircleHolder and
 * centerCircle. Either name therefore reaches one shared view instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class FingerTipsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A plain View, and bind applies no cast to it, so any view class under center_circle is
   * accepted; the same holds for centerCircleHolder.
   */
  public final View centerCircle;

  public final View centerCircleHolder;

  public final AppCompatImageView finger;

  public final AppCompatTextView textTips;

  public final LinearLayoutCompat textTipsContainer;

  /** The guide's animated parts under the names the reader reads: finger, holder and circle. */
  public final AppCompatImageView pointerView;

  /**
   * The constructor sets it to the same object as centerCircleHolder, so a change made through
   * either field shows on that one view.
   */
  public final View slideView;

  /**
   * Set to the same object as centerCircle in the constructor.
   */
  public final View pulseView;

  public FingerTipsBinding(ConstraintLayout rootView, View centerCircle,
      View centerCircleHolder, AppCompatImageView finger,
      AppCompatTextView textTips, LinearLayoutCompat textTipsContainer) {
    this.rootView = rootView;
    this.centerCircle = centerCircle;
    this.centerCircleHolder = centerCircleHolder;
    this.finger = finger;
    this.textTips = textTips;
    this.textTipsContainer = textTipsContainer;
    this.pointerView = finger;
    this.slideView = centerCircleHolder;
    this.pulseView = centerCircle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FingerTipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.center_circle;
      View centerCircle = b_2.n(rootView, id);
      if (centerCircle == null) {
        break missingId;
      }

      id = R.id.center_circle_holder;
      View centerCircleHolder = b_2.n(rootView, id);
      if (centerCircleHolder == null) {
        break missingId;
      }

      id = R.id.finger;
      AppCompatImageView finger = (AppCompatImageView) b_2.n(rootView, id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.text_tips;
      AppCompatTextView textTips = (AppCompatTextView) b_2.n(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_tips_container;
      LinearLayoutCompat textTipsContainer = (LinearLayoutCompat) b_2.n(rootView, id);
      if (textTipsContainer == null) {
        break missingId;
      }

      // Only six arguments are passed. The three alias fields are derived inside the constructor,
      // so no caller can point them at views other than finger, holder and circle.
      return new FingerTipsBinding((ConstraintLayout) rootView, centerCircle, centerCircleHolder,
          finger, textTips, textTipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
