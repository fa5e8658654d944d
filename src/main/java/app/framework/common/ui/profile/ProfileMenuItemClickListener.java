/*
 * Switches the profile nickname field between viewing and editing when the edit menu item is
 * tapped, using the item's title as the mode flag. An empty title means view mode: the tap shows
 * the nickname_page_act title, hides logout, and unlocks the field for typing with the keyboard
 * open. A non-empty title means edit mode: a blank name only shows a hint message, and any other
 * name locks the field and is pushed to the view model if it changed. Every path tracks the click
 * and returns true.
 */
package app.framework.common.ui.profile;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.ProfileBinding;

import group.deny.app.util.AppInstallUtil;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.statusbar.DensityUtils;

public final class ProfileMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final ProfileFragment fragment;

    public ProfileMenuItemClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        ProfileFragment fragment = this.fragment;
        // Other menu items reach only the tracking at the end and are still reported as handled.
        if (item.getItemId() == R.id.profile_edit) {
            CharSequence title = item.getTitle();
            // A null title matches neither mode, so nothing changes apart from tracking.
            if (title != null) {
                if (title.length() > 0) {
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    // The field's hint is the reference value the typed name is compared with.
                    // Both are trimmed, so leading or trailing spaces alone do not count as a
                    // change.
                    String hint = StringsKt.trim(((ProfileBinding) binding).nickName.getHint().toString()).toString();
                    androidx.viewbinding.ViewBinding binding2 = fragment.getBinding();
                    String nickName = StringsKt.trim(String.valueOf(((ProfileBinding) binding2).nickName.getText())).toString();
                    // A whitespace-only name is refused before any view is reset. The early return
                    // keeps the title non-empty, so the screen stays in edit mode for another try,
                    // and it has to track the click itself because it skips the tracking at the
                    // end.
                    if (StringsKt.isBlank(nickName)) {
                        x0_2.D(fragment.getContext(), fragment.getString(R.string.nickname_input_hint));
                        SensorsDataAutoTrackHelper.trackMenuItem(item);
                        return true;
                    }
                    androidx.viewbinding.ViewBinding binding3 = fragment.getBinding();
                    ((ProfileBinding) binding3).nickName.setEnabled(false);
                    androidx.viewbinding.ViewBinding binding4 = fragment.getBinding();
                    ((ProfileBinding) binding4).nickName.setPadding(0, 0, 0, 0);
                    androidx.viewbinding.ViewBinding binding5 = fragment.getBinding();
                    ((ProfileBinding) binding5).nickNameContainer.setBackground(null);
                    androidx.viewbinding.ViewBinding binding6 = fragment.getBinding();
                    ((ProfileBinding) binding6).clearText.setVisibility(View.GONE);
                    // Only a changed name is emitted; for example, hint "Ann" and input " Ann "
                    // trim to equal strings, so nothing is sent.
                    if (!Intrinsics.areEqual(hint, nickName)) {
                        fragment.getMViewModel().getNickSubject().onNext(nickName);
                    }
                    androidx.viewbinding.ViewBinding binding7 = fragment.getBinding();
                    ((ProfileBinding) binding7).profileLoginout.setVisibility(View.VISIBLE);
                    item.setIcon(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_profile_edit));
                    // Clearing the title is what makes the next tap take the enter-edit branch.
                    item.setTitle("");
                } else {
                    item.setIcon((Drawable) null);
                    item.setTitle(fragment.getString(R.string.nickname_page_act));
                    androidx.viewbinding.ViewBinding binding8 = fragment.getBinding();
                    ((ProfileBinding) binding8).profileLoginout.setVisibility(View.GONE);
                    androidx.viewbinding.ViewBinding binding9 = fragment.getBinding();
                    ((ProfileBinding) binding9).nickName.setEnabled(true);
                    androidx.viewbinding.ViewBinding binding10 = fragment.getBinding();
                    ((ProfileBinding) binding10).nickName.setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(10), 0);
                    androidx.viewbinding.ViewBinding binding11 = fragment.getBinding();
                    ((ProfileBinding) binding11).nickNameContainer.setBackgroundResource(R.drawable.bg_profile_edit_mode);
                    androidx.viewbinding.ViewBinding binding12 = fragment.getBinding();
                    ((ProfileBinding) binding12).clearText.setVisibility(View.VISIBLE);
                    androidx.viewbinding.ViewBinding binding13 = fragment.getBinding();
                    EditText editText = ((ProfileBinding) binding13).nickName;
                    androidx.viewbinding.ViewBinding binding14 = fragment.getBinding();
                    // The cursor goes after the last character, so typing adds to the existing
                    // name instead of replacing it.
                    editText.setSelection(((ProfileBinding) binding14).nickName.length());
                    androidx.viewbinding.ViewBinding binding15 = fragment.getBinding();
                    ((ProfileBinding) binding15).nickName.requestFocus();
                    androidx.viewbinding.ViewBinding binding16 = fragment.getBinding();
                    AppInstallUtil.setKeyboardVisible(((ProfileBinding) binding16).nickName, true);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return true;
    }
}
