/*
 * Shows a product's specifications through PickListAdapter, one row per specification with its
 * name as the title and its value as the detail. Rows cannot be tapped.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ProductInformationEntity;

/**
 * The specifications of a product, one name and value per row.
 */
public class SpecificationRecyclerviewAdapter extends PickListAdapter<ProductInformationEntity.Data.ItemSpecification> {

    public SpecificationRecyclerviewAdapter(ArrayList<ProductInformationEntity.Data.ItemSpecification> arr, Activity activity) {
        super(arr, new Row<ProductInformationEntity.Data.ItemSpecification>() {
            @Override
            public String title(ProductInformationEntity.Data.ItemSpecification item) {
                // A specification with no name gives a row whose title is whatever the getter
                // returns.
                return item.getSpecificationname();
            }

            @Override
            public String detail(ProductInformationEntity.Data.ItemSpecification item) {
                return item.getSpecificationvalue();
            }

            // Left empty, so tapping a specification does nothing.
            @Override
            public void onPick(ProductInformationEntity.Data.ItemSpecification item) {
            }
        });
    }
}
