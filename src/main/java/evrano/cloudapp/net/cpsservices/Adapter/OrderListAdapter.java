/*
 * Binds each order to a card row with a Cancel action and a whole-row tap. Both taps cast the
 * stored activity to an interface, so the activity given must implement both OnClickOrderCart and
 * onItemClickListner, or the tap fails with a ClassCastException.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.OrderListEntity;

/**
 * The customer's orders. The screen showing it gets a tap on an order and a tap on its Cancel action.
 */
public class OrderListAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<OrderListEntity.Data> arr;
    private final Activity activity;

    public OrderListAdapter(Activity activity, ArrayList<OrderListEntity.Data> arr) {
        this.activity = activity;
        this.arr = arr;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        final OrderListEntity.Data data = arr.get(position);
        // The detail has three lines, for example "Order 12 of <order date>", "Qty 3, Amount 450"
        // and the status text.
        holder.bind(data.getProductname(), "Order " + data.getOrderid() + " of " + data.getOrderdate() + "\nQty " + data.getQuantity()
                + ", Amount " + data.getAmount() + "\n" + data.getOrderstatus());
        // Cancel is shown on every bind, so no row has it hidden; the activity's OnDelete decides
        // what cancelling means.
        holder.showAction(holder.action1, "Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((onItemClickListner) activity).OnDelete(data);
            }
        });
        // A tap on the row outside the Cancel text goes to OnOrderClick with the same data object.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnClickOrderCart) activity).OnOrderClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnClickOrderCart {
        void OnOrderClick(OrderListEntity.Data data);
    }

    public interface onItemClickListner {
        void OnDelete(OrderListEntity.Data data);
    }
}
