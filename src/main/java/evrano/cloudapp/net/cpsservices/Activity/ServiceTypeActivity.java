/*
 * Shows the service departments passed in the "depttype" extra as a pick list with no detail
 * lines. A tap starts RequestServiceActivity with the chosen department id and with the item,
 * call-type, machine and client values copied from this screen's own intent. The activity then
 * finishes, so going back from the request skips this screen.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

import evrano.cloudapp.net.cpsservices.Adapter.PickListAdapter;
import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Entity.ServiceDepartmentTypeEntity;
import evrano.cloudapp.net.cpsservices.R;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lets the customer pick the service department of a request, then continues to the request
 * itself for the same product.
 */
public class ServiceTypeActivity extends AppCompatActivity {

    private Activity CurrentActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Select Service Type");
        // The screen must be started with extras holding a "depttype" list, because the bundle is
        // used without a null check. It is final so the row callback can read the forwarded values
        // later.
        final Bundle bundle = getIntent().getExtras();
        // The list is handed straight to the adapter, and the rows follow its order.
        ArrayList<ServiceDepartmentTypeEntity.Data> departments = bundle.getParcelableArrayList("depttype");
        RecyclerView rv_pick_list = (RecyclerView) findViewById(R.id.rv_pick_list);
        rv_pick_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_pick_list.addItemDecoration(new DividerItemDecoration(CurrentActivity, DividerItemDecoration.VERTICAL_LIST, 0));
        rv_pick_list.setAdapter(new PickListAdapter<>(departments, new PickListAdapter.Row<ServiceDepartmentTypeEntity.Data>() {
            @Override
            public String title(ServiceDepartmentTypeEntity.Data item) {
                return item.getServiceDepartmentName();
            }

            @Override
            public String detail(ServiceDepartmentTypeEntity.Data item) {
                // A null detail makes CardListItemHolder.bind hide the detail line, so each row
                // shows only the department name.
                return null;
            }

            @Override
            public void onPick(ServiceDepartmentTypeEntity.Data item) {
                Intent intent = new Intent(CurrentActivity, RequestServiceActivity.class);
                // Each forwarded value is read with getString, so a key the caller did not set
                // arrives in the next screen as a null extra.
                intent.putExtra("itemid", bundle.getString("itemid"));
                intent.putExtra("itemname", bundle.getString("itemname"));
                intent.putExtra("calltypeid", bundle.getString("calltypeid"));
                // The numeric department id is sent as text under "ServiceDepartment"; for
                // example, 7 becomes "7".
                intent.putExtra("ServiceDepartment", String.valueOf(item.getServiceDepartmentId()));
                intent.putExtra("clientmachineno", bundle.getString("clientmachineno"));
                intent.putExtra("clientid", bundle.getString("clientid"));
                startActivity(intent);
                // Finishing after startActivity removes this chooser from the back stack.
                finish();
            }
        }));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
