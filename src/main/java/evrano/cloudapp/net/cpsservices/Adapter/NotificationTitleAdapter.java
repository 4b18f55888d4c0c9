/*
 * Adapts the customer's notifications to PickListAdapter, with the title on the first line and the
 * description and creation time below it.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.GetNotificationListEntity;

/**
 * The notifications sent to the customer, in the order the server gives them.
 */
public class NotificationTitleAdapter extends PickListAdapter<GetNotificationListEntity.Data> {

    public NotificationTitleAdapter(Activity activity, ArrayList<GetNotificationListEntity.Data> arr) {
        super(arr, new Row<GetNotificationListEntity.Data>() {
            @Override
            public String title(GetNotificationListEntity.Data item) {
                return item.getTitle();
            }

            @Override
            public String detail(GetNotificationListEntity.Data item) {
                // The description and creation time go on separate lines; for example, "Service
                // due" and a timestamp appear as two lines under the title.
                return item.getDescription() + "\n" + item.getCreatedon();
            }

            @Override
            public void onPick(GetNotificationListEntity.Data item) {
            }
        });
    }
}
