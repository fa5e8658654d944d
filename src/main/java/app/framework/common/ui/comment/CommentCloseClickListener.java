/*
 * Closes the activity that hosts the comment fragment when tapped. ActivityCompat is used so that
 * any exit transition can run before the activity finishes, and the click is then reported to
 * analytics.
 */
package app.framework.common.ui.comment;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CommentCloseClickListener implements View.OnClickListener {

    public final CommentFragment fragment;

    public CommentCloseClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment has already been detached from its activity.
        ActivityCompat.finishAfterTransition(this.fragment.requireActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
