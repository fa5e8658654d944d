/*
 * Base fragment that owns a typed view binding from onCreateView to onDestroyView and clears its
 * Rx subscriptions along with the view. In onCreate it can register an activity-result launcher;
 * launchForResult records a request code and launches through it. Each resume looks up the runtime
 * class in PageNames and then reuses or adds the shared ActionDialogDelegateFragment. Lifecycle
 * overrides also forward to the analytics tracker, and two helpers run an action or redirect to
 * LoginActivity.
 */
package app.framework.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.view.actiondialog.PageNames
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.contract.StartActivityForResultContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment<VB : androidx.viewbinding.ViewBinding?> : Fragment() {
  private var _binding: VB? = null
  /** The view's binding; reading it before onCreateView or after onDestroyView throws. */
  val binding: VB
    get() = _binding!!
  /**
   * Open so subclasses can override it; by default it is the same as binding and throws the same
   * way.
   */
  open val mBinding: VB
    get() = binding
  /**
   * Cleared rather than disposed in onDestroyView, so the same container still accepts
   * subscriptions when the view is recreated.
   */
  val disposables: CompositeDisposable =
    CompositeDisposable()
  /**
   * Stays null unless needsResultLauncher returned true in onCreate.
   */
  private var activityResultLauncher: ActivityResultLauncher<Intent?>? = null
  @JvmField
  var requestCode = NO_REQUEST_CODE

  /**
   * By default only BookDetailFragment gets a launcher; subclasses override this to opt in.
   */
  protected open fun needsResultLauncher() = this is BookDetailFragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // AndroidX requires registerForActivityResult before the fragment is STARTED, which is why
    // registration happens here.
    if (needsResultLauncher()) {
      activityResultLauncher =
        registerForActivityResult(
          StartActivityForResultContract(),
          ActivityResultHandler(this)
        )
    }
  }

  /**
   * Final so every subclass builds its view through createBinding; the binding is stored before
   * its root is returned.
   */
  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = createBinding(inflater, container)
    return binding!!.root
  }

  override fun onDestroyView() {
    // Subscriptions are stopped before the binding is dropped, so none of them reaches views that
    // are gone.
    disposables.clear()
    _binding = null
    super.onDestroyView()
  }

  protected fun addDisposable(factory: () -> Disposable) {
    disposables.add(factory.invoke())
  }

  protected fun addDisposables(vararg disposables: Disposable) {
    this.disposables.addAll(*disposables)
  }

  protected open fun getPageName(): String? {
    return null
  }

  open fun onIntentResult(data: Intent?, resultCode: Int, requestCode: Int) {}

  protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

  /**
   * Lets callers check first, since reading binding while it is null throws.
   */
  fun isBindingNull(): Boolean = _binding == null

  /**
   * With no launcher the intent is silently not launched, but requestCode is still overwritten.
   */
  fun launchForResult(requestCode: Int, intent: Intent?) {
    this.requestCode = requestCode
    activityResultLauncher?.launch(intent)
  }

  @SensorsDataInstrumented
  override fun onResume() {
    super.onResume()
    // Show or refresh the action dialog configured for this page
    val actionDialogPageName = PageNames.pageNameByClass[javaClass.simpleName]
    if (actionDialogPageName != null) {
      // Looked up in the activity's fragment manager, so all fragments of one activity share a
      // single delegate under this tag.
      val f = requireActivity().supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment");
      if (f != null && f is ActionDialogDelegateFragment) {
        f.apply {
          // A reused delegate gets the same formatted name as a newly added one below.
          val formattedPageName = String.format(actionDialogPageName, this@BaseFragment.getPageName())
          page = formattedPageName
          loadPageConfig(formattedPageName)
        }
      } else {
        // No delegate exists yet, so a headless one is added and receives the formatted name in
        // its "page" argument.
        val t = requireActivity().supportFragmentManager.beginTransaction()
        val pageName = String.format(actionDialogPageName, getPageName())
        val df = ActionDialogDelegateFragment()
        val args = Bundle()
        args.putString("page", pageName)
        df.arguments = args
        t.add(df, "ActionDialogDelegateFragment")
        t.commit()
      }
    }
    FragmentTrackHelper.trackFragmentResume(this)
  }

  @SensorsDataInstrumented
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  @SensorsDataInstrumented
  override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this)
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  @SensorsDataInstrumented
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

  /**
   * Runs starter only when isTypeTwoUser is true. Otherwise it opens LoginActivity with an
   * optional source_page extra; when a requestCode is given it uses startActivityForResult, so the
   * result comes back to this fragment.
   */
  fun runIfLoggedIn(
    requestCode: Int? = null,
    sourcePage: String? = null,
    starter: () -> Unit
  ) {
    if (RepositoryProvider.isTypeTwoUser()) {
      starter.invoke()
    } else if (requestCode == null) {
      val intent = Intent(requireContext(), LoginActivity::class.java)
      if (sourcePage != null) {
        intent.putExtra("source_page", sourcePage)
      }
      startActivity(intent)
    } else {
      val intent = Intent(requireContext(), LoginActivity::class.java)
      if (sourcePage != null) {
        intent.putExtra("source_page", sourcePage)
      }
      startActivityForResult(intent, requestCode)
    }
  }

  /**
   * Same flow as runIfLoggedIn, but the gate is currentUserId > 0, and any value starter returns
   * is ignored.
   */
  protected fun runIfStoreReady(
    requestCode: Int? = null,
    sourcePage: String? = null,
    starter: () -> Any?
  ) {
    if (RepositoryProvider.currentUserId > 0) {
      starter.invoke()
    } else if (requestCode == null) {
      val intent = Intent(requireContext(), LoginActivity::class.java)
      if (sourcePage != null) {
        intent.putExtra("source_page", sourcePage)
      }
      startActivity(intent)
    } else {
      val intent = Intent(requireContext(), LoginActivity::class.java)
      if (sourcePage != null) {
        intent.putExtra("source_page", sourcePage)
      }
      startActivityForResult(intent, requestCode)
    }
  }

  companion object {
    /** The request code a fragment holds while no result is awaited. */
    const val NO_REQUEST_CODE = -1
  }
}
