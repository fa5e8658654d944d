/*
 * Turns network response models into the app's models with extension functions, one per model,
 * each building its target with named arguments. Nested models are converted by calling other
 * extensions here, so one call can fan out through many of them, as
 * StoreRecommendModel.toStoreRecommend does into books, topics, banners, categories, channels,
 * tags and navigations. Optional nested objects go through ?. and stay null. Lists are converted
 * element by element in their original order, and int flags become booleans by comparing with 1.
 * Nothing is cached or shared, so the result depends only on the receiver and any argument passed
 * in.
 */
package mapper

import app.model.ActAll
import app.model.ActOperation
import app.model.ActOperationList
import app.model.ActQuick
import app.model.ActQuickMap
import app.model.AdConfig
import app.model.Author
import app.model.Balance
import app.model.BenefitItem
import app.model.BookEntries
import app.model.Benefits
import app.model.BenefitsCard
import app.model.Book
import app.model.BookCover
import app.model.BookReward
import app.model.Channel
import app.model.Chapter
import app.model.ChapterDetail
import app.model.ChapterUnlockHint
import app.model.ComplaintChapter
import app.model.ComplaintChapterData
import app.model.DialogEvent
import app.model.DialogEventList
import app.model.DialogRecommend
import app.model.DialogRecommendBanner
import app.model.DiscountRank
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.FirstBuy
import app.model.Image
import app.model.LinkBanner
import app.model.MemberPrivilege
import app.model.MotionMenu
import app.model.PaymentChannel
import app.model.PaymentMessage
import app.model.PaymentResult
import app.model.PremiumBook
import app.model.PremiumDetail
import app.model.PrivilegeInfo
import app.model.PrizeItem
import app.model.RankBook
import app.model.ReaderWelfare
import app.model.RecentCollect
import app.model.SearchBook
import app.model.Selected
import app.model.SelectedRecommend
import app.model.ShelfRecentCollectBook
import app.model.StoreCategory
import app.model.StoreCategoryNew
import app.model.StoreNavigation
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.SubRecommend
import app.model.TopTag
import app.model.Topic
import app.model.User
import app.model.UserVIPInfoDetail
import app.model.UserVIPRecharge
import app.model.UserVipOwner
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.ActAllModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickModel
import com.elritix.data.network.model.AdConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AuthorModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookCoverModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.ChannelModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterUnlockHintModel
import com.elritix.data.network.model.ComplaintChapterDataModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.DialogEventListModel
import com.elritix.data.network.model.DialogEventModel
import com.elritix.data.network.model.DialogRecommendBannerModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountRankModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelModel
import com.elritix.data.network.model.FirstBuyModel
import com.elritix.data.network.model.LinkBannerModel
import com.elritix.data.network.model.MemberPrivilegeModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentMessageModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PremiumBookModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PrivilegeInfoModel
import com.elritix.data.network.model.PrizeItemModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.ReaderWelfareModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.ShelfRecentCollectModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.StoreCategoryModel
import com.elritix.data.network.model.StoreCategoryNewModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendBannerModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TopTagModel
import com.elritix.data.network.model.TopicModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.domain.model.PurchaseProduct
import app.model.AccountList
import app.model.AdminReply
import app.model.BadgeItem
import app.model.BindAccount
import app.model.GiftPackItem
import app.model.MessageData
import app.model.MessageTypeList
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import app.model.NewMessage
import app.model.Recommend
import app.model.UserBadge
import com.elritix.data.network.model.AccountListModel
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.FeedDetailReplyModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MessageTypeListModel
import com.elritix.data.network.model.NewGenreGroupModel
import com.elritix.data.network.model.NewGenreItemModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewMessageModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.UserBadgeModel

// Network models (com.elritix.data.network.model) to the app's models, field by field.

fun SearchBookModel.toSearchBook(): SearchBook = SearchBook(
    id = bookId,
    sectionId = sectionId,
    name = name,
    authorName = authorName,
    label = label,
    tags = tags,
    intro = intro,
    bookTag = bookTag,
    wordCount = wordCount,
    status = status,
    className = className,
    subclassName = subclassName,
    cover = cover?.toImage(),
    bookScore = bookScore,
    totalPv = totalPv
)

