package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ItemGroupListEntity;

/**
 * The item groups of a category; a tap reports the group.
 */
public class ItemGroupListAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<ItemGroupListEntity.Data> arr;
    private final OnGroupClickListner listener;

    public ItemGroupListAdapter(Activity activity, ArrayList<ItemGroupListEntity.Data> arr, OnGroupClickListner listener) {
        this.arr = arr;
        this.listener = listener;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        final ItemGroupListEntity.Data data = arr.get(position);
        holder.bind(data.getGroupname(), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnGroupClickListner {
        void onClick(ItemGroupListEntity.Data mCategoryEntityData);
    }
}
