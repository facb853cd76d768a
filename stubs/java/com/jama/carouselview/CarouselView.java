/*
 * Stand-in for the carousel view library, which no registry here serves: a horizontal
 * RecyclerView that pages one item at a time. Each item is inflated from the layout given by the
 * view's layout="@layout/..." XML attribute and bound by the CarouselViewListener.
 */
package com.jama.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselView extends RecyclerView {

    private final int itemLayout;
    private int size;
    private CarouselViewListener listener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemLayout = attrs.getAttributeResourceValue(null, "layout", 0);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCarouselViewListener(CarouselViewListener listener) {
        this.listener = listener;
    }

    public void show() {
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(itemLayout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                listener.onBindView(holder.itemView, position);
            }

            @Override
            public int getItemCount() {
                return size;
            }
        });
    }
}
