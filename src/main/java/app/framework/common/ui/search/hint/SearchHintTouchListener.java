/*
 * Touch listener for the search hint fragment that asks the host SearchActivity to hide its
 * keyboard on ACTION_UP. Other actions, such as ACTION_DOWN or ACTION_MOVE, do nothing here.
 */
package app.framework.common.ui.search.hint;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.framework.common.ui.search.SearchActivity;

public final class SearchHintTouchListener implements View.OnTouchListener {
    public final SearchHintFragment fragment;

    public SearchHintTouchListener(SearchHintFragment searchHintFragment) {
        this.fragment = searchHintFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Lets the host search activity react once the finger is lifted; the touch is not consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // requireActivity throws IllegalStateException if the fragment is not attached, so a
            // release arriving after detach fails at this call.
            FragmentActivity activity = this.fragment.requireActivity();
            // A host of any other class skips the keyboard step.
            if (activity instanceof SearchActivity) {
                ((SearchActivity) activity).hideKeyboard();
            }
        }
        return false;
    }
}
