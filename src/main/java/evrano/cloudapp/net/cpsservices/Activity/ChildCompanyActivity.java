/*
 * Lets a user pick one of the child companies saved at login and makes it the active client. init
 * reads the company list as JSON from the "ChildCompany" preference and reads the launch source
 * from the "from" extra. UIComponent parses that JSON into an array, shows it in a vertical list
 * through ChildCompanyAdapter and handles a pick. A pick saves the company's id and name as
 * "clientid" and "clientname", opens the dashboard only when the screen was launched from login,
 * and then closes this screen.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import evrano.cloudapp.net.cpsservices.Adapter.ChildCompanyAdapter;
import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Entity.LoginEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ChildCompanyActivity extends AppCompatActivity {

    private Activity CurrentActivity=this;
    private String childcompany;
    private String from;
    private RecyclerView rv_child_client;
    private ChildCompanyAdapter.OnCompanySelectionListener onCompanySelectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_company);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        init();
        UIComponent();
    }

    private void init()
    {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("font/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );

        SharedPrefManager Spmanager = new SharedPrefManager(CurrentActivity);
        childcompany = Spmanager.GetSPDataString("ChildCompany", "");

        // The launching intent must carry extras with a "from" string, because onSelect compares
        // it.
        from = getIntent().getExtras().getString("from");
    }

    private void UIComponent()
    {
        rv_child_client = (RecyclerView) findViewById(R.id.rv_child_client);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_child_client.setLayoutManager(linearLayoutManager);
        rv_child_client.addItemDecoration(new DividerItemDecoration(CurrentActivity, DividerItemDecoration.VERTICAL_LIST, 0));
        // Tells RecyclerView that item changes will not resize the list view itself.
        rv_child_client.setHasFixedSize(true);

        onCompanySelectionListener = new ChildCompanyAdapter.OnCompanySelectionListener() {
            @Override
            public void onSelect(String id, String name) {
                SharedPrefManager Spmanager = new SharedPrefManager(CurrentActivity);
                Spmanager.SetSPDataString("clientid", id);
                Spmanager.SetSPDataString("clientname", name);
                // From any other source the screen only finishes, returning to its caller with the
                // new client already saved.
                if (from.equalsIgnoreCase("login")) {
                    Intent intent = new Intent(CurrentActivity, DashboardActivity.class);
                    intent.putExtra("from", "home");
                    startActivity(intent);
                }
                finish();
            }
        };

        // The stored JSON must be an array of ChildCompany objects; it is parsed again each time
        // the screen is created.
        LoginEntity.LoginData.ChildCompany[] companys = Smart.GetGSON().fromJson(childcompany, LoginEntity.LoginData.ChildCompany[].class);
        // Copied into an ArrayList so the adapter gets a resizable list rather than the fixed-size
        // Arrays.asList view.
        ArrayList<LoginEntity.LoginData.ChildCompany> data = new ArrayList<>(Arrays.asList(companys));
        ChildCompanyAdapter childCompanyAdapter = new ChildCompanyAdapter(CurrentActivity,data,onCompanySelectionListener);
        rv_child_client.setAdapter(childCompanyAdapter);
    }
}
