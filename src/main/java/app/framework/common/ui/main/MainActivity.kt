/*
 * Hosts the app's main screen. On first launch it installs a themeable layout factory and shows a
 * privacy agreement fragment; otherwise it swaps in MainFragment, picks the start tab from the
 * intent and runs a one-time setup. That setup runs only when showMainPage gets true and it is not
 * the first launch. It registers local receivers, subscribes to update and SKU-restore streams,
 * observes deferred deep links from the application and queues background work. Restored purchases
 * reach RestoreBillViewModel as CompleteOrder items, and the privacyPending flag links onCreate,
 * showMainPage and onNewIntent so deep links wait for setup.
 */
package app.framework.common.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.framework.common.BaseActivity
import app.framework.common.MatrixApplication
import app.framework.common.PushTopics
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.splash.PrivacyAgreementFragment
import group.deny.platform_api.payment.IPaymentClient
import app.framework.common.ui.splash.SplashFragment
import app.framework.common.ui.splash.SplashViewModel
import app.model.AppVersionNew as VersionInfo
import app.billing.BillingListener
import platform.PlatformFactory
import app.payment.sku.ConsumeResult as BillingError
import app.payment.sku.PurchaseResult
import app.payment.sku.PurchaseInfo as RestoreSku
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.bumptech.glide.ApiHeaders
import com.facebook.appevents.AppPreferences
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.tapjoy.Tapjoy
import dateutil.DateUtils
import deeplink.DeepLinkHandler
import group.deny.ad.manager.MaxAdManager
import group.deny.ad.maxad.AdManager
import group.deny.app.analytics.AnalyticsManager
import group.deny.app.util.LocaleUtils
import group.deny.app.util.PackageUtils
import group.deny.common.InAppUpdateLifecycle
import group.deny.platform_api.PushProvider
import inflater.RegistryLayoutFactory
import inflater.TextViewUpdater
import inflater.ViewFactoryRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Hashtable
import java.util.LinkedHashMap
import kotlin.jvm.internal.m_2
import kotlinx.coroutines.launch
import event.Resource
import event.LoadState as ResourceState
import userlogin.UserLoginReceiver

class MainActivity : BaseActivity(), BillingListener {

  /**
   * Order matters: a name's position is the index written to mainViewModel.tabIndex in
   * showMainPage, so "genres" at 2 matches the /genre deep link, which sets index 2.
   */
  private val tabs = arrayOf("bookshelf", "recommend", "genres", "rewards", "user")
  private val disposables = CompositeDisposable()
  private val viewFactoryRegistry = ViewFactoryRegistry()
  /**
   * Set in onCreate or restored from saved state, then consumed once in onResume, which clears it
   * before adding SplashFragment so later resumes do not add the splash again.
   */
  private var showSplash = false
  /**
   * Set before super.onCreate on first launch and cleared when showMainPage runs its one-time
   * setup; onNewIntent compares it before and after that call to decide whether to handle a deep
   * link.
   */
  private var privacyPending = false
  /**
   * Keeps the Google deferred deep link branch to one run per activity instance, even if the
   * application's deep link value emits again.
   */
  private var googleAdsTriggered = false

  val mainViewModel: MainViewModel by lazy {
    ViewModelProvider(this, MainViewModel.Factory())[MainViewModel::class.java]
  }

  private val splashViewModel: SplashViewModel by lazy {
    ViewModelProvider(this, SplashViewModel.SplashViewModelFactory())[SplashViewModel::class.java]
  }

  private val platforms by lazy {
    x0_2.e.toList()
  }

  /**
   * Receives in-app update callbacks; it is added as a lifecycle observer only at the end of the
   * one-time setup in showMainPage and removed in onDestroy.
   */
  private val updateLifecycle = object : InAppUpdateLifecycle(this) {
    /**
     * Called once the update has been downloaded and is ready to be installed
     */
    override fun onUpdateDownloaded() {
      // Falls back to the decor view when the home container is not found, so Snackbar.make always
      // gets a view to attach to.
      val view = this@MainActivity.findViewById<View>(R.id.main_home_container)
        ?: this@MainActivity.window.decorView
      val snackbar = Snackbar.make(
        view,
        this@MainActivity.getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE
      )
      // The indefinite snackbar stays until the user taps install, which asks the update manager
      // to complete the downloaded update.
      snackbar.setAction(this@MainActivity.getString(R.string.in_app_update_install)) {
        appUpdateManager.completeUpdate()
      }
      val resourceId = R.color.bg_sign_user_color
      val textColor = this@MainActivity.resources.getColor(resourceId)
      // Recolors only the action text by taking the snackbar's first child as a
      // SnackbarContentLayout; this cast depends on that internal layout structure.
      val snackbarView = (snackbar.view as android.view.ViewGroup).getChildAt(0)
      val textView = (snackbarView as SnackbarContentLayout).actionView
      textView.setTextColor(textColor)
      snackbar.show()
    }
  }

