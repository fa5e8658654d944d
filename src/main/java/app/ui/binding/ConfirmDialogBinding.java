/*
 * Holds the views of a confirm dialog layout. bind walks its required ids in a fixed order,
 * keeping the latest one in id. Once every lookup is non-null, it returns a binding with the root,
 * the two buttons and the description text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ConfirmDialogBinding implements ViewBinding {
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView description;
    public final ConstraintLayout root;

    public ConfirmDialogBinding(ConstraintLayout root, TextView cancelButton, TextView confirmButton, TextView description) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.description = description;
    }

    // Root view of this binding.
    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * id always names the last lookup tried, so the exception reports the first missing view. For
     * example, the message ends with package:id/btn_confirm when the cancel button is found but
     * the confirm button is not.
     */
    public static ConfirmDialogBinding bind(View rootView) {
        int id = R.id.btn_cancel;
        TextView btn_cancel = (TextView) b_2.n(rootView, R.id.btn_cancel);
        if (btn_cancel != null) {
            id = R.id.btn_confirm;
            TextView btn_confirm = (TextView) b_2.n(rootView, R.id.btn_confirm);
            if (btn_confirm != null) {
                id = R.id.des;
                TextView des = (TextView) b_2.n(rootView, R.id.des);
                if (des != null) {
                    // title is resolved through the com.appsflyer R class, yet a null result still
                    // throws like the others.
                    id = com.appsflyer.R.id.title;
                    TextView title = (TextView) b_2.n(rootView, com.appsflyer.R.id.title);
                    if (title != null) {
                        // The root is cast only after all lookups pass, so a root that is not a
                        // ConstraintLayout fails here with a ClassCastException.
                        return new ConfirmDialogBinding((ConstraintLayout) rootView, btn_cancel, btn_confirm, des);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
