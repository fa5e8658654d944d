/*
 * Makes a LinearLayout act as a radio group over its Checkable children. Every child gets an id
 * and this layout as its click listener. A click on a Checkable child routes to setChecked, which
 * checks the new child, unchecks the old one and notifies the listener.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.annotation.IdRes

class RadioGroupLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
  View.OnClickListener {

  var onCheckedChangeListener: OnCheckedChangeListener? = null
  /**
   * -1 equals View.NO_ID, meaning nothing checked yet.
   */
  var checkedId: Int = -1
    private set

  fun interface OnCheckedChangeListener {
    fun onCheckedChanged(radioGroup: RadioGroupLayout, @IdRes checkedId: Int)

    fun onNothingChecked() {}
  }

  /**
   * Only this one-argument overload is hooked; children inflated from XML are handled in
   * onFinishInflate.
   */
  override fun addView(child: View) {
    super.addView(child)
    if (child.id == NO_ID) {
      child.id = View.generateViewId()
    }
    child.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    if (v is Checkable) {
      setChecked(v.id)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      if (child.id == NO_ID) {
        child.id = View.generateViewId()
      }
      child.setOnClickListener(this)
    }
  }

  fun setChecked(@IdRes id: Int) {
    // Re-selecting the current id keeps it checked and only calls onNothingChecked.
    if (id == checkedId) {
      onCheckedChangeListener?.onNothingChecked()
      return
    }
    val checked = findViewById<View>(id)
    // Missing or non-Checkable ids change nothing; otherwise the old choice is unchecked before
    // checkedId moves.
    if (checked is Checkable) {
      checked.isChecked = true
      if (checkedId != NO_ID) {
        (findViewById<View>(checkedId) as Checkable).isChecked = false
      }
      checkedId = id
      onCheckedChangeListener?.onCheckedChanged(this, id)
    }
  }
}
