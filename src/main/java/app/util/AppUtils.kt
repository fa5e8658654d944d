/*
 * A set of helpers that share no state. They expose subjects as observables, build small maps and
 * names, forward messages and errors, write a Boolean with Moshi, build a property reference, and
 * resolve a picked Uri to a file path.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.google.android.gms.measurement.internal.zzgi
import com.inmobi.media.gm
import com.inmobi.media.hn
import com.squareup.moshi.JsonAdapter
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.util.HashMap
import java.util.Objects
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory

object AppUtils {

    /**
     * lhs is only checked for null. The result emits what rhs emits and hides that it is a
     * Subject, so callers cannot push values into it.
     */
    fun <T> pairObservable(lhs: BehaviorSubject<out Any?>, rhs: BehaviorSubject<T>): ObservableHide<T> {
        Objects.requireNonNull(lhs)
        return ObservableHide(rhs)
    }

    fun <T> pairPublishObservable(lhs: PublishSubject<out Any?>, rhs: PublishSubject<T>): ObservableHide<T> {
        Objects.requireNonNull(lhs)
        return ObservableHide(rhs)
    }

    fun singletonMap(lhs: String, rhs: String): HashMap<String, String> =
        hashMapOf<String, String>().apply {
            put(lhs, rhs)
        }

    /**
     * For example, ("page", 3, ".png") gives "page3.png".
     */
    fun joinWithIndex(prefix: String, index: Int, ext: String): String =
        "$prefix$index$ext"

    fun logMessage(firebaseAnalytics: zzgi, message: String) {
        firebaseAnalytics.zzaz().zzj().zza(message)
    }

    fun reportError(exception: Exception, dataLogger: gm) {
        dataLogger.a(
            hn(exception)
        )
    }

    @Throws(IOException::class)
    fun writeJson(flag: Boolean, adapter: JsonAdapter<Boolean>, writer: com.squareup.moshi.JsonWriter, field: String) {
        // The value is written before field is opened as a name, so the writer expects that name's
        // value next. An IOException from either call propagates to the caller.
        adapter.toJson(writer, flag)
        writer.name(field)
    }

    fun createPropertyReference(cls: Class<*>, name: String, signature: String, flag: Int, factory: ReflectionFactory): MutablePropertyReference1Impl =
        MutablePropertyReference1Impl(cls, name, signature, flag).apply {
            // factory is only checked for null.
            Objects.requireNonNull(factory)
        }

    /**
     * The file behind a picked image: a file URI's own path, or the media store's data column of a
     * content URI; "" when there is none.
     */
    fun getFilePath(context: Context, uri: Uri?): String {
        if (uri == null) return ""
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        // Any scheme other than file is queried. A null cursor falls through to the empty result,
        // and use closes the cursor even on the early return.
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // getColumnIndex gives -1 when the column is absent, and moveToFirst fails when there
            // are no rows. Only the first row is read.
            if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index) ?: ""
        }
        return ""
    }
}
