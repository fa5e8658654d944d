package androidx.recyclerview.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.elritix.common.transform.ExceptionTransform;

import kotlin.jvm.internal.Intrinsics;

/** Outlined sequences: the app error code of a failure, a cover load with its error and placeholder images. */
public final class m_2 {
    private m_2() {
    }

    public static int a(Throwable error, String name, Throwable same) {
        Intrinsics.checkNotNullParameter(error, name);
        return ExceptionTransform.INSTANCE.resolveError(same).getCode();
    }

    public static RequestBuilder<Bitmap> g(RequestManager requests, String url, int error, int placeholder) {
        return requests.asBitmap().load(url).error(error).placeholder(placeholder);
    }
}
