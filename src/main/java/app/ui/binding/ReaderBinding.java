/*
 * Binds the reader_frag layout, whose root is a CustomDrawerLayout, and exposes 32 of its children
 * together with the root. The inflate overloads build the tree and pass it to bind. bind tests
 * each child ID with b_2.n in a fixed sequence, and the first null result ends in a
 * NullPointerException that names the ID. The root cast sits partway through that sequence. The
 * same cast root fills both drawerLayout and readerDrawerLayout, and getRoot returns the first.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader.GuideLayout;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.mark.CustomDrawerLayout;
import app.framework.common.widgets.LimitChronometer;
import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import group.deny.app.reader.BookPageView2;
import group.deny.app.reader.InsetsHeaderLayout;

/**
 * A binding is immutable once built: every field is public, final and assigned once, so a new view
 * tree needs a new call to inflate or bind.
 */
public final class ReaderBinding implements ViewBinding {
    /**
     * The root view, also returned by getRoot; readerDrawerLayout refers to this same object.
     */
    public final CustomDrawerLayout drawerLayout;

    /**
     * adContainer, adContainerClose and adContainerParent come from three separate IDs, and bind
     * requires all three, so removing any of them from the layout makes binding throw.
     */
    public final FrameLayout adContainer;

    public final AppCompatTextView adContainerClose;

    public final LinearLayoutCompat adContainerParent;

    public final LinearLayout bookMarkView;

    /**
     * One of three StatusLayout fields, with readerCatalogState and readerStatus; each is bound
     * from its own ID.
     */
    public final StatusLayout bookmarkStatusLayout;

    /**
     * bookmarksList is a RecyclerView, while readerCatalog below is a ListView, so any adapter set
     * on either must match that widget's API.
     */
    public final RecyclerView bookmarksList;

    public final TextView chaptersTotalDes;

    public final FrameLayout drawerViewContent;

    public final GuideLayout guideLayout;

    public final ShapeableImageView indexBookImage;

    public final LimitChronometer limitTime;

    public final AppCompatTextView readerAddToLibrary;

    public final TextView readerBookName;

    public final LinearLayoutCompat readerBottomPanel;

    public final ListView readerCatalog;

    public final AppCompatTextView readerCatalogCurrentChapter;

    public final InsetsHeaderLayout readerCatalogPanel;

    public final FrameLayout readerCatalogPositionPointer;

    public final AppCompatTextView readerCatalogPositionPointerBottom;

    public final AppCompatTextView readerCatalogPositionPointerTop;

    public final StatusLayout readerCatalogState;

    /**
     * This field has no ID of its own: bind passes the cast root into both this slot and
     * drawerLayout.
     */
    public final CustomDrawerLayout readerDrawerLayout;

    public final LoadingView readerLoadingIndicator;

    /**
     * bind casts the result for reader_page_view to BookPageView2, so the layout must declare that
     * class or a subclass there, or binding throws ClassCastException.
     */
    public final BookPageView2 readerPageView;

    public final FrameLayout readerSettingBackground;

    public final FrameLayout readerSettingOutline;

    public final ReaderSettingView readerSettingView;

    public final StatusLayout readerStatus;

    public final AppCompatTextView tableContent;

    public final AppCompatTextView tableMark;

    public final Toolbar toolbar;

    /**
     * Its ID constant comes from com.appsflyer.R, not from the app's R class, both in the test and
     * in any error message.
     */
    public final AppBarLayout topPanel;

    /**
     * Declared last, and also the last parameter and the last check in bind; it is required like
     * every other child.
     */
    public final AppCompatImageView readerGiftIcon;

