package group.deny.app.reader

import android.graphics.Paint
import app.reader.layout.TextLayout
import app.reader.paint.PaintSet

/** Height of a line of the bold title text. */
val PaintSet.boldTextHeight: Float
    get() = getBoldTextHeight()

/** Height of a line of the status text (time, page number): the row above the page text. */
val PaintSet.paintTextHeight: Float
    get() = getPaintTextHeight()

fun PaintSet.titleHeight(): Float = getPaintTextHeight()

// A scratch paint for centred status text; the page items draw on the main thread only.
private val centerTextPaint = Paint()

val PaintSet.centerPaint: Paint
    get() = centerTextPaint

fun TextLayout.getAvailableWidth(): Float = AvailableWidth
