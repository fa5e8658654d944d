/*
 * Binds a small dialog layout. bind checks three ids in order: prime_content, prime_ok and
 * prime_view. When all three give non-null views, it returns a binding holding the root and the ok
 * text view; otherwise it throws, naming the id that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class PrimeDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView ok;

    public PrimeDialogBinding(ConstraintLayout root, TextView ok) {
        this.root = root;
        this.ok = ok;
    }

    // Root view of this binding.
    @Override
    public final View getRoot() {
        return this.root;
    }

    public static PrimeDialogBinding bind(View rootView) {
        // Each step sets id before its lookup, so the message always matches the check that
        // stopped the chain.
        int id = R.id.prime_content;
        TextView prime_content = (TextView) b_2.n(rootView, R.id.prime_content);
        if (prime_content != null) {
            id = R.id.prime_ok;
            TextView prime_ok = (TextView) b_2.n(rootView, R.id.prime_ok);
            if (prime_ok != null) {
                id = R.id.prime_view;
                ConstraintLayout prime_view = (ConstraintLayout) b_2.n(rootView, R.id.prime_view);
                if (prime_view != null) {
                    return new PrimeDialogBinding((ConstraintLayout) rootView, prime_ok);
                }
            }
        }
        // getResourceName turns the failing numeric id into its package:type/entry name, so the
        // message names a resource instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
