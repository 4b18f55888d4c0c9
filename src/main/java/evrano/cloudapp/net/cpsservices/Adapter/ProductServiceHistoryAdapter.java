package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ProductServiceHistoryEntity;

/**
 * The services done on the customer's products.
 */
public class ProductServiceHistoryAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<ProductServiceHistoryEntity.Data> arr;

    public ProductServiceHistoryAdapter(Activity activity, ArrayList<ProductServiceHistoryEntity.Data> arr) {
        this.arr = arr;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        ProductServiceHistoryEntity.Data data = arr.get(position);
        holder.bind(data.getItemname(), data.getServicedate() + "\n" + data.getComplainttype() + ": " + data.getRemark());
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
}