  /**
   * Created on first access, which here happens through restoreBillViewModel. Each client is
   * registered as a lifecycle observer so it follows this activity's lifecycle.
   */
  private val paymentClients by lazy {
    @Suppress("UNCHECKED_CAST")
    val clients = PlatformFactory.createPlatforms(this, this, platforms) as Map<String, IPaymentClient>
    for (client in clients.values) {
      lifecycle.addObserver(client)
    }
    clients
  }

  /**
   * Its factory needs paymentClients, so the first use of this view model also creates and
   * registers the payment clients.
   */
  private val restoreBillViewModel: RestoreBillViewModel by lazy {
    ViewModelProvider(
      this, RestoreBillViewModel.Factory(paymentClients)
    )[RestoreBillViewModel::class.java]
  }

  private val loginReceiver = UserLoginReceiver()

  /**
   * Any broadcast on the restore-bills action forces a fresh restore; the intent contents are not
   * read.
   */
  private val restoreBillsReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      restoreBillViewModel.restoreBillsForceRefresh()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // LayoutInflater accepts factory2 only once, so it is set before super.onCreate, where base
    // activity setup could otherwise install a factory first.
    if (mainViewModel.repository.isFirstLaunch()) {
      /**Start to inject layout factory into activity*/
      LayoutInflater.from(this).factory2 = RegistryLayoutFactory(viewFactoryRegistry)
      // One shared TextViewUpdater handles every registered name; the names are plain widget tags
      // as written in layout XML.
      val textViewUpdater = TextViewUpdater()
      viewFactoryRegistry.registerThemeableView("TextView", textViewUpdater)
      viewFactoryRegistry.registerThemeableView("Button", textViewUpdater)
      viewFactoryRegistry.registerThemeableView("Switch", textViewUpdater)
      viewFactoryRegistry.registerThemeableView("EditText", textViewUpdater)
      viewFactoryRegistry.registerThemeableView("CheckBox", textViewUpdater)
      viewFactoryRegistry.registerThemeableView("RadioButton", textViewUpdater)
      viewFactoryRegistry.registerThemeableView("ToggleButton", textViewUpdater)
      viewFactoryRegistry.registerThemeableView("Chronometer", textViewUpdater)
      viewFactoryRegistry.registerThemeableView("Switch", textViewUpdater)
      /**Finish to inject layout factory to activity*/
      privacyPending = true
    }
    super.onCreate(savedInstanceState)

    // Bind the ad manager and initialize the AppLovin MAX SDK
    val appContext = applicationContext
    // Runs only from the SDK initialization callback, so the ad manager starts observing this
    // activity's lifecycle only after initialization finishes.
    val initAd: (AdManager) -> Unit = { adManager ->
      lifecycle.addObserver(adManager)
    }
    val adManager = MaxAdManager.getAdManager()
    // Reading context or activity throws while unset, and runCatching detects that state; once a
    // value is set, neither this instance nor a later one replaces it.
    if (runCatching { adManager.context }.isFailure) {
      adManager.context = appContext
    }
    val boundAdManager = MaxAdManager.getAdManager()
    if (runCatching { boundAdManager.activity }.isFailure) {
      boundAdManager.activity = this
    }
    val settings = AppLovinSdkSettings(appContext)
    settings.setVerboseLogging(false)
    AppLovinSdk.getInstance(settings, appContext).mediationProvider = "max"
    AppLovinSdk.getInstance(settings, appContext).initializeSdk {
      initAd(MaxAdManager.getAdManager())
    }

    Tapjoy.setDebugEnabled(false)
    val connectFlags = Hashtable<String, Any>()
    connectFlags.put("TJC_OPTION_USER_ID", RepositoryProvider.userId())
    Tapjoy.connect(
      applicationContext, "YOUR_TAPJOY_SDK_KEY", connectFlags
    , EmptyTapjoyConnectListener())

