/*
 * Runs a search screen that shows a hint fragment, a result fragment and an overlay list of books
 * whose names match the text being typed. Each text change goes through searchBook into
 * viewModel.bookNameSubject, and the view model's recommendations stream fills the controller on
 * the main thread. Submitting a search (keyboard search key, item click, history event or URI
 * keyword) goes through performSearch, which either posts a SearchEvent to the existing result
 * fragment or pushes a new one onto the back stack. The shared fields keyword and searchSource
 * decide when typing starts a name lookup. Events are received only between onResume and onPause,
 * and subscriptions live until onDestroy.
 */
package app.framework.common.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchViewModel
import app.ui.binding.SearchActivityBinding
import com.google.android.play.core.assetpacks.t0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import eventbus.EventHandler
import group.deny.app.util.AppInstallUtil
import io.reactivex.subjects.PublishSubject
import eventbus.ModelMapper
import app.search.model.SearchBook
import app.scheduler.AppSchedulers

@SuppressLint("NonConstantResourceId")
class SearchActivity : BaseActivity(), EpoxyOnItemClickListener {

  lateinit var viewModel: SearchViewModel
  lateinit var binding: SearchActivityBinding
  lateinit var controller: BooksByNameController

  /**
   * Holds the subscriptions made in initSearch and initResult; they are disposed in onDestroy.
   */
  val disposables = CompositeDisposable()

  /**
   * Last trimmed non-empty text handled by the text-change stream; typing "abc " after "abc" trims
   * to the same value and starts no new lookup.
   */
  var keyword = ""
  /**
   * The single constant holds a mutable keyword; setKeyword overwrites it and returns that same
   * instance, so each post carries whatever keyword was set last.
   */
  enum class SearchEvent {
    KEYWORD;
    var keyword = ""
      private set

    fun setKeyword(keyword: CharSequence): SearchEvent {
      this.keyword = keyword.toString()
      return this
    }
  }

  /**
   * Same single-instance pattern as SearchEvent; it is delivered to onHistoryEvent.
   */
  enum class HistoryEvent {
    EVENT;
    var keyword = ""
      private set

    fun setKeyword(keyword: CharSequence): HistoryEvent {
      this.keyword = keyword.toString()
      return this
    }
  }

