package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.LoginEntity;

/**
 * The child companies of the logged-in customer; a tap selects one.
 */
public class ChildCompanyAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<LoginEntity.LoginData.ChildCompany> arr;
    private final OnCompanySelectionListener listener;

    public ChildCompanyAdapter(Activity activity, ArrayList<LoginEntity.LoginData.ChildCompany> arr, OnCompanySelectionListener listener) {
        this.arr = arr;
        this.listener = listener;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        final LoginEntity.LoginData.ChildCompany company = arr.get(position);
        holder.bind(company.childclientname, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(company.childclientid, company.childclientname);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnCompanySelectionListener {
        void onSelect(String id, String name);
    }
}
