/*
 * One click listener class shared by several screens, where type picks the action and bak and
 * extra carry the objects that action needs. Type 0 reports a tag click from a BookLikeItem, type
 * 1 reports a row click to a language adapter, and any other type forwards to a wrapped listener.
 * After the action, the click is passed to the Sensors Data auto-tracker.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.language.dialog.LanguageSelectDialog;

import kotlin.jvm.functions.Function2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several views; {@code type} selects which click is handled.
 */
public final class MultiClickListener implements View.OnClickListener {
	/**
	 * 0 selects the tag click, 1 the language row, and any other value the wrapped-listener path.
	 */
	public final int type;
	public final Object bak;
	public final Object extra;

	/**
	 * The argument order is bak, extra, type, with each cast done only at click time.
	 */
	public MultiClickListener(Object bak,Object extra,int type) {
		this.type = type;
		this.bak = bak;
		this.extra = extra;
	}

	@Override
	public void onClick(View view) {
		switch (type) {
			// Here bak must be a BookLikeItem and extra the tag name. The null checks throw before
			// any listener runs. The section id is sent as text, so section 12 becomes "12".
			case 0:
				BookLikeItem item = (BookLikeItem) bak;
				String name = (String) extra;
				Intrinsics.checkNotNullParameter(item, "this$0");
				Intrinsics.checkNotNullParameter(name, "$name");
				Function2 tagListener = item.getTagListener();
				if (tagListener != null) {
					tagListener.invoke(name, String.valueOf(item.getBook().getSectionId()));
				}
				break;
			// Reads the holder's adapter position at click time rather than at bind time, so the
			// adapter listener gets the row's current index.
			case 1:
				LanguageSelectDialog.LanguageAdapter adapter = (LanguageSelectDialog.LanguageAdapter) bak;
				RecyclerView.ViewHolder viewHolder = (LanguageSelectDialog.LanguageViewHolder) extra;
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
				adapter.listener.invoke(viewHolder.getBindingAdapterPosition());
				break;
			// Runs the wrapped listener first. If extra is a View, its running animation is then
			// cancelled; null or any other object is ignored.
			default:
				View.OnClickListener listener = (View.OnClickListener) bak;
				Intrinsics.checkNotNullParameter(listener, "$listener");
				listener.onClick(view);
				if (extra instanceof View) {
					((View) extra).animate().cancel();
				}

		}
		// Reached after every branch unless a cast or null check above throws, so each handled
		// click is tracked.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
