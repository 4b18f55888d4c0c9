/*
 * Shows the dashboard tiles in a RecyclerView, each tile with an icon and a title from
 * TrueColorDashboardEntity. A tap on the whole tile hands that entity to the screen's
 * DashboardItemClickListner. The tiles are read by position from the caller's list.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.TrueColorDashboardEntity;
import evrano.cloudapp.net.cpsservices.R;

/**
 * The dashboard tiles, an icon and a title each; a tap reports the tile.
 */
public class TrueColorDashboardAdapter extends RecyclerView.Adapter<TrueColorDashboardAdapter.TileHolder> {

    /**
     * The caller's list, not a copy, so changes to it need an adapter notify call before they
     * appear.
     */
    private final ArrayList<TrueColorDashboardEntity> arr;
    /**
     * Must not be null, because every tile tap calls it without a check.
     */
    private final DashboardItemClickListner listener;

    public TrueColorDashboardAdapter(ArrayList<TrueColorDashboardEntity> arr, Activity activity, DashboardItemClickListner listener) {
        this.arr = arr;
        this.listener = listener;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dashboard_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        // Final so the click listener can capture the tile that was bound at this position.
        final TrueColorDashboardEntity entity = arr.get(position);
        // getImage must return a drawable resource id, since setImageResource takes an int
        // resource.
        holder.icon.setImageResource(entity.getImage());
        holder.title.setText(entity.getTitle());
        // The listener sits on itemView, so a tap anywhere on the tile counts, and each bind
        // replaces it so a recycled tile reports its current entity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface DashboardItemClickListner {
        void onItemClick(TrueColorDashboardEntity entity);
    }

    /**
     * Caches the icon and title views once per tile, so binding does not search the layout again.
     */
    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        TileHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.card_dashboard_tile_icon);
            title = itemView.findViewById(R.id.card_dashboard_tile_title);
        }
    }
}
