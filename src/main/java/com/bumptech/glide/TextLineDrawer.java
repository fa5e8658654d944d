package com.bumptech.glide;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import app.reader.layout2.TextLine;
import app.reader.layout2.TextWord;

/** The reader's line drawing: one laid-out line of text at its y (TextLine.height). */
public final class TextLineDrawer {
    private TextLineDrawer() {
    }

    public static void draw(Canvas canvas, String text, TextLine line, int maxWidth, float indent, Paint paint,
                         boolean justify) {
        draw(canvas, text, line, (float) maxWidth, indent, paint, justify);
    }

    /**
     * A paragraph's first word starts after the indent. With justify on, every line but a
     * paragraph's last is stretched to maxWidth by spreading the leftover width over the gaps.
     */
    public static void draw(Canvas canvas, String text, TextLine line, float maxWidth, float indent, Paint paint,
                         boolean justify) {
        List<TextWord> words = line.getWords();
        float space = 0f;
        if (justify && !line.getEndOfParagraph() && words.size() > 1) {
            space = (maxWidth - line.getWidth()) / (words.size() - 1);
        }
        float x = 0f;
        float y = Math.abs(paint.ascent()) + line.getHeight();
        for (TextWord word : words) {
            if (word.getStartOfParagraph()) {
                x += indent;
            }
            int start = word.getOffsetInText();
            canvas.drawText(text, start, start + word.getLength(), x, y, paint);
            x += word.getHeight() + space;
        }
    }
}