    /**
     * Takes the 34 views in field-declaration order. Many neighbouring parameters share a type,
     * such as the AppCompatTextView and FrameLayout runs, so swapped arguments still compile; keep
     * this order aligned with bind's return.
     */
    public ReaderBinding(CustomDrawerLayout drawerLayout, FrameLayout adContainer, AppCompatTextView adContainerClose, LinearLayoutCompat adContainerParent, LinearLayout bookMarkView, StatusLayout bookmarkStatusLayout, RecyclerView bookmarksList, TextView chaptersTotalDes, FrameLayout drawerViewContent, GuideLayout guideLayout, ShapeableImageView indexBookImage, LimitChronometer limitTime, AppCompatTextView readerAddToLibrary, TextView readerBookName, LinearLayoutCompat readerBottomPanel, ListView readerCatalog, AppCompatTextView readerCatalogCurrentChapter, InsetsHeaderLayout readerCatalogPanel, FrameLayout readerCatalogPositionPointer, AppCompatTextView readerCatalogPositionPointerBottom, AppCompatTextView readerCatalogPositionPointerTop, StatusLayout readerCatalogState, CustomDrawerLayout readerDrawerLayout, LoadingView readerLoadingIndicator, BookPageView2 readerPageView, FrameLayout readerSettingBackground, FrameLayout readerSettingOutline, ReaderSettingView readerSettingView, StatusLayout readerStatus, AppCompatTextView tableContent, AppCompatTextView tableMark, Toolbar toolbar, AppBarLayout topPanel, AppCompatImageView readerGiftIcon) {
        this.drawerLayout = drawerLayout;
        this.adContainer = adContainer;
        this.adContainerClose = adContainerClose;
        this.adContainerParent = adContainerParent;
        this.bookMarkView = bookMarkView;
        this.bookmarkStatusLayout = bookmarkStatusLayout;
        this.bookmarksList = bookmarksList;
        this.chaptersTotalDes = chaptersTotalDes;
        this.drawerViewContent = drawerViewContent;
        this.guideLayout = guideLayout;
        this.indexBookImage = indexBookImage;
        this.limitTime = limitTime;
        this.readerAddToLibrary = readerAddToLibrary;
        this.readerBookName = readerBookName;
        this.readerBottomPanel = readerBottomPanel;
        this.readerCatalog = readerCatalog;
        this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
        this.readerCatalogPanel = readerCatalogPanel;
        this.readerCatalogPositionPointer = readerCatalogPositionPointer;
        this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
        this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
        this.readerCatalogState = readerCatalogState;
        this.readerDrawerLayout = readerDrawerLayout;
        this.readerLoadingIndicator = readerLoadingIndicator;
        this.readerPageView = readerPageView;
        this.readerSettingBackground = readerSettingBackground;
        this.readerSettingOutline = readerSettingOutline;
        this.readerSettingView = readerSettingView;
        this.readerStatus = readerStatus;
        this.tableContent = tableContent;
        this.tableMark = tableMark;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
        this.readerGiftIcon = readerGiftIcon;
    }

    /**
     * Checks 32 required children in a fixed order and throws on the first ID for which b_2.n
     * returns null. Only that first missing ID is reported, even if several are absent. The root
     * itself adds one more view, held in two fields, for 34 fields in all.
     */