/**
 * type is matched against the ProductType constant names ignoring case, and the first match wins,
 * so "none" and "NONE" both give NONE. A string that matches no constant name also ends in NONE
 * rather than failing.
 */
fun PurchaseProductModel.toPurchaseProduct(): PurchaseProduct = PurchaseProduct(
    id = id,
    name = name,
    premium = premium,
    priceValue = priceValue,
    first = first,
    currencyCode = currencyCode,
    type = PurchaseProduct.ProductType.values().firstOrNull { it.name.equals(type, true) } ?: PurchaseProduct.ProductType.NONE,
    badgeText = badgeText,
    badgeColor = badgeColor,
    isOpenVip = isOpenVip,
    vipPremium = vipPremium,
    prize = prize,
    coinNum = coinNum,
    premiumNum = premiumNum,
    isActivity = isActivity,
    expiryTime = expiryTime,
    currentTime = currentTime,
    isNewUserEvent = isNewUserEvent,
    defaultSelected = defaultSelected,
    prizePremium = prizePremium,
    prizePremiumNum = prizePremiumNum,
    prizeExpireTime = prizeExpireTime
)

/**
 * data goes through a map() extension picked by its declared type and is not null-checked, unlike
 * the optional nested objects in other mappers. The other fields are copied as they are.
 */
fun PaymentResultModel.toPaymentResult(): PaymentResult = PaymentResult(
    code = code,
    message = message,
    data = data.map(),
    purchaseToken = purchaseToken,
    skuId = skuId
)

fun AuthorModel.toAuthor(): Author = Author(
    authorAvatar = authorAvatar,
    authorName = authorName,
    userId = userId,
    fansNumber = fansNumber,
    authorHomeLink = authorHomeLink
)

/**
 * status comes from bookStatus. bookCover becomes an Image through toImage rather than a
 * BookCover, and stays null when the response has none.
 */
fun RankBookModel.toRankBook(): RankBook = RankBook(
    bookId = bookId,
    sectionId = sectionId,
    name = name,
    wordCount = wordCount,
    status = bookStatus,
    intro = intro,
    category = category,
    bookCover = bookCover?.toImage(),
    subCategory = subCategory,
    bookTags = bookTags,
    shortIntro = shortIntro,
    authorName = authorName,
    score = score,
    totalPv = totalPv,
    vipBookLabel = vipBookLabel
)

/**
 * updateTime fills both updateTime and latestChapterUpdate, and bookUpdateState always starts
 * false whatever the response holds. authorHomeLink is read from the nested author and falls back
 * to "" when either the author or its link is null. cover goes through whichever toBookCover
 * overload matches its declared type.
 */
fun BookModel.toBook(): Book = Book(
    id = id,
    sectionId = sectionId,
    userId = userId,
    name = name,
    authorName = authorName,
    label = label,
    intro = intro,
    shortIntro = shortIntro,
    tags = tags,
    updateTime = updateTime,
    chapterCount = chapterCount,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    wordCount = wordCount,
    status = status,
    className = className,
    subclassName = subclassName,
    wholeSubscribe = wholeSubscribe,
    voteNumber = voteNumber,
    readNumber = readNumber,
    badgeText = badgeText,
    evaluation = evaluation,
    cover = cover?.toBookCover(),
    latestChapterUpdate = updateTime,
    bookUpdateState = false,
    score = score,
    bookTag = bookTag,
    createTime = createTime,
    copyright = copyright,
    isOriginal = isOriginal,
    ageClass = ageClass,
    authorHomeLink = author?.authorHomeLink ?: "",
    totalPv = totalPv,
    vipBookLabel = vipBookLabel,
    bookVip = bookVip,
    isVipPreempt = isVipPreempt
)

fun LinkBannerModel.toLinkBanner(): LinkBanner = LinkBanner(
    url = url,
    image = image,
    floatImage = floatImage
)

fun PaymentChannelModel.toPaymentChannel(): PaymentChannel = PaymentChannel(
    badgeColor = badgeColor,
    badgeText = badgeText,
    channelCode = channelCode,
    channelId = channelId,
    channelName = channelName,
    channelScale = channelScale,
    currencyCode = currencyCode,
    paymentType = paymentType,
    paymentLogo = paymentLogo,
    countryCode = countryCode,
    opcId = opcId
)

