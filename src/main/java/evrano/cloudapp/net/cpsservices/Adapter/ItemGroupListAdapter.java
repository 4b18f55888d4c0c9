/*
 * Adapts a category's item groups to PickListAdapter. Each row shows only the group name, and a
 * tap hands the whole group record to the listener.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ItemGroupListEntity;

/**
 * The item groups of a category; a tap reports the group.
 */
public class ItemGroupListAdapter extends PickListAdapter<ItemGroupListEntity.Data> {

    public ItemGroupListAdapter(Activity activity, ArrayList<ItemGroupListEntity.Data> arr, final OnGroupClickListner listener) {
        super(arr, new Row<ItemGroupListEntity.Data>() {
            @Override
            public String title(ItemGroupListEntity.Data item) {
                return item.getGroupname();
            }

            @Override
            public String detail(ItemGroupListEntity.Data item) {
                return null;
            }

            @Override
            public void onPick(ItemGroupListEntity.Data item) {
                // The full data object is passed on, so the listener can read any field, such as
                // the group id.
                listener.onClick(item);
            }
        });
    }

    public interface OnGroupClickListner {
        void onClick(ItemGroupListEntity.Data mCategoryEntityData);
    }
}
