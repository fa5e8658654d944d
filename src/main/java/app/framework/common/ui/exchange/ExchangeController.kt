/*
 * Builds the exchange screen's grid list from a user, that user's membership details and a
 * selected product position: a header, a group of privileges, a title, one item per product, then
 * a rules item. Setting either data source, or picking a product, calls setData, and Epoxy then
 * calls buildModels again with the stored values. The chosen product is kept in currentProduct and
 * handed to the rules item, whose click goes to the registered listener with index 11.
 */
package app.framework.common.ui.exchange

import app.framework.common.ui.exchange.epoxy_models.ExchangeHeaderItem_
import app.framework.common.ui.exchange.epoxy_models.ExchangeRightsItem2_
import app.framework.common.ui.exchange.epoxy_models.ExchangeRulesItem_
import app.framework.common.ui.exchange.epoxy_models.ExchangeSkuItemModel
import app.framework.common.ui.exchange.epoxy_models.ExchangeSkuTitle_
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.Typed3EpoxyController
import com.novanovel.app.R
import app.model.User as UserInfo
import app.model.UserVIPInfoDetail as UserVipInfoDetail
import app.model.UserVIPRecharge as UserVipRecharge

class ExchangeController : Typed3EpoxyController<UserInfo, UserVipInfoDetail, Int>() {
    private var user: UserInfo? = null
    private var userVIPInfoDetail: UserVipInfoDetail? = null

    private var currentProduct: UserVipRecharge? = null

    /**
     * A value of -1 means nothing has been picked yet, and buildModels then treats the last
     * product as chosen. Each write rebuilds the models.
     */
    private var selectPosition = -1
        // 模型设置了显示位置
        set(value) {
            field = value
            setData(user, userVIPInfoDetail, value)
        }

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * The grid has three spans. This one fills a whole row; spanSize1 takes one column, so three
     * SKU items share a row.
     */
    private val defaultSpanSize =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    private val spanSize1 =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    override fun buildModels(
        userInfo: UserInfo?,
        userVipInfo: UserVipInfoDetail?,
        position: Int
    ) {
        // Nothing is built while the membership details are null, even if a user is set.
        userVipInfo?.let {
            ExchangeHeaderItem_()
                .withExchangeHeaderId()
                .setUserInfo(userInfo)
                .setUserVipInfo(userVipInfo)
                .withSpanSizeOverride(defaultSpanSize).addTo(this)
            GroupModel_()
                .id("memberPrivilege")
                .layout(R.layout.member_privilege_bg)
                .also { group ->
                    userVipInfo.privilegeInfo.memberPrivilege.forEach { item ->
                        group.add(
                            ExchangeRightsItem2_().apply {
                                // The id is built from the description, so two privileges with the
                                // same description get the same id.
                                withId("exchangeRightsItem2 ${item.desc}")
                                setDesc(item.desc)
                                setIcon(item.icon)
                            }
                        )
                    }
                }
                .spanSizeOverride(defaultSpanSize).addTo(this)
            ExchangeSkuTitle_()
                .useDefaultId()
                .applySpanSize(defaultSpanSize).addTo(this)
            val productSize = userVipInfo.rechargeList.size
            // Each product's id string includes its price fields and the open flag, so a change to
            // any of them gives Epoxy a new id. With position -1 and three products, every item
            // gets selected index 2, which is the last one.
            userVipInfo.rechargeList.forEachIndexed { index, it ->
                ExchangeSkuItemModel()
                    .setIdString("exchangeSkuItem ${it.id} ${it.isFirstMonth} ${it.price} ${it.originPrice} ${userVipInfo.isOpen}")
                    .setProduct(it)
                    .setUserVipInfo(userVipInfo)
                    .setRealPos(index)
                    .setSelected(if (position == -1) productSize - 1 else position)
                    .setListener { product, position ->
                        currentProduct = product
                        // currentProduct is written first because this assignment rebuilds the
                        // models, and the rules item built during that rebuild reads
                        // currentProduct.
                        selectPosition = position
                    }
                    .applySpanSize(spanSize1).addTo(this)
            }
            // This matches the default selection of the last product, so the rules item has a
            // product before any tap. On an empty list currentProduct keeps its old value.
            if (userVipInfo.rechargeList.isNotEmpty() && position == -1) {
                currentProduct = userVipInfo.rechargeList.last()
            }
            ExchangeRulesItem_()
                .useDefaultId()
                .setProduct(currentProduct)
                .setListener { product -> onItemClicked(11, product) }
                .applySpanSize(defaultSpanSize).addTo(this)
        }
    }

    fun setPrivilegeInfo(info: UserInfo) {
        this.user = info
        setData(info, userVIPInfoDetail, selectPosition)
    }

    /**
     * Both setters store their value and rebuild with the other stored value and the current
     * selection, so they may be called in either order.
     */
    fun setVipList(userVipInfo: UserVipInfoDetail) {
        this.userVIPInfoDetail = userVipInfo
        setData(user, userVipInfo, selectPosition)
    }

    private fun onItemClicked(index: Int, item: Any? = null, ext: String? = null) {
        epoxyOnItemClickListener?.onClick(index, item, ext)
    }

    fun setOnEpoxyItemClickedListener(onEpoxyItemClickedListener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = onEpoxyItemClickedListener
    }
}
