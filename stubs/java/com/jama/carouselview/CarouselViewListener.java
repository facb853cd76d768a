/*
 * Stand-in for the carousel view library, which no registry here serves: binds each item view
 * of a CarouselView.
 */
package com.jama.carouselview;

import android.view.View;

public interface CarouselViewListener {

    void onBindView(View view, int position);
}
