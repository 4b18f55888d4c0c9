package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.CustomerProductEntity;

/**
 * The customer's products or spares; a tap reports the product.
 */
public class ProductListAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<CustomerProductEntity.Data> arr;
    private final OnProductClick listener;

    public ProductListAdapter(Activity activity, ArrayList<CustomerProductEntity.Data> arr, OnProductClick listener) {
        this.arr = arr;
        this.listener = listener;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        final CustomerProductEntity.Data data = arr.get(position);
        holder.bind(data.getItemname(), "Machine No: " + data.getClientmachineno());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data.getItemid(), data.getItemname(), data.getCalltypeid(), data.getClientmachineno(), data.getClientid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnProductClick {
        void onClick(String item_id, String item_name, String callTypeId, String clientmachineno, String clienid);
    }
}