    m_2.j()

    setContentView(R.layout.activity_main)
    // Defaults to showing the splash. Restored state overrides this, so a recreated activity shows
    // the splash only if it was still pending when state was saved.
    showSplash = true
    if (savedInstanceState != null) {
      showSplash = savedInstanceState.getBoolean("should_show_splash", false)
    }
    // Passing true runs the one-time setup, unless this is the first launch, in which case only
    // the privacy fragment is shown.
    showMainPage(true)

    onBackPressedDispatcher.addCallback(
      ExitBackPressedCallback(this)
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposes the update and SKU subscriptions added during setup.
    disposables.clear()
    lifecycle.removeObserver(updateLifecycle)
    LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
    LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreBillsReceiver)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // Launcher-category intents, such as a relaunch from the home screen icon, return early so the
    // current tab and state are kept.
    intent.categories?.apply {
      if (contains(Intent.CATEGORY_LAUNCHER)) {
        return
      }
    }

    setIntent(intent)
    // Deep links are handled here in two cases: setup was not pending, or the privacy flow is
    // still pending. When setup has just run inside showMainPage, that call has already handled
    // them.
    val setupWasPending = privacyPending
    showMainPage(privacyPending)
    if (!setupWasPending || privacyPending) {
      handleDeeplink()
    }
  }

  override fun onResume() {
    super.onResume()

    if (showSplash) {
      showSplash = false
      // commit(true) allows state loss. Zero animations show the splash at once, and the back
      // stack entry lets back pop it.
      supportFragmentManager.commit(true) {
        setCustomAnimations(0, 0)
        add(
          R.id.main_fragment_container,
          SplashFragment(),
          "SplashFragment"
        )
        addToBackStack(null)
      }
    }

    // Emits on every resume; subscribers in the view model decide whether a review prompt appears.
    mainViewModel.showReviewDialogNotifier.onNext(Unit)


    // Zero means no reward time was ever stored; otherwise the request runs only when the last
    // time falls on a different day than now. The time is stored only after the worker succeeds,
    // so each resume repeats the request until then.
    val lastTime = restoreBillViewModel.repository.vipDailyRewardGetTime()
    val currentTime = System.currentTimeMillis()
    if (lastTime == 0L || !DateUtils.isSameDay(lastTime, currentTime)) {
      receiveVipDailyRewards()
    }
  }

  /**
   * Each restored purchase becomes a CompleteOrder for this app's package and is pushed into the
   * view model's subject.
   */
  override fun onSkusLoaded(restoreSkus: List<RestoreSku>) {
    for (sku in restoreSkus) {
      restoreBillViewModel.completeOrder.onNext(
        CompleteOrder(
          packageName, sku.skuId, sku.purchaseToken, sku.orderId, sku.channel
        )
      )
    }
  }

  override fun restoreSubs(restoreSubsSkus: List<RestoreSku>) {
  }

  override fun onBillingError(error: BillingError) {
  }

  override fun onPurchaseResult(purchaseResult: PurchaseResult) {

  }

  override fun onRestoreStarted() {
  }

  /**
   * Reads the current intent. Path /h5 handles the url query parameter, /genre switches to tab 2,
   * and any other supported URI is handled whole; a non-empty deeplink extra is then handled with
   * the push source.
   */
  fun handleDeeplink() {
    val uri = intent.data
    if (uri != null) {
      if (uri.path == "/h5") {
        val link = uri.getQueryParameter("url")
        link?.apply {
          if (DeepLinkHandler.isSupportedDeepLink(link)) {
            DeepLinkHandler().handle(this@MainActivity, link)
          }
        }
      } else if (uri.path == "/genre") {
        // Launched in lifecycleScope, so the tab change is dropped if the activity is destroyed
        // first.
        lifecycleScope.launch {
          mainViewModel.tabIndex.value = 2
        }
      } else if (DeepLinkHandler.isSupportedDeepLink(uri.toString())) {
        DeepLinkHandler().handle(this@MainActivity, uri.toString())
      }
    }
    val deeplink = intent.getStringExtra("deeplink")
    if (deeplink != null && deeplink.isNotEmpty()) {
      // The intent is replaced with an empty one before handling, so a later call that reads the
      // intent does not act on the same push link or data again.
      setIntent(Intent())
      if (DeepLinkHandler.isSupportedDeepLink(deeplink)) {
        DeepLinkHandler().handle(this@MainActivity, deeplink, "push")
      }
    }
  }

  /**
   * createInstanceNew decides whether the one-time setup runs after MainFragment is placed;
   * onCreate passes true and onNewIntent passes privacyPending.
   */
  fun showMainPage(createInstanceNew: Boolean) {
    // While first launch is unfinished, only the privacy agreement is shown and nothing else in
    // this method runs.
    if (mainViewModel.repository.isFirstLaunch()) {
      supportFragmentManager.commit(true) {
        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        replace(
          R.id.main_fragment_container,
          PrivacyAgreementFragment()
        )
      }
    } else {
      val data = intent.data
      // Intent data takes priority over the "tab" extra. A missing or unknown name gives indexOf
      // -1 and falls back to 1, e.g. "bookshelf" → 0, "user" → 4, absent → 1.
      val page = if (data != null) data.getQueryParameter("tab") else intent.getStringExtra("tab")
      lifecycleScope.launch {
        val index = tabs.indexOf(page).let {
          if (it < 0) {
            1
          } else {
            it
          }
        }
        mainViewModel.tabIndex.value = index
      }

      supportFragmentManager.commit(true) {
        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        replace(R.id.main_fragment_container, MainFragment(), "MainFragment")
      }

      if (createInstanceNew) {
        privacyPending = false
        subscribeLanguageTopics()

        val matrixApp = application as MatrixApplication
        // distinctUntilChanged skips repeated equal URIs. The value is reset to null after
        // handling, and the observer ignores null, so each deferred link is processed once.
        Transformations.distinctUntilChanged(matrixApp.deepLinkUri).observe(
          this,
          Observer {
            it?.let { uri ->
              val ndlMap = LinkedHashMap<String, String>()
              // Keeps only ndl_-prefixed parameters with non-blank values, in URI order; for
              // example, ?ndl_a=1&ndl_b=&x=2 gives {ndl_a=1}.
              for (param in uri.queryParameterNames) {
                if (param.startsWith("ndl_")) {
                  val value = uri.getQueryParameter(param)
                  if (!value.isNullOrBlank()) {
                    ndlMap[param] = value
                  }
                }
              }
              // The pairs become WorkManager input data. ExistingWorkPolicy.REPLACE cancels
              // pending work of the same unique name, so only the newest link's data is sent.
              val workData = workDataOf(*ndlMap.toList().toTypedArray())
              m_2.d.beginUniqueWork(
                "AdCovertWorker", ExistingWorkPolicy.REPLACE,
                m_2.c.f("AdCovertWorker", workData) as OneTimeWorkRequest
              ).enqueue()

              // A missing ddl_type becomes the empty string and matches no branch, so only the
              // work above runs before the value is cleared.
              val ddlType = uri.getQueryParameter("ddl_type") ?: ""
              when(ddlType) {
                "ddl_type_firebase" -> {
                  if (!googleAdsTriggered) {
                    AnalyticsManager.logDeferredDeeplink("google", ndlMap)
                    trackDeeplinkSource("gads")
                    googleAdsTriggered = true
                    val refer = "ddl_google"
                    // If the handler does not take the link, the user goes to login. The source
                    // page is the link's refer parameter when it is non-blank, otherwise
                    // ddl_google.
                    if (!DeepLinkHandler().handle(this@MainActivity, uri.toString(), refer)) {
                      val referStr = uri.getQueryParameter("refer") ?: ""
                      val source = if (referStr.isNotBlank()) referStr else refer
                      val loginIntent = Intent(this@MainActivity, LoginActivity::class.java)
                      loginIntent.putExtra("source_page", source)
                      startActivity(loginIntent)
                    }
                  }
                }
                "ddl_type_fb" -> {
                  trackDeeplinkSource("fbads")
                  AnalyticsManager.logDeferredDeeplink("facebook", ndlMap)
                  // Handler exceptions are caught and printed only in this branch; the onelink
                  // branch lets them propagate.
                  try {
                    DeepLinkHandler().handle(this@MainActivity, uri.toString(), "ddl_onelink")
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }
                "ddl_type_onelink" -> {
                  DeepLinkHandler().handle(this@MainActivity, uri.toString(), "ddl_onelink")
                }
              }
              matrixApp.deepLinkUri.value = null
            }
          }
        )


        // Called during setup after the observer is attached, so links carried by the launching
        // intent are handled once setup is done.
        handleDeeplink()

        m_2.w()

        // Both receivers are registered only here, during the one-time setup, and are unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
          loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
          restoreBillsReceiver, IntentFilter("elritix.intent.action.ACTION_RESTORE_BILLS")
        )

        // The first access here also creates the payment clients through the lazy view model.
        restoreBillViewModel.restoreBillsForceRefresh()

        // Update results are moved to the main thread because ensureUpdate shows dialogs.
        disposables.add(
          mainViewModel.updateSuccess.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
              ensureUpdate(it)
            }.subscribe()
        )

        // No observeOn is needed here because ensureSkuHandle launches its work in lifecycleScope
        // on the main dispatcher.
        disposables.add(
          splashViewModel.ensureSkuHandleSuccess.hide()
            .doOnNext {
              ensureSkuHandle(it)
            }
            .subscribe()
        )

        // Ask for a new version at most once a day
        if (!DateUtils.isToday(AppPreferences.mPreferences2.getLong("version_check_time", 0L))) {
          mainViewModel.requestUpdate()
        }

        m_2.d.beginUniqueWork(
          "SplashActWorker", ExistingWorkPolicy.REPLACE,
          m_2.c.f("SplashActWorker", null) as OneTimeWorkRequest
        ).enqueue()

        MaxAdManager.releaseLargeNativeAd()

        m_2.b()

        // Added last, so update callbacks start only after the rest of setup.
        lifecycle.addObserver(updateLifecycle)
      }
    }
  }

  /**
   * Gives every push provider the current language's topic and removes all other language topics;
   * "in" is mapped to "id" before lookup. A language with no topic entry changes nothing.
   */
  fun subscribeLanguageTopics() {
    val languageParam = RepositoryProvider.locale.language
    val currentLanguage = if(languageParam == "in") "id" else languageParam
    PushTopics.byLanguage[currentLanguage]?.let { topic ->
      PushProvider.providers.values
        .forEach {
          it.setTags(this@MainActivity, listOf(topic))
        }
      // For example, with current "en" and entries for en, id and es, the topics for id and es are
      // removed.
      val notifyTopic = buildMap {
        PushTopics.byLanguage.entries.forEach {
          if (it.key != currentLanguage) {
            put(it.key, it.value)
          }
        }
      }.values.toList()
      PushProvider.providers.values
        .forEach {
          it.removeTags(this@MainActivity, *notifyTopic.toTypedArray())
        }
    }
  }

  /**
   * Only visitor accounts record the deep link source; for other users nothing is stored or
   * logged.
   */
  private fun trackDeeplinkSource(source: String) {
    if (mainViewModel.repository.isVisitor()) {
      mainViewModel.repository.setDeeplinkSource(source)
      AnalyticsManager.logDeeplinkSource(source)
      m_2.b()
    }
  }

  /**
   * Null, loading or failed resources are ignored. On success, each restored SKU becomes a
   * CompleteOrder, as in onSkusLoaded.
   */
  private fun ensureSkuHandle(resource: Resource<List<RestoreSku>>?) {
    if (resource != null && resource.status == ResourceState.Success) {
      lifecycleScope.launch {
        resource.data?.forEach {
          restoreBillViewModel.completeOrder.onNext(
            CompleteOrder(
              packageName, it.skuId, it.purchaseToken, it.orderId, it.channel
            )
          )
        }
      }
    }
  }

  /**
   * A dialog appears when the server versionCode is above the installed one or promptFlag is 1.
   * updateType 0 is optional: its dialog can be dismissed, and it stamps version_check_time so no
   * new check runs for the rest of today. Any other type is forced: the dialog cannot be
   * cancelled, negative finishes the activity, and the time is not stamped, so the next setup asks
   * again.
   */
  private fun ensureUpdate(resource: Resource<VersionInfo>) {
    val version = resource.data
    if (resource.status == ResourceState.Success && version != null &&
      (version.versionCode > PackageUtils.versionCode(this@MainActivity) || version.promptFlag == 1)
    ) {
      if (version.updateType == 0) {
        AppUpdateDialog.newInstance(
          getString(R.string.discover_new_version),
          getString(R.string.version_dia_desc),
          getString(R.string.version_dia_negative),
          getString(R.string.version_dia_positive)
        ).also {
          it.onPositive = {
            updateLifecycle.updateApp(version.updateType)
          }
        }.showDialog(supportFragmentManager)
        AppPreferences.mPreferences2.edit {
          putLong("version_check_time", System.currentTimeMillis())
        }
      } else {
        AppUpdateDialog.newInstance(
          getString(R.string.discover_new_version),
          getString(R.string.version_dia_desc_forced),
          getString(R.string.version_dia_negative_forced),
          getString(R.string.version_dia_positive),
          false
        ).apply {
          onNegative = {
            finish()
          }
          onPositive = {
            updateLifecycle.updateApp(version.updateType)
          }
          this.isCancelable = false
        }.showDialog(supportFragmentManager)
      }
    }
  }


  private var vipRewardShown = false // ensure the dialog is shown at most once per activity instance
  /**
   * Obtaining VIP User Daily Rewards
   */
  private fun receiveVipDailyRewards() {
    // REPLACE restarts the worker on every call, for example on each resume during a day with no
    // stored reward time.
    m_2.d.beginUniqueWork(
      "GetVipDailyRewardsWorker",
      ExistingWorkPolicy.REPLACE,
      m_2.c.f("GetVipDailyRewardsWorker", null) as OneTimeWorkRequest
    ).enqueue()

    // Only the first entry of the observed list is checked. On success with an OUTPUT_STR title,
    // the reward time is stored, which stops further requests today, and the dialog is shown at
    // most once.
    m_2.o("GetVipDailyRewardsWorker")
      .observe(
        this,
        Observer { list ->
          if (list.isNotEmpty()) {
            val workInfo = list[0]
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
              workInfo.outputData.getString("OUTPUT_STR")?.let { title ->
                restoreBillViewModel.repository.updateVipDailyRewardGetTime()
                if (!vipRewardShown) {
                  VipDailyRewardSuccessfulDialog().apply {
                    arguments = bundleOf("dialog_title" to title)
                    show(
                      supportFragmentManager,
                      "VipDailyRewardSuccessfulDialog"
                    )
                  }
                  vipRewardShown = true
                }
              }
            }
          }
        }
      )
  }

  /**
   * Saves whether the splash is still pending so onCreate can restore it after recreation.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean("should_show_splash", showSplash)
    super.onSaveInstanceState(outState)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // A context built for the new configuration lets the view factory registry reload theming for
    // the existing content view without recreating the activity.
    val requirementContext = createConfigurationContext(newConfig)
    resources.updateConfiguration(newConfig, resources.displayMetrics)

    val contentView: View = findViewById(android.R.id.content)!!
    viewFactoryRegistry.updateAssetsLoader(requirementContext, contentView)

    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      newConfig.locales.get(0)
    } else {
      newConfig.locale
    }
    // Maps the system locale to a supported one before storing it in quick settings,
    // RepositoryProvider, the system:lang cache key and the API headers; push topics are then
    // resubscribed for the new language.
    val newLocale = LocaleUtils.resolveSupportedLocale(locale)
    mainViewModel.quickSettingsViewModel.setLanguage(LocaleUtils.getLocaleCode(newLocale))
    RepositoryProvider.locale = newLocale
    RepositoryProvider.refreshLocale()
    val language = RepositoryProvider.currentLanguage()
    RepositoryProvider.store.cache.putString("system:lang", language)
    ApiHeaders.language = language
    subscribeLanguageTopics()
    (applicationContext as MatrixApplication).repository = null

    m_2.j()
    MaxAdManager.releaseLargeNativeAd()
    m_2.m()
  }

  companion object HomeLauncher {
    /** The companion itself, for Java callers (MainActivity.launcher.launchHome(context)). */
    @JvmField
    val launcher: HomeLauncher = this


    /**
     * CLEAR_TOP with SINGLE_TOP delivers the intent to an existing instance of the target activity
     * through onNewIntent instead of creating a new one; skip_login travels as an extra.
     */
    fun launchHome(context: Context) {
      val intent = Intent("open.page.HOME").apply {
        setPackage(context.packageName)
        putExtra("skip_login", true)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      }
      context.startActivity(intent)
    }
  }
}
