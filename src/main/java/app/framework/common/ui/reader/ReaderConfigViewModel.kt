package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Holds the reader's stored choices for the screen (paragraph comments shown or not). */
class ReaderConfigViewModel : ViewModel() {

    val configRepository = ReaderSettings()

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReaderConfigViewModel() as T
    }
}