/**
 * books use toSelectedBook and recommends use toBook, so the two lists produce different item
 * types. An empty list gives an empty list.
 */
fun SelectedRecommendModel.toSelectedRecommend(): SelectedRecommend = SelectedRecommend(
    type = type,
    name = name,
    books = books.map { it.toSelectedBook() },
    recommends = recommends.map { it.toBook() }
)

/**
 * Every list field is converted item by item, and the order is kept. navigations call
 * toStoreNavigation without a section, so each of them gets section 0.
 */
fun StoreRecommendModel.toStoreRecommend(): StoreRecommend = StoreRecommend(
    name = name,
    subtitle = subtitle,
    books = books.map { it.toBook() },
    topics = topics.map { it.toTopic() },
    type = type,
    limitTime = limitTime,
    posId = posId,
    banners = banners.map { it.toStoreRecommendBanner() },
    category = category.map { it.toStoreCategory() },
    categoryNew = categoryNew.map { it.toStoreCategoryNew() },
    actionName = actionName,
    action = action,
    discountTime = discountTime,
    nextId = nextId,
    channels = channels.map { it.toChannel() },
    topTags = topTags.map { it.toTopTag() },
    navigations = navigations.map { it.toStoreNavigation() },
    showType = showType
)

fun DiscountRankModel.toDiscountRank(): DiscountRank = DiscountRank(
    reductionCoin = reductionCoin,
    reductionChapter = reductionChapter,
    date = date,
    userId = userId,
    siteId = siteId,
    userNick = userNick
)

fun DiscoverChannelListModel.toDiscoverChannelList(): DiscoverChannelList = DiscoverChannelList(
    list = list.map { it.toDiscoverChannel() }
)

/**
 * cover is copied raw, while bookCover is converted to an Image and stays null when absent, so the
 * result can hold both forms at once.
 */
fun SelectedModel.toSelectedBook(): Selected = Selected(
    type = type,
    bookId = bookId,
    desc = desc,
    title = title,
    sectionType = sectionType,
    cover = cover,
    width = width,
    height = height,
    subclassName = subclassName,
    adType = adType,
    adLink = adLink,
    readNum = readNum,
    like = like,
    bookCover = bookCover?.toImage()
)

/**
 * Each recommend goes through the full toStoreRecommend conversion, with all of its nested lists.
 */
fun SubRecommendModel.toSubRecommend(): SubRecommend = SubRecommend(
    title = title,
    recommends = recommends.map { it.toStoreRecommend() }
)

/**
 * autoRenewing is true only when the int is 1. All other fields, including the pause state and
 * vipLevel, are copied unchanged.
 */
fun UserVipOwnerModel.toUserVipOwner(): UserVipOwner = UserVipOwner(
    desc = desc,
    opening = opening,
    expiryTime = expiryTime,
    autoRenewing = autoRenewing == 1,
    skuId = skuId,
    purchaseToken = purchaseToken,
    platform = platform,
    memberH5 = memberH5,
    memberPrivilegeH5 = memberPrivilegeH5,
    memberDesc = memberDesc,
    vipType = vipType,
    isHasActive = isHasActive,
    subscript = subscript,
    vipPausedStatus = vipPausedStatus,
    pausedAutoResumeTime = pausedAutoResumeTime,
    vipLevel = vipLevel
)

/**
 * prevChapter and nextChapter are converted by the same function, so each neighbour brings its own
 * neighbours along. The recursion stops where a link is null.
 */
fun ChapterDetailModel.toChapterDetail(): ChapterDetail = ChapterDetail(
    id = id,
    name = name,
    vip = vip,
    prevChapter = prevChapter?.toChapterDetail(),
    nextChapter = nextChapter?.toChapterDetail(),
    content = content,
    hash = hash,
    chapterCode = chapterCode
)

fun MotionMenuModel.toMotionMenu(): MotionMenu = MotionMenu(
    deepLink = deepLink,
    icon = icon,
    id = id,
    title = title,
    position = position,
    showType = showType,
    showValue = showValue,
    showColor = showColor
)

/**
 * loginType is not part of the response: it fills lastLoginType and is 0 when left out.
 * emailVerify is true only when userEmailVerify is 1, and checkIn is taken from signIn.
 */
