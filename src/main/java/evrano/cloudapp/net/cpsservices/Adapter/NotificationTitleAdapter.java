package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.GetNotificationListEntity;

/**
 * The notifications sent to the customer, newest first as the server gives them.
 */
public class NotificationTitleAdapter extends RecyclerView.Adapter<CardListItemHolder> {

    private final ArrayList<GetNotificationListEntity.Data> arr;

    public NotificationTitleAdapter(Activity activity, ArrayList<GetNotificationListEntity.Data> arr) {
        this.arr = arr;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        GetNotificationListEntity.Data data = arr.get(position);
        holder.bind(data.getTitle(), data.getDescription() + "\n" + data.getCreatedon());
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
}
