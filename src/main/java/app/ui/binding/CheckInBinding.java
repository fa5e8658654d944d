/*
 * Holds typed references into a LinearLayoutCompat-rooted layout: seven numbered background
 * images, seven numbered checked images, six text views, a LinearLayout and a plain ImageView.
 * bind hands 23 ids and the root to b_2.n in a fixed order and casts each non-null result. On the
 * first null it throws a NullPointerException that names that id. check_in_one_tv must be present
 * but is dropped, so 22 children plus the root are kept, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class CheckInBinding implements ViewBinding {
    /**
     * Declared as LinearLayoutCompat; bind casts the passed root to this type only after all 23
     * lookups succeed.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView checkIn;

    @NonNull
    public final AppCompatTextView checkInAdDesc;

    /**
     * The only LinearLayout among the children. The cast in bind needs the view at
     * check_in_ad_watch to be a LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout checkInAdWatch;

    @NonNull
    public final AppCompatTextView checkInCenterDesc;

    /**
     * The checked images are declared in id-name order (five, four, one, seven, six, three, two),
     * not in numeric order.
     */
    @NonNull
    public final AppCompatImageView checkInFiveChecked;

    @NonNull
    public final AppCompatImageView checkInFourChecked;

    @NonNull
    public final AppCompatTextView checkInOk;

    /**
     * checkInOneBg1 through checkInOneBg7 are seven same-typed images bound to check_in_one_bg1
     * through check_in_one_bg7, and each one is required.
     */
    @NonNull
    public final AppCompatImageView checkInOneBg1;

    @NonNull
    public final AppCompatImageView checkInOneBg2;

    @NonNull
    public final AppCompatImageView checkInOneBg3;

    @NonNull
    public final AppCompatImageView checkInOneBg4;

    @NonNull
    public final AppCompatImageView checkInOneBg5;

    @NonNull
    public final AppCompatImageView checkInOneBg6;

    @NonNull
    public final AppCompatImageView checkInOneBg7;

    @NonNull
    public final AppCompatImageView checkInOneChecked;

    @NonNull
    public final AppCompatImageView checkInSevenChecked;

    @NonNull
    public final AppCompatImageView checkInSixChecked;

    @NonNull
    public final AppCompatImageView checkInThreeChecked;

    @NonNull
    public final AppCompatTextView checkInTitle;

    @NonNull
    public final AppCompatImageView checkInTwoChecked;

    /**
     * A plain ImageView, unlike the AppCompatImageView fields; an AppCompatImageView at this id
     * also passes the cast, since it extends ImageView.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final AppCompatTextView vouchersNum;

    /**
     * Takes 23 references in field order. The checked images arrive as five and four, then later
     * one, seven, six, three and two. They all share AppCompatImageView, so swapping two of them
     * compiles and binds the wrong view with no error.
     */
    public CheckInBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView checkIn,
                           @NonNull AppCompatTextView checkInAdDesc, @NonNull LinearLayout checkInAdWatch,
                           @NonNull AppCompatTextView checkInCenterDesc,
                           @NonNull AppCompatImageView checkInFiveChecked,
                           @NonNull AppCompatImageView checkInFourChecked,
                           @NonNull AppCompatTextView checkInOk,
                           @NonNull AppCompatImageView checkInOneBg1,
                           @NonNull AppCompatImageView checkInOneBg2,
                           @NonNull AppCompatImageView checkInOneBg3,
                           @NonNull AppCompatImageView checkInOneBg4,
                           @NonNull AppCompatImageView checkInOneBg5,
                           @NonNull AppCompatImageView checkInOneBg6,
                           @NonNull AppCompatImageView checkInOneBg7,
                           @NonNull AppCompatImageView checkInOneChecked,
                           @NonNull AppCompatImageView checkInSevenChecked,
                           @NonNull AppCompatImageView checkInSixChecked,
                           @NonNull AppCompatImageView checkInThreeChecked,
                           @NonNull AppCompatTextView checkInTitle,
                           @NonNull AppCompatImageView checkInTwoChecked,
                           @NonNull ImageView close, @NonNull AppCompatTextView vouchersNum) {
        this.rootView = rootView;
        this.checkIn = checkIn;
        this.checkInAdDesc = checkInAdDesc;
        this.checkInAdWatch = checkInAdWatch;
        this.checkInCenterDesc = checkInCenterDesc;
        this.checkInFiveChecked = checkInFiveChecked;
        this.checkInFourChecked = checkInFourChecked;
        this.checkInOk = checkInOk;
        this.checkInOneBg1 = checkInOneBg1;
        this.checkInOneBg2 = checkInOneBg2;
        this.checkInOneBg3 = checkInOneBg3;
        this.checkInOneBg4 = checkInOneBg4;
        this.checkInOneBg5 = checkInOneBg5;
        this.checkInOneBg6 = checkInOneBg6;
        this.checkInOneBg7 = checkInOneBg7;
        this.checkInOneChecked = checkInOneChecked;
        this.checkInSevenChecked = checkInSevenChecked;
        this.checkInSixChecked = checkInSixChecked;
        this.checkInThreeChecked = checkInThreeChecked;
        this.checkInTitle = checkInTitle;
        this.checkInTwoChecked = checkInTwoChecked;
        this.close = close;
        this.vouchersNum = vouchersNum;
    }

    /**
     * Returns a non-null binding or throws. A layout missing several ids reports only the first in
     * lookup order; for example, with check_in_ok and vouchers_num both absent, the message names
     * check_in_ok.
     */
    @NonNull
    public static CheckInBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so at the throw it holds the id of the lookup that
        // returned null.
        int id = R.id.check_in;
        AppCompatTextView checkIn = (AppCompatTextView) b_2.n(rootView, id);
        if (checkIn != null) {
            id = R.id.check_in_ad_desc;
            AppCompatTextView checkInAdDesc = (AppCompatTextView) b_2.n(rootView, id);
            if (checkInAdDesc != null) {
                id = R.id.check_in_ad_watch;
                LinearLayout checkInAdWatch = (LinearLayout) b_2.n(rootView, id);
                if (checkInAdWatch != null) {
                    id = R.id.check_in_center_desc;
                    AppCompatTextView checkInCenterDesc = (AppCompatTextView) b_2.n(rootView, id);
                    if (checkInCenterDesc != null) {
                        // Lookups follow id-name order, so five_checked is tried before
                        // four_checked, and both before one_checked.
                        id = R.id.check_in_five_checked;
                        AppCompatImageView checkInFiveChecked = (AppCompatImageView) b_2.n(rootView, id);
                        if (checkInFiveChecked != null) {
                            id = R.id.check_in_four_checked;
                            AppCompatImageView checkInFourChecked = (AppCompatImageView) b_2.n(rootView, id);
                            if (checkInFourChecked != null) {
                                id = R.id.check_in_ok;
                                AppCompatTextView checkInOk = (AppCompatTextView) b_2.n(rootView, id);
                                if (checkInOk != null) {
                                    // The seven bg ids are tried in numeric order, bg1 to bg7, so
                                    // a missing bg3 is reported even when bg5 is also missing.
                                    id = R.id.check_in_one_bg1;
                                    AppCompatImageView checkInOneBg1 = (AppCompatImageView) b_2.n(rootView, id);
                                    if (checkInOneBg1 != null) {
                                        id = R.id.check_in_one_bg2;
                                        AppCompatImageView checkInOneBg2 = (AppCompatImageView) b_2.n(rootView, id);
                                        if (checkInOneBg2 != null) {
                                            id = R.id.check_in_one_bg3;
                                            AppCompatImageView checkInOneBg3 = (AppCompatImageView) b_2.n(rootView, id);
                                            if (checkInOneBg3 != null) {
                                                id = R.id.check_in_one_bg4;
                                                AppCompatImageView checkInOneBg4 = (AppCompatImageView) b_2.n(rootView, id);
                                                if (checkInOneBg4 != null) {
                                                    id = R.id.check_in_one_bg5;
                                                    AppCompatImageView checkInOneBg5 = (AppCompatImageView) b_2.n(rootView, id);
                                                    if (checkInOneBg5 != null) {
                                                        id = R.id.check_in_one_bg6;
                                                        AppCompatImageView checkInOneBg6 = (AppCompatImageView) b_2.n(rootView, id);
                                                        if (checkInOneBg6 != null) {
                                                            id = R.id.check_in_one_bg7;
                                                            AppCompatImageView checkInOneBg7 = (AppCompatImageView) b_2.n(rootView, id);
                                                            if (checkInOneBg7 != null) {
                                                                id = R.id.check_in_one_checked;
                                                                AppCompatImageView checkInOneChecked = (AppCompatImageView) b_2.n(rootView, id);
                                                                if (checkInOneChecked != null) {
                                                                    // Only checked for presence, not kept.
                                                                    id = R.id.check_in_one_tv;
                                                                    // The cast to AppCompatTextView still runs, so a
                                                                    // different view class at this id throws
                                                                    // ClassCastException even though the reference is
                                                                    // never used.
                                                                    AppCompatTextView checkInOneTv = (AppCompatTextView) b_2.n(rootView, id);
                                                                    if (checkInOneTv != null) {
                                                                        id = R.id.check_in_seven_checked;
                                                                        AppCompatImageView checkInSevenChecked = (AppCompatImageView) b_2.n(rootView, id);
                                                                        if (checkInSevenChecked != null) {
                                                                            id = R.id.check_in_six_checked;
                                                                            AppCompatImageView checkInSixChecked = (AppCompatImageView) b_2.n(rootView, id);
                                                                            if (checkInSixChecked != null) {
                                                                                id = R.id.check_in_three_checked;
                                                                                AppCompatImageView checkInThreeChecked = (AppCompatImageView) b_2.n(rootView, id);
                                                                                if (checkInThreeChecked != null) {
                                                                                    id = R.id.check_in_title;
                                                                                    AppCompatTextView checkInTitle = (AppCompatTextView) b_2.n(rootView, id);
                                                                                    if (checkInTitle != null) {
                                                                                        id = R.id.check_in_two_checked;
                                                                                        AppCompatImageView checkInTwoChecked = (AppCompatImageView) b_2.n(rootView, id);
                                                                                        if (checkInTwoChecked != null) {
                                                                                            id = R.id.close;
                                                                                            // Cast to ImageView, matching the plain ImageView
                                                                                            // type of the close field.
                                                                                            ImageView close = (ImageView) b_2.n(rootView, id);
                                                                                            if (close != null) {
                                                                                                id = R.id.vouchers_num;
                                                                                                AppCompatTextView vouchersNum = (AppCompatTextView) b_2.n(rootView, id);
                                                                                                if (vouchersNum != null) {
                                                                                                    // Reached only when all 23 results are non-null; the
                                                                                                    // root is cast to LinearLayoutCompat here, after the
                                                                                                    // lookups, so a wrong root class throws
                                                                                                    // ClassCastException instead of the missing-view
                                                                                                    // message.
                                                                                                    return new CheckInBinding((LinearLayoutCompat) rootView, checkIn, checkInAdDesc, checkInAdWatch, checkInCenterDesc, checkInFiveChecked, checkInFourChecked, checkInOk, checkInOneBg1, checkInOneBg2, checkInOneBg3, checkInOneBg4, checkInOneBg5, checkInOneBg6, checkInOneBg7, checkInOneChecked, checkInSevenChecked, checkInSixChecked, checkInThreeChecked, checkInTitle, checkInTwoChecked, close, vouchersNum);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id still held in id into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root typed as View for the ViewBinding contract; the field keeps the
     * LinearLayoutCompat type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
