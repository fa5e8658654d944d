/*
 * Binds the library delete dialog layout, rooted in a ConstraintLayout, to its cancel and delete
 * MaterialButtons, a check box, the group that holds it, and a hint TextView. bind resolves the
 * five ids in declaration order, and the first null result ends the chain and reports that id in a
 * NullPointerException. When all five resolve, the root is cast and passed with them to the
 * constructor, and getRoot later returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.button.MaterialButton;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class LibraryDeleteDialogBinding implements ViewBinding {

    @NonNull
    public final MaterialButton dialogLibraryCancel;

    @NonNull
    public final AppCompatCheckBox dialogLibraryCheckBox;

    @NonNull
    public final LinearLayoutCompat dialogLibraryCheckBoxGroup;

    @NonNull
    public final MaterialButton dialogLibraryDelete;

    @NonNull
    public final TextView dialogLibraryDeleteHint;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Assigns each argument to its field without validation, so the non-null guarantee comes only
     * from bind.
     */
    public LibraryDeleteDialogBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton dialogLibraryCancel,
        @NonNull AppCompatCheckBox dialogLibraryCheckBox,
        @NonNull LinearLayoutCompat dialogLibraryCheckBoxGroup,
        @NonNull MaterialButton dialogLibraryDelete,
        @NonNull TextView dialogLibraryDeleteHint) {
        this.rootView = rootView;
        this.dialogLibraryCancel = dialogLibraryCancel;
        this.dialogLibraryCheckBox = dialogLibraryCheckBox;
        this.dialogLibraryCheckBoxGroup = dialogLibraryCheckBoxGroup;
        this.dialogLibraryDelete = dialogLibraryDelete;
        this.dialogLibraryDeleteHint = dialogLibraryDeleteHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryDeleteDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // The lookup order matters for error reporting, because a dialog missing both the
            // cancel and delete buttons is reported under dialog_library_cancel.
            id = R.id.dialog_library_cancel;
            MaterialButton dialogLibraryCancel = (MaterialButton) b_2.n(rootView, id);
            if (dialogLibraryCancel != null) {
                id = R.id.dialog_library_check_box;
                AppCompatCheckBox dialogLibraryCheckBox = (AppCompatCheckBox) b_2.n(rootView, id);
                if (dialogLibraryCheckBox != null) {
                    id = R.id.dialog_library_check_box_group;
                    LinearLayoutCompat dialogLibraryCheckBoxGroup = (LinearLayoutCompat) b_2.n(rootView, id);
                    if (dialogLibraryCheckBoxGroup != null) {
                        id = R.id.dialog_library_delete;
                        MaterialButton dialogLibraryDelete = (MaterialButton) b_2.n(rootView, id);
                        if (dialogLibraryDelete != null) {
                            id = R.id.dialog_library_delete_hint;
                            TextView dialogLibraryDeleteHint = (TextView) b_2.n(rootView, id);
                            if (dialogLibraryDeleteHint != null) {

                                // Every stored view has passed a null check by this point. The
                                // root cast throws ClassCastException if the layout's top view is
                                // not a ConstraintLayout.
                                return new LibraryDeleteDialogBinding((ConstraintLayout) rootView,
                                    dialogLibraryCancel, dialogLibraryCheckBox,
                                    dialogLibraryCheckBoxGroup, dialogLibraryDelete,
                                    dialogLibraryDeleteHint);
                            }
                        }
                    }
                }
            }
            // Reached only through a failed null check, with id holding the id being looked up
            // when it failed.
            break missingId;
        }
        // getResourceName turns the integer id back into a readable name such as
        // package:id/dialog_library_delete_hint, and that name is concatenated after the fixed
        // message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
