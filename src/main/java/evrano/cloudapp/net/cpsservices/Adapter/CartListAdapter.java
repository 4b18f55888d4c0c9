/*
 * Shows cart products, each with a quantity stepper and a delete icon, and passes both actions to
 * the hosting context, which must implement CartProductClickListener. A stepper click writes the
 * new quantity into the list entry, and the amount when the rate is positive. Only then does it
 * hand that entry to the listener, so the listener sees the updated values.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Controls.CountStepperButton;
import evrano.cloudapp.net.cpsservices.Entity.GetCartDataEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.CartListViewHolder>{

    private Context context;
    private ArrayList<GetCartDataEntity.Data.CartData> arr;
    private CartProductClickListener onCartProductClickListener;

    /**
     * The context doubles as the listener, so it must be a context that implements
     * CartProductClickListener.
     */
    public CartListAdapter(Context context, ArrayList<GetCartDataEntity.Data.CartData> arr) {
        this.context = context;
        this.arr = arr;
        try {
            onCartProductClickListener=(CartProductClickListener)context;
        }catch (ClassCastException e)
        {
            // Rethrown with a message naming the interface the caller is missing.
            throw new ClassCastException("Calling Activity must implement CartProductClickListener interface");
        }
    }

    @Override
    public CartListAdapter.CartListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_shopping_cart_product_list,viewGroup,false);
        CartListViewHolder svh = new CartListViewHolder(v);
        return svh;
    }

    @Override
    public void onBindViewHolder(final CartListAdapter.CartListViewHolder holder, int position) {

        final GetCartDataEntity.Data.CartData data=arr.get(position);

        holder.card_scpl_txt_item_name.setText(data.getProductname());
        holder.card_scpl_stepper_qty.setNumber(String.valueOf(data.getQuantity()));

        // The position tag lets the handler find the row in arr when clicked; the delete icon
        // below uses the same key.
        holder.card_scpl_stepper_qty.setTag(R.string.POSITION,position);
        holder.card_scpl_stepper_qty.setOnClickListener(new CountStepperButton.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos=(int)v.getTag(R.string.POSITION);
                // The stepper's text is parsed as an integer, so it must hold digits only, or
                // parseInt throws NumberFormatException.
                String s=holder.card_scpl_stepper_qty.getNumber();

                arr.get(pos).setQuantity(Integer.parseInt(s));
                // The amount is rate times quantity: rate 50 and quantity 3 give 150. When the
                // rate is zero or negative, the old amount is kept.
                if(arr.get(pos).getRate()>0)
                {
                    arr.get(pos).setAmount(arr.get(pos).getRate()*Integer.parseInt(s));
                }

                GetCartDataEntity.Data.CartData data1=arr.get(pos);
                // The listener receives the same object held in arr, already carrying the new
                // quantity.
                onCartProductClickListener.onClick(data1);

            }
        });


        // Delete only reports the entry; the adapter leaves arr unchanged.
        holder.card_scpl_img_delete_item.setTag(R.string.POSITION,position);
        holder.card_scpl_img_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos=(int)v.getTag(R.string.POSITION);

                GetCartDataEntity.Data.CartData data1=arr.get(pos);
                onCartProductClickListener.onDelete(data1);
            }
        });


        // The rate is inserted into the R.string.rs format string, so the price shown is the rate,
        // not the computed amount.
        holder.card_scpl_txt_item_price.setText(String.format(context.getResources().getString(R.string.rs),String.valueOf(data.getRate())));
        holder.card_scpl_txt_unit_measure.setText(data.getUnitname());


    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Implemented by the hosting context: onClick fires after a quantity change, onDelete after a
     * tap on the delete icon.
     */
    public interface CartProductClickListener{
        void onClick(GetCartDataEntity.Data.CartData data1);
        void onDelete(GetCartDataEntity.Data.CartData data1);
    }

    /**
     * Looks up every view of the product card once per holder.
     */
    class CartListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout card_scpl_parent_price_list;
        private ImageView card_scpl_img_item;
        private ImageView card_scpl_img_delete_item;
        private TextView card_scpl_txt_item_name,card_scpl_txt_item_price,card_scpl_txt_item_org_price,card_scpl_txt_item_disc,
                card_scpl_txt_unit_measure;
        private CountStepperButton card_scpl_stepper_qty;


        public CartListViewHolder(View itemView) {
            super(itemView);

            card_scpl_parent_price_list=(LinearLayout)itemView.findViewById(R.id.card_scpl_parent_price_list);
            card_scpl_img_item=(ImageView)itemView.findViewById(R.id.card_scpl_img_item);
            card_scpl_img_delete_item=(ImageView)itemView.findViewById(R.id.card_scpl_img_delete_item);
            card_scpl_txt_item_name=(TextView)itemView.findViewById(R.id.card_scpl_txt_item_name);
            card_scpl_txt_item_price=(TextView)itemView.findViewById(R.id.card_scpl_txt_item_price);
            card_scpl_txt_item_org_price=(TextView)itemView.findViewById(R.id.card_scpl_txt_item_org_price);
            card_scpl_txt_item_disc=(TextView)itemView.findViewById(R.id.card_scpl_txt_item_disc);
            card_scpl_txt_unit_measure=(TextView)itemView.findViewById(R.id.card_scpl_txt_unit_measure);
            card_scpl_stepper_qty=(CountStepperButton)itemView.findViewById(R.id.card_scpl_stepper_qty);

        }
    }
}
