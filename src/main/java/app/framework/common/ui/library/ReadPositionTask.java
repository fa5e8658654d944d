/*
 * Runs one of two jobs, chosen by the constructor used: mode 0 or mode 1. Mode 0 moves a library
 * book from index position to index index. It derives a new float sort order from the neighbours
 * of the target and writes it through updateFolder. Mode 1 saves a map of paragraph comment data
 * through the book repository's API provider. target and payload are held as Object and cast to
 * the mode's types in run.
 */
package app.framework.common.ui.library;

import com.google.android.play.core.assetpacks.x0_2;
import com.elritix.data.BookDataRepository;
import com.elritix.data.BookShelfDataRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.model.BookShelf;
import app.model.ExtendBookShelf;
import task.Task;

public final class ReadPositionTask implements Task {
    public final int mode;

    /**
     * A LibraryViewModel in mode 0 and a BookDataRepository in mode 1.
     */
    public final Object target;
    /**
     * The folder name in mode 0 and the comment data map in mode 1.
     */
    public final Object payload;
    public final int position;
    public final int index;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final LibraryViewModel libraryViewModel = (LibraryViewModel) this.target;
                String folderName = (String) this.payload;
                int from = this.position;
                int to = this.index;
                Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
                Intrinsics.checkNotNullParameter(folderName, "$folderName");
                List list;
                // Folder names in seenBookIds use that folder's cached group, which must exist or
                // checkNotNull throws; any other name uses the whole shelf list.
                if (libraryViewModel.seenBookIds.contains(folderName)) {
                    Object group = libraryViewModel.bookShelfGroups.get(folderName);
                    Intrinsics.checkNotNull(group);
                    list = (List) group;
                } else {
                    list = libraryViewModel.shelfBooks;
                }
                Intrinsics.checkNotNullExpressionValue(list, "if (folderNamesSet.conta\u2026 mAllEntity\n            }");
                // from must be a valid index into the chosen list, or this throws
                // IndexOutOfBoundsException.
                BookShelf bookShelf = ((ExtendBookShelf) list.get(from)).getBookShelf();
                BookShelfDataRepository repository = libraryViewModel.bookShelfRepository;
                // Copies out the BookShelf of each entry in list order, with 10 as the capacity
                // when the size is unknown.
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    arrayList.add(((ExtendBookShelf) iterator.next()).getBookShelf());
                }
                float order;
                if (arrayList.isEmpty()) {
                    order = 0.0f;
                } else {
                    BookShelf moveSource = (BookShelf) arrayList.get(from);
                    BookShelf targetPosition = (BookShelf) arrayList.get(to);
                    // When the target's top value is 1, the moved book keeps its current order.
                    if (targetPosition.getTop() != 1) {
                        order = moveSource.getOrder();
                        // Decides the neighbour: a source ordered above the target is averaged
                        // with the entry after the target, otherwise with the entry before it.
                        boolean sourceOrderGreater = order > targetPosition.getOrder();
                        int i = 0;
                        // Place the moved book halfway between the target and its neighbour
                        for (Object item : arrayList) {
                            int next = i + 1;
                            if (i < 0) {
                                x0_2.F();
                                throw null;
                            }
                            BookShelf current = (BookShelf) item;
                            // A match needs both the same tId and the same folder name; with no
                            // match, order stays the source's own value.
                            if (Intrinsics.areEqual(current.getTId(), targetPosition.getTId()) &&
                                    Intrinsics.areEqual(current.getFolderName(), targetPosition.getFolderName())) {
                                float sum;
                                if (sourceOrderGreater) {
                                    if (i == arrayList.size() - 1) {
                                        // Here the sum is only the last entry's order, so the
                                        // result is half of it: an order of 4 gives 2.
                                        sum = ((BookShelf) arrayList.get(arrayList.size() - 1)).getOrder();
                                    } else {
                                        // Example: orders 1, 2, 3, 4 moving index 3 (order 4) to
                                        // index 1 (order 2) gives (3 + 2) / 2 = 2.5.
                                        sum = ((BookShelf) arrayList.get(next)).getOrder() + current.getOrder();
                                    }
                                } else {
                                    if (i == 0) {
                                        // A target at index 0 has no previous entry, so the order
                                        // is simply one more than the target's.
                                        order = targetPosition.getOrder() + 1;
                                        break;
                                    }
                                    // Example: orders 1, 2, 3, 4 moving index 0 (order 1) to index
                                    // 2 (order 3) gives (2 + 3) / 2 = 2.5.
                                    sum = ((BookShelf) arrayList.get(i - 1)).getOrder() + current.getOrder();
                                }
                                order = sum / 2;
                                break;
                            }
                            i = next;
                        }
                    } else {
                        order = moveSource.getOrder();
                    }
                }
                // Only the moved book is written; the final argument is true when its bookId is
                // positive.
                repository.updateFolder(order, bookShelf.getTId(), bookShelf.getFolderName(), bookShelf.getBookId() > 0);
                break;
            }
            default: {
                // Mode 1 path: position and index are passed through to the API provider
                // unchanged.
                BookDataRepository bookDataRepository = (BookDataRepository) this.target;
                int position = this.position;
                int index = this.index;
                Map data = (Map) this.payload;
                Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // The wall-clock time and the signed-in user's id are stored with the data.
                bookDataRepository.session.apiProvider.saveParagraphComments(position, index, data,
                        System.currentTimeMillis(), bookDataRepository.session.getCurrentUserId());
                break;
            }
        }
    }

    /**
     * Selects mode 0, in which position is the source index and index is the target index.
     */
    public ReadPositionTask(LibraryViewModel libraryViewModel, String folderName, int position, int index) {
        this.mode = 0;
        this.target = libraryViewModel;
        this.payload = folderName;
        this.position = position;
        this.index = index;
    }

    /**
     * Selects mode 1, for saving comment data.
     */
    public ReadPositionTask(BookDataRepository bookDataRepository, int position, int index, Map data) {
        this.mode = 1;
        this.target = bookDataRepository;
        this.position = position;
        this.index = index;
        this.payload = data;
    }
}
