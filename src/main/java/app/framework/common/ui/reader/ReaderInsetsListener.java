/*
 * Insets listener that sets a view's bottom padding to the system window's bottom inset, keeps the
 * other three paddings, and returns the insets unchanged.
 */
package app.framework.common.ui.reader;

import android.view.View;
import android.view.WindowInsets;

public final class ReaderInsetsListener implements View.OnApplyWindowInsetsListener {

    public static final ReaderInsetsListener INSTANCE = new ReaderInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // This replaces any bottom padding from the layout rather than adding to it. For example,
        // a 48 px bottom inset gives exactly 48 px of bottom padding.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }
}
