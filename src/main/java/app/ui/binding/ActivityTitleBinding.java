/*
 * Holds a typed reference to the single AppCompatTextView (id activity_title) inside a layout
 * whose root is a LinearLayoutCompat. The static bind checks that view and either builds the
 * binding or throws a NullPointerException naming the missing id, and getRoot returns the same
 * root view bind was given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityTitleBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView activityTitle;

    @NonNull
    public final LinearLayoutCompat rootView;

    public ActivityTitleBinding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull AppCompatTextView activityTitle) {
        this.rootView = rootView;
        this.activityTitle = activityTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTitleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup fall through to the one shared error path below,
        // with id still holding the id that was tried.
        missingId: {
            id = R.id.activity_title;
            AppCompatTextView activityTitle = (AppCompatTextView) b_2.n(rootView, id);
            if (activityTitle != null) {

                // The cast throws ClassCastException if the view passed to bind is not a
                // LinearLayoutCompat.
                return new ActivityTitleBinding((LinearLayoutCompat) rootView, activityTitle);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
