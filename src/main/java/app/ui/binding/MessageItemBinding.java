/*
 * Binds a message list row whose root is a SwipeMenuLayout. It exposes a delete button area, a
 * shadow mask, title, description, hint and timestamp texts, a notification check box, and the
 * swipe menu itself. bind looks up eight ids in a fixed order and throws a NullPointerException
 * naming the first id for which b_2.n returns null. Once every lookup passes, it uses the root
 * view twice, as rootView and as swipeMenu. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemBinding implements ViewBinding {

    public final FrameLayout btnDelete;

    public final FrameLayout flShadowMask;

    public final TextView itemMessageDesc;

    public final AppCompatTextView itemMessageHint;

    public final TextView itemMessageTimeStamp;

    public final TextView itemMessageTitle;

    public final AppCompatCheckBox itemNotificationCheckbox;

    @NonNull
    public final SwipeMenuLayout rootView;

    /**
     * When built by bind, this field refers to the same object as rootView.
     */
    public final SwipeMenuLayout swipeMenu;

    public MessageItemBinding(
        @NonNull SwipeMenuLayout rootView,
        FrameLayout btnDelete,
        FrameLayout flShadowMask,
        TextView itemMessageDesc,
        AppCompatTextView itemMessageHint,
        TextView itemMessageTimeStamp,
        TextView itemMessageTitle,
        AppCompatCheckBox itemNotificationCheckbox,
        SwipeMenuLayout swipeMenu) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.flShadowMask = flShadowMask;
        this.itemMessageDesc = itemMessageDesc;
        this.itemMessageHint = itemMessageHint;
        this.itemMessageTimeStamp = itemMessageTimeStamp;
        this.itemMessageTitle = itemMessageTitle;
        this.itemNotificationCheckbox = itemNotificationCheckbox;
        this.swipeMenu = swipeMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.btn_delete;
            FrameLayout btnDelete = (FrameLayout) b_2.n(rootView, id);
            if (btnDelete != null) {
                // cl_content must be present for bind to succeed, even though the binding keeps no
                // field for it.
                id = R.id.cl_content;
                ConstraintLayout clContent = (ConstraintLayout) b_2.n(rootView, id);
                if (clContent != null) {
                    id = R.id.fl_shadow_mask;
                    FrameLayout flShadowMask = (FrameLayout) b_2.n(rootView, id);
                    if (flShadowMask != null) {
                        id = R.id.item_message_desc;
                        TextView itemMessageDesc = (TextView) b_2.n(rootView, id);
                        if (itemMessageDesc != null) {
                            id = R.id.item_message_hint;
                            AppCompatTextView itemMessageHint = (AppCompatTextView) b_2.n(rootView, id);
                            if (itemMessageHint != null) {
                                id = R.id.item_message_time_stamp;
                                TextView itemMessageTimeStamp = (TextView) b_2.n(rootView, id);
                                if (itemMessageTimeStamp != null) {
                                    id = R.id.item_message_title;
                                    TextView itemMessageTitle = (TextView) b_2.n(rootView, id);
                                    if (itemMessageTitle != null) {
                                        id = R.id.item_notification_checkbox;
                                        // Last of the eight lookups, so it is reported only if
                                        // every earlier id was found.
                                        AppCompatCheckBox itemNotificationCheckbox = (AppCompatCheckBox) b_2.n(rootView, id);
                                        if (itemNotificationCheckbox != null) {
                                            // The swipe menu is not looked up by id; it is the
                                            // root view cast to SwipeMenuLayout, which throws
                                            // ClassCastException for any other root type.
                                            SwipeMenuLayout swipeMenu = (SwipeMenuLayout) rootView;

                                            // The root is cast a second time for the rootView
                                            // argument, so both fields end up holding the same
                                            // SwipeMenuLayout instance.
                                            return new MessageItemBinding((SwipeMenuLayout) rootView, btnDelete,
                                                flShadowMask, itemMessageDesc, itemMessageHint,
                                                itemMessageTimeStamp, itemMessageTitle,
                                                itemNotificationCheckbox, swipeMenu);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only a failed null check leads here, and id is left at the failing id.
            break missingId;
        }
        // For example, if item_message_time_stamp is absent, the exception message ends with a
        // name of the form package:id/item_message_time_stamp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
