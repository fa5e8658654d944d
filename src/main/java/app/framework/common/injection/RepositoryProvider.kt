/*
 * Process-wide holder that fills in shared request headers, builds one ApiClient and the stores
 * layered on it, and hands out repositories wrapped around those stores. init(context) must run
 * before any store, repository getter, user check, setChannel or setDeviceId call, because those
 * read lateinit fields that only init assigns. Every repository property builds a new wrapper on
 * each read, so callers share the stores, not the repository objects. The user locale starts as
 * Locale.US, is replaced in init from the saved language, and feeds the language header and the
 * JVM default locale. The functions at the end give the same values other names.
 */
package app.framework.common.injection

import di.AppContainer
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.appcompat.widget.f_2
import androidx.room.p_2
import com.elritix.data.network.ApiService as RemoteService
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.p2_2
import com.google.android.play.core.assetpacks.q_2
import com.google.android.play.core.assetpacks.v1_2
import com.tencent.mmkv.MMKV
import com.elritix.common.network.ApiClient
import com.elritix.data.AccountDataRepository
import com.elritix.data.ActDataRepository
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.ProfileDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.VipDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.drawer.cache.CacheClient
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.useraction.UserActionDialogDataRepository
import app.constants.AgreementUrls
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.manager.MaxAdManager
import group.deny.app.util.LocaleUtils
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone
import app.popup.api.PopupApi
import app.api.ApiService
import progress.ProgressApi
import app.data.api.AccountApi
import app.data.api.AdConfigApi
import app.data.api.AppSettingsStore
import app.data.api.BookApi
import app.data.api.BookListApi
import app.data.api.BookShelfApi
import app.data.api.CouponApi
import app.data.api.DownloadApi
import app.data.api.HomeApi
import app.data.api.PurchaseApi
import app.data.api.ReadHistoryApi
import app.data.api.ReadingStatsApi
import app.data.api.RewardApi
import app.data.api.SearchApi
import app.model.User
import app.storage.AppStorage
import usecase.CommentRepository

object RepositoryProvider {

    /**
     * Set before any setup step runs, so a second init call returns at once and nothing is
     * rebuilt.
     */
    private var initialized: Boolean = false

    /**
     * Keeps Locale.US until init resolves the saved or supported locale; languageTag and the
     * language header are derived from it.
     */
    var userLocale: Locale = Locale.US

    init {
        LocaleUtils.getSystemLocale()
    }

    /**
     * Assigned in init and, unlike the stores below, publicly settable; reading it earlier throws
     * UninitializedPropertyAccessException, which the user checks and the store-based repository
     * getters would hit.
     */
    lateinit var store: CoreStore

    lateinit var userActionStore: f_2
        private set

    lateinit var preferenceStore: p_2
        private set

    lateinit var searchStore: v1_2
        private set

    lateinit var commentStore: q_2
        private set

    lateinit var assetStore: p2_2
        private set

    /**
     * Both action-dialog workers cast this to UserActionDialogDataRepository, which holds because
     * the getter constructs exactly that type.
     */
    val userActionRepository: PopupApi
        get() = UserActionDialogDataRepository(userActionStore)

    val userRepository: DownloadApi
        get() = UserDataRepository(store)

    val vipRepository: AdConfigApi
        get() = VipDataRepository(store)

    val accountRepository: BookListApi
        get() = AccountDataRepository(store)

    val actRepository: ReadHistoryApi
        get() = ActDataRepository(store)

    val authRepository: AccountApi
        get() = AuthDataRepository(store)

    val benefitsRepository: HomeApi
        get() = BenefitsDataRepository(store)

    val bookRepository: BookApi
        get() = BookDataRepository(store)

    val bookShelfRepository: BookShelfApi
        get() = BookShelfDataRepository(store)

    val commentRepository: CommentRepository
        get() = CommentDataRepository(commentStore)

    @JvmStatic
    val languageTag: String
        get() {
            // Only the language "in" is rewritten: the first "in" in the tag is swapped for "id",
            // so "in-ID" becomes "id-ID"; a tag with no "in" comes back unchanged, and other
            // languages return toLanguageTag() as is.
            return if (userLocale.language == "in") {
                val raw = userLocale.toLanguageTag()
                val index = raw.indexOf("in")
                if (index < 0) return raw
                raw.replaceRange(index, index + 2, "id")
            } else {
                userLocale.toLanguageTag()
            }
        }

    val currentUser: User?
        get() = store.userInfo

    @JvmStatic
    val currentUserId: Int
        get() = store.currentUserId

