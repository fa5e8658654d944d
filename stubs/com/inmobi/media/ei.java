// Stand-in for an InMobi SDK internal (not served here) under its shrunk name: holds the
// impression callback that the merged BookDetailDispatcher implements (ei.a_2).
package com.inmobi.media;

import android.view.View;

public class ei {
    public interface a_2 {
        void onImpressed(View view, Object data);
    }
}
