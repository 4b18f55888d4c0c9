package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ProductInformationEntity;

/**
 * The specifications of a product, one name and value per row.
 */
public class SpecificationRecyclerviewAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<ProductInformationEntity.Data.ItemSpecification> arr;

    public SpecificationRecyclerviewAdapter(ArrayList<ProductInformationEntity.Data.ItemSpecification> arr, Activity activity) {
        this.arr = arr;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        ProductInformationEntity.Data.ItemSpecification data = arr.get(position);
        holder.bind(data.getSpecificationname(), data.getSpecificationvalue());
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
}
