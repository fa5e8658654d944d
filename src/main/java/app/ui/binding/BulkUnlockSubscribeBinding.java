/*
 * Holds typed references into a ConstraintLayout-rooted layout: text views, four CheckableTextView
 * options, a loading frame, a LinearLayout, images, a divider View and a Group. bind walks 23 ids
 * in a fixed order. It hands each id and the root to b_2.n and casts the result; the first null
 * stops the walk, and the NullPointerException names that id. Three guidelines and the price
 * layout must exist but are dropped after their check, so the binding keeps 19 child views plus
 * the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import elritix.io.component.widget.CheckableTextView;

public final class BulkUnlockSubscribeBinding implements ViewBinding {
    /**
     * Declared as ConstraintLayout; bind casts the passed root to this type only after every child
     * lookup has succeeded.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bulkUnlockBalance;

    @NonNull
    public final TextView bulkUnlockBookName;

    @NonNull
    public final TextView bulkUnlockButton;

    /**
     * Bound to bulk_unlock_loading as a FrameLayout, the only frame among the kept children.
     */
    @NonNull
    public final FrameLayout bulkUnlockLoading;

    /**
     * The four options for next_10, next_100, next_50 and next_all share the CheckableTextView
     * type, so only argument position keeps them apart in the constructor.
     */
    @NonNull
    public final CheckableTextView bulkUnlockNext10;

    @NonNull
    public final CheckableTextView bulkUnlockNext100;

    @NonNull
    public final CheckableTextView bulkUnlockNext50;

    @NonNull
    public final CheckableTextView bulkUnlockNextAll;

    @NonNull
    public final TextView bulkUnlockRealCount;

    /**
     * An AppCompatTextView rather than a plain TextView; the cast in bind must match the view
     * class at this id in the layout, or it throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView subscribeDedicatedAvailable;

    @NonNull
    public final LinearLayout subscribeDedicatedContainer;

    @NonNull
    public final AppCompatImageView subscribeDedicatedTips;

    @NonNull
    public final TextView subscribeDiscount;

    /**
     * Typed only as View, so bind assigns the b_2.n result without a cast, and any view class at
     * this id is accepted.
     */
    @NonNull
    public final View subscribeDiscountDivider;

    /**
     * A ConstraintLayout Group; it is a helper in the layout tree, and bind requires it like any
     * other id.
     */
    @NonNull
    public final Group subscribeDiscountGroup;

    @NonNull
    public final AppCompatImageView subscribeDiscountImg;

    @NonNull
    public final TextView subscribeDiscountPrice;

    @NonNull
    public final TextView subscribeNoDiscountPrice;

    @NonNull
    public final TextView subscribePrice;

    /**
     * Takes 20 references in field order, which follows the sorted id names: next_10, next_100,
     * next_50, next_all. Swapping two same-typed arguments, such as the 50 and 100 options, still
     * compiles but binds the wrong view.
     */
    public BulkUnlockSubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bulkUnlockBalance, @NonNull TextView bulkUnlockBookName, @NonNull TextView bulkUnlockButton, @NonNull FrameLayout bulkUnlockLoading, @NonNull CheckableTextView bulkUnlockNext10, @NonNull CheckableTextView bulkUnlockNext100, @NonNull CheckableTextView bulkUnlockNext50, @NonNull CheckableTextView bulkUnlockNextAll, @NonNull TextView bulkUnlockRealCount, @NonNull AppCompatTextView subscribeDedicatedAvailable, @NonNull LinearLayout subscribeDedicatedContainer, @NonNull AppCompatImageView subscribeDedicatedTips, @NonNull TextView subscribeDiscount, @NonNull View subscribeDiscountDivider, @NonNull Group subscribeDiscountGroup, @NonNull AppCompatImageView subscribeDiscountImg, @NonNull TextView subscribeDiscountPrice, @NonNull TextView subscribeNoDiscountPrice, @NonNull TextView subscribePrice) {
        this.rootView = rootView;
        this.bulkUnlockBalance = bulkUnlockBalance;
        this.bulkUnlockBookName = bulkUnlockBookName;
        this.bulkUnlockButton = bulkUnlockButton;
        this.bulkUnlockLoading = bulkUnlockLoading;
        this.bulkUnlockNext10 = bulkUnlockNext10;
        this.bulkUnlockNext100 = bulkUnlockNext100;
        this.bulkUnlockNext50 = bulkUnlockNext50;
        this.bulkUnlockNextAll = bulkUnlockNextAll;
        this.bulkUnlockRealCount = bulkUnlockRealCount;
        this.subscribeDedicatedAvailable = subscribeDedicatedAvailable;
        this.subscribeDedicatedContainer = subscribeDedicatedContainer;
        this.subscribeDedicatedTips = subscribeDedicatedTips;
        this.subscribeDiscount = subscribeDiscount;
        this.subscribeDiscountDivider = subscribeDiscountDivider;
        this.subscribeDiscountGroup = subscribeDiscountGroup;
        this.subscribeDiscountImg = subscribeDiscountImg;
        this.subscribeDiscountPrice = subscribeDiscountPrice;
        this.subscribeNoDiscountPrice = subscribeNoDiscountPrice;
        this.subscribePrice = subscribePrice;
    }

    /**
     * Returns a non-null binding or throws, and never returns null. Lookup order matters only for
     * which id the failure names. For example, if both bulk_unlock_button and subscribe_price are
     * absent, the message names bulk_unlock_button because the walk stops there.
     */
    @NonNull
    public static BulkUnlockSubscribeBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so at the throw it holds the id whose lookup
        // returned null.
        int id = R.id.bulk_unlock_balance;
        TextView bulkUnlockBalance = (TextView) b_2.n(rootView, id);
        if (bulkUnlockBalance != null) {
            id = R.id.bulk_unlock_book_name;
            TextView bulkUnlockBookName = (TextView) b_2.n(rootView, id);
            if (bulkUnlockBookName != null) {
                id = R.id.bulk_unlock_button;
                TextView bulkUnlockButton = (TextView) b_2.n(rootView, id);
                if (bulkUnlockButton != null) {
                    id = R.id.bulk_unlock_loading;
                    FrameLayout bulkUnlockLoading = (FrameLayout) b_2.n(rootView, id);
                    if (bulkUnlockLoading != null) {
                        // The options are looked up in id-name order (10, 100, 50, all), not in
                        // numeric order.
                        id = R.id.bulk_unlock_next_10;
                        CheckableTextView bulkUnlockNext10 = (CheckableTextView) b_2.n(rootView, id);
                        if (bulkUnlockNext10 != null) {
                            id = R.id.bulk_unlock_next_100;
                            CheckableTextView bulkUnlockNext100 = (CheckableTextView) b_2.n(rootView, id);
                            if (bulkUnlockNext100 != null) {
                                id = R.id.bulk_unlock_next_50;
                                CheckableTextView bulkUnlockNext50 = (CheckableTextView) b_2.n(rootView, id);
                                if (bulkUnlockNext50 != null) {
                                    id = R.id.bulk_unlock_next_all;
                                    CheckableTextView bulkUnlockNextAll = (CheckableTextView) b_2.n(rootView, id);
                                    if (bulkUnlockNextAll != null) {
                                        id = R.id.bulk_unlock_real_count;
                                        TextView bulkUnlockRealCount = (TextView) b_2.n(rootView, id);
                                        if (bulkUnlockRealCount != null) {
                                            // The guidelines and the price layout are only checked for presence, not kept.
                                            id = R.id.guide_line_center;
                                            // The three guideline references go out of scope after
                                            // their null checks, but deleting any of these views
                                            // from the layout still makes bind throw.
                                            Guideline guideLineCenter = (Guideline) b_2.n(rootView, id);
                                            if (guideLineCenter != null) {
                                                id = R.id.guide_line_end;
                                                Guideline guideLineEnd = (Guideline) b_2.n(rootView, id);
                                                if (guideLineEnd != null) {
                                                    id = R.id.guide_line_start;
                                                    Guideline guideLineStart = (Guideline) b_2.n(rootView, id);
                                                    if (guideLineStart != null) {
                                                        id = R.id.price;
                                                        // price is cast to ConstraintLayout, so that id must
                                                        // name a ConstraintLayout or subclass even though
                                                        // the reference is discarded.
                                                        ConstraintLayout price = (ConstraintLayout) b_2.n(rootView, id);
                                                        if (price != null) {
                                                            id = R.id.subscribe_dedicated_available;
                                                            AppCompatTextView subscribeDedicatedAvailable = (AppCompatTextView) b_2.n(rootView, id);
                                                            if (subscribeDedicatedAvailable != null) {
                                                                id = R.id.subscribe_dedicated_container;
                                                                LinearLayout subscribeDedicatedContainer = (LinearLayout) b_2.n(rootView, id);
                                                                if (subscribeDedicatedContainer != null) {
                                                                    id = R.id.subscribe_dedicated_tips;
                                                                    AppCompatImageView subscribeDedicatedTips = (AppCompatImageView) b_2.n(rootView, id);
                                                                    if (subscribeDedicatedTips != null) {
                                                                        id = R.id.subscribe_discount;
                                                                        TextView subscribeDiscount = (TextView) b_2.n(rootView, id);
                                                                        if (subscribeDiscount != null) {
                                                                            id = R.id.subscribe_discount_divider;
                                                                            // No cast here, because the field type is View.
                                                                            View subscribeDiscountDivider = b_2.n(rootView, id);
                                                                            if (subscribeDiscountDivider != null) {
                                                                                id = R.id.subscribe_discount_group;
                                                                                Group subscribeDiscountGroup = (Group) b_2.n(rootView, id);
                                                                                if (subscribeDiscountGroup != null) {
                                                                                    id = R.id.subscribe_discount_img;
                                                                                    AppCompatImageView subscribeDiscountImg = (AppCompatImageView) b_2.n(rootView, id);
                                                                                    if (subscribeDiscountImg != null) {
                                                                                        id = R.id.subscribe_discount_price;
                                                                                        TextView subscribeDiscountPrice = (TextView) b_2.n(rootView, id);
                                                                                        if (subscribeDiscountPrice != null) {
                                                                                            id = R.id.subscribe_no_discount_price;
                                                                                            TextView subscribeNoDiscountPrice = (TextView) b_2.n(rootView, id);
                                                                                            if (subscribeNoDiscountPrice != null) {
                                                                                                id = R.id.subscribe_price;
                                                                                                TextView subscribePrice = (TextView) b_2.n(rootView, id);
                                                                                                if (subscribePrice != null) {
                                                                                                    // Reached only when all 23 results are non-null. The
                                                                                                    // root cast to ConstraintLayout happens here, after
                                                                                                    // the lookups, so a wrong root type surfaces as
                                                                                                    // ClassCastException rather than as the missing-view
                                                                                                    // message.
                                                                                                    return new BulkUnlockSubscribeBinding((ConstraintLayout) rootView, bulkUnlockBalance, bulkUnlockBookName, bulkUnlockButton, bulkUnlockLoading, bulkUnlockNext10, bulkUnlockNext100, bulkUnlockNext50, bulkUnlockNextAll, bulkUnlockRealCount, subscribeDedicatedAvailable, subscribeDedicatedContainer, subscribeDedicatedTips, subscribeDiscount, subscribeDiscountDivider, subscribeDiscountGroup, subscribeDiscountImg, subscribeDiscountPrice, subscribeNoDiscountPrice, subscribePrice);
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
        // getResourceName turns the numeric id that failed into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // concat joins the fixed prefix and the resource name. An unchecked NullPointerException
        // is used, so callers declare nothing and receive either a complete binding or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root typed as View, as ViewBinding requires; the field itself keeps the narrower
     * ConstraintLayout type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
