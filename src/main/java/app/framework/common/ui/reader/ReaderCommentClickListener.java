/*
 * On click, opens the fragment's comment dialog for the target id captured at construction, then
 * calls d on the captured layer.
 */
package app.framework.common.ui.reader;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import per.goweii.anylayer.d_2;

public final class ReaderCommentClickListener implements View.OnClickListener {
    public final ReaderFragment fragment;
    public final int targetId;
    public final d_2 layer;

    public ReaderCommentClickListener(ReaderFragment fragment, int targetId, d_2 layer) {
        this.fragment = fragment;
        this.targetId = targetId;
        this.layer = layer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReaderFragment readerFragment = this.fragment;
        int i = this.targetId;
        d_2 layer = this.layer;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        // Both captured references must be non-null. These checks throw before the comment dialog
        // is opened.
        Intrinsics.checkNotNullParameter(layer, "$layer");
        readerFragment.showCommentDialog(i);
        layer.d();
    }
}
