/*
 * Splits one string into TextLine rows and draws them on a Canvas with a shared PaintSet styled
 * from OptionConfig. The constructor registers this object as a config listener and styles the
 * paints, and every config change restyles them. splitLines turns Unibreak codes into TextWord
 * runs and passes them to d0_2, and drawLines draws each resulting row with boldTextPaint.
 */
package app.reader.layout

import android.graphics.Canvas
import app.reader.layout2.TextLine
import app.reader.layout2.TextWord
import app.reader.paint.PaintSet
import group.deny.reader.Unibreak
import group.deny.reader.config.OptionConfig
import kotlinx.coroutines.d0_2
import kotlin.math.abs

class TextLayout(val paints: PaintSet, val config: OptionConfig): OptionConfig.OptionConfigListener {

    var indentWidth: Float = 0.0f
    /**
     * Starts at 0, so AvailableWidth stays negative until a caller sets it. splitLines falls back
     * to AvailableWidth when maxWidth is null.
     */
    var contentWidth = 0.0f
    var contentHeight = 0.0f

    init {
        config.addListener(this)
        applyTextStyle()
    }

    fun splitLines(chapterName: String, maxWidth: Float?): List<TextLine> {
        val width = maxWidth ?: AvailableWidth
        val textWords = ArrayList<TextWord>()
        val bs = ByteArray(chapterName.length)

        Unibreak.setLineBreakString(chapterName, "zh", bs)

        // Split the text into words at the break positions reported by Unibreak
        var bidiLevel = true
        var wordStart = 0
        var lastIndex = 0
        // lastIndex equals i at each check. Codes 0 and 4 close a word flagged true, code 1 closes
        // one flagged false, and other codes extend it. The third field repeats the flag from the
        // previous close, so codes [2,1,2,2,0] give (0,2,true,false) and then (2,3,false,true).
        for(i in bs.indices){
            val type = bs[i]
            if(type.toInt() == 1){
                textWords.add(TextWord(wordStart, lastIndex - wordStart + 1, bidiLevel, false))
                wordStart = lastIndex + 1
                bidiLevel = false
            } else if(type.toInt() == 0){
                textWords.add(TextWord(wordStart, lastIndex - wordStart + 1, bidiLevel, true))
                wordStart = lastIndex + 1
                bidiLevel = true
            } else if(type.toInt() == 4){
                textWords.add(TextWord(wordStart, lastIndex - wordStart + 1, bidiLevel, true))
                wordStart = lastIndex + 1
                bidiLevel = true
            }
            lastIndex++
        }

        d0_2.s(chapterName, textWords, paints.boldTextPaint)
        return d0_2.p(textWords, 0.0f, width)
    }
    val AvailableWidth: Float
        get() = contentWidth - config.paddingLeft - config.paddingRight

    fun drawTextWidth(canvas: Canvas, text: String, x: Float, y: Float): Float {
        // Adding the absolute ascent treats y as the top of the text rather than the baseline. The
        // returned width lets callers advance x.
        canvas.drawText(text, x, y + abs(paints.paint.ascent()), paints.paint)
        return paints.paint.measureText(text)
    }

    fun drawLines(canvas: Canvas, chapterName: String, lineInfo: TextLine, x: Float, y: Float){
        val textPaint = paints.boldTextPaint
        val baseline = y + abs(textPaint.ascent())
        var xOffset = x
        for(word in lineInfo.words){
            val textStart = word.offsetInText
            // Offsets index into chapterName, so it must be the same string that splitLines split.
            canvas.drawText(chapterName, textStart, textStart + word.length, xOffset, baseline, textPaint)
            xOffset += word.height // the measured width (d0_2.s)
        }
    }

    fun applyTextStyle() {
        val typeface = config.typeface
        paints.textPaint.typeface = typeface
        paints.paint.typeface = typeface
        paints.boldTextPaint.typeface = typeface
        paints.textPaint.textSize = config.textSize.toFloat()
        paints.paint.textSize = config.infoTextSize.toFloat()
        // The size is truncated to an Int first, so textSize 20 gives 27.
        paints.boldTextPaint.textSize = (config.textSize * 1.35).toInt().toFloat()
        paints.textPaint.color = config.textColor
        paints.paint.color = config.infoTextColor
        paints.boldTextPaint.color = config.textColor
        indentWidth = paints.textPaint.measureText("缩进")
    }

    override fun onConfigChanged(isDayMode: Boolean, switchMode: Boolean, isMode: Boolean) {
        applyTextStyle()
    }
}
