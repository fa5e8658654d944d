/*
 * Keeps a list of Bundle objects and a path string in LiveData holders that live as long as this
 * ViewModel.
 */
package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PhotoPickerViewModel: ViewModel() {
    var pictures = MutableLiveData<List<Bundle>>()
    var photoPath = MutableLiveData<String>()
}
