package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductData;
import evrano.cloudapp.net.cpsservices.Interface.OnItemTouchListenerCustom;

/**
 * The product lines of a cart, each with its quantity.
 */
public class ProductCartAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<TabProductData> arr;

    public ProductCartAdapter(Activity activity, ArrayList<TabProductData> arr, OnItemTouchListenerCustom listener) {
        this.arr = arr;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        TabProductData data = arr.get(position);
        holder.bind(data.productname, "Qty " + data.quantity);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
}
