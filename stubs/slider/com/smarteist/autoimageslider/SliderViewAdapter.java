/*
 * Stand-in, part of SliderView's (the autoimageslider library is not served here):
 * what an adapter gives the slider, its number of slides and a view for one of them.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter {
    public abstract int getCount();

    /**
     * The library's adapter instead creates and binds view holders; here one call gives a slide's
     * view.
     */
    public abstract View getView(ViewGroup parent, int position);
}
