package inflater

import android.content.Context
import android.view.View
import android.widget.TextView

/** Sets a text view's text again from its string resource, read through the given context. */
class TextViewUpdater {
    fun update(view: View, textRes: Int, context: Context) {
        (view as? TextView)?.text = context.getText(textRes)
    }
}
