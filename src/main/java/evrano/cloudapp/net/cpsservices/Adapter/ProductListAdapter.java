/*
 * Adapts the customer's products to PickListAdapter, with the item name as the title and the
 * machine number as the detail. A tap passes five separate fields of the item to the listener
 * instead of the whole record.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.CustomerProductEntity;

/**
 * The customer's products or spares; a tap reports the product.
 */
public class ProductListAdapter extends PickListAdapter<CustomerProductEntity.Data> {

    public ProductListAdapter(Activity activity, ArrayList<CustomerProductEntity.Data> arr, final OnProductClick listener) {
        super(arr, new Row<CustomerProductEntity.Data>() {
            @Override
            public String title(CustomerProductEntity.Data item) {
                return item.getItemname();
            }

            @Override
            public String detail(CustomerProductEntity.Data item) {
                // The detail always has its label; for example, machine number M-45 shows "Machine
                // No: M-45".
                return "Machine No: " + item.getClientmachineno();
            }

            @Override
            public void onPick(CustomerProductEntity.Data item) {
                // The arguments go in a fixed order: item id, item name, call-type id, client
                // machine number, client id, matching the parameters of OnProductClick.onClick.
                listener.onClick(item.getItemid(), item.getItemname(), item.getCalltypeid(), item.getClientmachineno(), item.getClientid());
            }
        });
    }

    public interface OnProductClick {
        void onClick(String item_id, String item_name, String callTypeId, String clientmachineno, String clienid);
    }
}
