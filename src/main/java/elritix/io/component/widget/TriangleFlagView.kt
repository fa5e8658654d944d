/*
 * Draws a corner flag: the upper-right triangle of the view, cut by its top-left to bottom-right
 * diagonal, with a rounded top-right corner. Text is drawn along that diagonal. Radius, colors,
 * text and text size come from styled attributes. On each draw, the text size is shrunk to fit the
 * diagonal before the text is centered and rotated. setText stores new text and invalidates.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.statusbar.DensityUtils
import app.statusbar.DensityUtils as DensityUtil
import elritix.io.component.R
import kotlin.math.sqrt

class TriangleFlagView(context: Context, attributeSet: AttributeSet) :
  View(context, attributeSet) {
  enum class DIR(val dir: Int) {
    TOP_LEFT(1),
    TOP_RIGHT(2),
    BOTTOM_LEFT(3),
    BOTTOM_RIGHT(4)
  }

  private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * Corner radius; the arc's bounding square is twice this.
   */
  private val radius: Float
  private val path: Path = Path()
  private val rect: RectF = RectF()
  private var text: String = ""

  init {
    val array = context.obtainStyledAttributes(attributeSet, R.styleable.TriangleFlagView)

    radius = array.getDimension(
      R.styleable.TriangleFlagView_tfv_radius,
      DensityUtils.dpToPx(8f)
    )
    val textSize = array.getDimension(
      R.styleable.TriangleFlagView_tfv_text_size,
      DensityUtils.spToPx(14f)
    )
    array.getInteger(
      R.styleable.TriangleFlagView_tfv_conner_direction,
      DIR.TOP_RIGHT.dir
    )

    text = array.getString(R.styleable.TriangleFlagView_tfv_text) ?: ""

    bgPaint.color = array.getColor(
      R.styleable.TriangleFlagView_tfv_bg_color,
      ContextCompat.getColor(context, R.color.color_tfv_default_bg_color)
    )
    textPaint.color = array.getColor(
      R.styleable.TriangleFlagView_tfv_text_color,
      ContextCompat.getColor(context, R.color.color_tfv_default_text_color)
    )
    textPaint.textSize = textSize
    textPaint.typeface = Typeface.create("sans-serif-condensed-medium", Typeface.NORMAL)
    array.recycle()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (canvas == null) return
    // rect is the 2*radius square in the top-right corner.
    rect.set(measuredWidth - radius * 2f, 0f, measuredWidth * 1f, radius * 2f)
    path.reset()
    // Traces bottom-right to top-left, across the top to the arc, around the arc from -90° to 0°,
    // then down to bottom-right.
    path.moveTo(measuredWidth * 1f, measuredHeight * 1f)
    path.lineTo(0f, 0f)
    path.lineTo(rect.centerX(), 0f)
    path.addArc(rect, -90f, 90f)
    path.lineTo(rect.right, rect.centerY())
    path.lineTo(measuredWidth * 1f, measuredHeight * 1f)
    canvas.drawPath(path, bgPaint)
    if (text.isNotEmpty()) {
      // Diagonal length minus dpToPx(16); a 100x100 px view gives about 141.4 minus that margin.
      val p =
        sqrt(measuredHeight * measuredHeight + measuredWidth * measuredWidth.toDouble()) - DensityUtil.dpToPx(16)
      var lengthText = textPaint.measureText("30 days")
      var textSize = textPaint.textSize

      // Drops textSize 1 px at a time until the sample "30 days" fits within p; the smaller size
      // stays on textPaint for later draws.
      while (lengthText > p.toDouble()) {
        textPaint.textSize = --textSize
        lengthText = textPaint.measureText("30 days")
      }
      val fm = textPaint.fontMetrics
      val fontHeight = fm.descent - fm.ascent
      // baseY centers the ascent-to-descent box vertically, and isCenterX centers the text
      // horizontally.
      val baseY = (measuredHeight - fontHeight) / 2.0f - fm.ascent

      val widthWithoutOffset = textPaint.measureText(text)
      val isCenterX = (measuredWidth - widthWithoutOffset) / 2.0f
      canvas.save()

      //以视图中心旋转Canvas
      canvas.rotate(45F, measuredWidth / 2f, measuredHeight / 2f)
      canvas.translate(DensityUtils.dpToPx(0f), DensityUtils.dpToPx(-4f))
      //计算绘制文字的起始坐标, 使行列居中然后再应用偏移量
      canvas.drawText(
        text, isCenterX, baseY, textPaint
      )
      canvas.restore()
    }
  }

  /**
   * invalidate reruns onDraw, which refits the size.
   */
  fun setText(text: String) {
    this.text = text
    invalidate()
  }
}
