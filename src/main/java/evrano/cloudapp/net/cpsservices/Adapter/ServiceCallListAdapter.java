/*
 * Lists the customer's live service calls through PickListAdapter, with a title and a three-line
 * detail for each. A tap passes the call and its complaint type to the screen's onServiceClick.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.ServiceCallListEntity;

/**
 * The customer's live service calls; a tap reports the call and its complaint type.
 */
public class ServiceCallListAdapter extends PickListAdapter<ServiceCallListEntity.Data> {

    public ServiceCallListAdapter(Activity activity, ArrayList<ServiceCallListEntity.Data> arr, final onServiceClick listener, Integer screenWidth) {
        super(arr, new Row<ServiceCallListEntity.Data>() {
            @Override
            public String title(ServiceCallListEntity.Data item) {
                return item.getItemname();
            }

            @Override
            public String detail(ServiceCallListEntity.Data item) {
                // Builds three lines: "pickdate picktime", then "complaint type: problem", then
                // the status.
                return item.getPickdate() + " " + item.getPicktime() + "\n" + item.getComplainttype() + ": " + item.getProblem() + "\n" + item.getStatus();
            }

            @Override
            public void onPick(ServiceCallListEntity.Data item) {
                // The complaint type is sent separately as well as inside item, so the listener
                // can branch on it without unpacking the data; the listener must not be null, or a
                // tap throws.
                listener.onClick(item.getComplainttype(), item);
            }
        });
    }

    public interface onServiceClick {
        void onClick(String ComplaintType, ServiceCallListEntity.Data data);
    }
}
