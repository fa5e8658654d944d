// Stand-in for an InMobi SDK internal (not served here) under its shrunk name: holds the
// visibility callback that the merged DownloadUiCallbacks implements (ep.c_2).
package com.inmobi.media;

import java.util.List;

public class ep {
    public interface c_2 {
        void onVisibilityChanged(List<?> visible, List<?> invisible);
    }
}
