/*
 * Holds typed references to eleven child views of a ConstraintLayout root, and bind builds it from
 * an already inflated view. bind passes the view and each required ID to b_2.n in a fixed order.
 * It stops at the first null result and throws a NullPointerException that names that ID. When all
 * eleven results are non-null, it casts the view to ConstraintLayout and passes everything to the
 * constructor. getRoot returns that root to satisfy ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import elritix.io.component.widget.IconTextView;

/**
 * Every field is final and set once in the constructor, so to point at a different view tree, call
 * bind again rather than reusing this instance.
 */
public final class BookItemBinding2 implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout only after every child check has passed.
     */
    public final ConstraintLayout root;

    public final IconTextView actionBookCatalog;

    public final IconTextView actionBookDelete;

    public final IconTextView actionBookDetail;

    public final IconTextView actionBookMoveOut;

    public final IconTextView actionBookMoveTo;

    public final TextView bookClass;

    public final ShapeableImageView bookCover;

    public final TextView bookLatestReading;

    public final TextView bookSerialStatus;

    public final TextView bookTitle;

    public final TextView readNow;

    /**
     * Stores each argument as given and checks nothing; bind only calls it after every child is
     * non-null, but a direct caller could pass nulls.
     */
    public BookItemBinding2(ConstraintLayout root, IconTextView actionBookCatalog, IconTextView actionBookDelete, IconTextView actionBookDetail, IconTextView actionBookMoveOut, IconTextView actionBookMoveTo, TextView bookClass, ShapeableImageView bookCover, TextView bookLatestReading, TextView bookSerialStatus, TextView bookTitle, TextView readNow) {
        this.root = root;
        this.actionBookCatalog = actionBookCatalog;
        this.actionBookDelete = actionBookDelete;
        this.actionBookDetail = actionBookDetail;
        this.actionBookMoveOut = actionBookMoveOut;
        this.actionBookMoveTo = actionBookMoveTo;
        this.bookClass = bookClass;
        this.bookCover = bookCover;
        this.bookLatestReading = bookLatestReading;
        this.bookSerialStatus = bookSerialStatus;
        this.bookTitle = bookTitle;
        this.readNow = readNow;
    }

    /**
     * Precondition: view is a ConstraintLayout and every ID below yields non-null from b_2.n. The
     * order decides which ID is reported when several are missing, because the first failure in
     * this sequence wins.
     */
    public static BookItemBinding2 bind(View view) {
        // i always holds the ID being tested, so when a branch fails the code after the nested ifs
        // knows which ID to report.
        int i = R.id.action_book_catelog;
        // If b_2.n returns an object of another type, this cast throws ClassCastException instead
        // of the missing-view error; the same holds for every cast below.
        IconTextView actionBookCatalog = (IconTextView) b_2.n(view, R.id.action_book_catelog);
        if (actionBookCatalog != null) {
            i = R.id.action_book_delete;
            IconTextView actionBookDelete = (IconTextView) b_2.n(view, R.id.action_book_delete);
            if (actionBookDelete != null) {
                i = R.id.action_book_detail;
                IconTextView actionBookDetail = (IconTextView) b_2.n(view, R.id.action_book_detail);
                if (actionBookDetail != null) {
                    i = R.id.action_book_move_out;
                    IconTextView actionBookMoveOut = (IconTextView) b_2.n(view, R.id.action_book_move_out);
                    if (actionBookMoveOut != null) {
                        i = R.id.action_book_move_to;
                        IconTextView actionBookMoveTo = (IconTextView) b_2.n(view, R.id.action_book_move_to);
                        if (actionBookMoveTo != null) {
                            i = R.id.book_class;
                            TextView bookClass = (TextView) b_2.n(view, R.id.book_class);
                            if (bookClass != null) {
                                i = R.id.book_cover;
                                ShapeableImageView bookCover = (ShapeableImageView) b_2.n(view, R.id.book_cover);
                                if (bookCover != null) {
                                    i = R.id.book_latest_reading;
                                    TextView bookLatestReading = (TextView) b_2.n(view, R.id.book_latest_reading);
                                    if (bookLatestReading != null) {
                                        i = R.id.book_serial_status;
                                        TextView bookSerialStatus = (TextView) b_2.n(view, R.id.book_serial_status);
                                        if (bookSerialStatus != null) {
                                            i = R.id.book_title;
                                            TextView bookTitle = (TextView) b_2.n(view, R.id.book_title);
                                            if (bookTitle != null) {
                                                i = R.id.read_now;
                                                TextView readNow = (TextView) b_2.n(view, R.id.read_now);
                                                if (readNow != null) {
                                                    // The root cast comes last, so a root of the wrong
                                                    // type throws ClassCastException only after all
                                                    // eleven children pass.
                                                    return new BookItemBinding2((ConstraintLayout) view, actionBookCatalog, actionBookDelete, actionBookDetail, actionBookMoveOut, actionBookMoveTo, bookClass, bookCover, bookLatestReading, bookSerialStatus, bookTitle, readNow);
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
        // Reached only when a test failed. For example, if the book_cover result is null, i was
        // last set to R.id.book_cover, and the message is "Missing required view with ID: "
        // followed by a name of the form package:id/book_cover.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
