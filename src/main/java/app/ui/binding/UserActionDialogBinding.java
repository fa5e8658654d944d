/*
 * Holds typed references into a CardView-rooted layout: two TextViews at dialog_action ids, one
 * AppCompatImageView and two more TextViews. bind passes each of five ids and the root to b_2.n in
 * order and throws a NullPointerException naming the first id whose result is null; otherwise it
 * builds the binding. getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class UserActionDialogBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView dialogActionCancel;

    @NonNull
    public final TextView dialogActionCheck;

    @NonNull
    public final AppCompatImageView userActionCover;

    @NonNull
    public final TextView userActionDesc;

    @NonNull
    public final TextView userActionTitle;

    /**
     * Four of the five children are TextView, so the compiler cannot catch a swap among them.
     * Their order follows the sorted id names: cancel, check, then desc and title after the cover.
     */
    public UserActionDialogBinding(@NonNull CardView rootView, @NonNull TextView dialogActionCancel, @NonNull TextView dialogActionCheck, @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc, @NonNull TextView userActionTitle) {
        this.rootView = rootView;
        this.dialogActionCancel = dialogActionCancel;
        this.dialogActionCheck = dialogActionCheck;
        this.userActionCover = userActionCover;
        this.userActionDesc = userActionDesc;
        this.userActionTitle = userActionTitle;
    }

    @NonNull
    public static UserActionDialogBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so with user_action_desc missing the message names
        // user_action_desc even if user_action_title is also missing.
        int id = R.id.dialog_action_cancel;
        TextView dialogActionCancel = (TextView) b_2.n(rootView, id);
        if (dialogActionCancel != null) {
            id = R.id.dialog_action_check;
            TextView dialogActionCheck = (TextView) b_2.n(rootView, id);
            if (dialogActionCheck != null) {
                id = R.id.user_action_cover;
                AppCompatImageView userActionCover = (AppCompatImageView) b_2.n(rootView, id);
                if (userActionCover != null) {
                    id = R.id.user_action_desc;
                    TextView userActionDesc = (TextView) b_2.n(rootView, id);
                    if (userActionDesc != null) {
                        id = R.id.user_action_title;
                        TextView userActionTitle = (TextView) b_2.n(rootView, id);
                        if (userActionTitle != null) {
                            // The root is cast to CardView only after all five lookups succeed, so
                            // a wrong root class throws ClassCastException rather than the
                            // missing-view message.
                            return new UserActionDialogBinding((CardView) rootView, dialogActionCancel, dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
