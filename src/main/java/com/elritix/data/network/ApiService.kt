/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface: Retrofit builds the
 * implementation, and each method describes one request. The request's path, method, query, form
 * or multipart encoding and body all come from the annotations, and the reply body is converted to
 * the declared model. Every method returns an RxJava Single except postAdConvert, which returns a
 * Completable. With the RxJava 2 call adapter these are cold, so nothing goes over the network
 * until a caller subscribes, and each new subscription sends a new request. Relative paths such as
 * "v1/..." resolve against the base URL, while paths starting with "/" resolve against the host
 * root.
 */
package com.elritix.data.network

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.WelfareReceiveModel

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import io.reactivex.Completable
import io.reactivex.Single

interface ApiService {

    /**
     * The recommended sections of a discover channel.
     */
    @GET("v1/index.exclusive")
    fun exclusiveRecommend(@Query("channel_id") channelId: String, @Query("section") section: Int): Single<List<StoreRecommendModel>>

    /**
     * Paged by offset and limit, with the window chosen by the caller; for example offset 20 and
     * limit 10 adds offset=20&limit=10 to the query. The channelType argument goes out under the
     * channel_id key.
     */
    @GET("v1/index.guessyoulike")
    fun getGuessYouLike(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelType: String
    ): Single<List<BookModel>>

    /**
     * This is a GET, so every entry of the map ends up in the URL as a query parameter. Retrofit
     * throws IllegalArgumentException when the request is built if the map holds a null key or
     * value.
     */
    @GET("v1/user.bindsns")
    fun postBindSns(@QueryMap d: MutableMap<String, String>): Single<Any>

    /**
     * The leading slash makes Retrofit resolve this against the host root, not the base URL's
     * path. It matches the relative "v1/..." endpoints only when the base URL has no path of its
     * own.
     */
    @GET("/v1/user.snsdetail")
    fun getSnsDetail(): Single<BindAccountModel>

    /**
     * Each map entry becomes a query parameter, under the same null rule as postBindSns. The reply
     * is parsed as an AuthModel, the same type returned by postAutoRegister, setEmailPass and
     * postEmailCodeLogin.
     */
    @GET("v1/user.sns")
    fun getSnsAuth(@QueryMap map: Map<String, String>): Single<AuthModel>

