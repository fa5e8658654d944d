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

    private final ImageView imageView;
    private final TextView titleView;
    private final List<Object> items = new ArrayList<>();
    private int currentIndex;
    private OnItemClickListener listener;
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
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null && currentIndex < items.size()) {
                Object item = items.get(currentIndex);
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

    private void show(int index) {
        currentIndex = index;
        if (index >= items.size()) {
            titleView.setText(null);
            imageView.setImageDrawable(null);
            return;
        }
        Object item = items.get(index);
        if (item instanceof BannerItem) {
            titleView.setText(((BannerItem) item).getBannerTitle());
            imageView.setImageDrawable(null);
        } else {
            titleView.setText(null);
            Glide.with(this).load(((BannerData) item).getTitle()).into(imageView);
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
