/*
 * Receives the bitmap Glide loads for a Facebook photo share. On success it closes the loading
 * dialog and the share panel, then opens a Facebook photo share of that bitmap. On failure it only
 * closes the loading dialog, so the panel stays open for another choice.
 */
package app.framework.common.ui.share

import com.bumptech.glide.request.target.CustomTarget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.transition.Transition

import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

/**
 * Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap is requested at its full source size.
 */
class ShareImageTarget(private val fragment: ShareDialogFragment) : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {

  override fun onLoadFailed(drawable: Drawable?) {
    fragment.loadingDialog.dismiss()
  }

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    fragment.loadingDialog.dismiss()
    fragment.dismiss()
    val photo: SharePhoto = SharePhoto.Builder()
      .setBitmap(resource)
      .build()
    val content: SharePhotoContent = SharePhotoContent.Builder()
      .addPhoto(photo)
      .build()
    ShareDialog(fragment).apply {
      // Facebook is told to treat bad photo data as a failure.
      setShouldFailOnDataError(true)
    }.show(content, ShareDialog.Mode.AUTOMATIC)
  }

  override fun onLoadCleared(drawable: Drawable?) {
  }

}
