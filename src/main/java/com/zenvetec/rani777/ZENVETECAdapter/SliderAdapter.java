/*
 * Feeds the dashboard's slides to the auto image slider. getCount gives the number of slides, and
 * getView builds a new ImageView for each position, into which Glide loads that slide's image in
 * the background.
 */
package com.zenvetec.rani777.ZENVETECAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zenvetec.rani777.model.DashboardResponse;

import java.util.List;

/** The dashboard's slides: a view a slide, showing the slide's image. */
public class SliderAdapter extends SliderViewAdapter {
    private final Context context;
    private final List<DashboardResponse.Slide> slides;

    public SliderAdapter(Context context, List<DashboardResponse.Slide> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        // A null slide list gives zero slides.
        return slides == null ? 0 : slides.size();
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        ImageView image = new ImageView(context);
        // The view is returned empty and Glide sets the drawable later, which is why DashboardTest
        // waits for a drawable before checking the slider.
        Glide.with(context).load(slides.get(position).getImage()).into(image);
        return image;
    }
}
