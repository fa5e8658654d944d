/*
 * Draws the unlock panel for a locked chapter onto a Canvas in one pass, from balances, prices and
 * flags fixed at construction plus the reader's TextLayout and its config, which supply width,
 * height, theme colours and side margins. draw paints the balance bar and the price row up from
 * the bounds' bottom, then asks fitButtons for the base line; fitButtons uses buttonsHeight to
 * choose normal or compact button sizes before draw stacks the button rows upward from that base.
 * One TextPaint is reused for every element, and the StaticLayouts built by buildLayout draw with
 * that same paint, so each section sets the paint state it needs before measuring or drawing. The
 * public RectF fields are set to where the matching buttons and rows were drawn.
 */
package app.framework.common.ui.reader.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import app.reader.layout.TextLayout
import group.deny.reader.config.OptionConfig
import app.statusbar.DensityUtils.sp as px
import app.util.dpF
import app.util.dpI
import com.novanovel.app.R
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Draws the unlock panel under a locked chapter. It can show a sign-in button, the balance bar,
 * the price row and the unlock or VIP buttons, chosen by login state, balance, unlockType and vip.
 * Horizontal layout uses textLayout.contentWidth, not the drawable's bounds. Button rows are
 * placed up from the bottom, between the text above the panel (the bounds' top) and the price row
 * (see fitButtons).
 */
class ChapterUnlockDrawable(
    private val context: Context,
    private val textLayout: TextLayout,
    private val discount: Float,
    discountText: String,
    private val orgPrice: Int,
    private val gems: Int,
    private val price: Int,
    private val unlockType: Int,
    private val coins: Int,
    private val vouchers: Int,
    private val logged: Boolean,
    private val vip: Boolean
) : Drawable() {
    /**
     * 是否自动解锁
     */
    var autoUnlock: Boolean = true

    /**
     * Like the other icon drawables below, loaded on first use during draw; the !! throws if the
     * resource resolves to null.
     */
    private val autoChecked: Drawable by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.ic_radio_btn_checked
        )!!
    }

    private val autoUnChecked: Drawable by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.ic_radio_btn_unchecked
        )!!
    }

    /**
     * Given new bounds twice per draw, once in the balance bar and once in the price row; the
     * voucher, gems and discount-badge icons copy its current top and bottom, so those icons must
     * be positioned after it.
     */
    private val coinDrawable: Drawable by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.ic_mine_coins
        )!!
    }

    private val voucherDrawable: Drawable by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.ic_mine_voucher
        )!!
    }

    private val gemsDrawable: Drawable by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.ic_mine_gems
        )!!
    }

    /**
     * Stretched behind the discount text as a badge: its width follows the measured discount text
     * plus margin on each side.
     */
    private val offDrawable: Drawable by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.ic_reader_discount_off
        )!!
    }

    /**
     * Drawn just left of the VIP text, while vipRightDrawable sits just right of it.
     */
    private val vipDrawable: Drawable by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.ic_reader_sub_to_vip
        )!!
    }

    private val vipRightDrawable: Drawable by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.icon_reader_member_right
        )!!
    }


    /**
     * Height of the discount badge behind the discount text in the price row.
     */
    private val offIconOffset = 14.dpI


    /**
     * 默认水平方向内间距
     */
    private val hmin = 44.dpI


    /**
     * 默认按钮高度 (smaller where the page is short, see fitButtons)
     */
    private var buttonHeight = 48.dpI


    /**
     * 默认按钮间隔
     */
    private var hPadding = 14.dpI

    /** Whether the buttons use their smaller sizes and gaps, where the page is short. */
    private var compact = false

    /**
     * Returns a spacing in px for the current mode: small when compact, normal otherwise. compact
     * is only updated in fitButtons, so calls made before fitButtons in a draw see the previous
     * draw's mode.
     */
    private fun gap(normal: Int, small: Int) = if (compact) small.dpI else normal.dpI

    /**
     * Area of the auto-unlock checkbox icon, recomputed on each draw of that row.
     */
    private val checkRect: RectF = RectF()


    /**
     * Used for both width and height of the checkbox, so the icon is square.
     */
    private val checkboxHeight = 16.dpI

    /**
     * Text sizes below are sp values converted by px, while the other sizes are dp.
     */
    private val buttonTextSize = px(16f)

    private val iconSize = 20.dpI

    /**
     * Height of the bar at the very bottom of the bounds holding the balance row; the price row
     * and the buttons are placed above it.
     */
    private val balanceBarHeight = 45.dpI

    /**
     * Also used for the voucher and gems counts, which are measured with this size still set.
     */
    private val countSize = px(9.6f)

    private val labelSize = px(14f)

    private val autoUnlockTextSize = px(14f)

    private val priceSize = px(16f)

    private val vipTextSize = px(14f)

    private val discountSize = px(10f)

    /**
     * Horizontal padding on each side of the discount text inside its badge.
     */
    private val margin = 7.dpI

    /**
     * Height of the price row, whose bottom is 12dp above the balance bar when discounted and 3dp
     * above it otherwise.
     */
    private val priceBarHeight = 28.dpI

    /**
     * These rects are set to the last drawn position of each element and are never cleared, so a
     * rect for an element not shown in the current state keeps its old value or stays empty.
     */
    val autoUnlockRect = RectF()
    val chapterRect = RectF()
    val bulkRect = RectF()
    val rewardsRect = RectF()
    val getCoinsRect = RectF()
    val unlockBookRect = RectF()
    val signInRect = RectF()
    val vipRect = RectF()

    /**
     * All horizontal positions use this width rather than bounds.width().
     */
    private val layoutWidth get() = textLayout.contentWidth

    /**
     * Shared by every element and by every StaticLayout from buildLayout; style, colour, size,
     * alignment and strike-through carry over between sections unless reset.
     */
    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    /**
     * Returns the baseline that centres the text's ascent-to-descent box in a band of the given
     * height, using the paint's current size. For example, ascent -15, descent 4 and height 45
     * give extra (45 - 19) / 2 = 13, so the baseline is top + 15 + 13 = top + 28. Set textSize
     * before calling.
     */
    private fun yForCenterText(top: Float, height: Int): Float {
        val metrics = textPaint.fontMetrics
        val centerExtra = (height - (abs(metrics.ascent) + metrics.descent)) / 2f
        return top + abs(metrics.ascent) + centerExtra
    }

    /**
     * When the user is not logged in, only the sign-in button is drawn. Otherwise the balance bar
     * and the price row are drawn first, then the button rows, in an order that depends on
     * balance, unlockType and vip.
     */
    override fun draw(canvas: Canvas) {
        val width = layoutWidth
        textPaint.style = Paint.Style.FILL
        // Top of the sign-in button, 20dp below the bounds' top; only used in the logged-out case.
        val min = bounds.top.toFloat() + 20f.dpF
        // Logged-out state: a single accent pill spanning the content width minus hmin on each
        // side, with its corner radius set to half its height.
        if (!logged) {
            textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
            signInRect.set(
                hmin.toFloat(), min, (width - hmin).toFloat(), (min + buttonHeight)
            )
            canvas.drawRoundRect(
                signInRect,
                (buttonHeight / 2).toFloat(),
                (buttonHeight / 2).toFloat(),
                textPaint
            )
            textPaint.color = ContextCompat.getColor(context, R.color.white)
            textPaint.textSize = buttonTextSize
            textPaint.textAlign = Paint.Align.CENTER

            canvas.drawText(
                context.getString(R.string.text_sign_in),
                (width / 2),
                yForCenterText(min, buttonHeight),
                textPaint
            )
            // Returning here skips the balance, price and button rows, so only signInRect is
            // updated in this state.
            return
        } else {
            // Background colour of the balance bar. themeId is tested before night mode, so a
            // matching theme keeps its colour even at night; the night colour applies only to
            // other themes.
            textPaint.color = if (textLayout.config.themeId == "theme.1") {
                Color.parseColor("#FFEBE1CA")
            } else if (textLayout.config.themeId == "theme.2") {
                Color.parseColor("#FFEBCD8B")
            } else if (textLayout.config.themeId == "theme.3") {
                Color.parseColor("#FFECC6D6")
            } else if (textLayout.config.themeId == "theme.4") {
                Color.parseColor("#FFF7F8FC")
            } else if (textLayout.config.themeId == "theme.5") {
                Color.parseColor("#FFA5CFA6")
            } else if (textLayout.config.isNightMode) {
                Color.parseColor("#FF292623")
            } else {
                Color.parseColor("#FFF7F8FC")
            }

            // The bar fills the full bounds width, but its contents are centred on layoutWidth.
            val balanceRect = RectF(bounds)

            canvas.drawRect(
                balanceRect.left,
                balanceRect.bottom - balanceBarHeight,
                balanceRect.right,
                balanceRect.bottom,
                textPaint
            )
            // Strike-through is cleared first because the paint may still have it from the price
            // row of an earlier draw.
            textPaint.setStrikeThruText(false)
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.textSize = labelSize
            val label = context.getString(R.string.subscribe_balance_label)
            val labelWidth = textPaint.measureText(label)
            // Sets countSize and leaves it on the paint, so vlc and gemsWidth below are measured
            // at countSize as well.
            val coinsWidth = run {
                textPaint.textSize = countSize
                textPaint.measureText(coins.toString())
            }
            val vlc = textPaint.measureText(vouchers.toString())
            val gemsWidth = run {
                textPaint.measureText(gems.toString())
            }
            // Total row width: label, an 8dp gap, three icons each followed by a 4dp gap before
            // its count, and two 20dp gaps between the three groups. This must match the lm steps
            // below, or the row will not be centred.
            val sumWidth =
                labelWidth + coinsWidth + vlc + gemsWidth + 8.dpI + iconSize * 3 + 4.dpI * 3 + 20.dpI * 2
            // Left edge for a centred row. For example, width 360 and sumWidth 240 start the label
            // at 60.
            var lm = (width - sumWidth) / 2
            textPaint.color =
                if (textLayout.config.isNightMode) textLayout.config.textColor else ContextCompat.getColor(
                    context, R.color.color_A3A1A6
                )
            textPaint.textSize = labelSize
            textPaint.setStrikeThruText(false)
            // One baseline for the label and all three counts, centred in the bar at the current
            // labelSize.
            val y = yForCenterText(balanceRect.bottom - balanceBarHeight, balanceBarHeight)
            canvas.drawText(label, lm, y, textPaint)
            lm += labelWidth + 8.dpI
            canvas.run {
                // Centres the 20dp icon vertically in the bar: top = bottom - (45 + 20) / 2 and
                // bottom = bottom - (45 - 20) / 2, leaving 12.5dp above and below.
                coinDrawable.setBounds(
                    lm.toInt(),
                    (balanceRect.bottom - (balanceBarHeight + iconSize) / 2).toInt(),
                    (lm + iconSize).toInt(),
                    (balanceRect.bottom - (balanceBarHeight - iconSize) / 2).toInt()
                )
                coinDrawable.draw(this)
            }
            lm += iconSize + 4.dpI
            textPaint.color =
                if (textLayout.config.isNightMode) textLayout.config.textColor else ContextCompat.getColor(
                    context, R.color.color_22162E
                )
            textPaint.textSize = countSize
            canvas.run {
                drawText(coins.toString(), lm, y, textPaint)
            }
            // The 20dp gap separates the coins group from the vouchers group, as counted in
            // sumWidth.
            lm += coinsWidth + 20.dpI
            canvas.run {
                // Reuses the coin icon's top and bottom so all three icons share one vertical
                // position.
                voucherDrawable.setBounds(
                    lm.toInt(),
                    coinDrawable.bounds.top,
                    (lm + iconSize).toInt(),
                    coinDrawable.bounds.bottom
                )
                voucherDrawable.draw(this)
            }
            lm += iconSize + 4.dpI
            canvas.drawText(vouchers.toString(), lm, y, textPaint)
            lm += vlc + 20.dpI
            gemsDrawable.setBounds(
                lm.toInt(),
                coinDrawable.bounds.top,
                (lm + iconSize).toInt(),
                coinDrawable.bounds.bottom
            )
            canvas.run {
                gemsDrawable.draw(this)
            }
            lm += iconSize + 4.dpI
            canvas.drawText(gems.toString(), lm, y, textPaint)
            // The price row is centred as a whole: dw accumulates its width before anything is
            // drawn.
            val priceStr = context.getString(R.string.unlock_dia_price)
            textPaint.setStrikeThruText(false)
            textPaint.textSize = labelSize
            val priceWidth = textPaint.measureText(priceStr)
            textPaint.textSize = priceSize
            val realPriceStr = this.price.toString()
            val realPriceWidth = textPaint.measureText(realPriceStr)
            // Base width: label, coin icon, price digits, and the two 2dp gaps after the label and
            // the icon.
            var dw = realPriceWidth + priceWidth + iconSize + 2.dpI * 2
            // The discounted layout adds the struck-out original price and the discount badge, and
            // sits higher above the bar.
            if (this.price != this.orgPrice) {
                // 12dp above the balance bar, which fitButtons matches when computing its lower
                // limit.
                val priceBottom = balanceRect.bottom - balanceBarHeight - 12.dpI
                // The discount figure depends on the user locale. In the two Chinese locales it is
                // discount in tenths with trailing zeros stripped: 0.85 gives 85, then 8.5, then
                // "8.5", and 0.8 gives 80, then 8.0, then "8". toPlainString keeps 1.0 as "10"
                // rather than an exponent form. Other locales show the reduction as a percent:
                // 0.85 gives (1 - 0.85) * 100 rounded, so "15%".
                val discountStr = when (
                    RepositoryProvider.userLocale
                ) {
                    Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE -> {
                        context.getString(
                            R.string.reader_subscribe_off,
                            (discount * 100).roundToInt().let {
                                val number = it / 10.0
                                BigDecimal(number.toString()).run {
                                    stripTrailingZeros()
                                }.run {
                                    toPlainString()
                                }
                            }
                        )
                    }

                    else ->
                        context.getString(
                            R.string.reader_subscribe_off,
                            ((1 - discount) * 100).roundToInt().toString() + "%"
                        )
                }
                // Measured at discountSize with strike-through on, the same way it is drawn later.
                val orgPriceStr = orgPrice.toString()
                textPaint.textSize = discountSize
                textPaint.isStrikeThruText = true
                val orgPriceWidth = textPaint.measureText(orgPriceStr)
                // Adds 4dp after the original price and 2dp after the price digits.
                dw += 4.dpI + orgPriceWidth + 2.dpI
                textPaint.isStrikeThruText = false
                val discountWidth = textPaint.measureText(discountStr)
                // Adds the badge width: the discount text plus margin on each side.
                dw += this.margin * 2 + discountWidth

                textPaint.textSize = labelSize
                textPaint.color = if (textLayout.config.isNightMode) {
                    textLayout.config.textColor
                } else {
                    ContextCompat.getColor(context, R.color.color_888888)
                }

                // Recomputes lm to centre dw; the balance row's lm value is discarded.
                lm = (width - dw) / 2f
                canvas.run {
                    drawText(
                        context.getString(R.string.unlock_dia_price),
                        lm,
                        yForCenterText(priceBottom - priceBarHeight, priceBarHeight),
                        textPaint
                    )
                }
                // Each lm step here must mirror the widths summed into dw, or the row drifts
                // off-centre.
                lm += priceWidth + 2.dpI
                canvas.run {
                    // Re-sets the coin icon's bounds for the price row; the offDrawable badge
                    // below reads these new bounds.
                    coinDrawable.setBounds(
                        lm.toInt(), (priceBottom - (priceBarHeight + iconSize) / 2).toInt(),
                        (lm + iconSize).toInt(),
                        (priceBottom - (priceBarHeight - iconSize) / 2).toInt()
                    )
                    coinDrawable.draw(canvas)
                }

                lm += iconSize + 2.dpI
                textPaint.textSize = priceSize
                textPaint.color = if (textLayout.config.isNightMode) {
                    textLayout.config.textColor
                } else {
                    ContextCompat.getColor(context, R.color.color_333333)
                }
                canvas.run {
                    drawText(
                        this@ChapterUnlockDrawable.price.toString(),
                        lm,
                        yForCenterText(
                            priceBottom - priceBarHeight,
                            priceBarHeight
                        ),
                        textPaint
                    )
                }
                // The 2dp gap here and the 4dp gap before the badge add up to the 6dp counted for
                // the original price.
                lm += realPriceWidth + 2.dpI

                textPaint.color = if (textLayout.config.isNightMode) {
                    textLayout.config.textColor
                } else {
                    Color.parseColor("#FFD2D2D2")
                }
                // The original price is drawn smaller and struck through.
                textPaint.isStrikeThruText = true
                textPaint.textSize = discountSize
                canvas.run {
                    // The baseline is centred for discountSize, then moved down by half the size
                    // difference (3sp for 16sp and 10sp) so the small text sits lower, nearer the
                    // larger price digits' baseline.
                    drawText(
                        orgPrice.toString(),
                        lm,
                        (yForCenterText(
                            priceBottom - priceBarHeight,
                            priceBarHeight
                        )
                                + (priceSize - discountSize) / 2),
                        textPaint
                    )
                }
                textPaint.setStrikeThruText(false)
                lm += orgPriceWidth + 4.dpI

                // Alignment is set to LEFT again because lm is the text's left edge.
                textPaint.color = ContextCompat.getColor(context, R.color.color_reader_discount)
                textPaint.textSize = discountSize
                textPaint.textAlign = Paint.Align.LEFT
                canvas.run {
                    // The badge starts 3dp below the price-row coin icon's top, is offIconOffset
                    // tall, and is discountWidth + 2 * margin wide.
                    offDrawable.setBounds(
                        lm.toInt(),
                        coinDrawable.bounds.top + 3.dpI,
                        (lm + discountWidth + margin * 2).toInt(),
                        coinDrawable.bounds.top + offIconOffset + 3.dpI
                    )
                    offDrawable.draw(canvas)
                }
                // Indents the discount text by margin so it sits inside the badge.
                lm += margin
                canvas.drawText(
                    discountStr,
                    lm,
                    yForCenterText(priceBottom - priceBarHeight, priceBarHeight),
                    textPaint
                )
            } else {
                // Only 3dp above the balance bar when undiscounted; fitButtons uses the same 12dp
                // or 3dp choice.
                val priceBottom = balanceRect.bottom - balanceBarHeight - 3.dpI
                // dw holds only label, icon and price here, so the shorter row is centred on its
                // own width.
                lm = (width - dw) / 2f
                canvas.run {
                    textPaint.textSize = labelSize
                    textPaint.color = if (textLayout.config.isNightMode) {
                        textLayout.config.textColor
                    } else {
                        ContextCompat.getColor(context, R.color.color_A3A1A6)
                    }
                    drawText(
                        context.getString(R.string.unlock_dia_price),
                        lm,
                        yForCenterText(priceBottom - priceBarHeight, priceBarHeight),
                        textPaint
                    )
                }
                lm += priceWidth + 2.dpI
                canvas.run {
                    coinDrawable.setBounds(
                        lm.toInt(), (priceBottom - (priceBarHeight + iconSize) / 2).toInt(),
                        (lm + iconSize).toInt(),
                        (priceBottom - (priceBarHeight - iconSize) / 2).toInt()
                    )
                    coinDrawable.draw(this)
                }
                lm += iconSize + 2.dpI
                textPaint.textSize = priceSize
                textPaint.color = if (textLayout.config.isNightMode) {
                    textLayout.config.textColor
                } else {
                    ContextCompat.getColor(context, R.color.color_333333)
                }
                canvas.run {
                    drawText(
                        this@ChapterUnlockDrawable.price.toString(), lm,
                        yForCenterText(
                            priceBottom - priceBarHeight,
                            priceBarHeight
                        ),
                        textPaint
                    )
                }
            }

        }

        // Must run before the button rows: it sets buttonHeight, hPadding and compact, which every
        // row below and gap() depend on.
        val base = fitButtons()
        // Insufficient balance is when the three balances together are below price. For example,
        // 30 + 10 + 5 = 45 < 50 shows the get-coins and rewards buttons instead of the unlock
        // buttons.
        if (((coins + vouchers + gems)) < this.price) {
            // Bottom edge of the get-coins button, one button and one hPadding above the rewards
            // button that ends at base.
            val top = base - buttonHeight - hPadding
            // Style is still FILL from the start of draw, so this button is filled with the accent
            // colour; the stroke width only affects the outlined rewards button drawn next.
            textPaint.strokeWidth = 1f.dpF
            textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
            getCoinsRect.set(
                hmin.toFloat(),
                top.toFloat() - buttonHeight,
                (width - hmin).toFloat(),
                top.toFloat()
            )
            canvas.drawRoundRect(
                getCoinsRect,
                (buttonHeight / 2).toFloat(),
                (buttonHeight / 2).toFloat(),
                textPaint
            )
            textPaint.style = Paint.Style.FILL
            textPaint.color = ContextCompat.getColor(context, R.color.white)
            textPaint.textSize = buttonTextSize
            textPaint.textAlign = Paint.Align.LEFT
            // The save/translate/restore pair keeps the canvas translation local to this label.
            canvas.save()
            val buttonText = context.getString(R.string.subscribe_button_get_coins).uppercase(Locale.ROOT)

            // The label wraps within the button width and is centred by its layout.
            val maxWidth = (textLayout.contentWidth - hmin * 2).toInt()
            val layout = buildLayout(buttonText, maxWidth, true)
            // Moves to the left of the button and centres the layout's height in it: y = top -
            // (buttonHeight + layoutHeight) / 2.
            canvas.translate(hmin.toFloat(), (top - (buttonHeight + layout.height) / 2).toFloat())
            layout.draw(canvas)
            canvas.restore()

            val top2 = base
            // The rewards button is an outline in the accent colour, drawn with the 1dp stroke set
            // above.
            textPaint.style = Paint.Style.STROKE
            textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
            // Ends at base, so it is the lowest button.
            rewardsRect.set(
                hmin.toFloat(),
                top2.toFloat() - buttonHeight,
                (width - hmin).toFloat(),
                top2.toFloat()
            )
            canvas.drawRoundRect(
                rewardsRect,
                (buttonHeight / 2).toFloat(),
                (buttonHeight / 2).toFloat(),
                textPaint
            )
            // The text stays in the accent colour, but the style goes back to FILL so glyphs are
            // filled.
            textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
            textPaint.textSize = buttonTextSize
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.style = Paint.Style.FILL
            canvas.save()
            val rewardsButtonText = context.getString(R.string.mine_rewards_des).uppercase(Locale.ROOT)
            val rewardsLayout = buildLayout(rewardsButtonText, (textLayout.contentWidth - hmin * 2).toInt(), true)
            canvas.translate(hmin.toFloat(), (top2 - (buttonHeight + rewardsLayout.height) / 2).toFloat())
            rewardsLayout.draw(canvas)
            canvas.restore()

            // In this state, unlockType 4 also gets the note above the get-coins button.
            if (this.unlockType == 4) {
                // Top edge of the get-coins button; the note ends 10dp above it, matching the note
                // height + 10dp in buttonsHeight.
                val unlockTop = top - buttonHeight
                textPaint.color = if (textLayout.config.isNightMode) {
                    textLayout.config.textColor
                } else {
                    ContextCompat.getColor(context, R.color.color_1B1B1B)
                }
                textPaint.textSize = labelSize
                textPaint.isStrikeThruText = false
                canvas.save()
                val note = context.getString(R.string.will_unlock_all_chapters_of_the_book)
                // Colour and labelSize are set before the layout is built, since the layout draws
                // with textPaint's state at draw time.
                val staticLayout =
                    buildLayout(note, (width - textLayout.config.paddingHorizontal * 2).toInt(), true)
                canvas.translate(
                    textLayout.config.paddingHorizontal.toFloat(),
                    (unlockTop - staticLayout.height - 10.dpI).toFloat()
                )
                staticLayout.draw(canvas)
                canvas.restore()
            }

        } else {
            // Enough balance: unlockType 4 gets the book-unlock layout, and every other value gets
            // the chapter/bulk layout.
            when (this.unlockType) {
                4 -> {
                    // The book-unlock button ends at the base, or 20dp above the VIP row that
                    // ends there.
                    val top2 = if (vip) base else base - buttonHeight - gap(20, 12)
                    // Style is still FILL here, so the book button is a filled accent pill.
                    textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
                    unlockBookRect.set(
                        hmin.toFloat(),
                        top2.toFloat() - buttonHeight,
                        (width - hmin).toFloat(),
                        top2.toFloat()
                    )
                    canvas.drawRoundRect(
                        unlockBookRect,
                        (buttonHeight / 2).toFloat(),
                        (buttonHeight / 2).toFloat(),
                        textPaint
                    )
                    textPaint.color = ContextCompat.getColor(context, R.color.white)
                    textPaint.textSize = buttonTextSize
                    textPaint.textAlign = Paint.Align.LEFT
                    canvas.save()
                    val buttonText = context.getString(R.string.subscribe_button_unlock_book).uppercase(Locale.ROOT)
                    // The maxWidth here uses the local width, the same value as layoutWidth.
                    val maxWidth = (width - hmin * 2).toInt()
                    val layout = buildLayout(buttonText, maxWidth, true)
                    canvas.translate(hmin.toFloat(), (top2 - (buttonHeight + layout.height) / 2).toFloat())
                    layout.draw(canvas)
                    canvas.restore()

                    // Top of the book button minus the gap; the note ends 10dp above this point,
                    // giving gap + note height + 10dp in buttonsHeight.
                    val unlockTop = top2 - buttonHeight - gap(20, 10)
                    textPaint.color = if (textLayout.config.isNightMode) {
                        textLayout.config.textColor
                    } else {
                        ContextCompat.getColor(context, R.color.color_1B1B1B)
                    }
                    textPaint.textSize = labelSize
                    textPaint.isStrikeThruText = false
                    canvas.save()

                    val note = context.getString(R.string.will_unlock_all_chapters_of_the_book)
                    val staticLayout =
                        buildLayout(note, (width - textLayout.config.paddingHorizontal * 2).toInt(), true)
                    // The note is left-aligned to the page's side margin, not hmin, and is centred
                    // within its width.
                    canvas.translate(
                        textLayout.config.paddingHorizontal.toFloat(),
                        (unlockTop - staticLayout.height - 10.dpI).toFloat()
                    )
                    staticLayout.draw(canvas)
                    canvas.restore()
                    // The VIP row takes the base slot, which is why the book button above was
                    // lifted.
                    if (!vip) {
                        // The VIP row has no background; only its centred text and two icons are
                        // drawn.
                        val vipTop = base - buttonHeight
                        vipRect.set(
                            hmin.toFloat(),
                            vipTop.toFloat(),
                            (width - hmin).toFloat(),
                            (vipTop + buttonHeight).toFloat()
                        )
                        textPaint.color =
                            ContextCompat.getColor(context, R.color.color_reader_to_vip_text)
                        textPaint.textSize = vipTextSize
                        // The text changes when the chapter is discounted.
                        val vipDes = if (this.price != this.orgPrice) {
                            context.getString(R.string.detail_dialog_discount_join_vip_des)
                        } else {
                            context.getString(R.string.detail_join_vip_des)
                        }
                        // Wraps within the same width as the buttons; vipRect.left is hmin, so the
                        // translate below puts the layout over the row.
                        val layout = buildLayout(vipDes, (textLayout.contentWidth - hmin * 2).toInt(), true)
                        canvas.save()
                        // Centres the text vertically: vipTop + (buttonHeight - layoutHeight) / 2.
                        canvas.translate(
                            vipRect.left.toFloat(),
                            (vipTop + (buttonHeight - layout.height) / 2)
                        )
                        textPaint.textAlign = Paint.Align.LEFT
                        layout.draw(canvas)
                        canvas.restore()
                        // Single-line width at vipTextSize; the icons are placed from it even if
                        // the layout wrapped.
                        val vipW = textPaint.measureText(vipDes)
                        // Space left and right of the text within the row. For example, a row 272
                        // wide with text 200 wide gives 36.
                        val vipPadding = (vipRect.width() - vipW) / 2

                        // A 17dp-wide icon ending 4dp before the text's left edge, 16dp to 33dp
                        // down from the row's top.
                        vipDrawable.setBounds(
                            (bounds.left + hmin + vipPadding - 21.dpI).toInt(),
                            (vipRect.top + 16.dpI).toInt(),
                            (bounds.left + hmin + vipPadding - 4.dpI).toInt(),
                            (vipRect.top + 33.dpI).toInt()
                        )
                        vipDrawable.draw(canvas)
                        // A 14dp square icon starting 1dp after the text's right edge.
                        vipRightDrawable.setBounds(
                            (bounds.right - hmin - vipPadding + 1.dpI).toInt(),
                            (vipTop + 18.dpI).toInt(),
                            (bounds.right - hmin - vipPadding + 15.dpI).toInt(),
                            (vipTop + 32.dpI).toInt()
                        )
                        vipRightDrawable.draw(canvas)
                    }
                }

                else -> {
                    // Buttons stack upward from the base. They go VIP row
                    // (when not vip), then bulk, then chapter, then the auto-unlock row, each
                    // separated by hPadding or a fixed gap.
                    var top2 = base
                    // Same VIP row as in the unlockType 4 branch, but here the next button stacks
                    // hPadding above it.
                    if (!vip) {
                        val vipTop = top2 - buttonHeight
                        vipRect.set(
                            hmin.toFloat(),
                            vipTop.toFloat(),
                            (width - hmin).toFloat(),
                            (vipTop + buttonHeight).toFloat()
                        )
                        textPaint.color =
                            ContextCompat.getColor(context, R.color.color_reader_to_vip_text)
                        textPaint.textSize = vipTextSize
                        val vipDes = if (this.price != this.orgPrice) {
                            context.getString(R.string.detail_dialog_discount_join_vip_des)
                        } else {
                            context.getString(R.string.detail_join_vip_des)
                        }
                        val layout = buildLayout(vipDes, (textLayout.contentWidth - hmin * 2).toInt(), true)
                        canvas.save()
                        canvas.translate(
                            vipRect.left.toFloat(),
                            (vipTop + (buttonHeight - layout.height) / 2)
                        )
                        textPaint.textAlign = Paint.Align.LEFT
                        layout.draw(canvas)
                        canvas.restore()
                        val vipW = textPaint.measureText(vipDes)
                        val vipPadding = (vipRect.width() - vipW) / 2

                        vipDrawable.setBounds(
                            (bounds.left + hmin + vipPadding - 21.dpI).toInt(),
                            (vipRect.top + 16.dpI).toInt(),
                            (bounds.left + hmin + vipPadding - 4.dpI).toInt(),
                            (vipRect.top + 33.dpI).toInt()
                        )
                        vipDrawable.draw(canvas)
                        vipRightDrawable.setBounds(
                            (bounds.right - hmin - vipPadding + 1.dpI).toInt(),
                            (vipTop + 18.dpI).toInt(),
                            (bounds.right - hmin - vipPadding + 15.dpI).toInt(),
                            (vipTop + 32.dpI).toInt()
                        )
                        vipRightDrawable.draw(canvas)

                        // Moves the stacking point up, so the bulk button ends hPadding above the
                        // VIP row.
                        top2 = vipTop - hPadding
                    }


                    // The bulk button is an accent outline with its label in the same colour.
                    textPaint.style = Paint.Style.STROKE
                    textPaint.strokeWidth = 1f.dpF
                    textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
                    bulkRect.set(
                        hmin.toFloat(),
                        top2.toFloat() - buttonHeight,
                        (width - hmin).toFloat(),
                        top2.toFloat()
                    )
                    canvas.drawRoundRect(
                        bulkRect,
                        (buttonHeight / 2).toFloat(),
                        (buttonHeight / 2).toFloat(),
                        textPaint
                    )
                    // FILL is set back on here, which also makes the chapter button drawn next a
                    // filled accent pill.
                    textPaint.style = Paint.Style.FILL
                    textPaint.textAlign = Paint.Align.LEFT
                    textPaint.textSize = buttonTextSize
                    // Bottom edge of the chapter button, one button and one hPadding above the
                    // bulk button's bottom.
                    val chapterButtonTop = top2 - buttonHeight - hPadding
                    canvas.save()
                    val bulkButtonText = context.getString(R.string.subscribe_button_unlock_bulk)
                    val maxWidth = (textLayout.contentWidth - hmin * 2).toInt()
                    val layout = buildLayout(bulkButtonText, maxWidth, true)
                    canvas.translate(hmin.toFloat(), (top2 - (buttonHeight + layout.height) / 2).toFloat())
                    layout.draw(canvas)
                    canvas.restore()

                    // Drawn while the paint is still accent colour and FILL, before the colour
                    // turns white for its label.
                    chapterRect.set(
                        hmin.toFloat(),
                        chapterButtonTop.toFloat() - buttonHeight,
                        (width - hmin).toFloat(),
                        chapterButtonTop.toFloat()
                    )
                    canvas.drawRoundRect(
                        chapterRect,
                        (buttonHeight / 2).toFloat(),
                        (buttonHeight / 2).toFloat(),
                        textPaint
                    )
                    // White is set before the chapter layout is built and drawn, because the
                    // layout draws with textPaint's current colour.
                    textPaint.color = ContextCompat.getColor(context, R.color.white)
                    canvas.save()
                    val chapterText = context.getString(R.string.subscribe_button_unlock_chapter)
                    val chapterLayout = buildLayout(chapterText, (textLayout.contentWidth - hmin * 2).toInt(), true)
                    canvas.translate(
                        hmin.toFloat(),
                        (chapterButtonTop - (buttonHeight + chapterLayout.height) / 2).toFloat()
                    )
                    chapterLayout.draw(canvas)
                    canvas.restore()

                    // checkBox
                    val checkBoxTop = chapterButtonTop - buttonHeight - gap(24, 14)
                    // The auto-unlock row sits above the chapter button, either wrapped at the
                    // left margin or as one centred line.
                    textPaint.color = if (textLayout.config.isNightMode) {
                        textLayout.config.textColor
                    } else {
                        ContextCompat.getColor(context, R.color.color_A3A1A6)
                    }
                    textPaint.textSize = autoUnlockTextSize
                    textPaint.textAlign = Paint.Align.LEFT
                    val autoStr = context.getString(R.string.reader_setting_auto_unlock)
                    val autoWidth = textPaint.measureText(autoStr)
                    // Wraps when checkbox, text, the 5dp gap and both side margins exceed the
                    // width. For example, width 360 and margin 24 leave 360 - 48 - 16 - 5 = 291
                    // for the text; anything wider takes this branch.
                    if (checkboxHeight + autoWidth + 5.dpI + textLayout.config.paddingHorizontal * 2 > width) {
                        val start = textLayout.config.paddingHorizontal.toFloat()
                        // Left-aligned, in the 291-style width above, so the text starts right
                        // after the checkbox.
                        val layout = buildLayout(
                            autoStr,
                            (width - textLayout.config.paddingHorizontal * 2 - checkboxHeight - 5.dpI).toInt(),
                            false
                        )
                        // The wrapped block ends 10dp above the chapter button; checkBoxTop is not
                        // used in this branch.
                        val ltop = chapterButtonTop - buttonHeight - 10.dpI - layout.height
                        // The row's hit area extends 5dp beyond the block on the left, top and
                        // bottom, and reaches the right margin.
                        autoUnlockRect.set(
                            start - 5.dpI, ltop - 5.dpI,
                            (width - textLayout.config.paddingHorizontal).toFloat(),
                            (ltop + layout.height + 5.dpI)
                        )
                        // Centres the checkbox vertically against the whole wrapped block.
                        checkRect.set(
                            start,
                            ltop + ((layout.height - checkboxHeight) / 2),
                            start + checkboxHeight,
                            ltop + (layout.height + checkboxHeight) / 2
                        )
                        // The icon follows autoUnlock as of this draw; setting the field does not
                        // trigger a redraw by itself.
                        if (autoUnlock) {
                            autoChecked.setBounds(
                                checkRect.left.toInt(),
                                checkRect.top.toInt(),
                                checkRect.right.toInt(),
                                checkRect.bottom.toInt()
                            )
                            autoChecked.draw(canvas)
                        } else {
                            autoUnChecked.setBounds(
                                checkRect.left.toInt(),
                                checkRect.top.toInt(),
                                checkRect.right.toInt(),
                                checkRect.bottom.toInt()
                            )
                            autoUnChecked.draw(canvas)
                        }

                        canvas.save()
                        canvas.translate(
                            (textLayout.config.paddingHorizontal + checkboxHeight + 5.dpI).toFloat(), ltop.toFloat()
                        )

                        layout.draw(canvas)
                        canvas.restore()
                    } else {
                        // Top of the checkbox: the gap above the chapter button plus the text
                        // size, matching gap + autoUnlockTextSize in buttonsHeight.
                        val bt = checkBoxTop - autoUnlockTextSize
                        // Centres the checkbox, the 5dp gap and the text as one group. For
                        // example, (360 - 16 - 5 - 100) / 2 = 119.5.
                        val cl = (width - checkboxHeight - 5.dpI - autoWidth) / 2
                        checkRect.set(
                            cl,
                            bt, cl + checkboxHeight, bt + checkboxHeight
                        )

                        if (autoUnlock) {
                            autoChecked.setBounds(
                                checkRect.left.toInt(),
                                checkRect.top.toInt(),
                                checkRect.right.toInt(),
                                checkRect.bottom.toInt()
                            )
                            autoChecked.draw(canvas)
                        } else {
                            autoUnChecked.setBounds(
                                checkRect.left.toInt(),
                                checkRect.top.toInt(),
                                checkRect.right.toInt(),
                                checkRect.bottom.toInt()
                            )
                            autoUnChecked.draw(canvas)
                        }

                        // The text's baseline is centred on the checkbox's height.
                        canvas.drawText(
                            autoStr,
                            checkRect.right + 5.dpI,
                            yForCenterText(bt, checkboxHeight),
                            textPaint
                        )
                        // The hit area pads the group by 5dp on each side: its right edge is the
                        // 5dp text gap plus the text plus 5dp.
                        autoUnlockRect.set(
                            cl - 5.dpI, bt - 5.dpI,
                            checkRect.right + 10.dpI + autoWidth,
                            bt + checkboxHeight + 5.dpI
                        )
                    }
                }
            }
        }

    }

    /**
     * Sizes the buttons and returns the base, where the lowest of them ends: as far down as the
     * page's own spacing puts it (190, 122 or 130dp above the content bottom), but never so low that
     * they reach into the price row, nor so high that they reach into the text above the panel (the
     * bounds' top). Where the page is too short for the buttons at their size, they and their gaps
     * get smaller.
     */
    private fun fitButtons(): Float {
        // The upper limit: the buttons must not rise above the bounds' top.
        val top = bounds.top.toFloat()
        // The lower limit: 8dp above the top of the price row, using the same 12dp or 3dp offset
        // as draw. For example, with 1dp = 1px, bounds bottom 600 and no discount gives 600 - 45 -
        // 28 - 8 - 3 = 516.
        val bottom = (bounds.bottom - balanceBarHeight - priceBarHeight - 8.dpI -
            if (price != orgPrice) 12.dpI else 3.dpI).toFloat()
        // Resets to normal sizes on every call, so a compact result from a earlier draw does not
        // stick once space allows.
        compact = false
        buttonHeight = 48.dpI
        hPadding = 14.dpI
        // Measured at normal sizes; only when the stack is taller than the space between the two
        // limits are the smaller sizes used.
        if (buttonsHeight() > bottom - top) {
            compact = true
            buttonHeight = 40.dpI
            hPadding = 8.dpI
        }
        // Offsets from the content bottom per state: 190dp when short of balance or for unlockType
        // 4 with vip, 122dp for unlockType 4 without vip, and 130dp otherwise.
        val natural = textLayout.contentHeight - when {
            coins + vouchers + gems < price -> 190.dpI
            unlockType == 4 -> if (vip) 190.dpI else 122.dpI
            else -> 130.dpI
        }
        // The lower limit is applied first and the upper one last, so if even the compact stack
        // does not fit, the base is pushed below the lower limit. For example, natural 570 with
        // limit 516 gives 516, and it stays 516 as long as top + buttonsHeight does not exceed it.
        return natural.coerceAtMost(bottom).coerceAtLeast(top + buttonsHeight())
    }

    /** The height of the buttons with the notes and the auto-unlock row above them, as drawn. */
    private fun buttonsHeight(): Float {
        // Each case mirrors the spacing draw uses for the same state, so changing one must be
        // matched in the other.
        val padding = textLayout.config.paddingHorizontal
        // Sets textPaint's size as a side effect, so callers set the size again before drawing.
        textPaint.textSize = labelSize
        // The book note as draw lays it out, plus the 10dp between it and the button below it.
        val note = buildLayout(
            context.getString(R.string.will_unlock_all_chapters_of_the_book),
            (layoutWidth - padding * 2).toInt(), true
        ).height + 10.dpI
        return when {
            // Get-coins and rewards buttons with hPadding between them, plus the note when
            // unlockType is 4.
            coins + vouchers + gems < price ->
                buttonHeight * 2f + hPadding + if (unlockType == 4) note else 0
            // Book button, gap, note, and, without vip, the VIP row and its gap.
            unlockType == 4 ->
                buttonHeight + gap(20, 10) + note + if (vip) 0f else buttonHeight + gap(20, 12).toFloat()
            else -> {
                textPaint.textSize = autoUnlockTextSize
                val autoStr = context.getString(R.string.reader_setting_auto_unlock)
                // Same wrap test as draw. A wrapped row counts its layout height plus 15dp (the
                // 10dp above the chapter button and 5dp of hit area); a single line counts the gap
                // plus the text size.
                val auto = if (checkboxHeight + textPaint.measureText(autoStr) + 5.dpI + padding * 2 > layoutWidth) {
                    buildLayout(autoStr, (layoutWidth - padding * 2 - checkboxHeight - 5.dpI).toInt(), false).height + 15f.dpF
                } else {
                    gap(24, 14) + autoUnlockTextSize
                }
                // Chapter and bulk buttons with hPadding between them, the auto-unlock row, and
                // the VIP row plus hPadding when not vip. For example, with 1dp = 1sp = 1px and no
                // vip: 96 + 14 + (24 + 14) + 48 + 14 = 210.
                buttonHeight * 2f + hPadding + auto + if (vip) 0 else buttonHeight + hPadding
            }
        }
    }

    /**
     * Lays out text with textPaint at maxWidth, centred or left-aligned. The layout keeps the
     * paint, so set size and colour before building and draw it before changing them.
     */
    private fun buildLayout(buttonText: CharSequence, maxWidth: Int, center: Boolean): StaticLayout {
        // API 23 and later: 1px extra spacing and a 1.1 multiplier, at most 10 lines, ellipsized
        // at the end.
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder
                .obtain(buttonText, 0, buttonText.length, textPaint, maxWidth)
                .setAlignment(
                    if (center) {
                        Layout.Alignment.ALIGN_CENTER
                    } else {
                        Layout.Alignment.ALIGN_NORMAL
                    }
                )
                .setLineSpacing(1.0f, 1.1f)
                .setMaxLines(10)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        } else {
            // Older APIs get the same spacing multiplier (1.1) and extra (1), without the line cap
            // or ellipsizing.
            StaticLayout(
                buttonText, 0, buttonText.length, textPaint, maxWidth,
                if (center) {
                    Layout.Alignment.ALIGN_CENTER
                } else Layout.Alignment.ALIGN_NORMAL, 1.1f, 1f, false
            )
        }
        return layout
    }


    /**
     * Only textPaint is affected, and invalidateSelf asks for a redraw.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reports TRANSLUCENT because parts of the bounds are left undrawn.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The intrinsic width follows the bounds already set rather than the content.
     */
    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }
}

// The page's side margin, as the unlock panel lays out against it.
private val OptionConfig.paddingHorizontal: Int get() = marginStart
