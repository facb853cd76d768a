/*
 * Stand-in for the auto image slider library, which no registry here serves: a ViewPager that
 * shows the views of a SliderViewAdapter and, once started, moves on to the next one on a timer.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int scrollTimeInSec;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    /**
     * SIMPLETRANSFORMATION, the only animation here, is ViewPager's own slide.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        // The animation argument is never read, whereas the library applies the chosen
        // transformation.
        setPageTransformer(false, null);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public <VH extends SliderViewAdapter.ViewHolder> void setSliderAdapter(final SliderViewAdapter<VH> adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                VH holder = adapter.onCreateViewHolder(container);
                adapter.onBindViewHolder(holder, position);
                container.addView(holder.itemView);
                return holder;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(((SliderViewAdapter.ViewHolder) object).itemView);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == ((SliderViewAdapter.ViewHolder) object).itemView;
            }
        });
    }
}
