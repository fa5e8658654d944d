package inflater

import android.content.Context
import android.view.View
import java.lang.ref.WeakReference

/**
 * The view classes whose text follows the app language, and the inflated views of those classes
 * with the string resource each one showed. updateAssetsLoader re-reads those strings after a
 * configuration change.
 */
class ViewFactoryRegistry {
    private val updaters = HashMap<String, TextViewUpdater>()
    private val views = ArrayList<Triple<WeakReference<View>, Int, TextViewUpdater>>()

    fun registerThemeableView(name: String, updater: TextViewUpdater) {
        updaters[name] = updater
    }

    fun isThemeable(name: String): Boolean = updaters.containsKey(name)

    fun record(name: String, view: View, textRes: Int) {
        val updater = updaters[name] ?: return
        views.add(Triple(WeakReference(view), textRes, updater))
    }

    /** Updates the recorded views that still live in the window of root. */
    fun updateAssetsLoader(context: Context, root: View) {
        views.removeAll { it.first.get() == null }
        for ((ref, textRes, updater) in views) {
            val view = ref.get() ?: continue
            if (view.rootView === root.rootView) {
                updater.update(view, textRes, context)
            }
        }
    }
}
