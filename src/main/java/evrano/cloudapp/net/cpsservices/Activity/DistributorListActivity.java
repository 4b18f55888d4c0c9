/*
 * Lists the distributors for a state and city and hands back the one the user taps. The state and
 * city ids from the intent go into one request in onCreate. The response fills the distributors
 * list that the PickListAdapter was built with, and the adapter is then told to redraw. A tap puts
 * that row in the result intent with RESULT_OK and closes the screen; leaving with back returns no
 * data.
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
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Adapter.PickListAdapter;
import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.DistributorListEntity;
import evrano.cloudapp.net.cpsservices.R;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The distributors of a state and city (GetDistributorList, "136"); the one picked is returned
 * as "distributor_data".
 */
public class DistributorListActivity extends AppCompatActivity implements WebService.WSResponse {

    private Activity CurrentActivity = this;
    private RecyclerView rv_pick_list;
    private TextView txt_pick_list_no_data;
    /**
     * The adapter is given this list object, so adding to it and then calling notifyDataSetChanged
     * is how rows appear. It is final so the reference handed to the adapter cannot be swapped
     * out.
     */
    private final ArrayList<DistributorListEntity.Data> distributors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Select Distributor");
        txt_pick_list_no_data = (TextView) findViewById(R.id.txt_pick_list_no_data);
        rv_pick_list = (RecyclerView) findViewById(R.id.rv_pick_list);
        rv_pick_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_pick_list.addItemDecoration(new DividerItemDecoration(CurrentActivity, DividerItemDecoration.VERTICAL_LIST, 0));
        // The Row callbacks supply each row's title, its detail text (the distributor's address)
        // and the action taken when the row is tapped.
        rv_pick_list.setAdapter(new PickListAdapter<>(distributors, new PickListAdapter.Row<DistributorListEntity.Data>() {
            @Override
            public String title(DistributorListEntity.Data item) {
                return item.getDistributorname();
            }

            @Override
            public String detail(DistributorListEntity.Data item) {
                return item.address;
            }

            @Override
            public void onPick(DistributorListEntity.Data item) {
                Intent data = new Intent();
                data.putExtra(Constants.DISTRIBUTOR_DATA, item);
                setResult(RESULT_OK, data);
                finish();
            }
        }));
        // When the state or city extra is missing, 0 is used and sent as the id.
        GetDistributorList(getIntent().getIntExtra(Constants.STATE_ID, 0), getIntent().getIntExtra(Constants.CITY_ID, 0));
    }

    private void GetDistributorList(int stateId, int cityId) {
        Map<String, String> param = new HashMap<>();
        param.put("companyid", new SharedPrefManager(CurrentActivity).GetSPDataString("CompanyID", ""));
        param.put("stateid", String.valueOf(stateId));
        param.put("cityid", String.valueOf(cityId));
        WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.GET_DISTRIBUTOR_LIST_URL, param, WebURLCode.GET_DISTRIBUTOR_LIST_URL_CODE);
    }

    @Override
    public void OnResponse(String RequestCode, String Status, final String Response) {
        if (WebURLCode.GET_DISTRIBUTOR_LIST_URL_CODE.equals(RequestCode)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DistributorListEntity entity = Smart.GetGSON().fromJson(Response, DistributorListEntity.class);
                    // Rows are added only when the answer parsed, statuscode is true and arr_data
                    // is present; in any other case the list is left as it was.
                    if (entity != null && entity.statuscode && entity.arr_data != null) {
                        distributors.addAll(entity.arr_data);
                    }
                    rv_pick_list.getAdapter().notifyDataSetChanged();
                    // The no-data label follows the list size, so it shows after a failed,
                    // unparsed or empty answer.
                    txt_pick_list_no_data.setVisibility(distributors.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
