/*
 * A looping image banner: a RecyclerView whose adapter reports a near-endless item count and maps
 * each position to an item by modulo, with a snap helper so it stops on one page at a time and a
 * row of indicator dots below it. Shared state ties the parts together. `position` holds the
 * absolute position in the looping list, and `state` records whether the auto-scroll task is
 * posted. A runnable on `handler` reposts itself each interval, advances `position` and scrolls
 * there. The scroll listener pauses it while the user drags, then resyncs `position` and the dots
 * and restarts it on idle. `setData` must supply items before anything shows.
 */
package app.framework.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.novanovel.app.R;

import java.util.ArrayList;
import java.util.List;

import app.statusbar.DensityUtils;

import elritix.io.component.widget.IconTextView;
import elritix.io.component.widget.NoConflictRecyclerView;

public class RecommendBannerView extends LinearLayout {

    public RecommendBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indicator sizes and spacing are read from the view's styleable attributes, falling back
        // to 8dp for dot sizes and 16dp for the margin above the dots.
        int defaultSize = DensityUtils.dp(8);
        TypedArray ta = context.obtainStyledAttributes(attrs, app.framework.common.R.styleable.RecommendBannerView);
        int normalIndicatorHeight = ta.getDimensionPixelSize(3, defaultSize);
        int normalIndicatorWidth = ta.getDimensionPixelSize(4, defaultSize);
        int selectedIndicatorHeight = ta.getDimensionPixelSize(5, defaultSize);
        int selectedIndicatorWidth = ta.getDimensionPixelSize(6, defaultSize);
        int indicatorMargin = ta.getDimensionPixelSize(7, DensityUtils.dp(16));
        int normalIndicatorColor = ta.getColor(0, 0x7BFFFFFF);
        int selectedIndicatorColor = ta.getColor(1, 0xFFFFFFFF);
        roundedIndicator = ta.getBoolean(2, false);
        ta.getFloat(8, 1.0f);
        ta.recycle();