    public static ReaderBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent, so the root is not attached and gets no layout params taken from
      // a parent.
      return inflate(inflater, null, false);
    }

    /**
     * The inflated root must be a CustomDrawerLayout, or bind throws ClassCastException at its
     * root cast after the first 21 checks.
     */
    public static ReaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the inflater returns the new root rather than the parent; with a
      // non-null parent it still applies layout params taken from it.
      View root = inflater.inflate(R.layout.reader_frag, parent, false);
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Precondition: view is the CustomDrawerLayout root and all 32 child IDs yield non-null
     * results of the expected types. The result is all or nothing: either every field is set or an
     * exception escapes.
     */
    public static ReaderBinding bind(View view) {
        // i is set just before each test, so the throw at the end reports exactly the ID whose
        // check failed.
        int i = R.id.adContainer;
        // Every cast here throws ClassCastException if b_2.n returns an object of another type,
        // which skips the missing-view message.
        FrameLayout adContainer = (FrameLayout) b_2.n(view, R.id.adContainer);
        if (adContainer != null) {
            i = R.id.adContainer_close;
            AppCompatTextView adContainerClose = (AppCompatTextView) b_2.n(view, R.id.adContainer_close);
            if (adContainerClose != null) {
                i = R.id.adContainer_parent;
                LinearLayoutCompat adContainerParent = (LinearLayoutCompat) b_2.n(view, R.id.adContainer_parent);
                if (adContainerParent != null) {
                    i = R.id.book_mark_view;
                    LinearLayout bookMarkView = (LinearLayout) b_2.n(view, R.id.book_mark_view);
                    if (bookMarkView != null) {
                        i = R.id.bookmark_status_layout;
                        StatusLayout bookmarkStatusLayout = (StatusLayout) b_2.n(view, R.id.bookmark_status_layout);
                        if (bookmarkStatusLayout != null) {
                            i = R.id.bookmarks_list;
                            RecyclerView bookmarksList = (RecyclerView) b_2.n(view, R.id.bookmarks_list);
                            if (bookmarksList != null) {
                                i = R.id.chapters_total_des;
                                TextView chaptersTotalDes = (TextView) b_2.n(view, R.id.chapters_total_des);
                                if (chaptersTotalDes != null) {
                                    i = R.id.drawer_view_content;
                                    FrameLayout drawerViewContent = (FrameLayout) b_2.n(view, R.id.drawer_view_content);
                                    if (drawerViewContent != null) {
                                        i = R.id.guide_layout;
                                        GuideLayout guideLayout = (GuideLayout) b_2.n(view, R.id.guide_layout);
                                        if (guideLayout != null) {
                                            i = R.id.index_book_image;
                                            ShapeableImageView indexBookImage = (ShapeableImageView) b_2.n(view, R.id.index_book_image);
                                            if (indexBookImage != null) {
                                                i = R.id.limit_time;
                                                LimitChronometer limitTime = (LimitChronometer) b_2.n(view, R.id.limit_time);
                                                if (limitTime != null) {
                                                    i = R.id.reader_add_to_library;
                                                    AppCompatTextView readerAddToLibrary = (AppCompatTextView) b_2.n(view, R.id.reader_add_to_library);
                                                    if (readerAddToLibrary != null) {
                                                        i = R.id.reader_book_name;
                                                        TextView readerBookName = (TextView) b_2.n(view, R.id.reader_book_name);
                                                        if (readerBookName != null) {
                                                            i = R.id.reader_bottomPanel;
                                                            LinearLayoutCompat readerBottomPanel = (LinearLayoutCompat) b_2.n(view, R.id.reader_bottomPanel);
                                                            if (readerBottomPanel != null) {
                                                                i = R.id.reader_catalog;
                                                                // The catalog is bound as a plain ListView, so the
                                                                // layout must use ListView or a subclass at
                                                                // reader_catalog.
                                                                ListView readerCatalog = (ListView) b_2.n(view, R.id.reader_catalog);
                                                                if (readerCatalog != null) {
                                                                    i = R.id.reader_catalog_current_chapter;
                                                                    AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) b_2.n(view, R.id.reader_catalog_current_chapter);
                                                                    if (readerCatalogCurrentChapter != null) {
                                                                        i = R.id.reader_catalog_panel;
                                                                        // InsetsHeaderLayout comes from
                                                                        // group.deny.app.reader, like the page view; only
                                                                        // its presence and type are checked here.
                                                                        InsetsHeaderLayout readerCatalogPanel = (InsetsHeaderLayout) b_2.n(view, R.id.reader_catalog_panel);
                                                                        if (readerCatalogPanel != null) {
                                                                            i = R.id.reader_catalog_position_pointer;
                                                                            FrameLayout readerCatalogPositionPointer = (FrameLayout) b_2.n(view, R.id.reader_catalog_position_pointer);
                                                                            if (readerCatalogPositionPointer != null) {
                                                                                i = R.id.reader_catalog_position_pointer_bottom;
                                                                                AppCompatTextView readerCatalogPositionPointerBottom = (AppCompatTextView) b_2.n(view, R.id.reader_catalog_position_pointer_bottom);
                                                                                if (readerCatalogPositionPointerBottom != null) {
                                                                                    i = R.id.reader_catalog_position_pointer_top;
                                                                                    AppCompatTextView readerCatalogPositionPointerTop = (AppCompatTextView) b_2.n(view, R.id.reader_catalog_position_pointer_top);
                                                                                    if (readerCatalogPositionPointerTop != null) {
                                                                                        i = R.id.reader_catalog_state;
                                                                                        StatusLayout readerCatalogState = (StatusLayout) b_2.n(view, R.id.reader_catalog_state);
                                                                                        // readerCatalogState is the 21st check. The root
                                                                                        // cast right after it runs only when all earlier
                                                                                        // children pass, so moving that cast changes whether
                                                                                        // a wrong root type or a missing child is reported
                                                                                        // first.
                                                                                        if (readerCatalogState != null) {
                                                                                            // The root view itself serves as the reader's drawer layout.
                                                                                            CustomDrawerLayout drawerLayout = (CustomDrawerLayout) view;
                                                                                            // The checks continue after the root cast, so i is
                                                                                            // reset here and a later failure still reports its
                                                                                            // own ID.
                                                                                            i = R.id.reader_loading_indicator;
                                                                                            LoadingView readerLoadingIndicator = (LoadingView) b_2.n(view, R.id.reader_loading_indicator);
                                                                                            if (readerLoadingIndicator != null) {
                                                                                                i = R.id.reader_page_view;
                                                                                                BookPageView2 readerPageView = (BookPageView2) b_2.n(view, R.id.reader_page_view);
                                                                                                if (readerPageView != null) {
                                                                                                    i = R.id.reader_setting_background;
                                                                                                    FrameLayout readerSettingBackground = (FrameLayout) b_2.n(view, R.id.reader_setting_background);
                                                                                                    if (readerSettingBackground != null) {
                                                                                                        i = R.id.reader_setting_outline;
                                                                                                        FrameLayout readerSettingOutline = (FrameLayout) b_2.n(view, R.id.reader_setting_outline);
                                                                                                        if (readerSettingOutline != null) {
                                                                                                            i = R.id.reader_setting_view;
                                                                                                            ReaderSettingView readerSettingView = (ReaderSettingView) b_2.n(view, R.id.reader_setting_view);
                                                                                                            if (readerSettingView != null) {
                                                                                                                i = R.id.reader_status;
                                                                                                                StatusLayout readerStatus = (StatusLayout) b_2.n(view, R.id.reader_status);
                                                                                                                if (readerStatus != null) {
                                                                                                                    i = R.id.table_content;
                                                                                                                    AppCompatTextView tableContent = (AppCompatTextView) b_2.n(view, R.id.table_content);
                                                                                                                    if (tableContent != null) {
                                                                                                                        i = R.id.table_mark;
                                                                                                                        AppCompatTextView tableMark = (AppCompatTextView) b_2.n(view, R.id.table_mark);
                                                                                                                        if (tableMark != null) {
                                                                                                                            i = R.id.toolbar;
                                                                                                                            Toolbar toolbar = (Toolbar) b_2.n(view, R.id.toolbar);
                                                                                                                            if (toolbar != null) {
                                                                                                                                // The ID constant comes from com.appsflyer.R, and i
                                                                                                                                // takes the same value, so the failure message
                                                                                                                                // resolves that library resource's name.
                                                                                                                                i = com.appsflyer.R.id.topPanel;
                                                                                                                                AppBarLayout topPanel = (AppBarLayout) b_2.n(view, com.appsflyer.R.id.topPanel);
                                                                                                                                if (topPanel != null) {
                                                                                                                                    i = R.id.reader_gift_icon;
                                                                                                                                    AppCompatImageView readerGiftIcon = (AppCompatImageView) b_2.n(view, R.id.reader_gift_icon);
                                                                                                                                    // Without braces, the return below is the only
                                                                                                                                    // statement this if controls. A null readerGiftIcon
                                                                                                                                    // therefore falls through every closing brace to the
                                                                                                                                    // throw, with i still at reader_gift_icon.
                                                                                                                                    // drawerLayout is passed both as the first argument
                                                                                                                                    // and as the 23rd, the readerDrawerLayout slot.
                                                                                                                                    if (readerGiftIcon != null)
                                                                                                                                    return new ReaderBinding(drawerLayout, adContainer, adContainerClose, adContainerParent, bookMarkView, bookmarkStatusLayout, bookmarksList, chaptersTotalDes, drawerViewContent, guideLayout, indexBookImage, limitTime, readerAddToLibrary, readerBookName, readerBottomPanel, readerCatalog, readerCatalogCurrentChapter, readerCatalogPanel, readerCatalogPositionPointer, readerCatalogPositionPointerBottom, readerCatalogPositionPointerTop, readerCatalogState, drawerLayout, readerLoadingIndicator, readerPageView, readerSettingBackground, readerSettingOutline, readerSettingView, readerStatus, tableContent, tableMark, toolbar, topPanel, readerGiftIcon);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to table_content is present but table_mark is null, i was
        // last set to R.id.table_mark, so the message ends in id/table_mark. toolbar, topPanel and
        // reader_gift_icon are never tested.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Returns the cast root; readerDrawerLayout holds the same object.
        return this.drawerLayout;
    }
}
