/*
 * Cycles through banners one at a time in a frame that stacks an image, a title and a
 * "position/count" indicator. setItems or setData replaces the list and calls show(0); after that
 * the posted runnable moves to the next index every INTERVAL ms, but only while attached, since
 * onAttachedToWindow posts it and onDetachedFromWindow removes it. show() is the one place that
 * sets currentIndex, fills the child views and calls the position listener, and the frame's click
 * listener reads the current entry back to hand out its payload.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one banner at a time and moves to the next every five seconds while attached. A
 * BannerItem shows its title; a BannerData shows the image at its title. A click hands the
 * shown item to the listener.
 */
public class BannerView extends FrameLayout {
    private static final long INTERVAL = 5000;

    public interface BannerItem {
        Object getItem();

        String getBannerTitle();
    }

    public interface BannerData {
        String getTitle();

        Object getItem();
    }

    /** Marks the app's callbacks that serve a banner. */
    public interface BannerListener {
    }

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

    public interface OnIndicatorPositionChangedListener {
        void onPositionChanged(int position);
    }

    /** Drawables shown while a banner image loads (placeholder) and when it fails (error); 0 = none. */
    public static class ImageOptions {
        public int placeholder;
        public int error;
    }

    /**
     * show() reads these on each image load, so a change applies from the next banner shown.
     */
    public final ImageOptions imageOptions = new ImageOptions();
    /** Shows "position/count" over the bottom end of the banner. */
    public final TextView indicatorView;
    private OnIndicatorPositionChangedListener indicatorListener;

    private final ImageView imageView;
    private final TextView titleView;
    private final List<Object> items = new ArrayList<>();
    private int currentIndex;
    private OnItemClickListener listener;
    /**
     * Reposts itself on every run, even with one banner or none, so a list set later is picked up;
     * with 3 items at index 2 the next index is (2 + 1) % 3 = 0.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                show((currentIndex + 1) % items.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is added before the title, so the title text draws on top; both fill the
        // frame.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new TextView(context);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> {
            // The index check covers an empty list, where show(0) has left currentIndex at 0 with
            // nothing to read.
            if (listener != null && currentIndex < items.size()) {
                Object item = items.get(currentIndex);
                // Entries not added as BannerItem came through setData, so they are read as
                // BannerData.
                listener.onItemClick(item instanceof BannerItem ? ((BannerItem) item).getItem() : ((BannerData) item).getItem());
            }
        });
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setItems(List<? extends BannerItem> banners) {
        items.clear();
        items.addAll(banners);
        show(0);
    }

    public void setData(List<? extends BannerData> banners) {
        items.clear();
        items.addAll(banners);
        show(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Called with the index of each banner shown, the first one included. */
    public void setOnIndicatorPositionChangedListener(OnIndicatorPositionChangedListener listener) {
        this.indicatorListener = listener;
    }

    private void show(int index) {
        currentIndex = index;
        // Reached for an empty list, since setItems and setData always call show(0): the views are
        // cleared and the position listener is not called.
        if (index >= items.size()) {
            titleView.setText(null);
            imageView.setImageDrawable(null);
            indicatorView.setText(null);
            return;
        }
        // One-based for display: index 0 of 4 items shows "1/4".
        indicatorView.setText((index + 1) + "/" + items.size());
        if (indicatorListener != null) {
            indicatorListener.onPositionChanged(index);
        }
        Object item = items.get(index);
        if (item instanceof BannerItem) {
            titleView.setText(((BannerItem) item).getBannerTitle());
            // A BannerItem shows text only, so an image left from an earlier BannerData is
            // cleared.
            imageView.setImageDrawable(null);
        } else {
            titleView.setText(null);
            Glide.with(this).load(((BannerData) item).getTitle())
                    .placeholder(imageOptions.placeholder).error(imageOptions.error).into(imageView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
