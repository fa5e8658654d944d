package app.framework.common.ui.share

import a3.c_2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import b3.f_2

import com.facebook.internal.k_2
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

class ShareImageTarget(private val fragment: ShareDialogFragment) : c_2<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {

  /**
   * A failed load only hides the loading dialog; the share panel stays open.
   */
  override fun d(drawable: Drawable?) {
    fragment.loadingDialog.dismiss()
  }

  /**
   * Order: hide loading, close the panel, then open the share dialog with this single photo.
   */
  override fun c(resource: Bitmap, transition: f_2<in Bitmap>?) {
    fragment.loadingDialog.dismiss()
    fragment.dismiss()
    val photo: SharePhoto = SharePhoto.Builder()
      .setBitmap(resource)
      .build()
    val content: SharePhotoContent = SharePhotoContent.Builder()
      .addPhoto(photo)
      .build()
    ShareDialog(fragment).apply {
      e = true
    }.c(content, k_2.d)
  }

  /**
   * Nothing to release.
   */
  override fun h(drawable: Drawable?) {
  }

}
