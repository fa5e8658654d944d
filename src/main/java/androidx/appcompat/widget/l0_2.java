package androidx.appcompat.widget;

import android.view.View;

import app.framework.common.ui.reader.ReaderFragment;
import app.ui.binding.ReaderBinding;

/** End actions of view animations; type 4: the reader's top panel has slid out and is hidden. */
public final class l0_2 implements Runnable {
    public final Object target;
    public final int type;

    public l0_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 4) {
            Object binding = ((ReaderFragment) target).getBinding();
            if (binding != null) {
                ((ReaderBinding) binding).topPanel.setVisibility(View.INVISIBLE);
            }
        }
    }
}
