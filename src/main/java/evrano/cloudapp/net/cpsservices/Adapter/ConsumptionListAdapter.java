/*
 * Binds each consumption record to a card row with two actions. The rows are backed directly by
 * the caller's list, so the caller owns changes to it and must notify the adapter. Both actions
 * report through one listener method, and the listener tells them apart by an action string.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ConsumptionListEntity;

/**
 * Consumption records, each with an Edit and a Delete action.
 */
public class ConsumptionListAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<ConsumptionListEntity.Data> arr;
    private final OnConsumptionItemClickListner listener;

    public ConsumptionListAdapter(Context context, ArrayList<ConsumptionListEntity.Data> arr, OnConsumptionItemClickListner listener) {
        this.arr = arr;
        this.listener = listener;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        final ConsumptionListEntity.Data data = arr.get(position);
        // The title is serial and item name, for example "S100 - Stent". The detail has three
        // lines (date; hospital, doctor; patient), plus a fourth "(offline, not synced)" line when
        // getSync() is false.
        holder.bind(data.getProductserial() + " - " + data.getItemname(), data.getConsumptiondate() + "\n" + data.getHospitalname() + ", "
                + data.getDoctorname() + "\nPatient: " + data.getPatientname() + (data.getSync() ? "" : "\n(offline, not synced)"));
        // The listener gets this row's data and the literal "edit" or "delete", so it must compare
        // against exactly those lowercase strings.
        holder.showAction(holder.action1, "Edit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(data, "edit");
            }
        });
        holder.showAction(holder.action2, "Delete", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(data, "delete");
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnConsumptionItemClickListner {
        void onItemClick(ConsumptionListEntity.Data data, String action);
    }
}
