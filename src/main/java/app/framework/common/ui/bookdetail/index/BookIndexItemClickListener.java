/*
 * Opens the reader when a chapter in a book's chapter list is tapped. The tapped position picks
 * the chapter from the fragment adapter's chapter list, and the book id comes from the fragment.
 * The reader is started with the source tag "catalog", and the tap is then reported to the
 * analytics helper.
 */
package app.framework.common.ui.bookdetail.index;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.framework.common.ui.reader.ReaderActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.text.StringsKt;

import app.model.Chapter;

public final class BookIndexItemClickListener implements AdapterView.OnItemClickListener {

    public final BookIndexFragment fragment;

    public BookIndexItemClickListener(BookIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        BookIndexFragment fragment = this.fragment;
        // The position from the AdapterView is used directly as an index, so the list view must
        // show exactly the adapter's chapter list in the same order.
        Chapter chapter = fragment.getAdapter().getChapters().get(index);
        // requireContext throws if the fragment is no longer attached when the tap arrives.
        Context context = fragment.requireContext();
        // The book id is kept as text; fall back to 0 when it is not a number.
        Integer bookId = StringsKt.toIntOrNull(fragment.getBookId());
        // For example, a book id of "123" opens book 123, while "abc" opens book 0 at the tapped
        // chapter.
        ReaderActivity.Companion.start(context, bookId != null ? bookId.intValue() : 0, chapter.getId(), "catalog", null);
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, index);
    }
}
