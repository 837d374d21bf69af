/*
 * Advert carousel: a ViewPager2 whose adapter reads the shared datas list. setDatas replaces that
 * list, converts the margin and radius to pixels, refreshes the pages and restarts the timer. The
 * autoScroll runnable moves one page on and posts itself again only while there is more than one
 * advert, so with zero or one the timer stops after one tick. Attaching to the window restarts the
 * timer and detaching cancels it. A click on a page hands that page's advert to the listener.
 */
package com.elterix.transit.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elterix.transit.model.AdvertsInfo;
import com.elterix.transit.ui.utils.bar.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：圆角图片，多于一张时每 3 秒翻一页，点击回调当前广告
 */
public class BannerView extends FrameLayout {
    /**
     * The delay between page turns is 3000 ms.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager2 viewPager;
    private final List<AdvertsInfo> datas = new ArrayList<>();
    private OnPagerClickListener onPagerClickListener;
    private int marginPx;
    private int radiusPx;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                // The modulo wraps the last page back to the first. With 3 adverts, page 2 goes to
                // 0, scrolling back across page 1.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
                // Re-posting happens only inside the check, so a one-item list ends the loop until
                // setDatas or a new attach posts it again.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public interface OnPagerClickListener {
        void onPagerClick(AdvertsInfo info);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setAdapter(new BannerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<AdvertsInfo> list, int marginDp, int radiusDp) {
        // Each page is padded on both sides by half the margin, so two neighbouring images are one
        // full margin apart. For example, 12 dp at density 2 gives 24 px, which is 12 px a side.
        marginPx = SystemBarUtils.dpToPx(getContext(), marginDp) / 2;
        radiusPx = SystemBarUtils.dpToPx(getContext(), radiusDp);
        datas.clear();
        // A null list leaves the banner empty.
        if (list != null) datas.addAll(list);
        viewPager.getAdapter().notifyDataSetChanged();
        // Removing first keeps repeated setDatas calls from stacking several timers.
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, INTERVAL);
    }

    public void setOnPagerClickListener(OnPagerClickListener onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a second attach from doubling the timer.
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the image view.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AdvertsInfo info = datas.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // Padding is applied at bind time, so a new margin reaches each page when
            // notifyDataSetChanged rebinds it.
            imageView.setPadding(marginPx, 0, marginPx, 0);
            // Glide's RoundedCorners needs a radius above zero, so a radius of 0 dp is raised to 1
            // px.
            Glide.with(imageView).load(info.getImgUrl()).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx))).into(imageView);
            imageView.setOnClickListener(v -> {
                // The click reports the advert captured when this page was bound.
                if (onPagerClickListener != null) onPagerClickListener.onPagerClick(info);
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
