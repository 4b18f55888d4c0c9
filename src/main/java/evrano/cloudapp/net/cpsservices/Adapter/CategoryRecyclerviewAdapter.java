/*
 * Shows categories as cards, each with a name and an image loaded by Glide. A tap on a card is
 * reported to the OnCategoryClickListner given to the constructor.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.Entity.CategoryEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;

public class CategoryRecyclerviewAdapter extends RecyclerView.Adapter<CategoryRecyclerviewAdapter.CategoryHolder>{

    private ArrayList<CategoryEntity.Data> category_arraylist;
    private Context context;
    private OnCategoryClickListner categoryClickListner;

    public CategoryRecyclerviewAdapter(ArrayList<CategoryEntity.Data> category_arraylist, Context context, OnCategoryClickListner categoryClickListner) {
        this.category_arraylist = category_arraylist;
        this.context = context;
        this.categoryClickListner=categoryClickListner;

    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_category_recyclerview, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {

        // Kept final so the click listener below captures this bound entry; each bind sets a new
        // listener, so recycled cards report their current category.
        final CategoryEntity.Data data=category_arraylist.get(position);
        holder.txtTitle.setText(data.getCategoryname());

        // The image address is a fixed base path followed by the category's image name; the
        // launcher icon shows while loading and also when loading fails.
        Glide.with(context)
                .load("https://www.company.example/taskportal/images/"+data.getCategoryimage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher))
                .into(holder.iv_category);

        // Logs the same address that Glide was given, so it can be checked in verbose logs.
        LogUtils.printVerbose("Category_Image", "https://www.company.example/taskportal/images/"+data.getCategoryimage());


        holder.cv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryClickListner.onCategoryClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
            // The count comes straight from the list passed in, so added or removed entries appear
            // only after a notify call.
            return category_arraylist.size();
    }

    /**
     * Holds the card's name, image and card views, looked up once per holder.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder{
        private TextView txtTitle;
        private ImageView iv_category;
        private CardView cv_category;

        public CategoryHolder(View itemView) {
            super(itemView);

                txtTitle = (TextView) itemView.findViewById(R.id.category_txt_name);
                iv_category=(ImageView)itemView.findViewById(R.id.category_imageView);
                cv_category=(CardView)itemView.findViewById(R.id.cv_category);

        }
    }

    /**
     * Callback receiving the full category entry that was tapped.
     */
    public interface OnCategoryClickListner {
        void onCategoryClick(CategoryEntity.Data data);
    }
}
