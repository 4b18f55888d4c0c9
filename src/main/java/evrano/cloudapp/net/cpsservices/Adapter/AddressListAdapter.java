/*
 * Lists saved addresses as swipeable cards and reports edit, select and delete taps to the
 * listener given to the constructor. The field currentPosition remembers the one card a swipe left
 * open. Each swipe updates that field and rebinds the whole list, so binding opens that card and
 * closes every other one. The select action is shown only when the adapter was created with the
 * "select" mode string.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Controls.CardSwipeLayout;
import evrano.cloudapp.net.cpsservices.Entity.AddressListEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressListViewHolder>{

    private Context context;
    private ArrayList<AddressListEntity.Data> arr;
    private AddressListAdapter.onAddressClickListener onaddressClickListener;
    /**
     * Mode string compared with "select" in onBindViewHolder; it must not be null, because equals
     * is called on it.
     */
    private String From;
    /**
     * Position of the card currently swiped open, or -1 when no card is open.
     */
    private int currentPosition = -1;

    public AddressListAdapter(Context context, ArrayList<AddressListEntity.Data> arr, onAddressClickListener onaddressClickListener,String from) {
        this.context = context;
        this.arr = arr;
        this.onaddressClickListener=onaddressClickListener;
        this.From=from;
    }

    @Override
    public AddressListAdapter.AddressListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_address_list,viewGroup,false);
        AddressListViewHolder svh = new AddressListViewHolder(v);
        return svh;
    }

    @Override
    public void onBindViewHolder(final AddressListAdapter.AddressListViewHolder holder, int position) {

        final AddressListEntity.Data data=arr.get(position);

        holder.txt_address_type.setText(data.addresstypename);
        holder.txt_address_line1.setText(data.address1);
        holder.txt_address_line2.setText(data.address2);

            // Joins area, city, pincode and state with commas, so the values A, B, C and D show as
            // "A,B,C,D".
            holder.txt_state_city_pincode.setText(data.areaname+","+data.cityname+","+data.pincode+","+data.statename);


        if(From.equals("select"))
        {
            holder.txt_select.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.txt_select.setVisibility(View.GONE);
        }


        // The bound position is stored as a tag, so the click handler reads the row from the view
        // and looks up the entry in arr at tap time.
        holder.txt_edit.setTag(R.string.POSITION,position);
        holder.txt_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int pos=(int)v.getTag(R.string.POSITION);

                AddressListEntity.Data data1=arr.get(pos);

                onaddressClickListener.OnEdit(data1);

            }
        });

        holder.txt_select.setTag(R.string.POSITION,position);
        holder.txt_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag(R.string.POSITION);

                AddressListEntity.Data data1=arr.get(pos);
                onaddressClickListener.OnSelect(data1);
            }
        });

        // Rebinding applies currentPosition: the matching card is opened and any other, including
        // recycled cards, is closed, so at most one card stays open.
        if (currentPosition == position) {
            holder.card_address_swipe.open(true);
        } else {

            holder.card_address_swipe.close(true);
        }

        holder.card_address_swipe.SetOnSwipeListener(new CardSwipeLayout.OnSwipeListener() {
            @Override
            public void onSwipe(String status) {
                // Any status other than "open" (case ignored) counts as closed and clears
                // currentPosition; the full rebind then brings every other card into line.
                if (status.equalsIgnoreCase("open")) {
                    holder.card_address_img_delete.setVisibility(View.VISIBLE);
                    currentPosition = position;
                } else {
                    holder.card_address_img_delete.setVisibility(View.GONE);
                    currentPosition = -1;
                }
                notifyDataSetChanged();
            }
        });

        // Delete hands the whole entry to the listener; the adapter itself does not remove it from
        // arr.
        holder.card_address_img_delete.setTag(R.string.POSITION,position);
        holder.card_address_img_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag(R.string.POSITION);

                AddressListEntity.Data data1=arr.get(pos);
                onaddressClickListener.OnDelete(data1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows arr directly, so changes to that list appear only after a notify call.
        return arr.size();
    }

    /**
     * Callbacks for the three card actions, each receiving the tapped address entry.
     */
    public interface onAddressClickListener{
        void OnEdit(AddressListEntity.Data dt);
        void OnSelect(AddressListEntity.Data dt);
        void OnDelete(AddressListEntity.Data dt);
    }

    /**
     * Caches the card's views, which are looked up once when the holder is created.
     */
    public static class AddressListViewHolder extends RecyclerView.ViewHolder {

        private CardSwipeLayout card_address_swipe;
        private ImageView card_address_img_delete;
        private TextView txt_address_type,txt_address_line1,txt_address_line2,txt_state_city_pincode,txt_select,txt_edit,txt_is_default;

        public AddressListViewHolder(View itemView) {
            super(itemView);

            card_address_swipe=(CardSwipeLayout)itemView.findViewById(R.id.card_address_swipe_layout);

            card_address_img_delete=(ImageView)itemView.findViewById(R.id.card_address_img_delete);

            txt_address_type=(TextView)itemView.findViewById(R.id.card_address_txt_address_type);
            txt_address_line1=(TextView)itemView.findViewById(R.id.card_address_txt_address_line1);
            txt_address_line2=(TextView)itemView.findViewById(R.id.card_address_txt_address_line2);
            txt_state_city_pincode=(TextView)itemView.findViewById(R.id.card_address_txt_state_city_pincode);
            txt_select=(TextView)itemView.findViewById(R.id.card_address_txt_select);
            txt_edit=(TextView)itemView.findViewById(R.id.card_address_txt_edit);
            txt_is_default=(TextView)itemView.findViewById(R.id.card_address_txt_is_default);
        }
    }
}
