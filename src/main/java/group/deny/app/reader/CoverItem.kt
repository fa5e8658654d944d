package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.novanovel.app.R
import app.reader.layout.TextLayout
import app.reader.layout2.TextLine
import app.model.Book
import app.statusbar.DensityUtils
import kotlin.math.abs

class CoverItem(val book: Book, val context: Context) {

  private val textPaint = TextPaint()
  val copyrightText = context.getString(R.string.copyright_reader)
  private val ageWarningOne = context.getString(R.string.age_warning_one)
  private val ageWarningTwo = context.getString(R.string.age_warning_two)
  /**
   * Nullable, because ContextCompat.getDrawable can return null. When it is null, the age warning
   * text is drawn without the icon.
   */
  val coverDrawable = ContextCompat.getDrawable(
    context,
    com.facebook.appevents.codeless.internal.b_2.r(book.ageClass),
  )
  /**
   * Like the other lazy drawables below, this loads only when first drawn, so a reader that stays
   * in one theme never loads the other theme's images. The !! throws if loading returns null.
   */
  val mBackgroundImage by lazy {
    ContextCompat.getDrawable(
      context,
      R.drawable.reader_cover_bg_default,
    )!!
  }
  val mNightBackgroundImage by lazy {
    ContextCompat.getDrawable(
      context,
      R.drawable.reader_cover_bg_night,
    )!!
  }
  val mEmptyCover by lazy {
    ContextCompat.getDrawable(context, R.drawable.default_cover)!!
  }
  val mCoverShader by lazy {
    ContextCompat.getDrawable(
      context,
      R.drawable.bg_shader_book_cover,
    )!!
  }
  val mNightCoverShader by lazy {
    ContextCompat.getDrawable(
      context,
      R.drawable.bg_night_shader_book_cover,
    )!!
  }

  /**
   * Title lines laid out by the caller. Each is centred by its own width, one bold line height
   * apart. An empty list draws no title, and the author name then sits just below the cover.
   */
  val lines = ArrayList<TextLine>()