        // The adapter must exist before the layout manager is set below, because
        // `BannerLayoutManager.canScrollHorizontally` reads `adapter.items`.
        adapter = new BannerAdapter();
        // Stable ids come from `getItemId`, which hashes each item's id, so every repeat of an
        // item in the loop shares one id.
        adapter.setHasStableIds(true);
        recyclerView = new NoConflictRecyclerView(context);
        indicatorContainer = new LinearLayout(context);

        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new BannerLayoutManager(this, getContext()));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecommendBannerView.this.recyclerView.clearFocus();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // After a fling or drag settles, the first visible position becomes the new
                    // absolute position, so auto-scroll continues from the page the user left.
                    position = layoutManager.findFirstVisibleItemPosition();
                    updateIndicators(RecommendBannerView.this, position);
                    // Restarts only if a drag had stopped it; `startAutoScroll` does nothing while
                    // the state is already auto-scrolling.
                    startAutoScroll(autoScrollInterval);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RecommendBannerView.this.recyclerView.requestFocus();
                    stopAutoScroll();
                }
            }
        });
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 80);
        indicatorLp.topMargin = indicatorMargin;
        addView(indicatorContainer, indicatorLp);

        normalIndicator = new GradientDrawable();
        selectedIndicator = new GradientDrawable();
        // Rounded mode uses each dot's own width and height with a radius of half its height. The
        // other mode draws both dots as squares at the normal height with a radius equal to that
        // height, so the selected-size attributes are not used.
        if (roundedIndicator) {
            normalIndicator.setSize(normalIndicatorWidth, normalIndicatorHeight);
            normalIndicator.setColor(normalIndicatorColor);
            normalIndicator.setCornerRadius(normalIndicatorHeight >> 1);
            selectedIndicator.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
            selectedIndicator.setColor(selectedIndicatorColor);
            selectedIndicator.setCornerRadius(selectedIndicatorHeight >> 1);
        } else {
            normalIndicator.setSize(normalIndicatorHeight, normalIndicatorHeight);
            normalIndicator.setColor(normalIndicatorColor);
            normalIndicator.setCornerRadius(normalIndicatorHeight);
            selectedIndicator.setSize(normalIndicatorHeight, normalIndicatorHeight);
            selectedIndicator.setColor(selectedIndicatorColor);
            selectedIndicator.setCornerRadius(normalIndicatorHeight);
        }
    }

    /**
     * `state` starts at 0, which matches neither constant, so the first `startAutoScroll` call
     * always posts the task.
     */
    private static final int STATE_AUTO_SCROLLING = 1;
    private static final int STATE_DRAGGING = 2;

    public NoConflictRecyclerView recyclerView;
    public LinearLayout indicatorContainer;
    public GradientDrawable normalIndicator;
    public GradientDrawable selectedIndicator;
    public BannerAdapter adapter;
    public boolean roundedIndicator = false;
    /**
     * An absolute position in the looping list, not an item index; convert it with modulo the item
     * count, as `getCurrentIndex` does.
     */
    public int position;
    public IndicatorPositionListener indicatorListener;
    public Handler handler = new Handler();

    public long autoScrollInterval = 5000;

    public int state;

    /**
     * The selected dot is position modulo the dot count. When there is one item, no dots exist, so
     * nothing changes and the listener is not called. For example, position 1073741825 with 3 dots
     * selects dot 2.
     */
    public static void updateIndicators(RecommendBannerView view, int position) {
        int size = view.indicatorContainer.getChildCount();
        if (size != 0) {
            int index = position % size;
            for (int i = 0; i < size; i++) {
                ((ImageView) view.indicatorContainer.getChildAt(i)).setImageDrawable(i == index ? view.selectedIndicator : view.normalIndicator);
            }
            IndicatorPositionListener listener = view.indicatorListener;
            if (listener != null) {
                // The dot index is used directly as a banner index.
                listener.onPositionChanged(index);
            }
        }
    }

    /**
     * The task reposts itself before any check, so the loop keeps ticking while the banner is
     * hidden or has fewer than two items and simply skips the advance. Only `stopAutoScroll` or
     * `setData` removes it from the handler.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, autoScrollInterval);
            if (!isShown()) {
                return;
            }
            if (adapter.items.size() < 2) {
                return;
            }
            position++;

            recyclerView.smoothScrollToPosition(position);
            updateIndicators(RecommendBannerView.this, position);
        }
    };

    /**
     * The new interval is stored even when the task is already running, and it takes effect at the
     * task's next repost. The state guard keeps the task from being posted twice.
     */
    public final void startAutoScroll(long delayMillis) {
        autoScrollInterval = delayMillis;
        if (state != STATE_AUTO_SCROLLING) {
            state = STATE_AUTO_SCROLLING;
            handler.postDelayed(autoScrollTask, delayMillis);
        }
    }

    /**
     * Removing every callback and message on `handler` cancels the self-reposting task. Detach and
     * visibility changes also end in the dragging state, so the next start posts again.
     */
    public final void stopAutoScroll() {
        if (state == STATE_AUTO_SCROLLING) {
            state = STATE_DRAGGING;
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * On every touch event this walks up to the nearest ViewPager ancestor and asks it not to
     * intercept, so horizontal swipes move the banner instead of the outer pager.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        while (parent != null) {

            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Needs a non-empty item list, because the modulo divides by its size.
     */
    public int getCurrentIndex() {
        return position % adapter.items.size();
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll(autoScrollInterval);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // After the normal measure, children are measured again with an exact height equal to this
        // view's own measured height, and that height is then kept.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAutoScroll(autoScrollInterval);
        } else {
            stopAutoScroll();
        }
    }

    /**
     * An empty list is ignored and the previous items stay shown.
     */
    public void setData(List<? extends BannerItem> items) {
        if (items.isEmpty()) return;
        // Pending callbacks are cleared. If the banner was auto-scrolling, the task is reposted so
        // that the next advance comes a full interval after the new data. The state itself is
        // unchanged.
        handler.removeCallbacksAndMessages(null);
        if (state == STATE_AUTO_SCROLLING) {
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
        adapter.items.clear();
        int count = items.size();
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }
        // Dots are built only for two or more items. The first dot is selected because the start
        // position below is aligned to item 0.
        if (count > 1) {
            int defaultSize = DensityUtils.dp(8);
            int index = 0;
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageDrawable(i == index ? selectedIndicator : normalIndicator);
                int dp3 = defaultSize / 3;
                imageView.setPadding(dp3, 0, dp3, 0);
                indicatorContainer.addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        // Start in the middle of the endless list, aligned to the first item.
        int middlePosition = Integer.MAX_VALUE / 2;
        // Example: MAX_VALUE / 2 is 1073741823. With 4 items, the remainder is 3, so position
        // 1073741820 maps to item 0. With 3 items, the remainder is 0 and the middle is used as
        // is.
        position = middlePosition - (middlePosition % items.size());
        recyclerView.scrollToPosition(position);
    }

    public void setOnItemClickListener(BannerItemClickListener listener) {
        adapter.onItemClickListener = listener;
    }

    public void setOnIndicatorPositionChangedListener(IndicatorPositionListener listener) {
        indicatorListener = listener;
    }

    public interface BannerItemClickListener {
        /** The index of the clicked item in the list given to setData. */
        void onItemClick(int position);
    }


    public interface IndicatorPositionListener {
        void onPositionChanged(int position);
    }


    public interface BannerItem<T> {
        T getItem();

        String getId();

        String getName();
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public IconTextView nameView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.banner_cover);
            nameView = itemView.findViewById(R.id.banner_name);
        }
    }

    public static final class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {

        /**
         * -1 means no colour was set, and a fixed default is used for the placeholder or error
         * drawable.
         */
        public int placeholderColor = -1;
        public int errorColor = -1;
        public ArrayList<BannerItem> items = new ArrayList<>();
        public BannerItemClickListener onItemClickListener;

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend_banner, parent, false);
            BannerViewHolder holder = new BannerViewHolder(view);
            // Each holder gets its own click handler once at creation, and the handler reads the
            // holder's adapter position at click time, so it stays correct as the holder is
            // rebound.
            view.setOnClickListener(new BannerItemClickHandler(BannerAdapter.this, holder));
            return holder;
        }

        @Override
        public final void onBindViewHolder(BannerViewHolder holder, int position) {
            if (!items.isEmpty()) {
                int index = position % items.size();
                BannerItem bannerItem = items.get(index);
                // The item's getId is what is passed to load as the image loaded into the cover.
                Glide.with(holder.itemView.getContext())
                        .load(bannerItem.getId())
                        .placeholder(placeholderColor == -1 ? Color.parseColor("#FFEEEEEE") : placeholderColor)
                        .error(errorColor == -1 ? Color.parseColor("#FFEEEEEE") : errorColor)
                        .into(holder.coverImage);
                holder.nameView.setText(bannerItem.getName());
            }
        }

        // Reports a practically endless count so the banner can loop.
        @Override
        public final int getItemCount() {
            return items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public final long getItemId(int position) {
            // Items whose ids are equal strings get the same stable id.
            int index = position % items.size();
            return items.get(index).getId().hashCode();
        }
    }

}