fun UserModel.toUser(loginType: Int = 0): User = User(
    id = userId,
    nick = nick,
    avatar = avatar,
    mobile = mobile,
    email = email,
    emailVerify = userEmailVerify == 1,
    regTime = userRegTime,
    vipLevel = userVipLevel,
    vipTime = userVipTime,
    vipExpiry = userVipExpiry,
    coin = userCoin,
    premium = userPremium,
    dedicatedPremium = dedicatedPremium,
    checkIn = signIn,
    vipState = vipState,
    lastLoginType = loginType,
    followAuthorNumber = followAuthorNumber,
    userIdentity = userIdentity
)

/**
 * privilegeInfo is converted without a null check, and each recharge entry goes through
 * toUserVipRecharge.
 */
fun UserVIPInfoDetailModel.toUserVipInfoDetail(): UserVIPInfoDetail = UserVIPInfoDetail(
    rechargeList = rechargeList.map { it.toUserVipRecharge() },
    privilegeInfo = privilegeInfo.toPrivilegeInfo(),
    isOpen = isOpen,
    expiryTime = expiryTime
)

fun UserVIPRechargeModel.toUserVipRecharge(): UserVIPRecharge = UserVIPRecharge(
    id = id,
    title = title,
    desc = desc,
    priceDesc = priceDesc,
    firstMonthPrice = firstMonthPrice,
    isFirstMonth = isFirstMonth,
    isOpen = isOpen,
    badgeText = badgeText,
    badgeColor = badgeColor,
    price = price,
    currency = currency,
    saveMoney = saveMoney,
    effectiveDays = effectiveDays,
    originPrice = originPrice,
    orderSubjectNum = orderSubjectNum
)

/**
 * data is converted without a null check into the number, shield and status triple.
 */
fun ComplaintChapterModel.toComplaintChapter(): ComplaintChapter = ComplaintChapter(
    code = code,
    desc = desc,
    data = data.toComplaintChapterData()
)

/**
 * userId is read from the model's userID field.
 */
fun BookRewardModel.toBookReward(): BookReward = BookReward(
    userId = userID,
    num = num,
    costTime = costTime,
    avatarUrl = avatarUrl,
    prizeDesc = prizeDesc,
    name = name,
    ranking = ranking,
    userVipLevel = userVipLevel,
    userVipType = userVipType
)

/**
 * id is taken from postId, and each entry of data becomes a ShelfRecentCollectBook.
 */
fun RecentCollectModel.toRecentCollect(): RecentCollect = RecentCollect(
    name = name,
    title = title,
    data = data.map { it.toShelfRecentCollectBook() },
    id = postId
)

fun ActOperationModel.toActOperation(): ActOperation = ActOperation(
    id = id,
    title = title,
    desc = desc,
    url = url,
    groupId = groupId,
    startTime = startTime,
    endTime = endTime,
    updateTime = updateTime,
    popPosition = popPosition,
    popType = popType,
    popRelationId = popRelationId,
    image = image,
    cancelRect = cancelRect,
    confirmRect = confirmRect,
    type = type,
    eventId = eventId
)

fun AdConfigModel.toAdConfig(): AdConfig = AdConfig(
    id = id,
    platform = platform,
    page = page,
    pageTitle = pageTitle,
    desc = desc,
    reward = reward,
    showNum = showNum,
    interval = interval,
    totalNum = totalNum,
    versionId = versionId,
    pageId = pageId,
    showBookNum = showBookNum,
    dedicatedPremium = dedicatedPremium,
    advertisType = advertisType,
    nextAdIntervalTime = nextAdIntervalTime,
    loopUnit = loopUnit,
    loopNum = loopNum
)

fun ChapterUnlockHintModel.toChapterUnlockHint(): ChapterUnlockHint = ChapterUnlockHint(
    discount = discount,
    discountText = discountText,
    readTips = readTips,
    isNewBook = isNewBook,
    originalPrice = originalPrice,
    vipPrice = vipPrice,
    dedicatedPremium = dedicatedPremium,
    realPrice = realPrice,
    buyVipTips = buyVipTips,
    type = type
)

fun BalanceModel.toBalance(): Balance = Balance(
    coin = coin,
    premium = premium,
    dedicatedPremium = dedicatedPremium,
    goldTotal = goldTotal,
    goldRemain = goldRemain,
    cashTotal = cashTotal,
    cashRemain = cashRemain
)

