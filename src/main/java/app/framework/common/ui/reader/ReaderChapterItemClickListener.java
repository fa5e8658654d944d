package app.framework.common.ui.reader;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.framework.common.injection.RepositoryProvider;

import app.ui.binding.ReaderBinding;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.d0_2;

import app.model.Chapter;

/**
 * Opens the chapter tapped in the catalogue list. A null chapterAdapter ends in a throw.
 */
public final class ReaderChapterItemClickListener implements AdapterView.OnItemClickListener {
    public final ReaderFragment fragment;

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ReaderFragment readerFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        d0_2.k(readerFragment, "this$0");
        ChapterAdapter chapterAdapter = readerFragment.chapterAdapter;
        if (chapterAdapter != null) {
            Chapter item = chapterAdapter.getItem(i);
            // Tapping the chapter already being read is only tracked, and nothing else changes.
            if (item.id == readerFragment.getBookViewModel().requireCurrentChapter().id) {
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                return;
            }
            c1.a_2 viewBinding = readerFragment.binding;
            d0_2.h(viewBinding);
            ((ReaderBinding) viewBinding).readerDrawerLayout.b();
            // Chapters with vip == 1 load only when getStoreStatus() is above 0. Otherwise a
            // sign-in dialog is shown instead.
            if (item.vip != 1 || RepositoryProvider.getStoreStatus() > 0) {
                readerFragment.setLoading(true);
                // selectedChapterId is recorded and loading is shown before the chapter request
                // starts.
                readerFragment.selectedChapterId = item.id;
                readerFragment.getBookViewModel().getCurrentChapter(item.id, 0L, false);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(readerFragment.requireContext());
            builder.a.f = readerFragment.getString(R.string.dialog_title_login_expired);
            builder.d(R.string.text_sign_in, new ReaderDialogClickListener(readerFragment, 1));
            builder.c(readerFragment.getString(com.tapjoy.sdk.R.string.cancel), null);
            builder.a().show();
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            return;
        }
        d0_2.y("mAdapter");
        throw null;
    }

    public ReaderChapterItemClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
