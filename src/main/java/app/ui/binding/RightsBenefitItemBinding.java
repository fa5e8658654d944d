/*
 * Holds the ConstraintLayout root of a benefit row together with its image view and description
 * text view. bind finds each child once, image first and then text, and builds the binding only
 * when both exist.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class RightsBenefitItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rightsIv;

  @NonNull
  public final AppCompatTextView tvBenefitDesc;

  public RightsBenefitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rightsIv, @NonNull AppCompatTextView tvBenefitDesc) {
    this.rootView = rootView;
    this.rightsIv = rightsIv;
    this.tvBenefitDesc = tvBenefitDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RightsBenefitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rights_iv;
      // The cast assumes rights_iv is an AppCompatImageView; a view of another class under that id
      // fails with a ClassCastException, not the missing-view message.
      AppCompatImageView rightsIv = (AppCompatImageView) b_2.n(rootView, id);
      if (rightsIv == null) {
        break missingId;
      }

      id = R.id.tv_benefit_desc;
      AppCompatTextView tvBenefitDesc = (AppCompatTextView) b_2.n(rootView, id);
      if (tvBenefitDesc == null) {
        break missingId;
      }

      return new RightsBenefitItemBinding((ConstraintLayout) rootView, rightsIv, tvBenefitDesc);
    }
    // Reached only through a break, with id holding whichever of the two lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