/**
 * The keys are kept and each value becomes an ActQuick. toMutableMap returns a new map, so later
 * changes to it leave the model's map untouched.
 */
fun ActQuickMapModel.map(): ActQuickMap = ActQuickMap(
    collection = collection.mapValues { it.value.toActQuick() }.toMutableMap()
)

fun BenefitsCardModel.map(): BenefitsCard = BenefitsCard(
    userId = userId,
    startTime = startTime,
    expiryTime = expiryTime,
    status = status,
    prizeId = prizeId,
    prizeType = prizeType,
    prizeName = prizeName,
    rewardValue = rewardValue,
    validDay = validDay,
    rewardTitle = rewardTitle,
    prizeStatus = prizeStatus,
    desc = desc,
    img = img,
    url = url,
    title = title,
    shortDesc = shortDesc,
    buttonText = buttonText,
    action = action,
    isExpire = isExpire
)

/**
 * isNeedLogin becomes true only when the int is 1.
 */
fun ActAllModel.map(): ActAll = ActAll(
    eventId = eventId,
    eventName = eventName,
    eventDesc = eventDesc,
    activeTime = activeTime,
    expiryTime = expiryTime,
    eventStatus = eventStatus,
    fireStatus = fireStatus,
    url = url,
    isNeedLogin = isNeedLogin == 1,
    image = image
)

/**
 * total is copied from the response rather than counted from the list, so it can differ from
 * list.size.
 */
fun ActOperationListModel.map(): ActOperationList = ActOperationList(
    list = list.map { it.toActOperation() },
    total = total
)

/**
 * result comes from paymentMessage, recommends from the single storeRecommend object and
 * isFirstOpen from isFirst. Each nested object that is missing stays null, while prizeList is
 * always mapped.
 */
fun DialogRecommendModel.map(): DialogRecommend = DialogRecommend(
    result = paymentMessage?.toPaymentMessage(),
    banner = banner?.toDialogRecommendBanner(),
    recommends = storeRecommend?.toStoreRecommend(),
    event = eventList?.toDialogEventList(),
    firstOpenTips = firstOpenTips,
    openTips = openTips,
    upgradeSuccessTips = upgradeSuccessTips,
    isFirstOpen = isFirst,
    signTips = signTips,
    prizeList = prizeList.map { it.toPrizeItem() }
)

/**
 * Both benefit lists use toBenefitItem, and the banner stays null when absent.
 */
fun BenefitsModel.map(): Benefits = Benefits(
    welfareList = welfareList.map { it.toBenefitItem() },
    onceList = onceList.map { it.toBenefitItem() },
    banner = banner?.toLinkBanner()
)

fun ReaderWelfareModel.map(): ReaderWelfare = ReaderWelfare(
    deepLink = deepLink,
    isOpen = isOpen
)

/**
 * coin, remain, createTime and endTime are read from the premium-prefixed fields premiumCoin,
 * premiumRemain, premiumCreate and premiumEnd.
 */
fun PremiumModel.toPremiumDetail(): PremiumDetail = PremiumDetail(
    id = id,
    coin = premiumCoin,
    remain = premiumRemain,
    createTime = premiumCreate,
    endTime = premiumEnd,
    type = type,
    status = status,
    desc = desc,
    buttonText = buttonText,
    action = action,
    bookName = bookName
)

/**
 * Arguments are passed by position, so they must keep the Chapter constructor's order: id, book
 * id, title, vip, price. The book id comes from the caller, not from the model.
 */
fun SimpleChapterModel.toChapter(bookId: Int): Chapter = Chapter(id, bookId, title, vip, price)

fun ActQuickModel.toActQuick(): ActQuick = ActQuick(
    id = id,
    title = title,
    desc = desc,
    image = image,
    action = action,
    startTime = startTime,
    endTime = endTime
)

/**
 * Image and BookCover are built from the same vert value, so the two overloads below differ only
 * in the type they return.
 */
fun ImageModel.toImage(): Image = Image(
    vert = vert
)

fun ImageModel.toBookCover(): BookCover = BookCover(
    vert = vert
)

