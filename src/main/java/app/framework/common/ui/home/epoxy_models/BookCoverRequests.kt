package app.framework.common.ui.home.epoxy_models

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** A book cover as a bitmap, with the images shown on failure and while it loads. */
fun RequestManager.loadBookCover(url: String?, errorRes: Int, placeholderRes: Int): RequestBuilder<Bitmap> =
    asBitmap().load(url).error(errorRes).placeholder(placeholderRes)
