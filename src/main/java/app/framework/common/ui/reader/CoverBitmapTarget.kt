package app.framework.common.ui.reader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** The book cover, loaded at the given size, becomes the cover page of the reader. */
class CoverBitmapTarget(private val fragment: ReaderFragment, width: Int, height: Int) :
    CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (fragment.view != null) fragment.mBinding.readerPageView.setCoverBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
