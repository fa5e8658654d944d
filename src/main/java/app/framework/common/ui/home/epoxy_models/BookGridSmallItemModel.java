/*
 * Epoxy list model for a full-row book grid cell that builds a BookGridSmallItem in code instead
 * of inflating a layout. A controller fills it through the builder setters, each of which calls
 * onMutation. addTo then refuses the model unless book, sensorData and recommend were set. bind
 * pushes the values onto the view, and handlePostBind calls bindBook once they are in place.
 * Visibility callbacks from Epoxy are forwarded to the listeners stored on the view, and unbind
 * clears those listeners. equals and hashCode compare the data fields, but only the null-ness of
 * each listener, so Epoxy's diffing sees a swapped lambda as no change.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.framework.common.ui.home.ItemSensorData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.model.Book;
import app.model.StoreRecommend;

/**
 * A EpoxyModel for {@link BookGridSmallItem}.
 */
public final class BookGridSmallItemModel extends EpoxyModel
		implements GeneratedModel, BookGridSmallItemModelBuilder {
	/**
	 * Bit 0 marks book, bit 1 recommend and bit 2 sensorData as assigned; addTo reads these bits
	 * and reset clears them.
	 */
	public final BitSet assignedFields = new BitSet(7);
	public Book book;
	public StoreRecommend recommend;
	public ItemSensorData sensorData;
	/**
	 * Part of equals, hashCode and toString, but neither bind method copies it onto the view;
	 * defaults to 0.
	 */
	public int realPos = 0;
	
	/**
	 * Click callback taking the book, the recommendation, a String and the sensor data; equality
	 * checks only whether it is null.
	 */
	@Nullable
	public Function4< ? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener = null;
	@Nullable
	public Function2< ? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener = null;
	@Nullable
	public Function2< ? super Boolean, ? super ItemSensorData, kotlin.Unit> fullVisibleChangeListener = null;

	/**
	 * Has no assignedFields bit, so a listener is optional; onMutation runs before the write so
	 * Epoxy can check the model is still mutable.
	 */
	public BookGridSmallItemModelBuilder setListener(@Nullable Function4 item) {
		onMutation();
		this.listener = item;
		return this;
	}

	public BookGridSmallItemModelBuilder setRealPos(int item) {
		onMutation();
		this.realPos = item;
		return this;
	}

	/**
	 * Required field: sets bit 1 before the mutation check and assignment.
	 */
	public BookGridSmallItemModelBuilder setRecommend(@NonNull StoreRecommend item) {
		assignedFields.set(1);
		onMutation();
		this.recommend = item;
		return this;
	}

	public BookGridSmallItemModelBuilder setSensorData(@NonNull ItemSensorData item) {
		assignedFields.set(2);
		onMutation();
		this.sensorData = item;
		return this;
	}

	public BookGridSmallItemModelBuilder setVisibleChangeListener(@Nullable Function2 item) {
		onMutation();
		this.visibleChangeListener = item;
		return this;
	}


	/**
	 * Runs after bind has copied every field onto the view, so bindBook sees the book, sensor
	 * data, recommendation and listeners already assigned.
	 */
	@Override
	public void handlePostBind(final Object dataBindingModel_, final int position) {
		final BookGridSmallItem dataBindingModel = (BookGridSmallItem) dataBindingModel_;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		dataBindingModel.bindBook();
	}

	/**
	 * Always fills the whole row; with a 3-span grid this returns 3.
	 */
	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		return totalSpanCount;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	public BookGridSmallItemModelBuilder setStringId(@Nullable CharSequence item){
		super.id(item);
		return this;
	}

	/**
	 * The view is created here rather than inflated, which is why getDefaultLayout and layout
	 * throw; the width matches the parent and the height wraps the content.
	 */
	@Override
	public View buildView(ViewGroup parent) {
		BookGridSmallItem v = new BookGridSmallItem(parent.getContext());
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return v;
	}

	/**
	 * Full bind: listeners go through the view's setters, while data fields are assigned directly.
	 */
	public void bind(final BookGridSmallItem dataBindingViewHolder) {
		super.bind(dataBindingViewHolder);
		dataBindingViewHolder.setVisibleChangeListener(visibleChangeListener);
		dataBindingViewHolder.setFullVisibleChangeListener(fullVisibleChangeListener);
		dataBindingViewHolder.book = book;
		dataBindingViewHolder.sensorData = sensorData;
		dataBindingViewHolder.setListener(listener);
		dataBindingViewHolder.recommend = recommend;
	}

	/**
	 * Partial bind used when Epoxy has the previous model for this view. If that model is of
	 * another class, it falls back to a full bind. Otherwise it copies only what changed: data
	 * fields are compared with equals, listeners only by null-ness. So replacing one non-null
	 * listener with another leaves the old one on the view.
	 */
	@Override
	public void bind(final Object object, EpoxyModel previousModel) {
		final BookGridSmallItem dataBindingViewHolder = (BookGridSmallItem) object;
		if (!(previousModel instanceof BookGridSmallItemModel)) {
			bind(dataBindingViewHolder);
			return;
		}
		BookGridSmallItemModel that = (BookGridSmallItemModel) previousModel;
		super.bind(dataBindingViewHolder);
		if((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
			dataBindingViewHolder.setVisibleChangeListener(visibleChangeListener);
		}
		if((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
			dataBindingViewHolder.setFullVisibleChangeListener(fullVisibleChangeListener);
		}
		// Null-safe comparison: a non-null book is compared with equals, and a null book is copied
		// only if the previous model's book was non-null.
		if (book != null ? !book.equals(that.book) : that.book != null) {
			dataBindingViewHolder.book = book;
		}
		if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
			dataBindingViewHolder.sensorData = sensorData;
		}
		if((listener == null) != (that.listener == null)) {
			dataBindingViewHolder.setListener(listener);
		}
		if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
			dataBindingViewHolder.recommend = recommend;
		}
		if (realPos != that.realPos) {
			dataBindingViewHolder.getClass();
		}
	}

	/**
	 * No layout resource exists for this model because buildView constructs the view.
	 */
	@Override
	public int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public BookGridSmallItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	public BookGridSmallItemModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback item) {
		super.spanSizeOverride(item);
		return this;
	}

	/**
	 * Calls getBook() on the view, so it needs bind to have given the view a non-null book.
	 */
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
		final BookGridSmallItem dataBindingViewHolder = (BookGridSmallItem) object;
		String name = dataBindingViewHolder.getBook().getName();
		int id = dataBindingViewHolder.getBook().getId();
		System.identityHashCode(dataBindingViewHolder);
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingViewHolder);
	}

	/**
	 * Drops the three callbacks so a recycled view holds no listener from this model; the data
	 * fields stay on the view.
	 */
	@Override
	public void unbind(Object object) {
		BookGridSmallItem dataBindingViewHolder = (BookGridSmallItem) object;
		super.unbind(dataBindingViewHolder);
		dataBindingViewHolder.setListener(null);
		dataBindingViewHolder.setVisibleChangeListener(null);
		dataBindingViewHolder.setFullVisibleChangeListener(null);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, Object object) {
		final BookGridSmallItem dataBindingViewHolder = (BookGridSmallItem) object;
		// States 3 and 4 report full visibility, 5 and 6 partial visibility, to the view's listeners
		switch (visibilityState) {
			// States 0 to 2 only read the view's book and call no listener; values outside 0 to 6
			// fall to default and do nothing here.
			case 0: {
				String name = dataBindingViewHolder.getBook().getName();
				int id = dataBindingViewHolder.getBook().getId();
				break;
			}
			case 1: {
				String name = dataBindingViewHolder.getBook().getName();
				int id = dataBindingViewHolder.getBook().getId();
				break;
			}
			case 2: {
				String name = dataBindingViewHolder.getBook().getName();
				int id = dataBindingViewHolder.getBook().getId();
				break;
			}
			case 3: {
				// State 3 passes false and state 4 passes true to the full-visibility listener;
				// state 5 passes true and state 6 false to the other one, each with the view's
				// sensor data. A null listener is skipped.
				if(dataBindingViewHolder.getFullVisibleChangeListener()!=null) dataBindingViewHolder.getFullVisibleChangeListener().invoke(false, dataBindingViewHolder.getSensorData());
				String name = dataBindingViewHolder.getBook().getName();
				int id = dataBindingViewHolder.getBook().getId();
				break;
			}
			case 4: {
				if(dataBindingViewHolder.getFullVisibleChangeListener()!=null) dataBindingViewHolder.getFullVisibleChangeListener().invoke(true, dataBindingViewHolder.getSensorData());
				String name = dataBindingViewHolder.getBook().getName();
				int id = dataBindingViewHolder.getBook().getId();
				break;
			}
			case 5: {
				if(dataBindingViewHolder.getVisibleChangeListener()!=null) dataBindingViewHolder.getVisibleChangeListener().invoke(true, dataBindingViewHolder.getSensorData());
				String name = dataBindingViewHolder.getBook().getName();
				int id = dataBindingViewHolder.getBook().getId();
				break;
			}
			case 6: {
				if(dataBindingViewHolder.getVisibleChangeListener()!=null) dataBindingViewHolder.getVisibleChangeListener().invoke(false, dataBindingViewHolder.getSensorData());
				String name = dataBindingViewHolder.getBook().getName();
				int id = dataBindingViewHolder.getBook().getId();
				break;
			}
			default:
				break;
		}
		super.onVisibilityStateChanged(visibilityState, dataBindingViewHolder);
	}

	/**
	 * The id overloads delegate to EpoxyModel and return this model for chaining.
	 */
	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public EpoxyModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public EpoxyModel id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public BookGridSmallItemModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public EpoxyModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	/**
	 * Rejects layout resources for the same reason as getDefaultLayout.
	 */
	@Override
	public EpoxyModel layout(@LayoutRes int layoutRes) {
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}

	@Override
	public EpoxyModel show() {
		super.show();
		return this;
	}

	@Override
	public EpoxyModel show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public EpoxyModel hide() {
		super.hide();
		return this;
	}

	/**
	 * Returns every field to its default and clears the assigned bits, so the required-field
	 * checks in addTo apply again.
	 */
	@Override
	public EpoxyModel reset() {
		assignedFields.clear();
		book = null;
		recommend = null;
		sensorData = null;
		realPos = 0;
		listener = null;
		visibleChangeListener = null;
		fullVisibleChangeListener = null;
		super.reset();
		return this;
	}

	/**
	 * Checks that the model was not mutated between addTo and binding.
	 */
	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final Object dataBindingModel_, final int position) {
		final BookGridSmallItem dataBindingModel = (BookGridSmallItem) dataBindingModel_;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * Required field: sets bit 0.
	 */
	public BookGridSmallItemModelBuilder setBook(@NonNull Book item) {
		assignedFields.set(0);
		onMutation();
		this.book = item;
		return this;
	}

	public BookGridSmallItemModelBuilder setFullVisibleChangeListener(@Nullable Function2 item) {
		onMutation();
		this.fullVisibleChangeListener = item;
		return this;
	}

	/**
	 * Checks the required fields in the order book, sensorData, recommend, and the first one
	 * missing throws. For example, a model with only book set fails with the sensorData message.
	 */
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		if (!assignedFields.get(0)) {
			throw new IllegalStateException("A value is required for book");
		} else if (!assignedFields.get(2)) {
			throw new IllegalStateException("A value is required for sensorData");
		} else if (!assignedFields.get(1)) {
			throw new IllegalStateException("A value is required for recommend");
		}
	}

	@Override
	public void bind(Object obj) {
		bind((BookGridSmallItem) obj);
	}

	/**
	 * Data fields and realPos must be equal, and each listener must match the other only in being
	 * null or non-null; super.equals covers the base model state.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BookGridSmallItemModel)) return false;
		if (!super.equals(o)) return false;
		BookGridSmallItemModel that = (BookGridSmallItemModel) o;
		if (book != null ? !book.equals(that.book) : that.book != null) {
			return false;
		}
		if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
			return false;
		}
		if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
			return false;
		}
		if(realPos != that.realPos) {
			return false;
		}
		if ((listener == null) != (that.listener == null)) {
			return false;
		}
		if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
			return false;
		}
		if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
			return false;
		}
		return true;
	}

	/**
	 * The start value is derived from super.hashCode(). Each field is then folded in with
	 * multiplier 31, and each listener adds 1 or 0, matching what equals compares.
	 */
	@Override
	public int hashCode() {
		int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		result = result + (book != null ? book.hashCode() : 0);
		result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
		result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
		result = 31 * result + realPos;
		result = 31 * result + (listener != null ? 1 : 0);
		result = 31 * result + (visibleChangeListener != null ? 1 : 0);
		result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
		return result;
	}

	/**
	 * Lists the data fields and realPos but not the listeners.
	 */
	@Override
	public String toString() {
		return "BookGridSmallItemModel_{" +
				"book_Book=" + book +
				", recommend_StoreRecommend=" + recommend +
				", sensorData_ItemSensorData=" + sensorData +
				", realPos_Int=" + realPos +
				"}" + super.toString();
	}

    // The setters under the names the store controllers call them by.
    public BookGridSmallItemModel book(Book book) {
        setBook(book);
        return this;
    }

    public BookGridSmallItemModel recommend(StoreRecommend recommend) {
        setRecommend(recommend);
        return this;
    }

    /**
     * Sets the required sensorData, so it marks bit 2.
     */
    public BookGridSmallItemModel itemData(ItemSensorData data) {
        setSensorData(data);
        return this;
    }

    /**
     * Stored as realPos.
     */
    public BookGridSmallItemModel currentPage(int position) {
        setRealPos(position);
        return this;
    }

    public BookGridSmallItemModel onItemClicked(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener) {
        setListener(listener);
        return this;
    }

    public BookGridSmallItemModel onItemVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> listener) {
        setVisibleChangeListener(listener);
        return this;
    }

    public BookGridSmallItemModel onItemFullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> listener) {
        setFullVisibleChangeListener(listener);
        return this;
    }
}
