/*
 * Shows each specification's id and name in a card. A tap on the value field opens a searchable
 * popup with that specification's possible values. The specification name is passed both as the
 * popup's title and as its fragment tag. This adapter only opens the popup and does not write the
 * chosen value into the row itself. The rows come straight from the caller's list and are read by
 * position at bind time.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ProductSpecification;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpKeyValue;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;
import evrano.cloudapp.net.cpsservices.R;

/**
 * One row per specification of a visitor product. A tap on the value opens the list of its
 * values, tagged with the specification's name; the screen puts the pick into the row.
 */
public class ProductSpecificationAdapter extends RecyclerView.Adapter<ProductSpecificationAdapter.SpecHolder> {

    /**
     * Kept only for its fragment manager, which the popup is shown on.
     */
    private final Activity activity;
    /**
     * The caller's list itself, not a copy, so a change to it shows only after the adapter is
     * notified.
     */
    private final ArrayList<ProductSpecification.ConfigData> arr;

    public ProductSpecificationAdapter(Activity activity, ArrayList<ProductSpecification.ConfigData> arr, SpecSelecctedItem listener) {
        this.activity = activity;
        this.arr = arr;
    }

    @Override
    public SpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_product_specification, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecHolder holder, int position) {
        // Final so the click listener below can capture this row's data; a new listener replaces
        // the old one on every bind, so a recycled card opens the values of the row it now shows.
        final ProductSpecification.ConfigData data = arr.get(position);
        holder.spec_id.setText(data.getSpecificationid());
        holder.spec_name.setText(data.getSpecificationname());
        holder.spec_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup entries are rebuilt from data.getValues() on each tap, so they match
                // the values at the moment of the tap.
                ArrayList<PopUpKeyValue> values = new ArrayList<>();
                for (String value : data.getValues()) {
                    values.add(new PopUpKeyValue(value, value, false));
                }
                // A specification with an empty value list still opens the popup, just with no
                // entries.
                PopUpListWithSearch popup = PopUpListWithSearch.newInstance(values, data.getSpecificationname());
                popup.setCancelable(true);
                popup.show(activity.getFragmentManager(), data.getSpecificationname());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface SpecSelecctedItem {
        void OnSpecSelectedItem(String key, String value);
    }

    /**
     * Looks up the three views once per card, so binding does not search the layout again.
     */
    static class SpecHolder extends RecyclerView.ViewHolder {
        final TextView spec_id, spec_name;
        final EditText spec_value;

        SpecHolder(View itemView) {
            super(itemView);
            spec_id = itemView.findViewById(R.id.card_txt_spec_id);
            spec_name = itemView.findViewById(R.id.card_txt_spec_name);
            spec_value = itemView.findViewById(R.id.card_sp_spec_list_data);
        }
    }
}
