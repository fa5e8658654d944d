/*
 * Shows text cut to at most foldLine lines, ending in "... " plus unFoldText, and lets a tap on
 * the text switch between that folded form and the full text. setText stores the caller's string
 * in fullText and marks the text as not laid out. The next onDraw then builds the shown text,
 * folding it with a binary search that measures candidate cuts in StaticLayouts of the view's
 * inner width. onDraw sets that text itself with updatingText raised, so the setText override
 * keeps fullText intact. While collapsed, onMeasure trims the height to the first foldLine lines,
 * and the click span flips expanded and forces a rebuild on the next draw.
 */
package app.framework.common.ui.bookdetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FolderTextView extends AppCompatTextView {
    public String unFoldText;
    public String foldText;
    public int tailColor;
    /**
     * Caller-supplied text that every rebuild starts from; it is replaced only by setText calls
     * that are not internal rebuilds, or while it is still empty.
     */
    public String fullText;
    public int foldLine;
    public boolean canFoldAgain = false;
    public boolean expanded = false;
    /**
     * False means the next onDraw must rebuild the shown text from fullText; it is set true after
     * each draw.
     */
    public boolean textLaidOut = false;
    /**
     * Raised only around onDraw's own setText, so that call does not overwrite fullText with the
     * folded or decorated copy.
     */
    public boolean updatingText = false;
    /**
     * Mirrors the TextView's spacing, which setLineSpacing keeps in step, so layouts built here
     * wrap into the same lines as the displayed text.
     */
    public float lineSpacingMultiplier = 1.2F;
    public float lineSpacingExtra = 0.0F;
    public Context context;
    public FoldListener foldListener;
    public FoldToggleSpan toggleSpan = new FoldToggleSpan();

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, app.framework.common.R.styleable.FolderTextView);
        // Missing fold and unfold labels fall back to a single escaped character, so later
        // concatenation never sees null.
        this.foldText = typedArray.getString(2);
        if (this.foldText==null){
            foldText = "\u3000";
        }
        this.unFoldText = typedArray.getString(5);
        if (this.unFoldText==null){
            unFoldText = "\u3000";
        }
        // The fold line count defaults to 2, and anything below 1 throws, because the fold math
        // reads the end of line foldLine - 1.
        this.foldLine = typedArray.getInt(1, 2);
        if(this.foldLine < 1) {
            throw new RuntimeException("foldLine must not less than 1");
        } else {
            this.tailColor = typedArray.getColor(4, -7829368);
            this.canFoldAgain = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    private void setDrawableLeft(int drawableRes){
        Drawable func_icon = getResources().getDrawable(drawableRes);
        func_icon.setBounds(0, 0, func_icon.getMinimumWidth(), func_icon.getMinimumHeight());
        this.setCompoundDrawables(func_icon, null, null, null);
    }

    // 0: the cut at middle fills exactly the fold lines, 1: too long, -1: too short
    public final int compareFoldPosition(String text, int middle) {
        // Measures the prefix as it would be shown, with "... " and unFoldText appended, then the
        // same string plus one more character. It returns 0 only when the first fills exactly
        // foldLine lines and the second spills onto the next, so the cut is as long as it can be.
        // For foldLine 2, counts of 2 and 3 give 0, counts of 3 and 4 give 1, and counts of 2 and
        // 2 give -1. It needs a positive measured width, since buildLayout returns null otherwise.
        String subText = text.substring(0, middle) + "... " + this.unFoldText;
        Layout layout = this.buildLayout(subText);
        Layout layout2 = this.buildLayout(subText + "A");
        int count = layout.getLineCount();
        int count2 = layout2.getLineCount();
        return count == this.getFoldLine() && count2 == this.getFoldLine() + 1 ? 0 : (count > this.getFoldLine() ? 1 : -1);
    }

    public final Layout buildLayout(String text) {
        // Text width is the measured width minus horizontal padding; with no positive width yet,
        // no layout can be made and null goes back to the caller.
        int width = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if(width > 0) {
            StaticLayout layout = new StaticLayout(text, this.getPaint(), this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
            return layout;
        } else {
            return null;
        }
    }

    public final String buildFoldedText(String text) {
        String foldedText;
        int last = text.length() - 1;
        // Searches cut positions in [first, last]: a result of 1 moves last below middle, and -1
        // moves first above it. For a 101-character text the first probe is at 50; if that is too
        // long, the next is (0 + 49) / 2 = 24.
        int middle = (0 + last) / 2;
        int state = this.compareFoldPosition(text, middle);
        int first = 0;

        // binary search for the cut position that fills the fold lines
        while(state != 0 && last > first) {
            if(state > 0) {
                last = middle - 1;
            } else if(state < 0) {
                first = middle + 1;
            }

            middle = (first + last) / 2;
            state = this.compareFoldPosition(text, middle);
        }

        if(state == 0) {
            foldedText = text.substring(0, middle) + "... " + this.unFoldText;
        } else {
            // With no exact cut, the whole text plus tail is tried. If it still exceeds foldLine
            // lines, the text is cut at the end of line foldLine - 1, clamped to the text length,
            // and the search repeats on that prefix minus one character. That prefix is always
            // shorter than the input, so the recursion ends, and a cut at 1 or less leaves only
            // the ellipsis and tail.
            foldedText = text + "... " + this.unFoldText;
            Layout layout = this.buildLayout(foldedText);

            if(layout.getLineCount() > this.getFoldLine()) {
                int idx = layout.getLineEnd(this.getFoldLine() - 1);
                if(text.length() < idx) {
                    idx = text.length();
                }

                if(idx <= 1) {
                    foldedText = "... " + this.unFoldText;
                } else {
                    foldedText = this.buildFoldedText(text.substring(0, idx - 1));
                }
            }
        }

        return foldedText;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal measure, a collapsed view whose layout has more than foldLine lines
        // keeps its width but takes the height of only the text up to the end of line foldLine -
        // 1, plus vertical padding. With foldLine 2, that is the text through the end of the
        // second line.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(!this.expanded) {
            Layout layout = this.getLayout();
            int curLineCount = this.getFoldLine();
            if(curLineCount < layout.getLineCount()) {
                int lineEndIndex = layout.getLineEnd(curLineCount - 1);
                if(lineEndIndex > 0) {
                    Layout fixedLayout = this.buildLayout(this.getText().subSequence(0, lineEndIndex).toString());
                    if(null != fixedLayout) {
                        int measuredWidth = this.getMeasuredWidth();
                        int fixedHeight = this.getPaddingTop() + fixedLayout.getHeight() + this.getPaddingBottom();
                        this.setMeasuredDimension(measuredWidth, fixedHeight);
                    }
                }
            }
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.getMeasuredHeight();
        // Text that fits in foldLine lines is shown as is, with no toggle. Otherwise the expanded
        // form gets foldText appended, with its first character aligned to the opposite edge, and
        // the collapsed form gets the searched folded string. When expanded and canFoldAgain is
        // false, no toggle span is added, so the text cannot fold back.
        if(!this.textLaidOut) {
            if(this.buildLayout(this.fullText).getLineCount() <= this.getFoldLine()) {
                this.setText(this.fullText);
            } else {
                SpannableString ss;
                if(this.expanded) {
                    if(this.canFoldAgain) {
                        ss = new SpannableString(this.fullText + this.foldText);
                        int spanStart = ss.length() - this.foldText.length();
                        int spanEnd = ss.length();
                        Drawable func_icon = getResources().getDrawable(R.drawable.ic_detail_top_arrow, null);
                        func_icon.setBounds(0, 0, func_icon.getMinimumWidth(), func_icon.getMinimumHeight());
                        new CenteredImageSpan(func_icon);
                        SpannableString spanText = new SpannableString(ss);
                        spanText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), spanStart, spanStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The toggle span covers the whole text, so a tap anywhere on it toggles,
                        // not only on the label.
                        spanText.setSpan(this.toggleSpan, 0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss = spanText;
                    } else {
                        ss = new SpannableString(this.fullText);
                    }
                } else {
                    System.currentTimeMillis();
                    String foldedText = this.buildFoldedText(this.fullText);
                    System.currentTimeMillis();
                    int spanEnd = foldedText.length();
                    Drawable func_icon = getResources().getDrawable(R.drawable.ic_detail_expand, null);
                    func_icon.setBounds(0, 0, func_icon.getMinimumWidth(), func_icon.getMinimumHeight());
                    new CenteredImageSpan(func_icon);
                    SpannableString spanText = new SpannableString(foldedText);
                    spanText.setSpan(this.toggleSpan, 0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss = spanText;
                }

                // updatingText keeps the setText override from replacing fullText with this
                // decorated copy, and LinkMovementMethod is what routes taps to the ClickableSpan.
                this.updatingText = true;
                this.setText(ss);
                this.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        super.onDraw(canvas);
        // Marks the shown text as current, so later draws skip the rebuild until setText or a tap
        // clears the flag.
        this.textLaidOut = true;
        this.updatingText = false;
    }

    @Override
    public final void setLineSpacing(float add, float mult) {
        // Stored before the base call so buildLayout measures with the same spacing the TextView
        // draws with.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        // An external setText resets fullText and forces a rebuild; during onDraw's own update the
        // folded copy is shown but fullText is kept.
        if(TextUtils.isEmpty(this.fullText) || !this.updatingText) {
            this.textLaidOut = false;
            this.fullText = String.valueOf(text);
        }

        super.setText(text, type);
    }

    @Override
    public final void invalidate() {
        super.invalidate();
    }

    public String getFullText() {
        return this.fullText;
    }

    public String getUnFoldText() {
        return this.unFoldText;
    }

    /**
     * These setters only redraw; the shown text is rebuilt from the new value once textLaidOut is
     * next cleared by setText or a tap.
     */
    public void setUnFoldText(String unfoldText) {
        this.unFoldText = unfoldText;
        this.invalidate();
    }

    public String getFoldText() {
        return this.foldText;
    }

    public void setFoldText(String foldText) {
        this.foldText = foldText;
        this.invalidate();
    }

    public int getTailColor() {
        return this.tailColor;
    }

    public void setTailColor(int tailColor) {
        this.tailColor = tailColor;
        this.invalidate();
    }

    public int getFoldLine() {
        return this.foldLine;
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        this.invalidate();
    }

    public void setCanFoldAgain(boolean canFoldAgain) {
        this.canFoldAgain = canFoldAgain;
        this.invalidate();
    }

    public void setFoldListener(final FoldListener foldListener) {
        this.foldListener = foldListener;
    }

    /**
     * Receives the new expanded state after each tap, before the view redraws.
     */
    public interface FoldListener {
        void onFoldToggled(boolean isExpanded);
    }

    private class FoldToggleSpan extends ClickableSpan {
        private FoldToggleSpan() {
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View widget) {
            // The listener is called without a check, so one must be set before the text can be
            // tapped. Clearing textLaidOut and invalidating makes onDraw rebuild the text in the
            // new state.
            FolderTextView.this.expanded = !FolderTextView.this.expanded;
            FolderTextView.this.foldListener.onFoldToggled(FolderTextView.this.expanded);
            FolderTextView.this.textLaidOut = false;
            FolderTextView.this.invalidate();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // Overrides without calling the base, so the toggle text keeps the view's normal paint
            // instead of link styling and is drawn without an underline.
            ds.setUnderlineText(false);
        }
    }
}
