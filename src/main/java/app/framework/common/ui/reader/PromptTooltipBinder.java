/*
 * Layer callback that writes the captured prompt text into the layer's tooltips_limit_time
 * TextView when a() is called.
 */
package app.framework.common.ui.reader;

import android.widget.TextView;

import com.novanovel.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class PromptTooltipBinder implements per.goweii.anylayer.d_2.b_2 {

    public final String prompt;

    public PromptTooltipBinder(String str) {
        this.prompt = str;
    }

    @Override
    public final void a(per.goweii.anylayer.d_2 layer) {
        String str = this.prompt;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(str, "$prompt");
        Intrinsics.checkNotNullParameter(layer, "it");
        TextView textView = (TextView) layer.e(R.id.tooltips_limit_time);
        // If the looked-up view is null, the prompt is not shown and no error is raised.
        if (textView != null) {
            textView.setText(str);
        }
    }
}
