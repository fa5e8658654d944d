/*
 * Binds a daily mission row whose root is a ConstraintLayout and exposes its name and point store
 * texts. bind checks three ids in order, throws a NullPointerException naming the first id whose
 * lookup returns null, and otherwise builds the binding. getRoot returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class MissionDailyItemBinding2 implements ViewBinding {

    public final TextView missionDailyName;

    public final TextView missionPointStore;

    @NonNull
    public final ConstraintLayout rootView;

    public MissionDailyItemBinding2(
        @NonNull ConstraintLayout rootView,
        TextView missionDailyName,
        TextView missionPointStore) {
        this.rootView = rootView;
        this.missionDailyName = missionDailyName;
        this.missionPointStore = missionPointStore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionDailyItemBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // mission_daily_button must be present for bind to succeed, even though the binding
            // keeps only the two TextViews.
            id = R.id.mission_daily_button;
            ConstraintLayout missionDailyButton = (ConstraintLayout) b_2.n(rootView, id);
            if (missionDailyButton != null) {
                id = R.id.mission_daily_name;
                TextView missionDailyName = (TextView) b_2.n(rootView, id);
                if (missionDailyName != null) {
                    id = R.id.mission_point_store;
                    TextView missionPointStore = (TextView) b_2.n(rootView, id);
                    if (missionPointStore != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // fails here with ClassCastException.
                        return new MissionDailyItemBinding2((ConstraintLayout) rootView, missionDailyName,
                            missionPointStore);
                    }
                }
            }
            break missingId;
        }
        // For example, if mission_point_store is absent, id is R.id.mission_point_store and the
        // message reports a name of the form package:id/mission_point_store.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
