/*
 * Builds each cell as a square ImageView in code, with no layout file, and loads the image from
 * its path with Glide. Each cell shows the app launcher icon until its image loads. A tap passes
 * the same path string to the listener.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.FAQsAnswerEntity;
import evrano.cloudapp.net.cpsservices.R;

/**
 * The reference images of an FAQ answer; a tap reports the image's address.
 */
public class FAQsAnswerReferenceImagesRecyclerviewAdapter extends RecyclerView.Adapter<FAQsAnswerReferenceImagesRecyclerviewAdapter.ImageHolder> {

    private final Activity activity;
    private final ArrayList<FAQsAnswerEntity.Data.ImageList> arr;
    private final OnImageClickListner listener;

    public FAQsAnswerReferenceImagesRecyclerviewAdapter(Activity activity, ArrayList<FAQsAnswerEntity.Data.ImageList> arr, OnImageClickListner listener) {
        this.activity = activity;
        this.arr = arr;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Converts 96 dp to pixels using the display density; for example, density 2.0 gives 192
        // px and density 1.5 gives 144 px.
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // CENTER_CROP fills the square cell, cropping images that are not square instead of
        // letterboxing them.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The path is captured as final, so the click callback reports the path of the item bound
        // at this position.
        final String filePath = arr.get(position).getImagepath();
        // Glide is tied to the activity's lifecycle, so pending loads stop with that activity.
        Glide.with(activity).load(filePath).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(filePath);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnImageClickListner {
        void onImageClick(String filePath);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
