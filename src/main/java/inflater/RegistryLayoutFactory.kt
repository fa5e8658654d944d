package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 * Inflates the registered framework widgets itself so that the string resource of each one is
 * recorded; every other view is left to the default inflation.
 */
class RegistryLayoutFactory(private val registry: ViewFactoryRegistry) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        if (!registry.isThemeable(name)) return null
        val view = try {
            LayoutInflater.from(context).createView(name, "android.widget.", attrs)
        } catch (e: ClassNotFoundException) {
            return null
        }
        val textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0)
        if (view != null && textRes != 0) {
            registry.record(name, view, textRes)
        }
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
