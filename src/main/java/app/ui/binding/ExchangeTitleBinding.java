/*
 * Wraps a title layout whose ConstraintLayout root holds one required TextView. bind passes that
 * id with the root to b_2.n, and either builds the binding or reports the id as missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ExchangeTitleBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView exchangeTitleText;

    public ExchangeTitleBinding(ConstraintLayout root, TextView exchangeTitleText) {
        this.root = root;
        this.exchangeTitleText = exchangeTitleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ExchangeTitleBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.exchange_title_text;
            TextView exchangeTitleText = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.exchange_title_text);
            if (exchangeTitleText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new ExchangeTitleBinding((ConstraintLayout) view, exchangeTitleText);
        }
        // Reached only when R.id.exchange_title_text comes back null; the message then ends with
        // its full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
