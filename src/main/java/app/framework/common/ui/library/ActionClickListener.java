/*
 * Handles a click in one of two ways chosen by kind. Kind 0 treats fragment as a LibraryFragment
 * and payload as a Highlight, and dismisses the recommended book at position. It asks the
 * repository to mark the book unliked, sends an analytics event, and drops the book from the
 * pending list and the adapter. It then closes the highlight and reports an empty list if nothing
 * is left. Any other kind forwards fragment, position and payload to
 * ReaderFragment.showIssueDialog.
 */
package app.framework.common.ui.library;

import android.view.View;

import app.framework.common.AdBaseFragment;
import app.framework.common.ui.reader.ReaderFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import group.deny.app.analytics.SensorsAnalytics;
import group.deny.highlight.Highlight;

import io.reactivex.disposables.Disposable;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.model.BookShelf;
import io.reactivex.Single;

/**
 * The fields are fixed at construction, so one instance always does the same action for the same
 * row.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final AdBaseFragment fragment;
    public final int position;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        try {
            switch (kind) {
                case 0: {
                    final LibraryFragment libraryFragment = (LibraryFragment) this.fragment;
                    int position = this.position;
                    Highlight highlight = (Highlight) this.payload;
                    Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                    Intrinsics.checkNotNullParameter(highlight, "$highlight");
                    int defaultIndex = LibraryFragment.DEFAULT_INDEX;
                    // Read before the adapter removes the row, because the same position is used
                    // again below for the group id and the pending-list entry.
                    BookShelf bookShelf = libraryFragment.getAdapter().getData().get(position).getBookShelf();
                    LibraryViewModel viewModel = libraryFragment.getViewModel();
                    // tId must hold a decimal integer; otherwise NumberFormatException is thrown
                    // and rethrown unchanged by the catch below.
                    int parsedId = Integer.parseInt(bookShelf.getTId());
                    Single markUnlike = viewModel.bookShelfRepository.markUnlikeRecommendBook(parsedId);
                    // The result is not used.
                    Disposable subscribe = markUnlike.subscribe();
                    // The subscription is stored in the view model's disposables instead of being
                    // dropped.
                    viewModel.disposables.add(subscribe);
                    String bookId = bookShelf.getTId();
                    String groupId = String.valueOf(libraryFragment.getAdapter().getData().get(position).getSortOrder());
                    SensorsAnalytics sensorsAnalytics = SensorsAnalytics.INSTANCE;
                    Intrinsics.checkNotNullParameter(bookId, "bookId");
                    Intrinsics.checkNotNullParameter(groupId, "groupId");
                    JSONObject properties = new JSONObject();
                    properties.put("book_id", bookId);
                    properties.put("group_id", groupId);
                    SensorsDataAPI sensorsDataAPI = SensorsAnalytics.INSTANCE.getSdkInstance();
                    // When the SDK instance is null the event is skipped and the rest of the
                    // dismissal still runs.
                    if (sensorsDataAPI != null) {
                        sensorsDataAPI.track("in_library_recommend_dislike", properties);
                    }

                    // This must run before adapter.remove(position), since afterwards the same
                    // index would point at the next row.
                    libraryFragment.getViewModel().pendingBooks.remove(libraryFragment.getAdapter().getData().get(position));
                    libraryFragment.getAdapter().remove(position);
                    highlight.dismiss();
                    // An empty adapter is reported as an empty book list, so the fragment can
                    // refresh its empty state.
                    if (libraryFragment.getAdapter().getData().isEmpty()) {
                        libraryFragment.onBookListChanged(EmptyList.INSTANCE);
                    }
                    // Only this branch reports the click to the auto-track helper; the default
                    // branch returns without it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                default:
                    // Any kind other than 0 lands here, so a fragment that is not a ReaderFragment
                    // or a payload of another type fails with ClassCastException.
                    ReaderFragment.showIssueDialog(
                            (ReaderFragment) this.fragment,
                            this.position,
                            (per.goweii.anylayer.d_2) this.payload
                    );
                    return;
            }
        } catch (Throwable throwable) {
            // Anything thrown, including the checked JSONException from put, leaves onClick as it
            // was thrown, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * kind is the last parameter here, though it is the first field.
     */
    public ActionClickListener(AdBaseFragment fragment, int position, Object payload, int kind) {

        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
        this.payload = payload;
    }

    // Rethrows checked exceptions (such as the JSON ones) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
