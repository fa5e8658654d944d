package app.framework.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import androidx.viewbinding.ViewBinding

/**
 * Base class for dialog fragments with a view binding: the binding is created in onCreateView
 * and released in onDestroyView, and [ensureViewAndClicks] sets up the views once they exist.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

  private var binding: VB? = null

  /**
   * The binding of the current view. Reading it outside onCreateView..onDestroyView throws.
   */
  val mBinding: VB
    get() = binding!!

  /** Subscriptions of the current view, disposed in onDestroyView. */
  protected val disposables = CompositeDisposable()

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = createBinding(inflater, container)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ensureViewAndClicks()
  }

  override fun onDestroyView() {
    disposables.clear()
    super.onDestroyView()
    binding = null
  }

  protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

  /** Fills the views and registers their click listeners. */
  protected abstract fun ensureViewAndClicks()
}