  /**
   * The canvas, bounds rect and paints are shared state, so two drawCover calls running at once on
   * one instance would interfere with each other.
   */
  private val canvas = Canvas()
  private val textBounds = Rect()
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  fun drawCover(
    background: Drawable,
    bitmap: Bitmap,
    cover: Bitmap?,
    layout: TextLayout,
  ) {
    val width = layout.contentWidth
    val height = layout.contentHeight

    // The cover box is 40% of the width at a 3:4 ratio, so its height is width*0.4*4/3. Example
    // with width 1000 and height 1600: paddingVertical is 275.2, so the cover spans x 300..700 and
    // y 275.2..808.5. shaderHeight is 166.7 and shaderOffset is 68.3, so the shader spans x
    // 260..740 and y 710.2..876.8, reaching about 68px below the cover.
    val paddingVertical = height * 0.172f
    // The shader sits under the cover, slightly overlapping its bottom edge
    val shaderHeight = 0.5 * width / 3
    val shaderOffset = 25 * shaderHeight / 61
    canvas.apply {
      setBitmap(bitmap)
      // The caller's background draws within whatever bounds it already has. The theme image is
      // then stretched over the whole content area.
      background.draw(this)
      if (layout.config.isNightMode) {
        mNightBackgroundImage.setBounds(0, 0, width.toInt(), height.toInt())
        mNightBackgroundImage.draw(this)
        val shaderBottom = width * 0.4 * 4 / 3 + paddingVertical + shaderOffset
        mNightCoverShader.setBounds(
          (width * 0.26).toInt(),
          (shaderBottom - shaderHeight).toInt(),
          (0.74 * width).toInt(),
          shaderBottom.toInt(),
        )
        mNightCoverShader.draw(this)
      } else {
        mBackgroundImage.setBounds(0, 0, width.toInt(), height.toInt())
        mBackgroundImage.draw(this)
        val shaderBottom = width * 0.4 * 4 / 3 + paddingVertical + shaderOffset
        mCoverShader.setBounds(
          (width * 0.26).toInt(),
          (shaderBottom - shaderHeight).toInt(),
          (width * 0.74).toInt(),
          shaderBottom.toInt(),
        )
        mCoverShader.draw(this)
      }
      // A null cover falls back to the placeholder, stretched to the 40%-width, 3:4 box. A cover
      // bitmap is drawn at its natural size from that box's top-left corner.
      cover?.let {
        drawBitmap(it, width * 0.30f, paddingVertical, null)
      } ?: let {
        mEmptyCover.setBounds(
          (0.30 * width).toInt(),
          paddingVertical.toInt(),
          (0.70 * width).toInt(),
          (width * 0.40 * 4 / 3.0 + paddingVertical).toInt(),
        )
        mEmptyCover.draw(this)
      }
      textPaint.set(layout.paints.boldTextPaint)
      textPaint.textSize = DensityUtils.sp(24f)
      textPaint.textAlign = Paint.Align.CENTER
      // The title starts 20dp below the cover's bottom edge. After the loop, y is one line height
      // past the last title line.
      var y = DensityUtils.dp(20f) + 0.4f * width * 4 / 3 + paddingVertical
      val lineHeight = layout.paints.getBoldTextHeight()
      for (line in lines) {
        val lineX = (width - line.width) / 2
        layout.drawLines(this, book.name, line, lineX, y)
        y += lineHeight
      }

      paint.textSize = DensityUtils.sp(14f)
      paint.color = ContextCompat.getColor(
        context,
        if (layout.config.isNightMode) {
          R.color.color_99fff
        } else {
          R.color.color_22162E
        },
      )
      // The author name shows only for original books (isOriginal == 1) with a positive userId and
      // a non-empty name. It is centred by its measured bounds and placed 8dp plus its own height
      // below y.
      if (book.isOriginal == 1 && book.userId > 0 && book.authorName.isNotEmpty()) {
        paint.getTextBounds(book.authorName, 0, book.authorName.length, textBounds)
        val authorY = DensityUtils.dp(8f) + textBounds.height() + y
        drawText(book.authorName, (width - textBounds.width()) / 2, authorY, paint)
      }
      textPaint.isFakeBoldText = false
      paint.textSize = DensityUtils.sp(9f)
      val fontMetricsInt = paint.fontMetricsInt
      // Full height of one 9sp line: bottom minus the negative top. Each stacked step above dy
      // adds 1.5dp to this.
      val lineSpace =
        -fontMetricsInt.top + fontMetricsInt.bottom
      if (book.ageClass.isNotEmpty() && !book.ageClass.isBlank()) {
        paint.color = ContextCompat.getColor(
          context,
          if (layout.config.isNightMode) {
            R.color.color_4dfff
          } else {
            R.color.color_4d000
          },
        )

        var firstLine = ""
        var secondLine = ""
        // The first warning is split at its first newline. Without a newline, both parts stay
        // empty and the else branch draws the whole warning as one line.
        if (ageWarningOne.contains("\n")) {
          firstLine = ageWarningOne.substring(0, ageWarningOne.indexOf("\n"))
          secondLine = ageWarningOne.substring(ageWarningOne.indexOf("\n"), ageWarningOne.length)
        }
        // Baseline of the lowest warning line. Example: height 1600, lineSpace 30, top padding 20
        // and bottom padding 15 give 1600 - 30 - 100 - 30 = 1440. With a step of 34, the lines
        // above sit at 1406 and 1372.
        val dy: Float = height - lineSpace - 5 * layout.config.getTopPadding() -
          layout.config.getBottomPadding() * 2
        // Stack, bottom to top: ageWarningTwo, secondLine, firstLine, then the icon 2dp above the
        // third step.
        if (firstLine.isNotEmpty() && secondLine.isNotEmpty()) {
          paint.getTextBounds(ageWarningTwo, 0, ageWarningTwo.length, textBounds)
          drawText(
            ageWarningTwo,
            0,
            ageWarningTwo.length,
            (width - textBounds.width()) / 2,
            dy,
            paint,
          )
          paint.getTextBounds(firstLine, 0, firstLine.length, textBounds)
          drawText(
            firstLine,
            0,
            firstLine.length,
            (width - textBounds.width()) / 2,
            (dy - (lineSpace + DensityUtils.dp(1.5f))) - (lineSpace + DensityUtils.dp(1.5f)),
            paint,
          )
          paint.getTextBounds(secondLine, 0, secondLine.length, textBounds)
          drawText(
            secondLine,
            0,
            secondLine.length,
            (width - textBounds.width()) / 2,
            (dy - (lineSpace + DensityUtils.dp(1.5f))),
            paint,
          )
          val coverDrawable = coverDrawable
          if (coverDrawable != null) {
            val coverDrawableLeft = ((width - coverDrawable.intrinsicWidth) / 2f)
            // The icon's bounds end at this value and extend intrinsicHeight above it. That is
            // three steps plus 2dp up from dy, which clears firstLine; the single-line branch
            // below uses two steps.
            val coverDrawableTop: Float =
              dy - (lineSpace + DensityUtils.dp(1.5f)) * 3 - DensityUtils.dp(2f)
            coverDrawable.setBounds(coverDrawableLeft.toInt(), (coverDrawableTop - coverDrawable.intrinsicHeight).toInt(), (coverDrawableLeft + coverDrawable.intrinsicWidth).toInt(), coverDrawableTop.toInt())
            // Night mode dims the icon to alpha 150 of 255. The alpha is set on every draw because
            // the drawable is kept in a field and keeps its last alpha.
            coverDrawable.alpha = if (layout.config.isNightMode) 150 else 255
            coverDrawable.draw(this)
          }
        } else {
          paint.getTextBounds(ageWarningTwo, 0, ageWarningTwo.length, textBounds)
          drawText(
            ageWarningTwo,
            0,
            ageWarningTwo.length,
            (width - textBounds.width()) / 2,
            dy,
            paint,
          )

          paint.getTextBounds(ageWarningOne, 0, ageWarningOne.length, textBounds)
          drawText(
            ageWarningOne,
            0,
            ageWarningOne.length,
            (width - textBounds.width()) / 2,
            (dy - (lineSpace + DensityUtils.dp(1.5f))),
            paint,
          )
          val coverDrawable = coverDrawable
          if (coverDrawable != null) {
            val coverDrawableLeft = ((width - coverDrawable.intrinsicWidth) / 2f)
            val coverDrawableTop: Float =
              dy - (lineSpace + DensityUtils.dp(1.5f)) * 2 - DensityUtils.dp(2f)
            coverDrawable.setBounds(coverDrawableLeft.toInt(), (coverDrawableTop - coverDrawable.intrinsicHeight).toInt(), (coverDrawableLeft + coverDrawable.intrinsicWidth).toInt(), coverDrawableTop.toInt())
            coverDrawable.alpha = if (layout.config.isNightMode) 150 else 255
            coverDrawable.draw(this)
          }
        }
      } else {
        val copyrightY = height - lineSpace - layout.config.getTopPadding()
        val paints = layout.paints
        paints.centerPaint.set(paints.paint)
        paints.centerPaint.textAlign = Paint.Align.CENTER
        drawText(copyrightText, (width / 2), abs(paints.paint.ascent()) + copyrightY, paints.centerPaint)
      }
    }
    // Detaching drops the canvas's reference to the caller's bitmap once drawing is done.
    canvas.setBitmap(null)
  }
}
