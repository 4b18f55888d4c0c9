/*
 * Lists the service history of a customer's products by handing the entries and a Row of text
 * callbacks to PickListAdapter, which builds each row from them; a tap on an entry does nothing.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ProductServiceHistoryEntity;

/**
 * The services done on the customer's products.
 */
public class ProductServiceHistoryAdapter extends PickListAdapter<ProductServiceHistoryEntity.Data> {

    public ProductServiceHistoryAdapter(Activity activity, ArrayList<ProductServiceHistoryEntity.Data> arr) {
        super(arr, new Row<ProductServiceHistoryEntity.Data>() {
            @Override
            public String title(ProductServiceHistoryEntity.Data item) {
                return item.getItemname();
            }

            @Override
            public String detail(ProductServiceHistoryEntity.Data item) {
                // Gives two lines, the service date and then "complaint type: remark"; a null
                // field shows as the text "null", because string concatenation turns null into
                // that text.
                return item.getServicedate() + "\n" + item.getComplainttype() + ": " + item.getRemark();
            }

            // Left empty on purpose, so history rows are read-only.
            @Override
            public void onPick(ProductServiceHistoryEntity.Data item) {
            }
        });
    }
}
