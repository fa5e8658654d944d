/*
 * Lays out and draws plain text in a custom view. Attributes read at construction, or the setters,
 * fill the text, paint and spacing fields. onMeasure then re-segments the text only when
 * textChanged is set, sizes the view from the widest paragraph, builds lines and pages through
 * d0_2, and keeps the first page. onDraw walks that page's lines and hands each one to
 * TextLineDrawer, except the last visible line when maxLines cuts the text, which it draws word by
 * word with a trailing ellipsis. Drawing therefore depends on a prior measure pass to fill page
 * and lines.
 */
package group.deny.reader.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import com.bumptech.glide.TextLineDrawer
import group.deny.reader.R
import kotlinx.coroutines.d0_2
import app.reader.layout2.PageState2
import app.reader.layout2.TextLine
import app.reader.layout2.TextWord
import kotlin.math.abs

class PlainTextView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Segmentation result of text, reused across measure passes until textChanged is set again.
     */
    private var segments: List<TextWord> = listOf()
    /**
     * All lines laid out in the last measure pass; onDraw compares its size with maxLines to
     * decide whether the text is cut.
     */
    private var lines: List<TextLine> = listOf()
    /**
     * First page produced in onMeasure and the only page onDraw draws; it starts empty, so nothing
     * shows before a measure pass.
     */
    private var page: PageState2.TextPage = PageState2.TextPage()

    private var lang = ""
    /** Text color. */
    private var textColor: Int = 0

    /** Text size (in pixels). */
    private var textSize: Float = 0f
    /**
     * Extra pixels between lines and between paragraphs, both passed to page building in
     * onMeasure.
     */
    private var lineSpacing = 0
    private var paragraphSpacing = 0
    private var text: String = ""
    private var indent: Boolean = false
    private var justify: Boolean = false

    /**
     * Line limit; the default -1 never equals a line index, so every line of the page is drawn and
     * the full page height is measured.
     */
    private var maxLines: Int = 0
    /**
     * Starts true from init so the first measure segments the text; setText and setLang set it
     * again.
     */
    private var textChanged = false
    private val paint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Height of one text line from the paint's metrics, recomputed in onMeasure because
     * setTextSize changes the paint.
     */
    private var lineHeight = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PlainTextView)
        textColor = a.getColor(
            R.styleable.PlainTextView_android_textColor,
            Color.BLACK
        )
        // Falls back to 14sp converted with the system display metrics plus 0.5, e.g. 28.5 px at a
        // scaled density of 2.0.
        textSize = a.getDimension(
            R.styleable.PlainTextView_android_textSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                Resources.getSystem().displayMetrics
            ) + 0.5f
        )

        // Defaults to 2dp rounded to whole pixels, e.g. 6 + 0.5 truncated to 6 at density 3.0;
        // paragraphSpacing below uses the same default.
        lineSpacing = a.getDimensionPixelSize(
            R.styleable.PlainTextView_android_lineSpacingExtra,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
        )

        paragraphSpacing = a.getDimensionPixelSize(
            R.styleable.PlainTextView_ptv_paragraphSpacingExtra,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
        )
        text = a.getText(R.styleable.PlainTextView_android_text)?.toString() ?: ""
        indent = a.getBoolean(R.styleable.PlainTextView_ptv_indent, false)
        justify = a.getBoolean(R.styleable.PlainTextView_ptv_justify, true)
        maxLines = a.getInt(R.styleable.PlainTextView_android_lines, -1)
        a.recycle()
        textChanged = true

        paint.color = textColor
        paint.textSize = textSize
        val fontMetrics = paint.fontMetrics
        // Ascent is negative and descent positive, so the absolute difference is the full glyph
        // height, e.g. ascent -30 and descent 8 give 38.
        lineHeight = abs(fontMetrics.ascent - fontMetrics.descent)
    }

    /**
     * X offset added before the first word of each paragraph; it is measured with the current
     * paint, so it follows text size changes, and it is 0 when indent is off.
     */
    private val indentWidth: Float
        get() = if (indent) paint.measureText("\u7f29\u8fdb") else 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val itemWidth = measuredWidth - paddingLeft - paddingRight
        // Everything below is drawn relative to the padded content origin; restore at the end
        // undoes the translation.
        canvas.save()
        canvas.translate(left, top)
        for (i in page.lines.indices) {
            val line = page.lines[i]
            if (i == maxLines) break
            // Taken only for the last allowed line, and only when the text has more lines than are
            // allowed.
            if (maxLines > 0 && maxLines - 1 == i && maxLines < lines.size) {
                val text = text
                val maxWidth = itemWidth.toFloat()
                val indentWidth = indentWidth
                val paint = paint
                val justify = justify
                // Lines that end a paragraph stay left-aligned; other lines spread the leftover
                // width over the gaps between words.
                val fillSpacing = !line.endOfParagraph && justify
                var x = 0f
                // E.g. maxWidth 300, line width 270 and 4 words give 10 px added after each word
                // but the last.
                val space = if (fillSpacing) (maxWidth - line.width) / (line.words.size - 1) else 0f
                // The baseline is one ascent below the line's height value, which serves here as
                // the line's vertical offset.
                var y = abs(paint.ascent())
                y += line.height
                val charWidth = paint.measureText("…")
                for (wordIndex in line.words.indices) {
                    val word = line.words[wordIndex]
                    if (word.startOfParagraph) {
                        x += indentWidth
                    }
                    // The last word is drawn only if it still fits together with the ellipsis; the
                    // ellipsis is drawn in either case, right after whatever came before it.
                    if (wordIndex == line.words.size - 1) {
                        if (x + charWidth + word.height <= maxWidth) {
                            val start = word.offsetInText
                            val end = word.offsetInText + word.length
                            canvas.drawText(text, start, end, x, y, paint)
                            x += word.height
                        }
                        canvas.drawText("…", x, y, paint)
                    } else {
                        val start = word.offsetInText
                        val end = word.offsetInText + word.length
                        canvas.drawText(text, start, end, x, y, paint)
                        // Each word's height field is used as its horizontal advance, in the same
                        // way onMeasure sums it as width.
                        x += word.height + space
                    }
                }
            } else {
                TextLineDrawer.draw(
                    canvas,
                    text,
                    line,
                    itemWidth,
                    indentWidth,
                    paint,
                    justify
                )
            }
        }
        canvas.restore()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Refreshed on every pass so that a text size from setTextSize is reflected.
        lineHeight = abs(paint.fontMetrics.ascent - paint.fontMetrics.descent)
        // Segmentation is redone only when the text or language changed. "th" uses its own segmenter.
        if (textChanged) {
            segments = if (lang == "th") {
                d0_2.f(text)
            } else {
                d0_2.e(text, lang)
            }
            textChanged = false
        }
        // Runs on every pass with the current paint, even when segmentation was skipped.
        d0_2.s(text, segments, paint)
        // widths sums each segment's height field within a paragraph, and height keeps the largest
        // sum, i.e. the widest paragraph; a final run without endOfParagraph is not counted.
        var widths = 0f
        var height = 0f
        for (segment in segments) {
            widths += segment.height
            if (segment.endOfParagraph) {
                height = height.coerceAtLeast(widths)
                widths = 0f
            }
        }
        // Desired width is that widest paragraph plus indent and horizontal padding; resolveSize
        // lets the parent's spec cap or override it.
        val measuredWidth = resolveSize(
            (height + indentWidth + paddingLeft + paddingRight).toInt(),
            widthMeasureSpec
        )
        val maxItemWidth = measuredWidth - paddingLeft - paddingRight
        // Lines are broken against the resolved content width, not the desired one.
        lines = d0_2.p(segments, indentWidth, maxItemWidth)
        val pages = d0_2.o(
            0f,
            Float.MAX_VALUE,
            lines,
            lineHeight,
            lineSpacing,
            paragraphSpacing
        )
        // With no pages the content height is zero and page keeps its previous value.
        val contentHeight = if (pages.isEmpty()) {
            0f
        } else {
            this.page = pages[0]
            if (maxLines > 0) {
                // With maxLines 2 and 5 lines, l is 2 and the height is the second line's height
                // value plus one more line height; a maxLines above the line count is clamped.
                val l = maxLines.coerceAtMost(lines.size)
                page.lines[l - 1].height + abs(paint.fontMetrics.ascent - paint.fontMetrics.descent)
            } else {
                this.page.totalHeight
            }
        }
        setMeasuredDimension(
            measuredWidth,
            resolveSize((contentHeight + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    /**
     * Indent changes indentWidth, which feeds both the measured width and line breaking, so a new
     * layout is needed.
     */
    fun setIndent(indent: Boolean) {
        this.indent = indent
        requestLayout()
        invalidate()
    }

    /**
     * Justification is only read in onDraw, so a redraw is enough.
     */
    fun setJustify(justify: Boolean) {
        this.justify = justify
        invalidate()
    }

    /**
     * The language picks the segmenter, so segmentation is redone on the next measure.
     */
    fun setLang(lang: String) {
        this.lang = lang
        textChanged = true
        requestLayout()
        invalidate()
    }

    /**
     * An equal value returns early without a layout pass.
     */
    fun setLines(maxLines: Int) {
        if (maxLines != this.maxLines) {
            this.maxLines = maxLines
            requestLayout()
            invalidate()
        }
    }

    fun setText(text: String) {
        this.text = text
        textChanged = true
        requestLayout()
        invalidate()
    }

    /**
     * Color affects only drawing, so no new layout is requested.
     */
    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        paint.color = textColor
        invalidate()
    }

    /**
     * textChanged is not set, so the existing segments are kept and only re-measured with the new
     * paint in onMeasure.
     */
    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        paint.textSize = textSize
        requestLayout()
        invalidate()
    }

    fun setText(@StringRes resource: Int) {
        setText(context.getString(resource))
    }
}
