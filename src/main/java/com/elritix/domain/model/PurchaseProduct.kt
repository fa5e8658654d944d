/*
 * Immutable description of a purchasable product: price, currency, badge, VIP, prize and time
 * fields, with a ProductType tag. Hand-written equals, hashCode and toString all cover the same 22
 * constructor properties, so two instances with equal fields are interchangeable in sets and maps.
 * The short constructor and copyWithType each create a new instance through the primary
 * constructor, so valuePercent is recomputed every time. valuePercent parses coinNum and
 * premiumNum as floats at construction, so any non-numeric value there throws
 * NumberFormatException.
 */
package com.elritix.domain.model

class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String,
    val isActivity: Boolean,
    val expiryTime: Long,
    val currentTime: Long,
    val isNewUserEvent: Boolean,
    val defaultSelected: Boolean,
    val prizePremium: String,
    val prizePremiumNum: Int,
    val prizeExpireTime: Long
) {

    /**
     * Builds a minimal product with defaultSelected set to true and every other extra field blank,
     * false or zero. With coinNum "0", premiumNum "0" and prizePremiumNum 0, valuePercent works
     * out as 0f/0f = NaN, and toInt turns that into 0. With coinNum "200", premiumNum "20" and
     * prizePremiumNum 10, the result would be (20+10)/200*100 = 15.
     */
    constructor(
        id: String,
        priceValue: Int,
        currencyCode: String,
        type: ProductType
    ) : this(
        id,
        "",
        "",
        priceValue,
        false,
        currencyCode,
        type,
        "",
        "",
        false,
        "",
        "",
        "0",
        "0",
        false,
        0L,
        0L,
        false,
        true,
        "0",
        0,
        0
    )

    // (premiumNum + prizePremiumNum) as a percentage of coinNum
    val valuePercent: Int =
        ((premiumNum.toFloat() + prizePremiumNum) / coinNum.toFloat() * 100).toInt()

    /**
     * Combines the fields in declaration order with the multiplier 31, matching the fields equals
     * compares. valuePercent is left out, but it derives only from fields that are included.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + premium.hashCode()
        result = 31 * result + priceValue
        result = 31 * result + (if (first) 1 else 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + badgeColor.hashCode()
        result = 31 * result + (if (isOpenVip) 1 else 0)
        result = 31 * result + vipPremium.hashCode()
        result = 31 * result + prize.hashCode()
        result = 31 * result + coinNum.hashCode()
        result = 31 * result + premiumNum.hashCode()
        result = 31 * result + (if (isActivity) 1 else 0)
        result = 31 * result + expiryTime.hashCode()
        result = 31 * result + currentTime.hashCode()
        result = 31 * result + (if (isNewUserEvent) 1 else 0)
        result = 31 * result + (if (defaultSelected) 1 else 0)
        result = 31 * result + prizePremium.hashCode()
        result = 31 * result + prizePremiumNum.hashCode()
        result = 31 * result + prizeExpireTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseProduct(id=$id, name=$name, premium=$premium, priceValue=${priceValue}, first=${first}, currencyCode=$currencyCode, type=${type}, badgeText=$badgeText, badgeColor=${badgeColor}, isOpenVip=${isOpenVip}, vipPremium=$vipPremium, prize=$prize, coinNum=$coinNum, premiumNum=$premiumNum, isActivity=$isActivity, expiryTime=$expiryTime, currentTime=$currentTime, isNewUserEvent=${isNewUserEvent}, defaultSelected=$defaultSelected, prizePremium=$prizePremium, prizePremiumNum=$prizePremiumNum, prizeExpireTime=$prizeExpireTime)"
    }

    /**
     * Each property is compared in turn and the first mismatch returns false; type is an enum, so
     * comparing it matches by constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseProduct) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (premium != other.premium) return false
        if (priceValue != other.priceValue) return false
        if (first != other.first) return false
        if (currencyCode != other.currencyCode) return false
        if (type != other.type) return false
        if (badgeText != other.badgeText) return false
        if (badgeColor != other.badgeColor) return false
        if (isOpenVip != other.isOpenVip) return false
        if (vipPremium != other.vipPremium) return false
        if (prize != other.prize) return false
        if (coinNum != other.coinNum) return false
        if (premiumNum != other.premiumNum) return false
        if (isActivity != other.isActivity) return false
        if (expiryTime != other.expiryTime) return false
        if (currentTime != other.currentTime) return false
        if (isNewUserEvent != other.isNewUserEvent) return false
        if (defaultSelected != other.defaultSelected) return false
        if (prizePremium != other.prizePremium) return false
        if (prizePremiumNum != other.prizePremiumNum) return false
        if (prizeExpireTime != other.prizeExpireTime) return false
        return true
    }

    companion object {
        @JvmStatic
        fun copyWithType(
            product: PurchaseProduct,
            type: ProductType
        ): PurchaseProduct {
            return PurchaseProduct(
                product.id,
                product.name,
                product.premium,
                product.priceValue,
                product.first,
                product.currencyCode,
                type,
                product.badgeText,
                product.badgeColor,
                product.isOpenVip,
                product.vipPremium,
                product.prize,
                product.coinNum,
                product.premiumNum,
                product.isActivity,
                product.expiryTime,
                product.currentTime,
                product.isNewUserEvent,
                product.defaultSelected,
                product.prizePremium,
                product.prizePremiumNum,
                product.prizeExpireTime
            )
        }
    }

    /**
     * Category tag for a product; copyWithType is the only shown way to change it on an existing
     * value.
     */
    enum class ProductType {
        RECOMMEND,
        ACTIVITY,
        NONE,
        FUELBAG,
        MONTH,
        WEEK
    }
}