    fun init(context: Context) {
        if (initialized) return
        initialized = true

        val url = AgreementUrls.termsUrl

        // Build.MODEL is the device model; URL-encoding it turns spaces into '+', so "Pixel 7" is
        // sent as "Pixel+7".
        val androidVersion = Build.MODEL
        val userAgent = "SampleReader/Android ${URLEncoder.encode(androidVersion, "utf-8")}"
        val deviceId = AppStorage.getDeviceId(context)
        // Read before the saved language is loaded, so it reflects the current userLocale; ApiHeaders.language
        // is overwritten later in init.
        val languageTag = languageTag
        val timeZone = TimeZone.getDefault().id
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM operator code and the network country ISO are joined with ';' into one header
        // value.
        val networkRegion = "${telephonyManager.simOperator};${telephonyManager.networkCountryIso}"
        // If the package lookup fails, ApiHeaders.appVersion keeps its previous value and init continues.
        try {
            ApiHeaders.appVersion =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                    .versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        ApiHeaders.userAgent = userAgent
        ApiHeaders.deviceId = deviceId
        ApiHeaders.language = languageTag
        ApiHeaders.timeZone = timeZone
        ApiHeaders.networkOperator = networkRegion

        val client = ApiClient()


        // Every store below gets this same ApiClient instance.
        store = CoreStore(context, client)
        ApiHeaders.buildChannel = "1"

        commentStore = q_2(context, client)

        userActionStore = f_2(context, client)

        val service = client.create(RemoteService::class.java)
        CacheClient(context)

        searchStore = v1_2(context, client)
        preferenceStore = p_2(context, client)
        assetStore = p2_2(context, client)

        // ads
        val maxAppContainer = AppContainer(context, client)
        // Both lambdas read store on each call, so the ad container sees the current user, not
        // the one at init.
        maxAppContainer.userIdProvider = { currentUserId }
        maxAppContainer.balanceRefresher = { store.refreshBalance() }
        MaxAdManager.store = maxAppContainer
        MaxAdManager.adsRepository = AdsDataRepository(maxAppContainer)
        MaxAdManager.debug = false

        // Runs only after store is assigned, because setChannel reads store first and would throw
        // before that.
        setChannel(AppStorage.channelCode)

        // An empty saved value means no language was stored, so resolveSupportedLocale gets null;
        // otherwise the saved tag is parsed with Locale.forLanguageTag before being resolved.
        val locale = store.apiProvider.loadLanguage()
        this.userLocale = if (locale.isEmpty()) {
            LocaleUtils.resolveSupportedLocale(null)
        } else {
            LocaleUtils.resolveSupportedLocale(Locale.forLanguageTag(locale))
        }
        // The resolved tag is written back under "system:lang", and its locale code goes into the
        // default MMKV under "section".
        store.apiProvider.putString("system:lang", userLocale.toLanguageTag())
        MMKV.defaultMMKV().encode("section", LocaleUtils.getLocaleCode(this.userLocale))

        // Replaces the header taken earlier from the pre-init userLocale; this value comes
        // straight from toLanguageTag, without the "in" to "id" rewrite done in languageTag.
        ApiHeaders.language = this.userLocale.toLanguageTag()
        // Making the resolved locale the JVM default comes last, after the headers and storage
        // already hold it.
        applyLocale()
    }

    val isLoggedIn: Boolean
        get() {
            val userId = store.currentUserId
            // Ids of zero or below count as logged out, so an id of 0 gives false.
            return userId > 0
        }

    /**
     * True only with a positive user id and a non-null user whose userIdentity is 2; a null user
     * gives false.
     */
    val isTypeTwoUser: Boolean
        get() {
            val userId = store.currentUserId
            if (userId > 0) {
                val user = store.userInfo
                return user?.userIdentity == 2
            }
            return false
        }

    @JvmStatic
    val isTypeOneUser: Boolean
        get() {
            // Same rule as isTypeTwoUser, but it matches userIdentity 1.
            val userId = store.currentUserId
            if (userId > 0) {
                val user = store.userInfo
                return user?.userIdentity == 1
            }
            return false
        }

    val preferenceRepository: ProgressApi
        get() = PreferenceDataRepository(preferenceStore)

    val profileRepository: ReadingStatsApi
        get() = ProfileDataRepository(store)

    val purchaseRepository: PurchaseApi
        get() = PurchaseDataRepository(store)

    val recommendRepository: CouponApi
        get() {
            return RecommendDataRepository(store)
        }

    @JvmStatic
    fun setDeviceId(deviceId: String) {
        // Fails when init has not set up the store yet.
        store
        // Replaces the device id header that init took from AppStorage.
        ApiHeaders.deviceId = deviceId
    }

    @JvmStatic
    fun setChannel(channel: String) {
        // Fails when init has not set up the store yet.
        store
        // Replaces the channel header; init first sets it from AppStorage.channelCode.
        ApiHeaders.channel = channel
    }

    val bookReportRepository: SearchApi
        get() {
            return BookReportDataRepository(store)
        }

    val searchRepository: ApiService
        get() {
            return SearchDataRepository(searchStore)
        }

    fun applyLocale() {
        // Any exception from Locale.setDefault is swallowed, and the previous default stays in
        // place.
        try {
            Locale.setDefault(userLocale)
        } catch (_: Exception) {
        }
    }

    val storeRepository: RewardApi
        get() {
            return StoreDataRepository(store)
        }

    val systemRepository: AppSettingsStore
        get() {
            return SystemDataRepository(store)
        }

    // The members below are the forms the screens call: getter-style calls from Kotlin, and the
    // few other names the same values go by.
    @JvmField
    val instance = this

    /**
     * Setting this only replaces userLocale: the JVM default changes after applyLocale or
     * refreshLocale, and the language header keeps its old value.
     */
    var locale: Locale
        get() = userLocale
        set(value) {
            userLocale = value
        }

    /**
     * Another name for assetStore, so reading it before init throws the same way.
     */
    val readerGiftStore: p2_2
        get() = assetStore

    @JvmStatic fun getUserId(): Int = currentUserId
    @JvmName("userIdNow") fun userId(): Int = currentUserId
    @JvmName("currentUserIdOf") fun getCurrentUserId(): Int = currentUserId
    fun currentUserId(): Int = currentUserId
    @JvmStatic fun currentUser(): User? = currentUser
    /**
     * A Boolean property whose name starts with "is" gets a JVM getter of the same name,
     * isTypeTwoUser(), so these functions are renamed.
     */
    @JvmName("typeTwoUserNow") fun isTypeTwoUser(): Boolean = isTypeTwoUser
    @JvmName("typeOneUserNow") fun isTypeOneUser(): Boolean = isTypeOneUser
    @JvmName("userLocaleOf") fun getUserLocale(): Locale = userLocale
    @JvmName("languageTagOf") fun getLanguageTag(): String = languageTag
    fun getUserLanguage(): String = languageTag
    /**
     * Unlike getUserLanguage, this skips the "in" to "id" rewrite, so an "in-ID" tag is returned
     * unchanged.
     */
    fun currentLanguage(): String = userLocale.toLanguageTag()
    fun refreshLocale() = applyLocale()

    /**
     * Each function below reads the matching property, so every call builds a new repository
     * around the shared store, just as the property does.
     */
    @JvmName("userActionRepositoryOf") fun userActionRepository() = userActionRepository
    @JvmName("userRepositoryOf") fun getUserRepository() = userRepository
    fun provideUserRepository() = userRepository
    @JvmName("vipRepositoryOf") fun getVipRepository() = vipRepository
    @JvmName("accountRepositoryOf") fun getAccountRepository() = accountRepository
    @JvmName("actRepositoryOf") fun getActRepository() = actRepository
    @JvmName("authRepositoryOf") fun getAuthRepository() = authRepository
    fun provideAuthRepository() = authRepository
    @JvmName("benefitsRepositoryOf") fun getBenefitsRepository() = benefitsRepository
    @JvmName("bookRepositoryOf") fun getBookRepository() = bookRepository
    @JvmName("bookShelfRepositoryOf") fun getBookShelfRepository() = bookShelfRepository
    @JvmName("commentRepositoryOf") fun getCommentRepository() = commentRepository
    @JvmName("commentRepositoryNow") fun commentRepository() = commentRepository
    @JvmName("preferenceRepositoryOf") fun getPreferenceRepository() = preferenceRepository
    @JvmName("profileRepositoryOf") fun getProfileRepository() = profileRepository
    @JvmName("purchaseRepositoryOf") fun getPurchaseRepository() = purchaseRepository
    @JvmName("recommendRepositoryOf") fun getRecommendRepository() = recommendRepository
    @JvmName("bookReportRepositoryOf") fun getBookReportRepository() = bookReportRepository
    @JvmName("bookReportRepositoryNow") fun bookReportRepository() = bookReportRepository
    @JvmName("searchRepositoryOf") fun getSearchRepository() = searchRepository
    @JvmName("storeRepositoryOf") fun getStoreRepository() = storeRepository
    @JvmName("systemRepositoryOf") fun getSystemRepository() = systemRepository
    fun provideSystemRepository() = systemRepository
}
