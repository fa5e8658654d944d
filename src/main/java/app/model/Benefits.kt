/*
 * Groups two BenefitItem lists with an optional banner that may be null.
 */
package app.model

data class Benefits(val welfareList:List<BenefitItem>,val onceList:List<BenefitItem>,val banner:LinkBanner?)
