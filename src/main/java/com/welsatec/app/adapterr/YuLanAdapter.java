/*
 * ViewPager adapter that creates one ImageView per picture address. Each page's view also serves
 * as the key object the pager tracks.
 */
package com.welsatec.app.adapterr;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.library.image.ImageLoader;

import java.util.ArrayList;

/**
 * One page per picture address, for the picture preview (YuLanActivity).
 */
public class YuLanAdapter extends PagerAdapter {

    /**
     * Kept as passed, not copied, and exposed by getList; after changing it, notifyDataSetChanged
     * is needed for the pager to see the new count.
     */
    private final ArrayList<String> list;

    public YuLanAdapter(ArrayList<String> list) {
        this.list = list;
    }

    public ArrayList<String> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        ImageLoader.loadImage(imageView, list.get(position));
        // The page must be added to the container here; returning it alone would leave it off
        // screen.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