fun TopicModel.toTopic(): Topic = Topic(
    id = id,
    name = name,
    desc = desc,
    link = link,
    image = image,
    popPosition = popPosition
)

fun StoreRecommendBannerModel.toStoreRecommendBanner(): StoreRecommendBanner = StoreRecommendBanner(
    id = id,
    dataType = dataType,
    title = title,
    desc = desc,
    appLink = appLink,
    img = img,
    popPosition = popPosition,
    eventId = eventId,
    groupId = groupId
)

fun StoreCategoryModel.toStoreCategory(): StoreCategory = StoreCategory(
    name = name,
    id = id,
    cover = cover,
    type = type
)

fun StoreCategoryNewModel.toStoreCategoryNew(): StoreCategoryNew = StoreCategoryNew(
    groupId = groupId,
    name = name,
    cover = cover,
    appLink = appLink
)

fun ChannelModel.toChannel(): Channel = Channel(
    appLink = appLink,
    channelId = channelId,
    channelName = channelName,
    img = img
)

fun TopTagModel.toTopTag(): TopTag = TopTag(
    appLink = appLink,
    tagName = tagName
)

/**
 * section is not in the response. It is 0 unless the caller passes it.
 */
fun StoreNavigationModel.toStoreNavigation(section: Int = 0): StoreNavigation = StoreNavigation(
    title = title,
    url = url,
    icon = icon,
    appLink = appLink,
    section = section,
    action = action
)

fun DiscoverChannelModel.toDiscoverChannel(): DiscoverChannel = DiscoverChannel(
    channelId = channelId,
    name = name
)

/**
 * Every list goes through its own item mapper. The other fields are copied unchanged.
 */
fun PrivilegeInfoModel.toPrivilegeInfo(): PrivilegeInfo = PrivilegeInfo(
    firstBuy = firstBuy.map { it.toFirstBuy() },
    firstBuyStatus = firstBuyStatus,
    memberPrivilege = memberPrivilege.map { it.toMemberPrivilege() },
    premiumBook = premiumBook.map { it.toPremiumBook() },
    premiumBookH5 = premiumBookH5,
    dedicatedPremium = dedicatedPremium,
    monthDedicatedPremium = monthDedicatedPremium
)

fun ComplaintChapterDataModel.toComplaintChapterData(): ComplaintChapterData = ComplaintChapterData(
    number = number,
    shield = shield,
    status = status
)

/**
 * cover becomes an Image and stays null when absent.
 */
fun ShelfRecentCollectModel.toShelfRecentCollectBook(): ShelfRecentCollectBook = ShelfRecentCollectBook(
    id = id,
    sectionId = sectionId,
    userId = userId,
    name = name,
    tags = tags,
    status = status,
    className = className,
    subclassName = subclassName,
    cover = cover?.toImage(),
    score = score,
    bookTag = bookTag,
    vipBookLabel = vipBookLabel,
    totalPv = totalPv
)

fun PaymentMessageModel.toPaymentMessage(): PaymentMessage = PaymentMessage(
    code = code,
    desc = desc,
    message = message,
    coin = coin,
    premium = premium,
    orderType = orderType,
    orderPrice = orderPrice
)

fun DialogRecommendBannerModel.toDialogRecommendBanner(): DialogRecommendBanner = DialogRecommendBanner(
    url = url,
    title = title,
    imageUrl = imageUrl
)

fun DialogEventListModel.toDialogEventList(): DialogEventList = DialogEventList(
    name = name,
    eventList = eventList.map { it.toDialogEvent() }
)

fun PrizeItemModel.toPrizeItem(): PrizeItem = PrizeItem(
    icon = icon,
    number = number,
    type = type,
    validDay = validDay
)

fun BenefitsListModel.toBenefitItem(): BenefitItem = BenefitItem(
    id = id,
    unit = unit,
    rewardValue = rewardValue,
    statusCode = statusCode,
    taskName = taskName,
    desc = desc,
    icon = icon,
    max = max,
    progress = progress,
    progressUnit = progressUnit,
    actionName = actionName,
    action = action,
    adType = adType,
    adId = adId,
    url = url,
    deepLink = deepLink,
    taskType = taskType
)

fun FirstBuyModel.toFirstBuy(): FirstBuy = FirstBuy(
    title = title,
    icon = icon,
    subscript = subscript
)

