/*
 * Handles a tap on a chapter in the reader's chapter list. Tapping the chapter that is already
 * current only records the click. Otherwise the drawer closes, and the chapter is either requested
 * through the book view model or, when the sign-in check below fails, replaced by a login-expired
 * dialog whose positive button leads to sign-in. Each path that completes records the list click
 * with the analytics helper.
 */
package app.framework.common.ui.reader;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.framework.common.injection.RepositoryProvider;

import app.ui.binding.ReaderBinding;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

import app.model.Chapter;

public final class ReaderChapterItemClickListener implements AdapterView.OnItemClickListener {
    public final ReaderFragment fragment;

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ReaderFragment readerFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        ChapterAdapter chapterAdapter = readerFragment.mAdapter;
        if (chapterAdapter != null) {
            Chapter item = chapterAdapter.getItem(i);
            // The tapped item's id is compared with the id of the chapter the view model currently
            // holds. A match leaves the reader untouched.
            if (item.getId() == readerFragment.getBookViewModel().requireCurrentChapter().id) {
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                return;
            }
            androidx.viewbinding.ViewBinding viewBinding = readerFragment.getBinding();
            Intrinsics.checkNotNull(viewBinding);
            ((ReaderBinding) viewBinding).readerDrawerLayout.closeDrawers();
            // Chapters with vip == 1 load only when getCurrentUserId() is above 0. Otherwise a
            // sign-in dialog is shown instead.
            if (item.getVip() != 1 || RepositoryProvider.getCurrentUserId() > 0) {
                readerFragment.setLoading(true);
                // The selected id is stored on the fragment before the load is requested. The
                // request passes 0L and false along with the chapter id.
                readerFragment.selectedChapterId = item.getId();
                readerFragment.getBookViewModel().getCurrentChapter(item.getId(), 0L, false);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(readerFragment.requireContext());
            builder.setTitle(readerFragment.getString(R.string.dialog_title_login_expired));
            builder.setPositiveButton(R.string.text_sign_in, new ReaderDialogClickListener(readerFragment, 1));
            // The cancel button has no listener, so it only dismisses the dialog.
            builder.setNegativeButton(readerFragment.getString(com.tapjoy.sdk.R.string.cancel), null);
            builder.create().show();
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            return;
        }
        // Reached only when mAdapter was never assigned. The throw null after it is never reached,
        // because the previous call throws.
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    public ReaderChapterItemClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