  @SensorsDataInstrumented
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar home item goes through onBackPressed so that the field is cleared as well.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    val res = super.onOptionsItemSelected(item)
    SensorsDataAutoTrackHelper.trackMenuItem(this,item)
    return res
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // On finger lift while the field is focused, the view under the touch point is looked up; a
    // touch anywhere except the field or the cancel button drops focus and hides the overlay, and
    // the event still reaches super.
    if (ev.action == MotionEvent.ACTION_UP) {
      if (binding.searchView.isFocused) {
        val decor: ViewGroup = window.decorView as ViewGroup
        val target = t0_2.g(decor, ev.x.toInt(), ev.y.toInt())
        if (target != binding.searchView && target != binding.searchCancel) {
          clearFocusAndResetResults()
        }
      }
    }
    return super.dispatchTouchEvent(ev)
  }

  fun clearFocusAndResetResults() {
    if (binding.searchView.isFocused) {
      binding.searchView.clearFocus()
    }

    // Results are hidden only when text is present; an empty field has already hidden them through
    // the text-change stream.
    if (binding.searchView.text?.isNotEmpty() == true) {
      hideResults()
    }
  }

  /** Hides the soft keyboard of the search field. */
  fun hideKeyboard() {
    AppInstallUtil.setKeyboardVisible(binding.searchView, false)
  }

  fun hideResults() {
    binding.rvContainer.visibility = View.GONE
    // Hiding also empties the controller, so the overlay does not show stale rows when it reopens.
    controller.clearData()
  }

  fun searchBook(bookName: String) {
    // Shows the typed name with an empty list at once, before the view model answers.
    controller.setCurData(bookName, emptyList())
    // search books by name
    viewModel.bookNameSubject.onNext(bookName)
  }

  fun performSearch(keyword: CharSequence) {
    val fm: FragmentManager = supportFragmentManager
    // Non-empty: hide the overlay, then reuse the tagged result fragment through an event, or
    // create one with the keyword under "args_keyword" on the back stack. Empty: pop back to the
    // hint fragment.
    if (keyword.isNotEmpty()) {
      binding.searchCancel.visibility = View.VISIBLE
      hideResults()
      // set keyword  then show
      if (fm.findFragmentByTag("SearchResultFragment") != null) {
        ModelMapper.getInstance().post(SearchEvent.KEYWORD.setKeyword(keyword))
      } else {
        val transaction = fm.beginTransaction()
        val fragment = SearchResultFragment()
        val args = Bundle(1)
        args.putString("args_keyword", keyword.toString())
        fragment.arguments = args
        transaction.replace(R.id.container, fragment, "SearchResultFragment")
        transaction.addToBackStack("SearchResultFragment")
        transaction.commit()
      }
    } else {
      fm.popBackStack()
    }
  }

  override fun onBackPressed() {
    // Clearing the text afterwards fires the text-change stream, whose empty branch hides results
    // and pops the back stack.
    super.onBackPressed()
    // clear the original search
    binding.searchView.setText("")
  }

  @SuppressLint("CheckResult")
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // binding
    binding = SearchActivityBinding.bind(layoutInflater.inflate(R.layout.activity_search, null, false))
    setContentView(binding.root)

    // The controller must exist before initResult, which hands its adapter to the RecyclerView.
    controller = BooksByNameController()
        .apply {
          setOnEpoxyItemClickedListener(this@SearchActivity)
        }
    // view model
    val searchRepository = RepositoryProvider.getSearchRepository()
    val recommendRepository = RepositoryProvider.getRecommendRepository()
    viewModel = SearchViewModel(searchRepository, recommendRepository)

    // Clearing the text runs the empty branch of the text stream; focus and keyboard are then
    // restored for new input.
    binding.searchCancel.setOnClickListener { binding.searchView.setText(""); binding.searchView.requestFocus(); AppInstallUtil.setSoftInputVisible(binding.searchView, true) }
    binding.searchView.requestFocus()

    initToolBar()
    initSearch()
    initOnFocusChanged()
    initSearchFragment()
    // initResult needs viewModel and controller, which are assigned above.
    initResult()

    // intent data in uri
    val data = intent.data
    // For a URI with keyword=abc, the field gets "abc" (the text stream starts a name lookup), the
    // cursor goes to the end, the search runs and focus is dropped.
    if (data != null) {
      val keyword = data.getQueryParameter("keyword")


      if (keyword != null){
        binding.searchView.setText(keyword)
        binding.searchView.setSelection(keyword.length)
        performSearch(keyword)
        binding.searchView.clearFocus()
      }
    }

    binding.rvContainer.setOnClickListener { clearFocusAndResetResults() }
  }

  private fun initResult() {
    // layout manager
    binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    binding.recyclerView.adapter = controller.adapter
    binding.recyclerView.addItemDecoration(SearchItemDecoration())
    // disposable
    val pairSubscribe: PublishSubject<Pair<String, List<SearchBook>>> = viewModel.recommendations
    val pairObservable = pairSubscribe.hide()
    // Name results are applied only while the field is non-empty and focused, so results that
    // arrive after a submit or clear do not reopen the overlay.
    val resultObservable = pairObservable.observeOn(AppSchedulers.mainThread()).doOnNext(
        { (key, value): Pair<String, List<SearchBook>> ->
          if (!binding.searchView.text?.toString().isNullOrEmpty()) {
            if (binding.searchView.hasFocus()) {
              controller.setCurData(key, value)
              binding.rvContainer.visibility = View.VISIBLE
            }
          }
        })
    // On error the list is emptied but stays visible; the empty error handler in subscribe keeps
    // the error from reaching RxJava's global handler.
    disposables.add(
        resultObservable.doOnError(
            { _: Throwable ->
              controller.setData(emptyList())
              binding.rvContainer.visibility = View.VISIBLE
            }
        ).subscribe({}, {})
    )
  }

  @SuppressLint("CheckResult")
  private fun initSearch() {
    // observable
    disposables.add(
        binding.searchView.textChanges().doOnNext(
            { s: CharSequence ->
              val trim = s.trim()
              if (trim.isNotEmpty()) {
                // Only a changed trimmed value is handled; a lookup runs only when searchSource is
                // 2, and searchSource is reset to 2 afterwards.
                if (keyword != trim.toString()) {
                  binding.searchCancel.visibility = View.VISIBLE
                  if (searchSource == 2) searchBook(trim.toString())
                  searchSource = 2
                  keyword = trim.toString()
                }
              } else {
                keyword = ""
                binding.searchCancel.visibility = View.GONE
                hideResults()

                // Text cleared by hand also leaves the result fragment.
                supportFragmentManager.popBackStack()
              }
            }
        ).subscribe()
    )

    // Only the IME search action triggers a submit; empty text makes performSearch pop the back
    // stack.
    disposables.add(
        binding.searchView.editorActions { actionId: Int -> actionId == EditorInfo.IME_ACTION_SEARCH }.doOnNext(
            { _: Int ->
              val textString: CharSequence = binding.searchView.text ?: ""
              performSearch(textString)
              binding.searchView.clearFocus()
            }
            
        ).subscribe()
    )
  }

  private fun initToolBar() {
    // toolbar
    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
  }

  private fun initSearchFragment() {
    // search hint fragment
    val fm = supportFragmentManager
    // A hint fragment already restored under its tag is reused instead of adding a second one.
    val search_hint: Fragment? = fm.findFragmentByTag("SearchHintFragment")
    val transaction = fm.beginTransaction()
    if (search_hint != null) {
      // 7: attach the existing hint fragment
      transaction.attach(search_hint)
    } else {
      transaction.add(R.id.container, SearchHintFragment(), "SearchHintFragment")
    }
    transaction.commit()
    binding.searchView.requestFocus()
  }

  private fun initOnFocusChanged() {
    binding.searchView.onFocusChangeListener = SearchFocusListener(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  override fun onClick(clickId: Int, value: Any?, tag: String?, sensorData: ItemSensorData?) {
    // For id 1 the chosen text is also written into the field; for id 17 only the search runs.
    when (clickId) {
      1 -> if (value is String) {
        val query: CharSequence = value
        performSearch(query)
        binding.searchView.setText(query)
        binding.searchView.clearFocus()
      }
      17 -> if (value is String) {
        performSearch(value)
        binding.searchView.clearFocus()
      }
    }
  }

  @EventHandler
  fun onHistoryEvent(event: HistoryEvent) {
    // search keyword by history event
    searchSource = 1
    performSearch(event.keyword)
    binding.searchView.clearFocus()
    AppInstallUtil.setKeyboardVisible(binding.searchView, false)
    binding.searchView.setText(event.keyword)
    binding.searchView.setSelection(event.keyword.length)
  }

  /**
   * 2 lets typed text start a name lookup; onHistoryEvent sets 1 to suppress one lookup.
   */
  var searchSource = 2

  public override fun onResume() {
    super.onResume()
    // Registered only while in the foreground, so HistoryEvent is not handled while paused.
    ModelMapper.getInstance().register(this)
    if (binding.searchView.isFocused) {
      AppInstallUtil.setKeyboardVisible(binding.searchView, true)
    }
  }

  override fun onPause() {
    super.onPause()
    ModelMapper.getInstance().unregister(this)
  }

  companion object {
    /**
     * Starts the screen with no intent data, so no keyword is preset.
     */
    fun start(context: Context) {
      val intent = Intent(context, SearchActivity::class.java)
      context.startActivity(intent)
    }
  }
}