fun MemberPrivilegeModel.toMemberPrivilege(): MemberPrivilege = MemberPrivilege(
    desc = desc,
    icon = icon
)

fun PremiumBookModel.toPremiumBook(): PremiumBook = PremiumBook(
    bookCover = bookCover?.toBookCover(),
    bookId = bookId,
    bookName = bookName,
    premium = premium,
    status = status
)

fun DialogEventModel.toDialogEvent(): DialogEvent = DialogEvent(
    prizeId = prizeId,
    prizeName = prizeName,
    prizeCondition = prizeCondition,
    rewardValue = rewardValue,
    validDay = validDay,
    prizeStatus = prizeStatus,
    desc = desc,
    eventId = eventId,
    img = img
)

/**
 * This overload covers covers sent as BookCoverModel, while the ImageModel overload above covers
 * covers sent as images.
 */
fun BookCoverModel.toBookCover(): BookCover = BookCover(
    vert = vert
)

/**
 * Keeps the keys of ads and converts each value with toAdConfig.
 */
fun AdsConfigsModel.intoModel(): BookEntries = BookEntries(ads.mapValues { it.value.toAdConfig() })

fun BindAccountModel.toBindAccount(): BindAccount = BindAccount(
    accounts = accounts.map { it.toAccountList() }
)


fun MessageDataModel.toMessageData(): MessageData = MessageData(
    typeList = typeList.map { it.toMessageTypeList() },
    list = list.map { it.toNewMessage() }
)


/**
 * message is read from messageCenter. Every badge the response leaves out stays null instead of
 * becoming an empty item.
 */
fun UserBadgeModel.toUserBadge(): UserBadge = UserBadge(
    pay = pay?.toBadgeItem(),
    feedback = feedback?.toBadgeItem(),
    taskDaily = taskDaily?.toBadgeItem(),
    message = messageCenter?.toBadgeItem(),
    eventCenter = eventCenter?.toBadgeItem(),
    prizeCenter = prizeCenter?.toBadgeItem()
)


fun GiftPackItemModel.toGiftPackItem(): GiftPackItem = GiftPackItem(
    day = day,
    icon = icon,
    id = id,
    num = num,
    prizeId = prizeId
)


/**
 * ctime comes from replyTimeSeconds, while admCtime is copied separately, so the result carries
 * two different times.
 */
fun FeedDetailReplyModel.toAdminReply(): AdminReply = AdminReply(
    admName = admName,
    admContent = admContent,
    admCtime = admCtime,
    ctime = replyTimeSeconds,
    replyImages = replyImages
)


/**
 * data is built from items, each converted with toBook.
 */
fun RecommendModel.toRecommend(): Recommend = Recommend(
    name = name,
    data = items.map { it.toBook() },
    type = type,
    limitTime = limitTime,
    id = id
)


fun NewGenreListModel.toNewGenreList(): NewGenreList = NewGenreList(
    list = list.map { it.toNewGenreGroup() }
)


fun AccountListModel.toAccountList(): AccountList = AccountList(
    nick = nick,
    site = site
)


/**
 * Fields are renamed on the way: type from id, name from title and checked from platform.
 */
fun MessageTypeListModel.toMessageTypeList(): MessageTypeList = MessageTypeList(
    type = id,
    name = title,
    show = show,
    unreadNum = unreadNum,
    checked = platform
)


fun NewMessageModel.toNewMessage(): NewMessage = NewMessage(
    id = id,
    title = title,
    content = content,
    statusCode = statusCode,
    platform = platform,
    addTime = addTime,
    type = type,
    status = status,
    eventId = eventId,
    groupId = groupId
)


fun BadgeItemModel.toBadgeItem(): BadgeItem = BadgeItem(
    show = show,
    message = message,
    multiparty = multiparty,
    unreadNum = unreadNum
)


fun NewGenreGroupModel.toNewGenreGroup(): NewGenreGroup = NewGenreGroup(
    item = item.map { it.toNewGenreItem() },
    title = title
)


/**
 * The camelCase model fields fill the snake_case parameters one for one.
 */
fun NewGenreItemModel.toNewGenreItem(): NewGenreItem = NewGenreItem(
    group_id = groupId,
    group_img = groupImg,
    group_name = groupName,
    sort = sort
)
