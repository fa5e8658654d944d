/*
 * Handles taps in the feedback form's two lists: removing an attached image from the image list,
 * and picking a feedback label. The image branch removes the tapped entry, appends the adapter's
 * add entry again whenever fewer than four items remain and it is absent, then refreshes the shown
 * image count. The label branch stores the tapped position in the label adapter for highlighting
 * and also keeps it, shifted by one, as the fragment's feedType.
 */
package app.framework.common.ui.feedback.submit;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.novanovel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackItemClickListener implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public final SubmitFeedBackFragment fragment;

    public FeedbackItemClickListener(app.framework.common.ui.feedback.submit.SubmitFeedBackFragment submitFeedBackFragment) {
        this.fragment = submitFeedBackFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        app.framework.common.ui.feedback.submit.SubmitFeedBackFragment submitFeedBackFragment = this.fragment;
        Intrinsics.checkNotNullParameter(submitFeedBackFragment, "this$0");
        // A null view yields null, so the id check below fails and the tap is ignored.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null && valueOf.intValue() == R.id.item_feed_back_img_remove) {
            submitFeedBackFragment.getImgAdapter().remove(i);
            // After removal, for example going from four items to three, the add entry is appended
            // again; the contains check keeps it from being added twice.
            if (submitFeedBackFragment.getImgAdapter().getItemCount() < 4) {
                SubmitFeedBackImgAdapter imgAdapter = submitFeedBackFragment.getImgAdapter();
                if (!imgAdapter.getData().contains(imgAdapter.addItem)) {
                    SubmitFeedBackImgAdapter imgAdapter2 = submitFeedBackFragment.getImgAdapter();
                    imgAdapter2.addData(imgAdapter2.addItem);
                }
            }
            // Runs only for the remove button, after the add entry is restored, so the count
            // reflects the final list.
            submitFeedBackFragment.updateImageCount();
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        app.framework.common.ui.feedback.submit.SubmitFeedBackFragment submitFeedBackFragment = this.fragment;
        Intrinsics.checkNotNullParameter(submitFeedBackFragment, "this$0");
        SubmitFeedBackLableAdapter labelAdapter = submitFeedBackFragment.getLabelAdapter();
        labelAdapter.selectedIndex = i;
        labelAdapter.notifyDataSetChanged();
        // feedType is one-based: position 0 gives type 1, position 2 gives type 3.
        submitFeedBackFragment.feedType = i + 1;
    }
}
