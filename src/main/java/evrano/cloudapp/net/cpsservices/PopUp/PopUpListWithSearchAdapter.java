/*
 * Binds PopUpKeyValue items to list rows that show one or two lines of text. It reports a tapped
 * row's display value, value and attached object through PopUpSelectedItem. Each row's position is
 * stored on the row view when bound and read back on click to find the item in the same list.
 */
package evrano.cloudapp.net.cpsservices.PopUp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;

public class PopUpListWithSearchAdapter extends RecyclerView.Adapter<PopUpListWithSearchAdapter.PopupListWithSearchViewHolder> {

    Context context;
    /**
     * Held by reference. The dialogs give each filter result its own adapter instead of changing
     * this list.
     */
    ArrayList<PopUpKeyValue> arr;
    PopUpSelectedItem popUpSelectedItem;

    public PopUpListWithSearchAdapter(Context context, ArrayList<PopUpKeyValue> arrayList, PopUpSelectedItem popUpSelectedItem) {
        this.context = context;
        this.arr = arrayList;
        this.popUpSelectedItem = popUpSelectedItem;
    }

    @Override
    public PopupListWithSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_popup_list_with_search, parent, false);
        return new PopupListWithSearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PopupListWithSearchViewHolder holder, int position) {
        PopUpKeyValue popUpKeyValue = arr.get(position);
        holder.txt_popup_list_with_search_value.setText(popUpKeyValue.getDisplayMember());
        // Both branches set visibility because recycled rows may still carry the state of an
        // earlier item. A null or empty second text hides that line.
        if (!TextUtils.isEmpty(popUpKeyValue.getDisplayMember2())){
            holder.txt_popup_list_with_search_value2.setText(popUpKeyValue.getDisplayMember2());
            holder.txt_popup_list_with_search_value2.setVisibility(View.VISIBLE);
        }else {
            holder.txt_popup_list_with_search_value2.setVisibility(View.GONE);
        }

        // Stores the position at bind time, keyed by a string resource id so it cannot clash with
        // other tags. When a row is rebound for another item, this tag is overwritten, so a click
        // always resolves to the item currently shown.
        holder.ll_popup_list_with_search.setTag(R.string.KEY_POPUP_LIST, position);
        holder.ll_popup_list_with_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag(R.string.KEY_POPUP_LIST);
                // Reads from arr at click time, which is the same list the position was bound
                // against.
                PopUpKeyValue popUpKeyValue = arr.get(position);
                popUpSelectedItem.onPopUpItemSelection(popUpKeyValue.getDisplayMember(), popUpKeyValue.getValueMember(), popUpKeyValue.getObj());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero items gives an empty list without error.
        return arr.size();
    }

    public interface PopUpSelectedItem {
        void onPopUpItemSelection(String DisplayMember, String ValueMember, Object Obj);
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated lookups.
     */
    static class PopupListWithSearchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_popup_list_with_search;
        TextView txt_popup_list_with_search_value, txt_popup_list_with_search_value2;

        public PopupListWithSearchViewHolder(View itemView) {
            super(itemView);
            ll_popup_list_with_search = itemView.findViewById(R.id.ll_popup_list_with_search);
            txt_popup_list_with_search_value = itemView.findViewById(R.id.txt_popup_list_with_search_value);
            txt_popup_list_with_search_value2 = itemView.findViewById(R.id.txt_popup_list_with_search_value2);
        }
    }
}
