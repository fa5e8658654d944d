// Stand-in for an InMobi SDK internal (not served here) under its shrunk name: an ad visibility
// tracker whose callbacks the merged BookDetailDispatcher and DownloadUiCallbacks forward to
// (eg.b, eg.c). No InMobi ad is shown here, so they do nothing.
package com.inmobi.media;

import android.view.View;
import java.util.List;

public class eg {
    public static void b(View view, Object data) {}

    public static void c(eg tracker, List<?> visible, List<?> invisible) {}
}
