/*
 * Holds the views of a rating dialog layout with a LinearLayoutCompat root. bind passes three ids
 * in order with the root to b_2.n: the close image, then the rating text, then the suggesting
 * text. It stores all three, and at the first null it throws with that id's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RatingDialogBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public final AppCompatImageView close;

    public final TextView rating;

    public final TextView suggesting;

    public RatingDialogBinding(LinearLayoutCompat root, AppCompatImageView close, TextView rating,
            TextView suggesting) {
        this.root = root;
        this.close = close;
        this.rating = rating;
        this.suggesting = suggesting;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static RatingDialogBinding bind(View view) {
        int id;
        // id is set before each call so that a break leaves it naming the first missing view.
        missingId: {
            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.close);
            if (close == null) {
                break missingId;
            }

            id = R.id.rating;
            TextView rating = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.rating);
            if (rating == null) {
                break missingId;
            }

            id = R.id.suggesting;
            TextView suggesting = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.suggesting);
            if (suggesting == null) {
                break missingId;
            }

            // All three checked views are stored; the root cast fails if the layout's root is not
            // a LinearLayoutCompat.
            return new RatingDialogBinding((LinearLayoutCompat) view, close, rating, suggesting);
        }
        // For example, if close and rating are both absent, only close is reported, because its
        // check breaks first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