    /**
     * Offset-paged spending entries for one book, selected by book_id.
     */
    @GET("v1/user.cost_detail")
    fun getCostDetail(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    @GET("v1/sign.continued_list")
    fun getContinuedSignList(): Single<WelfareSignModel>

    @GET("v1/sign.continued2")
    fun getContinuedSignList2(
        @Query("section") section: Int,
        @Query("ads") ads: Int
    ): Single<DialogRecommendModel>


    /**
     * Form-encoded POST, so the id travels in the request body rather than the URL. For example id
     * 7 is sent as id=7.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun postReadingTaskFinish(@Field("id") id: Int): Single<MessageModel>

    @GET("v1/popup.list")
    fun getPopupActList(): Single<PopupActListModel>

    @GET("v1/complaint.user_shield_list")
    fun getBlockList(): Single<ShieldListModel>

    /**
     * The value passed as bookId is sent as the block_user_id form field.
     */
    @FormUrlEncoded
    @POST("v1/user.block")
    fun postBlockUser(@Field("block_user_id") bookId: String): Single<MessageModel>

    @GET("v1/welfare.daily_new")
    fun getDailyWelfare(): Single<BenefitsModel>

    @GET("v1/index.quickentry")
    fun getQuickEntries(): Single<ActQuickMapModel>

    @GET("v1/user.surplus")
    fun getUserBalance(): Single<BalanceModel>

    @GET("v1/recommend.get_with_content")
    fun getEndPageBook(
        @Query("app_page") appPage: String,
        @Query("book_id") book_id: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chapterLimit: Int?
    ): Single<EndPageBookModel>

    /**
     * Three integer form fields. score_target receives the targetId argument, and the two ratings
     * go out as translation_quality and story_development.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postBookScore(
        @Field("score_target") targetId: Int,
        @Field("translation_quality") quality: Int,
        @Field("story_development") story: Int
    ): Single<MessageModel>

    @GET("v1/book.user_score")
    fun getUserScore(@Query("book_id") id: Int): Single<ScoreModel>

    @GET("v1/recommend.index2")
    fun getStoreRecommendList(
        @Query("section") section: Int,
        @Query("new_user") newUser: Int
    ): Single<List<StoreRecommendModel>>

    /**
     * Uses the host-root form of the path because of its leading slash. It pages with limit plus a
     * next_id value supplied by the caller, rather than an offset.
     */
    @GET("/v1/recommend.discoun_book")
    fun getStoreRecommendPromotionList(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    @GET("v1/book.getBookInfoByBookLastPage")
    fun getBookInfoByBookLastPage(@Query("book_id") bookId: Int): Single<BaseDataModel<LastPageBookInfoModel>>

    @GET("v1/ads.config")
    fun getRewardedVideoAd(): Single<AdsConfigModel>

    @GET("v1/share.info")
    fun getShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") targetId: Int
    ): Single<ShareInfoModel>

    /**
     * This is a GET, so all six values are sent in the URL. coordinateX goes out as order and
     * coordinateY as order_file. The floats are formatted through Retrofit's string conversion,
     * which by default uses toString, so 2.0f is sent as "2.0".
     */
    @GET("v1/bookshelf.save")
    fun getBookShelfSave(
        @Query("tid") bookId: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") coordinateX: Float,
        @Query("order_file") coordinateY: Float,
        @Query("parent_tid") parentId: String
    ): Single<MessageModel>

    /**
     * With encoded = true, byId is put into the URL exactly as given, so the caller must
     * percent-encode it first. The reply is the raw ResponseBody, which the subscriber has to read
     * and close itself.
     */
    @GET("v1/bookshelf.pull")
    fun getBookShelfPull(
        @Query("mode") mode: Int,
        @Query("section", encoded = true) byId: String
    ): Single<ResponseBody>

    @GET("v1/bookshelf.gradeBook")
    fun getRecommendShelf(@Query("section") section: Int): Single<Map<String, List<ShelfGradeBookModel>>>

    /**
     * Retrofit substitutes both path placeholders and URL-encodes them by default. For example
     * getChapterContent(5, 42, 1) requests v1/chapter2/5/42?auto_subscribe=1.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterContent(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") type: Int
    ): Single<ChapterDetailNewModel>

    /**
     * Despite the get prefix this is a form-encoded POST. A null chapterId leaves begin_chapter_id
     * out, so only book_id is sent.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getChapterDownloadList(
        @Field("book_id") bookId: Int,
        @Field("begin_chapter_id") chapterId: Int?
    ): Single<ChapterDownloadListModel>

    @GET("v1/user.userCenterMotionMenu")
    fun getUserCenterMotionMenu(): Single<List<MotionMenuModel>>

    @GET("v1/messagecenter.listByType")
    fun getUserMessageList(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") isHtml: Int
    ): Single<MessageDataModel>

    /**
     * The BatchMessageModel is serialized into the body by the converter the Retrofit instance was
     * built with.
     */
    @POST("v1/messagecenter.batchDelete")
    fun postMessageBatchDelete(@Body batchMessage: BatchMessageModel): Single<MessageModel>

    /**
     * Host-root path. The limit caps how many ranking entries are requested for the book.
     */
    @GET("/v1/reward.ranking")
    fun getFanRanks(
        @Query("book_id") book_id: Int,
        @Query("limit") limit: Int
    ): Single<FanRanksListModel>

    @GET("/v1/reward.reward_rank")
    fun getRewardTopThree(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    /**
     * The reply type is Any, so a caller can only rely on whether the call succeeded or failed,
     * not on any field of the result.
     */
    @POST("v1/book.reward2")
    @FormUrlEncoded
    fun postBookReward(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<Any>

    @GET("/v1/reward.history")
    fun getRewardHistory(
        @Query("book_id") bookId: Int,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<List<BookRewardModel>>

    /**
     * Pages by a string next_offset cursor, not a numeric offset. Like getBookShelfPull, it sends
     * section already encoded, so the caller must percent-encode it.
     */
    @GET("v1/readlog.pull")
    fun getReadLogPull(
        @Query("next_offset") offset: String,
        @Query("limit") limit: Int,
        @Query("section", encoded = true) section: String
    ): Single<PaginationModel<ReadLogItemModel>>

    /**
     * Query keys and values come entirely from the caller's map. A null key or value fails when
     * the request is built.
     */
    @GET("v1/charge.list")
    fun getPurchaseWithBanner(@QueryMap map: Map<String, String>): Single<PurchaseWithBannerModel>

    @GET("v1/myvip.detail")
    fun getUserVipDetail(): Single<UserVipOwnerModel>

    @GET("v1/charge.vip_list")
    fun getUserVipInfo(
        @Query("channel_code") channel: String,
        @Query("privilege_info") privilege: String
    ): Single<UserVIPInfoDetailModel>

    @GET("v1/charge.channel_pay_list")
    fun getChannelList(@QueryMap map: Map<String, String>): Single<PaymentChannelsPayListModel>

    /**
     * Cursor-paged, where the chargeId argument is sent as next_id.
     */
    @GET("v1/charge.task_list")
    fun getChargeTaskList(
        @Query("next_id") chargeId: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>

    /**
     * The map becomes the request body through the configured converter. How entries with null
     * values are written depends on that converter. postHuaweiCharge below takes the same map
     * shape and returns the same RechargeSuccessModel.
     */
    @POST("v1/charge.google")
    fun postGoogleCharge(@Body data: MutableMap<String, String?>): Single<RechargeSuccessModel>

    @POST("v1/charge.huawei")
    fun postHuaweiCharge(@Body data: MutableMap<String, String?>): Single<RechargeSuccessModel>

    @GET("v1/charge.info_by_product_id")
    fun getOneByProductId(@QueryMap params: Map<String, String>): Single<PurchaseProductModel>

    @POST("v1/order.create")
    @FormUrlEncoded
    fun postOrderCreate(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") id: Int?,
        @Field("to_stay_recharge_id") ids: Int?
    ): Single<PaymentOrderModel>

    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun postUserLang(@Field("lang") lang: String): Single<MessageModel>

    @GET("v1/index.updateBookList")
    fun getUpdateBooks(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelType: String
    ): Single<UpdateBookListModel>

    @GET("v1/version.system_switch")
    fun getSystemSwitch(): Single<ReaderWelfareCenterModel>

    /**
     * The AuthUuidModel parameter named phone is serialized as the JSON-or-other body by the
     * configured converter. The resulting AuthModel comes back in the same shape as from the other
     * sign-in calls.
     */
    @POST("v1/user.auto_register")
    fun postAutoRegister(@Body phone: AuthUuidModel): Single<AuthModel>

    @GET("v1/bookRank.list")
    fun getBookRankList(@Query("section") section: Int): Single<RankingTabListModel>

    /**
     * A null rankTypeId drops rank_type_id from the query. Paging here is by page number and
     * limit, not offset.
     */
    @GET("v1/bookRank.book_list")
    fun getBookRankNewList(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    /**
     * The argument named emailCode is sent as the password field, and emailNewCode as email_code.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPass(
        @Field("email") email: String,
        @Field("password") emailCode: String,
        @Field("email_code") emailNewCode: String,
        @Field("send_type") type: String
    ): Single<AuthModel>

    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("send_type") type: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Posts to the same v1/user.set_email path as postEmail, adding a send_type field that
     * postEmail does not send.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun getChangeEmail(
        @Field("user_email") content: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") type: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun postEmail(
        @Field("user_email") content: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Shares v1/bookshelf.sync with postBookShelfSync. This variant hands back the raw
     * ResponseBody, which the caller must read and close, while the other parses the reply as Any.
     */
    @POST("v1/bookshelf.sync")
    fun postSync(@Body data: RequestBody): Single<ResponseBody>

    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun postSendEmail(@Field("email") email: String, @Field("send_type") type: String): Single<MessageModel>

    @GET("/v1/item_recommend.index")
    fun getRecommendLists(@Query("id") id: Int, @Query("section") section: Int): Single<SubRecommendModel>

    @GET("v1/channel.index")
    fun getSubCategory(@Query("channel_id") id: String, @Query("section") sexType: Int): Single<SubRecommendModel>

    @GET("v1/index.channelList")
    fun getIndexChannelList(@Query("section") section: Int): Single<DiscoverChannelListModel>

    @GET("v1/recommend.get")
    fun getRecommend(
        @Query("app_page") appPage: String,
        @Query("section") sectionId: Int,
        @Query("num") num: Int?
    ): Single<RecommendModel>

    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun postChapterComplaint(
        @Field("book_id") book_id: Int,
        @Field("chapter_id") chapter_id: Int,
        @Field("complaint_type") complaint_type: Int
    ): Single<ComplaintChapterModel>

    @POST("/v1/user.snscancel")
    fun postBindCancel(
        @Body snsname: SnsModel
    ): Single<Any>

    /**
     * Multipart request. feed_content is sent as the RequestBody given. The Int and String parts
     * are turned into bodies by the configured request converter. Each element of parts becomes
     * its own part, so an empty list attaches no files.
     */
    @POST("v1/feedback.add")
    @Multipart
    fun postFeedback(
        @Part("feed_content") content: RequestBody,
        @Part("parent_id") bookListId: Int,
        @Part("feed_class") type: Int,
        @Part("system") systemMessage: String,
        @Part parts: List<MultipartBody.Part>
    ): Single<MessageModel>

    @POST("v1/book.batch")
    fun postBookBatch(@Body model: BookBatchModel): Single<List<BookModel>>

    /**
     * postNewBatchRead posts the same ChapterBatchModel to v1/chapter.batch_tips and gets a
     * BatchSubscribeInfoModel back, while this call gets an untyped result.
     */
    @POST("v1/chapter.batch2")
    fun postNewBatchBooks(@Body model: ChapterBatchModel): Single<Any>

    @POST("v1/chapter.batch_tips")
    fun postNewBatchRead(@Body model: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    /**
     * Offset-paged batch detail, selected by both book_id and parent_id.
     */
    @GET("v1/user.batch_detail")
    fun getBatchDetail(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    /**
     * Form-encoded. chapter_num is always sent, while batch and begin_chapter_id are left out when
     * null.
     */
    @POST("v1/chapter.batch3")
    @FormUrlEncoded
    fun postChapterBatch3(
        @Field("book_id") bookId: Int,
        @Field("chapter_num") chapterSum: Int,
        @Field("batch") batchId: Int?,
        @Field("begin_chapter_id") chapterId: Int?
    ): Single<Any>

    @GET("v1/notification.usercenter")
    fun getUserCenterBadge(): Single<UserBadgeModel>

    @GET("v1/version.update_tips")
    fun checkNewVersion(): Single<AppVersionNewModel>

    @GET("v1/book.extention")
    fun getNewBookCheck(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    @FormUrlEncoded
    @POST("v1/user.nick")
    fun postUserNickSet(
        @Field("nickname")
        name: String
    ): Single<Any>

    @GET("v1/user.charge")
    fun getPurchaseDetails(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PurchaseDetailModel>>

    @GET("v1/popup.adsense")
    fun getActPopup(@Query("pop_position") type: Int): Single<ActOperationListModel>

    @GET("/v1/system.warn")
    fun getAlertDialog(): Single<ActOperationModel>

    @GET("v1/feedback.detail")
    fun getUserFeedDetail(@Query("feed_id") feed_id: Int): Single<List<FeedDetailModel>>

    @GET("v1/user.premium")
    fun getGiftList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PremiumModel>>

    /**
     * A non-null spreadShield is written through Retrofit's string conversion as true or false,
     * and null omits spread_shield.
     */
    @GET("v1/chapter.ordered")
    fun getChapterByEventId(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<BookSubscriptionModel>

    @GET("v1/book.show")
    fun getBookDetail(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * book_id is substituted into the path. sort and spread_shield go into the query, and
     * spread_shield is dropped when null.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spread: Boolean?
    ): Single<SimpleBookCatalogModel>

    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun postBookContentReport(
        @Field("book_id") bookID: Int,
        @Field("chapter_id") chapter: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    @POST("v1/readlog.batchsave")
    fun postHistorySave(@Body history: HistoryCloudSave): Single<MessageModel>

    @POST("v1/readlog.delete")
    fun postHistoryDelete(@Body history: HistoryCloudDelete): Single<MessageModel>

    /**
     * The parameters named bookID and chapter are sent as comment_id and complaint_type.
     */
    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun postCommentComplaint(@Field("comment_id") bookID: Int, @Field("complaint_type") chapter: Int): Single<ComplaintChapterModel>

    /**
     * The form field name contains hyphens. It is used exactly as written as the key
     * new-device-uuid.
     */
    @POST("/v1/user.bind_device_number")
    @FormUrlEncoded
    fun postBindDevice(
        @Field("new-device-uuid") newDeviceId: String
    ): Single<BindDeviceModel>


    /**
     * Sent as a GET, so the push id appears in the URL query as push_id.
     */
    @GET("v1/firebase.upload_id")
    fun postFirebaseId(@Query("push_id") pushId: String): Single<Any>

    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getBookLastPage(@Query("book_id") bookId: Int): Single<DedicatedCouponInfoModel>

    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun getBookLastReward(@Query("event_id") eventId: Int, @Query("prize_id") prizeId: Int): Single<MessageModel>

    @GET("v1/vip.pick_daily_premium")
    fun getVipPickDailyPremium(): Single<DailyRewardsModel>

    /**
     * Multipart. A null type (page_url) or null file is skipped by Retrofit, so only the content
     * part is guaranteed to be sent.
     */
    @POST("v1/report.error_submit")
    @Multipart
    fun postErrorSubmit(
        @Part("content") content: RequestBody,
        @Part("page_url") type: String?,
        @Part file: MultipartBody.Part?
    ): Single<MessageModel>

    @POST("v1/user.upload_avatar")
    @Multipart
    fun postUploadAvatar(@Part photo: MultipartBody.Part): Single<UploadAvatarModel>

    /**
     * Completable completes on a successful response and discards the body. A failed response
     * arrives as an error.
     */
    @POST("/v1/report.ad_convert")
    fun postAdConvert(@Body params: MutableMap<String, String>): Completable

    @GET("v1/month_ticket.user_balance")
    fun getMonthTickeRemainder(): Single<MonTicketModel>

    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    @GET("v1/report.tortBookUrl")
    fun getTortBookInfo(@Query("book_id") bookId: Int): Single<List<TortBookInfoModel>>

    @FormUrlEncoded
    @POST("v1/report.reading")
    fun postReadingReport(@Field("during") during: Int): Single<ReadingReportModel>

    @GET("v1/readlog.get")
    fun getReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    @GET("v1/user.cost_list")
    fun getCostBookList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<CostBookModel>>

    @POST("v1/welfare.receive")
    fun postWelfareReceive(@Body model: WelfareReceiveModel): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/bookshelf.gradeDislike")
    fun postGradeDislike(
        @Field("book_id") bookId: Int,
        @Field("section") section: Int
    ): Single<MessageModel>

    /**
     * A GET that carries the follow status as a query value next to the author id.
     */
    @GET("v1/user.follow_author")
    fun getFollowAuthor(
        @Query("author_user_id") authorUserId: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    /**
     * All four identifiers are non-null Strings, so each one is always present in the query, even
     * when it is an empty string.
     */
    @GET("v1/report.app_id")
    fun getReportAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") fromChannel: String
    ): Single<MessageModel>

    @GET("v1/wz/points_tj/list")
    fun getPointWallList(): Single<PointWallListModel>

    @GET("v1/recommend.tag_group_list")
    fun getNewGenreList(@Query("section") section: Int): Single<NewGenreListModel>

    /**
     * The map is serialized as the request body by the configured converter, not sent as form
     * fields.
     */
    @POST("v1/feedback.add_chapter_error")
    fun postChapterError(@Body data: Map<String, String>): Single<MessageModel>

    @POST("v1/bookshelf.sync")
    fun postBookShelfSync(@Body data: RequestBody): Single<Any>

    @GET("v1/feedback.my_feedback_list")
    fun getUserFeedList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<UserFeedModel>>

    @GET("v1/ads.unlogin_list_new")
    fun getUnloginAdsConfigs(): Single<AdsConfigsModel>

    @GET("v1/recommend.get_more")
    fun getRecommendMore(
        @Query("tj_id") tjId: String,
        @Query("section") section: Int
    ): Single<StoreRecommendModel>

    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun postEmailCodeLogin(
        @Field("email") email: String,
        @Field("email_code") emailCode: String
    ): Single<AuthModel>

    @GET("v1/ads.list_new")
    fun getAdsConfigs(@Query("book_id") bookId: Int): Single<AdsConfigsModel>

    @GET("v1/user.getUserPrizeListByPack")
    fun getUserPrizeListByPack(): Single<List<GiftPackItemModel>>

    /**
     * The reply is decoded directly into a map from string keys to integers, with no wrapper
     * model.
     */
    @GET("/v1/comment.whatParagraph")
    fun getCommentParagraph(
        @Query("comment_target") commentTarget: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    /**
     * A null limit is omitted from the query, and book_id alone is sent.
     */
    @GET("v1/book.hot_list")
    fun getBookHotList(@Query("book_id") bookId: Int, @Query("limit") limit: Int?): Single<RecommendModel>

    @GET("v1/vip.pick_daily_premium2")
    fun getVipPickDailyPremium2(): Single<VipDailyRewardsModel>
}
