/*
 * Draws an end-of-chapter ad as a fully rounded accent-colored pill centered vertically in the
 * bounds, with a decoration icon, a coin icon carrying bold count text over the pill's top-right
 * edge, and the hint text wrapped and centered inside the pill. The hint's bounds are measured
 * once at construction at 16sp; they size the drawable and place the decoration icon horizontally.
 * A single TextPaint is reused for every element, so draw sets its color, text size and typeface
 * again before each element.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.novanovel.app.R
import app.statusbar.DensityUtils.dp
import app.statusbar.DensityUtils.sp
import app.reader.layout.TextLayout

@Suppress("OVERRIDE_DEPRECATION")
class ChapterEndAdDrawable constructor(
    private val context: Context,
    private val layout: TextLayout,
    private val text: String,
    private val coinText: String
) : Drawable() {

    /**
     * The pill is inset by this margin from both ends of the layout's content width, and half of
     * it also insets the coin icon from the right edge of the bounds.
     */
    private val horizontalMargin = 44.dp
    private val boxHeight = 48.dp
    /**
     * Filled once in init and only read afterwards, by draw and the intrinsic size getters.
     */
    private val textBounds = Rect()
    private val paint: TextPaint
    private val boxRect = RectF()

    private val decorationImage: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.icon_ad_chapter_end)!!
    }

    private val coinImage: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.icon_ad_chapter_end_coins)!!
    }

    init {
        paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = 16f.sp()
        paint.isLinearText = true
        paint.getTextBounds(text, 0, text.length, textBounds)
    }

    override fun draw(canvas: Canvas) {
        // y is the pill's bottom edge, which centers the pill vertically: with bounds top 0,
        // height 200 and boxHeight 48, y is 100 + 24 = 124 and the pill spans 76 to 124. w is the
        // x at which the measured hint would start if it were centered in the bounds.
        val h = bounds.bottom - bounds.top
        val w = bounds.left + (bounds.width() - textBounds.width()) / 2
        val y = bounds.top + (h / 2) + boxHeight / 2f

        paint.color = ContextCompat.getColor(context, R.color.colorAccent)
        // The horizontal extent comes from layout.contentWidth rather than from the drawable's
        // bounds.
        boxRect.set(horizontalMargin.toFloat(), y - boxHeight, (layout.contentWidth - horizontalMargin).toFloat(), y)
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(boxRect, (boxHeight / 2).toFloat(), (boxHeight / 2).toFloat(), paint)

        //draw decoration icon
        paint.color = ContextCompat.getColor(context, R.color.white)
        // The icon is 14sp wide and centered on w; it is placed vertically relative to the bounds'
        // center plus half the hint's height.
        decorationImage.setBounds(
            w - 7f.sp().toInt(),
            bounds.top + (h + textBounds.height()) / 2 - 12.dp,
            w + 7f.sp().toInt(),
            bounds.top + (h + textBounds.height()) / 2 + 2.dp
        )
        decorationImage.draw(canvas)

        //draw coin image
        val left = bounds.width() + bounds.left - horizontalMargin / 2 - 47.dp
        val top = y.toInt() - boxHeight - 16.dp
        val right = bounds.width() + bounds.left - horizontalMargin / 2 - 2.dp
        val bottom = y.toInt() - boxHeight + 23.dp
        val coinRect = Rect(left, top, right, bottom)
        coinImage.bounds = coinRect
        coinImage.draw(canvas)

        paint.color = ContextCompat.getColor(context, R.color.colorAccent)
        paint.textSize = 11f.sp()
        val coinTextBounds = Rect()
        paint.getTextBounds(coinText, 0, coinText.length, coinTextBounds)
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val cx = coinRect.left + (coinRect.width() - coinTextBounds.width()) / 2
        val cy = coinRect.top + (coinRect.height() - coinTextBounds.height()) / 2
        // drawText takes a baseline, so adding the text height to cy puts the measured glyph box
        // at the vertical center of the coin icon.
        canvas.drawText(coinText, cx.toFloat(), cy.toFloat() + coinTextBounds.height(), paint)
        // The normal typeface is set again so the bold face applies only to the coin text.
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

        //draw end ad hint
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.textSize = 16f.sp()

        val layout: Layout
        val strTxt = text
        // The hint wraps within the pill's width after removing both margins.
        val contentWidth = (this.layout.contentWidth - horizontalMargin * 2).toInt()
        if (Build.VERSION.SDK_INT >= 23) {
            val builder = StaticLayout.Builder.obtain(strTxt, 0, strTxt.length, paint, contentWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(1f, 1.1f)
                .setMaxLines(10)
                .setEllipsize(TextUtils.TruncateAt.END)
            layout = builder.build()
        } else {
            // Before API 23 the constructor form is used, with the same alignment and spacing (1.1
            // multiplier, 1 extra) but no line limit or ellipsizing.
            @Suppress("DEPRECATION") layout = StaticLayout(
                strTxt,
                0,
                strTxt.length,
                paint,
                contentWidth,
                Layout.Alignment.ALIGN_CENTER,
                1.1f,
                1f,
                false
            )
        }
        val lineX = horizontalMargin + 14f.sp().toInt()
        // The pill's center is y - boxHeight / 2, so starting the layout half its height above
        // that center gives y - (layout.height + boxHeight) / 2.
        canvas.translate(lineX.toFloat(), y - (layout.height + boxHeight) / 2)
        layout.draw(canvas)
    }

    /**
     * The intrinsic height is the hint's measured height plus 32sp of padding, and the intrinsic
     * width is just the hint's measured width.
     */
    override fun getIntrinsicHeight(): Int {
        return textBounds.height() + 32f.sp().toInt()
    }

    override fun getIntrinsicWidth(): Int {
        return textBounds.width()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
