/*
 * Adapts an item group's sub-groups to PickListAdapter. Each row shows only the sub-group name,
 * and a tap hands the whole sub-group record to the listener.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ItemSubGroupListEntity;

/**
 * The sub-groups of an item group; a tap reports the sub-group.
 */
public class ItemSubGroupListAdapter extends PickListAdapter<ItemSubGroupListEntity.Data> {

    public ItemSubGroupListAdapter(Activity activity, ArrayList<ItemSubGroupListEntity.Data> arr, final OnSubGroupClickListner listener) {
        super(arr, new Row<ItemSubGroupListEntity.Data>() {
            @Override
            public String title(ItemSubGroupListEntity.Data item) {
                return item.getSubgroupname();
            }

            @Override
            public String detail(ItemSubGroupListEntity.Data item) {
                return null;
            }

            @Override
            public void onPick(ItemSubGroupListEntity.Data item) {
                // The listener gets the whole record, not just its id or name, so it can read any
                // field it needs.
                listener.onClick(item);
            }
        });
    }

    public interface OnSubGroupClickListner {
        void onClick(ItemSubGroupListEntity.Data mSubCategoryEntityData);
    }
}
