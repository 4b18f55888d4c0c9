package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ItemSubGroupListEntity;

/**
 * The sub-groups of an item group; a tap reports the sub-group.
 */
public class ItemSubGroupListAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<ItemSubGroupListEntity.Data> arr;
    private final OnSubGroupClickListner listener;

    public ItemSubGroupListAdapter(Activity activity, ArrayList<ItemSubGroupListEntity.Data> arr, OnSubGroupClickListner listener) {
        this.arr = arr;
        this.listener = listener;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        final ItemSubGroupListEntity.Data data = arr.get(position);
        holder.bind(data.getSubgroupname(), null);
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

    public interface OnSubGroupClickListner {
        void onClick(ItemSubGroupListEntity.Data mSubCategoryEntityData);
    }
}
