/*
 * Adapts the customer's child companies to PickListAdapter. Each row shows only the child client
 * name, and a tap passes that child's id and name to the selection listener.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Entity.LoginEntity;

/**
 * The child companies of the logged-in customer; a tap selects one.
 */
public class ChildCompanyAdapter extends PickListAdapter<LoginEntity.LoginData.ChildCompany> {

    public ChildCompanyAdapter(Activity activity, ArrayList<LoginEntity.LoginData.ChildCompany> arr, final OnCompanySelectionListener listener) {
        super(arr, new Row<LoginEntity.LoginData.ChildCompany>() {
            @Override
            public String title(LoginEntity.LoginData.ChildCompany item) {
                return item.childclientname;
            }

            @Override
            public String detail(LoginEntity.LoginData.ChildCompany item) {
                return null;
            }

            @Override
            public void onPick(LoginEntity.LoginData.ChildCompany item) {
                // The listener receives the id first and the name second, both read straight from
                // the child record.
                listener.onSelect(item.childclientid, item.childclientname);
            }
        });
    }

    public interface OnCompanySelectionListener {
        void onSelect(String id, String name);
    }
}
