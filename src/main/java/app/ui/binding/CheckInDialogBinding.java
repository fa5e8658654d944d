/*
 * Wraps the views of a check-in dialog whose root is a LinearLayoutCompat: an ad description and
 * watch row, a confirm text, a close icon and a voucher count. bind reads the five children from
 * the root in declaration order and either builds the binding or throws for the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class CheckInDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView checkInAdDesc;

  @NonNull
  public final LinearLayout checkInAdWatch;

  @NonNull
  public final AppCompatTextView checkInOk;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView vouchersNum;

  /**
   * Assigns the five children and the root with no checks of its own. Non-null values are
   * guaranteed only when the instance comes from bind.
   */
  public CheckInDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView checkInAdDesc, @NonNull LinearLayout checkInAdWatch,
      @NonNull AppCompatTextView checkInOk, @NonNull ImageView close,
      @NonNull AppCompatTextView vouchersNum) {
    this.rootView = rootView;
    this.checkInAdDesc = checkInAdDesc;
    this.checkInAdWatch = checkInAdWatch;
    this.checkInOk = checkInOk;
    this.close = close;
    this.vouchersNum = vouchersNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its
    // resource name.
    int id;
    // Every lookup below breaks out of this block on null. Only the final return skips the
    // exception.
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
      ImageView close = (ImageView) b_2.n(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.vouchers_num;
      AppCompatTextView vouchersNum = (AppCompatTextView) b_2.n(rootView, id);
      if (vouchersNum == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type fails with ClassCastException only after
      // all five children are found.
      return new CheckInDialogBinding((LinearLayoutCompat) rootView, checkInAdDesc, checkInAdWatch,
          checkInOk, close, vouchersNum);
    }
    // id still holds the value set just before the failing lookup, which is the name the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
