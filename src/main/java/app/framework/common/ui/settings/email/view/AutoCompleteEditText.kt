package app.framework.common.ui.settings.email.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/** The e-mail input. */
class AutoCompleteEditText(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs)
