package evrano.cloudapp.net.cpsservices.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list to pick one item from: each row shows the item's title (and detail, if any), and a tap
 * hands the item to the Row.
 */
public class PickListAdapter<T> extends RecyclerView.Adapter<CardListItemHolder> {

    public interface Row<T> {
        String title(T item);

        String detail(T item);

        void onPick(T item);
    }

    private final List<T> items;
    private final Row<T> row;

    public PickListAdapter(List<T> items, Row<T> row) {
        this.items = items;
        this.row = row;
    }

    @Override
    public CardListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardListItemHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(CardListItemHolder holder, int position) {
        final T item = items.get(position);
        holder.bind(row.title(item), row.detail(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row.onPick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
