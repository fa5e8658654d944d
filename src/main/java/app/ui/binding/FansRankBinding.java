/*
 * Binds a fan-ranking layout rooted in a ConstraintLayout and exposes a send count text and three
 * FansCircleImageView heads. bind checks seven ids in a fixed order and stops at the first one
 * that b_2.n returns as null. That id is turned into its resource name for a NullPointerException
 * message. Only when every lookup succeeds does it construct the binding, which keeps four of
 * those views plus the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.FansCircleImageView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class FansRankBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView sendNum;

    @NonNull
    public final FansCircleImageView userHead1;

    @NonNull
    public final FansCircleImageView userHead2;

    @NonNull
    public final FansCircleImageView userHead3;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Performs no checks and stores each argument directly, so callers that bypass bind must
     * supply all five non-null views themselves.
     */
    public FansRankBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView sendNum,
        @NonNull FansCircleImageView userHead1,
        @NonNull FansCircleImageView userHead2,
        @NonNull FansCircleImageView userHead3) {
        this.rootView = rootView;
        this.sendNum = sendNum;
        this.userHead1 = userHead1;
        this.userHead2 = userHead2;
        this.userHead3 = userHead3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FansRankBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // book_detail_fans_iv, book_encouragement_author_title and rl_fans are checked first,
            // and each must exist for bind to succeed, even though none of them is stored in a
            // field.
            id = R.id.book_detail_fans_iv;
            ConstraintLayout bookDetailFansIv = (ConstraintLayout) b_2.n(rootView, id);
            if (bookDetailFansIv != null) {
                id = R.id.book_encouragement_author_title;
                TextView bookEncouragementAuthorTitle = (TextView) b_2.n(rootView, id);
                if (bookEncouragementAuthorTitle != null) {
                    id = R.id.rl_fans;
                    RelativeLayout rlFans = (RelativeLayout) b_2.n(rootView, id);
                    if (rlFans != null) {
                        id = R.id.send_num;
                        AppCompatTextView sendNum = (AppCompatTextView) b_2.n(rootView, id);
                        if (sendNum != null) {
                            // The heads are checked in the order 1, 2, 3, so if both user_head2
                            // and user_head3 are absent, the exception names user_head2.
                            id = R.id.user_head1;
                            FansCircleImageView userHead1 = (FansCircleImageView) b_2.n(rootView, id);
                            if (userHead1 != null) {
                                id = R.id.user_head2;
                                FansCircleImageView userHead2 = (FansCircleImageView) b_2.n(rootView, id);
                                if (userHead2 != null) {
                                    id = R.id.user_head3;
                                    FansCircleImageView userHead3 = (FansCircleImageView) b_2.n(rootView, id);
                                    if (userHead3 != null) {
                                        // The root cast to ConstraintLayout throws
                                        // ClassCastException if the bound view has a different
                                        // type.
                                        return new FansRankBinding((ConstraintLayout) rootView, sendNum,
                                            userHead1, userHead2, userHead3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the block only when some lookup was null, with id left at that lookup's id.
            break missingId;
        }
        // For example, if send_num is missing, the message becomes "Missing required view with ID:
        // " followed by a name of the form package:id/send_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
