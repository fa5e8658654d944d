/*
 * Wraps a dialog layout rooted in a ConstraintLayout, exposing the vouchers-ads text, the continue
 * and leave buttons, the missions text and the offerwall container. bind checks nine ids in turn
 * and builds the binding only if all of them are present. Four of those views (content, offerwall
 * hot, offerwall text and title) are required, but the binding does not store them. The
 * constructor's parameter names differ from its fields, so the mapping is by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ExitVouchersDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView exitGetVouchersAds;

  public final TextView continueButton;

  public final TextView leaveButton;

  public final AppCompatTextView missionsButton;

  public final ConstraintLayout offerwallLayout;

  /**
   * Arguments map to fields by position: getVouchersAdsText becomes exitGetVouchersAds, and the
   * other parameters keep their field names.
   */
  public ExitVouchersDialogBinding(ConstraintLayout root,
      AppCompatTextView getVouchersAdsText, TextView continueButton,
      TextView leaveButton, AppCompatTextView missionsButton,
      ConstraintLayout offerwallLayout) {
    this.root = root;
    this.exitGetVouchersAds = getVouchersAdsText;
    this.continueButton = continueButton;
    this.leaveButton = leaveButton;
    this.missionsButton = missionsButton;
    this.offerwallLayout = offerwallLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id is overwritten before every b_2.n call, so on a break it holds the id whose result was
   * null. Only the first failure in sequence is reported, and the later ids are never tried.
   */
  public static ExitVouchersDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.exit_get_vouchers_ads;
      AppCompatTextView exitGetVouchersAds = (AppCompatTextView) b_2.n(rootView, id);
      if (exitGetVouchersAds == null) {
        break missingId;
      }

      // The content, offerwall hot, offerwall text and title views must all be present for the
      // bind to succeed, though the constructor receives none of them.
      id = R.id.exit_get_vouchers_content;
      AppCompatTextView exitGetVouchersContent = (AppCompatTextView) b_2.n(rootView, id);
      if (exitGetVouchersContent == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_continue;
      TextView exitGetVouchersContinue = (TextView) b_2.n(rootView, id);
      if (exitGetVouchersContinue == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_leave;
      TextView exitGetVouchersLeave = (TextView) b_2.n(rootView, id);
      if (exitGetVouchersLeave == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_missions;
      AppCompatTextView exitGetVouchersMissions = (AppCompatTextView) b_2.n(rootView, id);
      if (exitGetVouchersMissions == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_offerwall;
      ConstraintLayout exitGetVouchersOfferwall = (ConstraintLayout) b_2.n(rootView, id);
      if (exitGetVouchersOfferwall == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_offerwall_hot;
      AppCompatTextView exitGetVouchersOfferwallHot = (AppCompatTextView) b_2.n(rootView, id);
      if (exitGetVouchersOfferwallHot == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_offerwall_text;
      AppCompatTextView exitGetVouchersOfferwallText = (AppCompatTextView) b_2.n(rootView, id);
      if (exitGetVouchersOfferwallText == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_title;
      AppCompatTextView exitGetVouchersTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (exitGetVouchersTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor: ads, continue, leave, missions, offerwall.
      // Swapping the two TextViews would still compile and would exchange continueButton and
      // leaveButton.
      return new ExitVouchersDialogBinding((ConstraintLayout) rootView, exitGetVouchersAds,
          exitGetVouchersContinue, exitGetVouchersLeave, exitGetVouchersMissions,
          exitGetVouchersOfferwall);
    }
    // The message is "Missing required view with ID: " followed by the resource name held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
