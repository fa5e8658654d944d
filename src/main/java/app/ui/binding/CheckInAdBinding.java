/*
 * Holds the views of a check-in ad layout whose root is a LinearLayoutCompat. bind looks up five
 * child ids in order: description, watch area, OK view, close icon and voucher count. It builds
 * the binding only if all five are present and otherwise throws a NullPointerException naming the
 * first missing id; getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class CheckInAdBinding implements ViewBinding {
  /**
   * Set from bind by casting the passed view, so bind fails with ClassCastException when the
   * layout's root is not a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView checkInAdDesc;

  /**
   * Typed as a plain LinearLayout, unlike the text children, so the cast in bind accepts any
   * LinearLayout subclass.
   */
  @NonNull
  public final LinearLayout checkInAdWatch;

  @NonNull
  public final AppCompatTextView checkInOk;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView vouchersNum;

  public CheckInAdBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatTextView checkInAdDesc, @NonNull LinearLayout checkInAdWatch,
      @NonNull AppCompatTextView checkInOk, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView vouchersNum) {
    this.root = root;
    this.checkInAdDesc = checkInAdDesc;
    this.checkInAdWatch = checkInAdWatch;
    this.checkInOk = checkInOk;
    this.close = close;
    this.vouchersNum = vouchersNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CheckInAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_in_ad_desc;
      AppCompatTextView checkInAdDesc = (AppCompatTextView) b_2.n(rootView, id);
      if (checkInAdDesc == null) {
        break missingId;
      }

      id = R.id.check_in_ad_watch;
      LinearLayout checkInAdWatch = (LinearLayout) b_2.n(rootView, id);
      if (checkInAdWatch == null) {
        break missingId;
      }

      id = R.id.check_in_ok;
      AppCompatTextView checkInOk = (AppCompatTextView) b_2.n(rootView, id);
      if (checkInOk == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) b_2.n(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Last check; reaching the return below means all five lookups returned non-null views.
      id = R.id.vouchers_num;
      AppCompatTextView vouchersNum = (AppCompatTextView) b_2.n(rootView, id);
      if (vouchersNum == null) {
        break missingId;
      }

      return new CheckInAdBinding((LinearLayoutCompat) rootView, checkInAdDesc, checkInAdWatch,
          checkInOk, close, vouchersNum);
    }
    // Resolves the numeric id to its full resource name for the message; for example, a missing
    // close view reports the name of R.id.close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
