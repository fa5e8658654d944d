package app.framework.common.ui.profile;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.ProfileBinding;

import group.deny.app.util.AppInstallUtil;

import kotlin.text.l_2;
import kotlin.text.n_2;

import kotlinx.coroutines.d0_2;

import units.DensityUtil;

/**
 * Switches the nickname field between view and edit mode from the toolbar edit item. The item's
 * title is the mode flag.
 */
public final class ProfileMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final ProfileFragment fragment;

    public ProfileMenuItemClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        ProfileFragment fragment = this.fragment;
        if (item.getItemId() == R.id.profile_edit) {
            CharSequence title = item.getTitle();
            // With a null title nothing changes, but the click is still tracked and consumed.
            if (title != null) {
                // A non-empty title means edit mode is on, so this click saves. An empty title
                // means view mode, so this click starts editing.
                if (title.length() > 0) {
                    c1.a_2 binding = fragment.binding;
                    // The hint and the typed text both pass through n_2.k0 before the comparison
                    // below, so they are compared in the same form.
                    String hint = n_2.k0(((ProfileBinding) binding).nickName.getHint().toString()).toString();
                    c1.a_2 binding2 = fragment.binding;
                    String nickName = n_2.k0(String.valueOf(((ProfileBinding) binding2).nickName.getText())).toString();
                    // When this check matches, edit mode stays on and the click is consumed
                    // without saving.
                    if (l_2.H(nickName)) {
                        x0_2.D(fragment.getContext(), fragment.getString(R.string.nickname_input_hint));
                        SensorsDataAutoTrackHelper.trackMenuItem(item);
                        return true;
                    }
                    // To leave edit mode, the field is locked and the edit padding, background and
                    // clear button are removed.
                    c1.a_2 binding3 = fragment.binding;
                    ((ProfileBinding) binding3).nickName.setEnabled(false);
                    c1.a_2 binding4 = fragment.binding;
                    ((ProfileBinding) binding4).nickName.setPadding(0, 0, 0, 0);
                    c1.a_2 binding5 = fragment.binding;
                    ((ProfileBinding) binding5).nickNameContainer.setBackground(null);
                    c1.a_2 binding6 = fragment.binding;
                    ((ProfileBinding) binding6).clearText.setVisibility(8);
                    if (!d0_2.d(hint, nickName)) {
                        fragment.getViewModel().nickNameSubject.onNext(nickName);
                    }
                    c1.a_2 binding7 = fragment.binding;
                    ((ProfileBinding) binding7).profileLoginout.setVisibility(0);
                    // The edit icon plus an empty title puts the item back in view mode for the
                    // next click.
                    item.setIcon(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_profile_edit));
                    item.setTitle("");
                } else {
                    // The icon is removed and a text title is set, which the next click reads as
                    // edit mode.
                    item.setIcon((Drawable) null);
                    item.setTitle(fragment.getString(R.string.nickname_page_act));
                    c1.a_2 binding8 = fragment.binding;
                    ((ProfileBinding) binding8).profileLoginout.setVisibility(8);
                    c1.a_2 binding9 = fragment.binding;
                    ((ProfileBinding) binding9).nickName.setEnabled(true);
                    c1.a_2 binding10 = fragment.binding;
                    ((ProfileBinding) binding10).nickName.setPadding(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(10), 0);
                    c1.a_2 binding11 = fragment.binding;
                    ((ProfileBinding) binding11).nickNameContainer.setBackgroundResource(R.drawable.bg_profile_edit_mode);
                    c1.a_2 binding12 = fragment.binding;
                    ((ProfileBinding) binding12).clearText.setVisibility(0);
                    c1.a_2 binding13 = fragment.binding;
                    EditText editText = ((ProfileBinding) binding13).nickName;
                    c1.a_2 binding14 = fragment.binding;
                    // The cursor moves to the end of the current text before focus is taken and
                    // the keyboard is shown.
                    editText.setSelection(((ProfileBinding) binding14).nickName.length());
                    c1.a_2 binding15 = fragment.binding;
                    ((ProfileBinding) binding15).nickName.requestFocus();
                    c1.a_2 binding16 = fragment.binding;
                    AppInstallUtil.setKeyboardVisible(((ProfileBinding) binding16).nickName, true);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        // Always reports the click as handled, for any item id.
        return true;
    }
}
