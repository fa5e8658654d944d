/*
 * On each FlowLayout selection, clears the selection in the container through
 * FilterLayout.clearSelection and then marks the tapped item as selected.
 */
package app.framework.common.ui.home.tag;

import android.view.View;

import elritix.io.component.widget.FlowLayout;

public final class FilterLayoutListener implements FlowLayout.OnItemSelectedListener {
    public final FilterLayout layout;

    public FilterLayoutListener(FilterLayout layout) {
        this.layout = layout;
    }

    @Override // elritix.io.component.widget.FlowLayout.OnItemSelectedListener
    public final void onItemSelected(View view, View item, int i) {
        // Clearing has to come first, or the new selection would be undone. The container view
        // must be a ViewGroup for this cast.
        this.layout.clearSelection((android.view.ViewGroup) view);
        item.setSelected(true);

    }
}
