/*
 * Binds a message list screen rooted in a CoordinatorLayout. It exposes a nested
 * MessageCenterBinding header, an EpoxyRecyclerView with its refresh layout, two StatusLayouts and
 * a Toolbar. bind looks up the header view first and binds it through MessageCenterBinding.bind,
 * then looks up the remaining ids in order, stopping at the first null result to throw a
 * NullPointerException naming that id. The binding is constructed only after every id, including
 * topPanel, has resolved.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class MessageListBinding implements ViewBinding {

    /**
     * Holds the child binding built from the view found under header_root, not a view reference.
     */
    public final MessageCenterBinding header;

    @NonNull
    public final EpoxyRecyclerView messageList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout messageListRefresh;

    @NonNull
    public final StatusLayout messageListState;

    @NonNull
    public final StatusLayout messagePageState;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CoordinatorLayout rootView;

    public MessageListBinding(
        @NonNull CoordinatorLayout rootView,
        MessageCenterBinding header,
        @NonNull EpoxyRecyclerView messageList,
        @NonNull ScrollChildSwipeRefreshLayout messageListRefresh,
        @NonNull StatusLayout messageListState,
        @NonNull StatusLayout messagePageState,
        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.header = header;
        this.messageList = messageList;
        this.messageListRefresh = messageListRefresh;
        this.messageListState = messageListState;
        this.messagePageState = messagePageState;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.header_root;
            // Kept as a plain View because it is handed straight to the nested binding's bind
            // rather than stored.
            View header = b_2.n(rootView, id);
            if (header != null) {
                // The nested bind runs before any later id is checked, so any exception it throws
                // propagates ahead of a missing message_list or toolbar.
                MessageCenterBinding bindingHeader = MessageCenterBinding.bind(header);
                id = R.id.message_list;
                EpoxyRecyclerView messageList = (EpoxyRecyclerView) b_2.n(rootView, id);
                if (messageList != null) {
                    id = R.id.message_list_refresh;
                    ScrollChildSwipeRefreshLayout messageListRefresh = (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
                    if (messageListRefresh != null) {
                        id = R.id.message_list_state;
                        StatusLayout messageListState = (StatusLayout) b_2.n(rootView, id);
                        if (messageListState != null) {
                            id = R.id.message_page_state;
                            StatusLayout messagePageState = (StatusLayout) b_2.n(rootView, id);
                            if (messagePageState != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
                                if (toolbar != null) {
                                    // This id comes from com.appsflyer.R rather than the app's R
                                    // class. It must resolve to a non-null AppBarLayout, although
                                    // the binding keeps no field for it.
                                    id = com.appsflyer.R.id.topPanel;
                                    AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
                                    if (topPanel != null) {
                                        // The root cast to CoordinatorLayout throws
                                        // ClassCastException if the layout's top view is another
                                        // type.
                                        return new MessageListBinding((CoordinatorLayout) rootView, bindingHeader, messageList, messageListRefresh, messageListState, messagePageState, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if message_page_state is missing, id is R.id.message_page_state and the
        // message ends with a name of the form package:id/message_page_state.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
