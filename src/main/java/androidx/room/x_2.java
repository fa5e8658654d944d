package androidx.room;

import android.content.Context;

import app.framework.common.ui.reader.dialog.exit.ExitGetVouchersDialog;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;

/** Runnables run on the UI thread; type 2: the exit dialog's offerwall request failed. */
public final class x_2 implements Runnable {
    public final Object target;
    public final int type;

    public x_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 2) {
            ExitGetVouchersDialog dialog = (ExitGetVouchersDialog) target;
            // The wait for content is over: close the loading dialog and tell the user.
            if (dialog.getMLoadingDialog().isShowing()) {
                dialog.getMLoadingDialog().dismiss();
            }
            dialog.setShouldShowContent(false);
            Context context = dialog.getContext();
            if (context != null) {
                x0_2.D(context, context.getString(R.string.rewards_points_failed));
            }
        }
    }
}
