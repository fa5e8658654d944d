/*
 * RxJava Consumer whose kind decides how target and the emitted value are used. Kinds 0 to 2 pass
 * the value to target as a Function1. Any other kind ignores the value and treats target as
 * MainActivity. For a user RepositoryProvider reports as type one, it reads the visitor warn time
 * kept by the view model's fetchDiscoverChannel. When that time is set and falls on a different
 * day from now, it shows a visitor warning dialog whose positive button opens LoginActivity.
 */
package app.framework.common.ui.main;

import androidx.fragment.app.FragmentManager;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.dialog.NormalDialog;

import com.novanovel.app.R;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import dateutil.DateUtils;
import app.framework.common.ui.login.LoginActivity;

public final class MainEventConsumer implements Consumer {
    public final int kind;
    /**
     * Holds a Function1 for kinds 0 to 2 and a MainActivity otherwise. Passing the wrong type for
     * the kind fails with ClassCastException at the cast.
     */
    public final Object target;

    public MainEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(t);
                break;
            case 1:
                ((Function1) this.target).invoke(t);
                break;
            case 2:
                Function1 function1 = (Function1) this.target;

                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(t);
                break;
            default:
                // The emitted value plays no part in this branch; only the activity and its view
                // model are used.
                MainActivity mainActivity = (MainActivity) this.target;

                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainViewModel mainViewModel = mainActivity.getMainViewModel();
                Objects.requireNonNull(mainViewModel);
                // Stays false unless the user is type one and a nonzero warn time lies on a
                // different calendar day from now.
                boolean showWarning = false;
                if (RepositoryProvider.isTypeOneUser()) {
                    long lastWarnTime = mainViewModel.fetchDiscoverChannel.getVisitorWarnTime();
                    // A zero warn time means nothing has been recorded yet. The time is updated
                    // instead of showing the dialog, so the very first check never warns. Example:
                    // a warn time of yesterday 20:00 checked today at 09:00 is not the same day,
                    // so the dialog is shown.
                    if ((mainViewModel.fetchDiscoverChannel.getVisitorWarnTime() == 0L ? 1 : 0) != 0) {
                        mainViewModel.fetchDiscoverChannel.updateVisitorWarnTime();
                    } else if (!DateUtils.INSTANCE.isSameDay(lastWarnTime, System.currentTimeMillis())) {
                        showWarning = true;
                    }
                }
                if (showWarning) {
                    NormalDialog.Companion factory = NormalDialog.Companion;
                    String string = mainActivity.getString(R.string.visitor_warn_dialog_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.visitor_warn_dialog_title)");
                    String string2 = mainActivity.getString(R.string.visitor_warn_dialog_desc);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.visitor_warn_dialog_desc)");
                    String string3 = mainActivity.getString(R.string.visitor_warn_negative);
                    String string4 = mainActivity.getString(R.string.visitor_warn_positive);
                    NormalDialog normalDialogCreate = factory.create(string, string2, string3, string4);
                    // The positive button opens LoginActivity from this activity. The Unit return
                    // value is there to fit the Kotlin function type.
                    normalDialogCreate.setOnPositive(() -> {
                        LoginActivity.Companion.start(mainActivity);
                        return kotlin.Unit.INSTANCE;
                    });
                    FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    normalDialogCreate.show(supportFragmentManager);

                    // The warn time is updated right after showing the dialog, so later checks
                    // compare against the updated value instead of the older day.
                    mainActivity.getMainViewModel().fetchDiscoverChannel.updateVisitorWarnTime();
                }
                break;
        }
    }

}
