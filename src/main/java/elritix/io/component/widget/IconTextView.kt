package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text with its icon given as a compound drawable. */
class IconTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
