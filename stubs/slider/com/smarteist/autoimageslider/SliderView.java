/*
 * Stand-in for the autoimageslider library's SliderView, which the registries here don't serve:
 * it shows its adapter's slides one at a time and, while cycling, moves on every given number of
 * seconds (forwards for direction 0, backwards otherwise).
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private SliderViewAdapter adapter;
    private int position, step = 1;
    private long scrollMillis;
    private boolean autoCycle;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(position + step);
            postDelayed(this, scrollMillis);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCycleDirection(int direction) {
        // Any direction but 0 steps backwards here, so the library's back-and-forth mode, whose
        // constant is not 0, has no counterpart.
        step = direction == 0 ? 1 : -1;
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollMillis = seconds * 1000L;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) removeCallbacks(next);
    }

    public void startAutoCycle() {
        removeCallbacks(next);
        if (autoCycle && adapter != null) postDelayed(next, scrollMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void show(int index) {
        removeAllViews();
        int count = adapter.getCount();
        if (count == 0) return;
        position = (index % count + count) % count;
        addView(adapter.getView(this, position));
    }
}
