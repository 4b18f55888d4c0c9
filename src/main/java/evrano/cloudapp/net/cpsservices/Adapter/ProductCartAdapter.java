/*
 * Adapts the cart's product lines to PickListAdapter, with the product name as the title and the
 * quantity as the detail.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductData;
import evrano.cloudapp.net.cpsservices.Interface.OnItemTouchListenerCustom;

/**
 * The product lines of a cart, each with its quantity.
 */
public class ProductCartAdapter extends PickListAdapter<TabProductData> {

    public ProductCartAdapter(Activity activity, ArrayList<TabProductData> arr, OnItemTouchListenerCustom listener) {
        super(arr, new Row<TabProductData>() {
            @Override
            public String title(TabProductData item) {
                return item.productname;
            }

            @Override
            public String detail(TabProductData item) {
                // The detail is always non-empty; for example, quantity 2 shows "Qty 2".
                return "Qty " + item.quantity;
            }

            @Override
            public void onPick(TabProductData item) {
            }
        });
    }
}
