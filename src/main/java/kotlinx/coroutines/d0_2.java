package kotlinx.coroutines;

import android.graphics.Paint;

import java.text.BreakIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.reader.layout2.PageState2;
import app.reader.layout2.TextLine;
import app.reader.layout2.TextWord;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static bucket: Kotlin's null-check intrinsics (k, y) and the reader's text layout
 * (e, f, s, p, o): words per language, their widths, lines and pages.
 */
public final class d0_2 {
    private d0_2() {
    }

    public static void k(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void y(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Splits the text into words at the line-break opportunities of the language ("zh", "en",
     * ...; "" for none). A newline ends a paragraph; whitespace around a paragraph belongs to no
     * word, so blank paragraphs give no words.
     */
    public static List<TextWord> e(String text, String lang) {
        Locale locale = lang == null || lang.isEmpty() ? Locale.ROOT : Locale.forLanguageTag(lang);
        return split(text, BreakIterator.getLineInstance(locale));
    }

    /** Thai has no spaces between words: the break positions come from a Thai dictionary. */
    public static List<TextWord> f(String text) {
        return split(text, BreakIterator.getLineInstance(new Locale("th")));
    }

    private static List<TextWord> split(String text, BreakIterator iterator) {
        List<TextWord> words = new ArrayList<>();
        int length = text.length();
        int position = 0;
        while (position < length) {
            int newline = text.indexOf('\n', position);
            int paragraphEnd = newline < 0 ? length : newline;
            int start = position;
            while (start < paragraphEnd && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
            int end = paragraphEnd;
            while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            if (start < end) {
                iterator.setText(new StringCharacterIterator(text, start, end, start));
                int wordStart = iterator.first();
                for (int wordEnd = iterator.next(); wordEnd != BreakIterator.DONE; wordEnd = iterator.next()) {
                    words.add(new TextWord(wordStart, wordEnd - wordStart, wordStart == start, wordEnd == end));
                    wordStart = wordEnd;
                }
            }
            position = paragraphEnd + 1;
        }
        return words;
    }

    /** Stores each word's drawn width (TextWord.height holds the width). */
    public static void s(String text, List<TextWord> words, Paint paint) {
        for (TextWord word : words) {
            int start = word.getOffsetInText();
            word.setHeight(paint.measureText(text, start, start + word.getLength()));
        }
    }

    public static List<TextLine> p(List<TextWord> words, float indent, int maxWidth) {
        return p(words, indent, (float) maxWidth);
    }

    /**
     * Fills lines up to maxWidth; the first line of a paragraph starts after the indent, which
     * counts in its width. A word wider than a whole line gets a line of its own.
     */
    public static List<TextLine> p(List<TextWord> words, float indent, float maxWidth) {
        List<TextLine> lines = new ArrayList<>();
        List<TextWord> current = new ArrayList<>();
        boolean startOfParagraph = false;
        float width = 0f;
        int paragraph = 0;
        for (TextWord word : words) {
            if (current.isEmpty()) {
                startOfParagraph = word.getStartOfParagraph();
                width = startOfParagraph ? indent : 0f;
            } else if (width + word.getHeight() > maxWidth) {
                lines.add(line(current, startOfParagraph, false, paragraph, width));
                current = new ArrayList<>();
                startOfParagraph = false;
                width = 0f;
            }
            current.add(word);
            width += word.getHeight();
            if (word.getEndOfParagraph()) {
                lines.add(line(current, startOfParagraph, true, paragraph, width));
                current = new ArrayList<>();
                paragraph++;
            }
        }
        if (!current.isEmpty()) {
            lines.add(line(current, startOfParagraph, false, paragraph, width));
        }
        return lines;
    }

    private static TextLine line(List<TextWord> words, boolean start, boolean end, int paragraph, float width) {
        return new TextLine(words, start, end, words.get(0).getOffsetInText(), paragraph, width);
    }

    public static List<PageState2.TextPage> o(float top, float height, List<TextLine> lines, float lineHeight,
                                             int paragraphSpacing, int lineSpacing) {
        return o(top, height, lines, lineHeight, (float) paragraphSpacing, (float) lineSpacing);
    }

    /**
     * Puts the lines on pages of the given height; the first page's lines start at top (below the
     * title). Each line's height is set to its y on its page; a paragraph's last line is followed by
     * paragraphSpacing, any other line by lineSpacing.
     */
    public static List<PageState2.TextPage> o(float top, float height, List<TextLine> lines, float lineHeight,
                                             float paragraphSpacing, float lineSpacing) {
        List<PageState2.TextPage> pages = new ArrayList<>();
        List<TextLine> pageLines = new ArrayList<>();
        float y = top;
        float bottom = top;
        for (TextLine line : lines) {
            if (y + lineHeight > height && (!pageLines.isEmpty() || y > 0f)) {
                pages.add(page(pages.size(), pageLines, line.getOffsetInText(), height, bottom));
                pageLines = new ArrayList<>();
                y = 0f;
            }
            line.setHeight(y);
            pageLines.add(line);
            bottom = y + lineHeight;
            y = bottom + (line.getEndOfParagraph() ? paragraphSpacing : lineSpacing);
        }
        if (!pageLines.isEmpty()) {
            pages.add(page(pages.size(), pageLines, pageLines.get(0).getOffsetInText(), height, bottom));
        }
        return pages;
    }

    /** totalHeight is the bottom of the last line (the title's bottom on a page without lines). */
    private static PageState2.TextPage page(int index, List<TextLine> lines, int nextOffset, float height, float bottom) {
        int offset = lines.isEmpty() ? nextOffset : lines.get(0).getOffsetInText();
        return new PageState2.TextPage(index, lines, offset, height - bottom, bottom);
    }
}
