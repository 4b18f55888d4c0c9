package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ServiceCallListEntity;

/**
 * The customer's live service calls; a tap reports the call and its complaint type.
 */
public class ServiceCallListAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<ServiceCallListEntity.Data> arr;
    private final onServiceClick listener;

    public ServiceCallListAdapter(Activity activity, ArrayList<ServiceCallListEntity.Data> arr, onServiceClick listener, Integer screenWidth) {
        this.arr = arr;
        this.listener = listener;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        final ServiceCallListEntity.Data data = arr.get(position);
        holder.bind(data.getItemname(), data.getPickdate() + " " + data.getPicktime() + "\n" + data.getComplainttype() + ": " + data.getProblem()
                + "\n" + data.getStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data.getComplainttype(), data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface onServiceClick {
        void onClick(String ComplaintType, ServiceCallListEntity.Data data);
    }
}
