/*
 * Callable that returns the provider's getBookMaxOrder value for the view model's book id. The
 * lookup runs on whichever thread invokes call().
 */
package app.framework.common.ui.reader;

import com.elritix.data.UserDataRepository;

import java.util.concurrent.Callable;

public final class FetchUserDataCallable implements Callable {

    public final BookReaderViewModel viewModel;

    public FetchUserDataCallable(BookReaderViewModel model) {
        this.viewModel = model;
    }

    @Override
    public final Object call() {
        BookReaderViewModel model = this.viewModel;
        kotlinx.coroutines.d0_2.k(model, "this$0");
        UserDataRepository userDataRepository = model.userRepository;
        int bookId = model.bookId;
        return userDataRepository.coreStore.provider.getBookMaxOrder(bookId);
    }
}
