package app.framework.common

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base class for dialog fragments, it manages binding instantiation, lifecycle, and destroying;
 * enabling strongly typed view binding through generics.
 *
 * @param <VB> The generic binding class.
 */
abstract class BaseViewBindingFragment<VB : androidx.viewbinding.ViewBinding?> : DialogFragment() {
  /**
   * Set only between onCreateView and onDestroyView. Reading it outside that window throws.
   */
  private var _binding: VB? = null
  val binding: VB
    get() = _binding!!
  open val mBinding: VB
    get() = binding
  /**
   * Created once per fragment instance and not recreated when the view is recreated.
   */
  val disposables: CompositeDisposable =
    CompositeDisposable()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
      // Tapping outside the dialog cancels it.
      setCanceledOnTouchOutside(true)
    }
  }

  /**
   * `onCreateView` is mostly boilerplate. In this base class it
   * creates the binding through [createBinding] and returns its root view.
   *
   * @param inflater layout inflater
   * @param container view container
   * @param savedInstanceState bundle of data
   * @return inflated view
   */
  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    this._binding = createBinding(inflater, container)
    // VB is nullable, so a createBinding that returns null throws NullPointerException here.
    return binding!!.root
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs after super and after the binding is set, so subclasses can use binding here.
    initViews()
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  /** Releases the binding and the subscriptions of the view */
  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    disposables.clear()
  }

  /**
   * The factory is invoked at once, exactly once per call.
   */
  protected fun addDisposable(factory: () -> Disposable) {
    disposables.add(factory.invoke())
  }

  /**
   * Subclasses implement this method so the fragment decides what to do with the views after the
   * initial onCreateView
   */
  protected abstract fun initViews()
  protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

  @SensorsDataInstrumented
  final override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this)
  }

  @SensorsDataInstrumented
  override fun onResume() {
    super.onResume()
    FragmentTrackHelper.trackFragmentResume(this)
  }

  @SensorsDataInstrumented
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

  @SensorsDataInstrumented
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  protected fun runIfLoggedIn(
    requestCode: Int? = null,
    sourcePage: String? = null,
    starter: () -> Any?
  ) {
    if (RepositoryProvider.isTypeTwoUser()) {
      starter.invoke()
    } else {
      startActivity(Intent(requireContext(), LoginActivity::class.java))
    }
  }
}
