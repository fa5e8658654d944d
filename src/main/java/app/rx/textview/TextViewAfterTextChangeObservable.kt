package app.rx.textview

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

/** The text view's after-text-change events, the current text first. */
@Suppress("FunctionName")
fun TextViewAfterTextChangeObservable(view: TextView): InitialValueObservable<TextViewAfterTextChangeEvent> =
    view.afterTextChangeEvents()
