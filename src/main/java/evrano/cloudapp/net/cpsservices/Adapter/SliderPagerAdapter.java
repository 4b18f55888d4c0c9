/*
 * Pages a list of image addresses, making one ImageView per page and loading each image with
 * Glide. ViewPager adds and removes these views as the user swipes. Each page view is also the key
 * object the pager tracks.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.R;

/**
 * One page per image address, each image loaded by Glide.
 */
public class SliderPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final ArrayList<String> images;

    public SliderPagerAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is created for every page, because pages are not recycled here.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The launcher icon is shown while the image loads, and Glide loads into the view after it
        // has been added.
        Glide.with(activity).load(images.get(position)).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(imageView);
        // The page must be in the container before it is returned, or the pager shows an empty
        // page.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view and its key are the same object, so identity is the full test.
        return view == object;
    }
}
