/*
 * The constructor stores the reader fragment and a page index. The callback a, given the layer,
 * attaches click listeners to the layer's report view and comment view. Both listeners receive the
 * same fragment, page index and layer, so each action knows which page it was opened for.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.ui.library.ActionClickListener;

import com.novanovel.app.R;

/** Wires the report and comment actions of the paragraph popup layer. */
public final class ReportCommentLayerInitializer implements per.goweii.anylayer.d_2.b_2 {
    public final ReaderFragment readerFragment;
    public final int pageIndex;

    public ReportCommentLayerInitializer(ReaderFragment readerFragment, int pageIndex) {
        this.readerFragment = readerFragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void a(per.goweii.anylayer.d_2 layer) {
        View reportView = layer.e(R.id.pop_report);
        // A report view that comes back null is skipped, and the layer then has no report action.
        if (reportView != null) {
            // ActionClickListener is created with kind 1 and the layer itself, so the report
            // action can use the layer it was opened from.
            reportView.setOnClickListener(new ActionClickListener(this.readerFragment, this.pageIndex, layer, 1));
        }
        View commentView = layer.e(R.id.pop_comment);
        if (commentView != null) {
            commentView.setOnClickListener(new ReaderCommentClickListener(this.readerFragment, this.pageIndex, layer));
        }
    }
}
