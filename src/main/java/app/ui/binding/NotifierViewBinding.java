/*
 * Binds a notifier card, rooted in a MaterialCardView, to its button text, icon and message text.
 * The layout can be built through inflate, which inflates notifier_view_layout, optionally adds
 * the result to a parent, and then calls bind. bind can also be called on an existing view. bind
 * checks the three ids in order and either builds the binding or throws a NullPointerException
 * naming the first id that came back null.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.card.MaterialCardView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class NotifierViewBinding implements ViewBinding {

    @NonNull
    public final TextView notifierViewButton;

    @NonNull
    public final ImageView notifierViewIcon;

    @NonNull
    public final TextView notifierViewMessage;

    @NonNull
    public final MaterialCardView rootView;

    public NotifierViewBinding(
        @NonNull MaterialCardView rootView,
        @NonNull TextView notifierViewButton,
        @NonNull ImageView notifierViewIcon,
        @NonNull TextView notifierViewMessage) {
        this.rootView = rootView;
        this.notifierViewButton = notifierViewButton;
        this.notifierViewIcon = notifierViewIcon;
        this.notifierViewMessage = notifierViewMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    public static NotifierViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    public static NotifierViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so inflation itself never attaches. Passing parent
      // still lets the inflater take layout params from it, and any attaching happens in the next
      // step.
      View root = inflater.inflate(R.layout.notifier_view_layout, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after any addView, so a missing child view throws only after the root has
      // already joined the parent.
      return bind(root);
    }

    @NonNull
    public static NotifierViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.notifier_view_button;
            TextView notifierViewButton = (TextView) b_2.n(rootView, id);
            if (notifierViewButton != null) {
                id = R.id.notifier_view_icon;
                ImageView notifierViewIcon = (ImageView) b_2.n(rootView, id);
                if (notifierViewIcon != null) {
                    id = R.id.notifier_view_message;
                    TextView notifierViewMessage = (TextView) b_2.n(rootView, id);
                    if (notifierViewMessage != null) {
                        // The cast requires the inflated or supplied root to be a
                        // MaterialCardView, and any other type throws ClassCastException.
                        return new NotifierViewBinding((MaterialCardView) rootView,
                            notifierViewButton, notifierViewIcon, notifierViewMessage);
                    }
                }
            }
            break missingId;
        }
        // For example, a missing notifier_view_icon produces a message ending in a name of the
        // form package:id/notifier_view_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
