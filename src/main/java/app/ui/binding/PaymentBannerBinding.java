/*
 * Wraps a banner layout whose ConstraintLayout root holds a single ShapeableImageView. bind
 * requires that image under R.id.payment_act_operation_banner and throws, naming the id, if the
 * call returns null.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class PaymentBannerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView paymentActOperationBanner;

    public PaymentBannerBinding(ConstraintLayout root,
            ShapeableImageView paymentActOperationBanner) {
        this.root = root;
        this.paymentActOperationBanner = paymentActOperationBanner;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static PaymentBannerBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.payment_act_operation_banner;
            // The cast requires a ShapeableImageView or a subclass; a plain ImageView under this
            // id raises ClassCastException instead of the missing-view error.
            ShapeableImageView paymentActOperationBanner = (ShapeableImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.payment_act_operation_banner);
            if (paymentActOperationBanner == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new PaymentBannerBinding((ConstraintLayout) view, paymentActOperationBanner);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
