/*
 * Shows one page of the user's service complaints from a web service, and opens
 * ViewRequestServiceActivity with a tapped call's details. onCreate reads the ids in init, sets up
 * the RecyclerView and click callback in UIComponent, starts the fetch, and then stores the screen
 * size. OnResponse parses the reply and, for status "1" with data, sets a new adapter that gets
 * the screen width; for any other status, or an empty reply, it shows the no-data text.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Adapter.ServiceCallListAdapter;
import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.ServiceCallListEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class CallListActivity extends AppCompatActivity implements WebService.WSResponse {
    private final String TAG = CallListActivity.class.getSimpleName();

    /// Activity ///
    private Activity CurrentActivity = this;
    private FloatingActionButton fab;

    /// UI Components ///
    private RecyclerView rv;
    private TextView txt_no_data_found;
    /**
     * Read from the default display's metrics in onCreate; only screenWidth is handed on, to the
     * adapter when a response is handled. It is assigned after the fetch is started.
     */
    Integer screenWidth, screenHeight;

    private final int ServiceCall = 10001;
    private ArrayList<ServiceCallListEntity.Data> arr;

    /// Adapter ///
    private ServiceCallListAdapter serviceCallListAdapter;

    /// Fields ///
    private String UserId,CompanyId,ContactNum,IsAdmin;
    String PickTime,ReportedProblem,ComplaintType,Date,itemName,ProblemReason;
    private ServiceCallListAdapter.onServiceClick onServiceClick;

    /**
     * Never changed in this class, so every request asks for page 1 with NO_OF_RECORDS_PER_PAGE
     * rows.
     */
    private int pagenumber= 1 ;
    private String iscompleted = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_list);

        //ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();

        GetServiceCallList();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        SharedPrefManager prefManager = new SharedPrefManager(CurrentActivity);
        UserId = prefManager.GetSPDataString("clientid", "");
        CompanyId = prefManager.GetSPDataString("CompanyID", "");
        ContactNum = prefManager.GetSPDataString("contactnum", "");
        // Fixed to "false" here and not read from preferences.
        IsAdmin = "false";
    }

    private void UIComponent() {

        //TextView
        txt_no_data_found = (TextView) findViewById(R.id.txt_service_call_history_no_data);

        //Recycler View
        rv = (RecyclerView) findViewById(R.id.rv_service_call_history);
        rv.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL, 0));

        // The adapter passes the complaint type separately from the row. The intent forwards it
        // with five of the row's fields as extras under these keys.
        onServiceClick = new ServiceCallListAdapter.onServiceClick() {
            @Override
            public void onClick(String ComplaintType, ServiceCallListEntity.Data data) {
                startActivity(new Intent(CurrentActivity, ViewRequestServiceActivity.class).putExtra("itemname", data.getItemname())
                        .putExtra("problemreason", data.getProblemreason()).putExtra("pick_date", data.getPickdate())
                        .putExtra("pick_time", data.getPicktime()).putExtra("complaint_type", ComplaintType).putExtra("problem", data.getProblem()));
            }
        };

    }

    private void GetServiceCallList() {
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("personid", UserId);
        hashMap.put("companyid", CompanyId);
        // The map holds only strings, so the page number is joined to an empty string, giving "1".
        hashMap.put("pagenumber",""+pagenumber);
        hashMap.put("noofrecords",Constants.NO_OF_RECORDS_PER_PAGE);
        // The phonenumber key is always present and falls back to an empty value when no contact
        // number is stored.
        hashMap.put("phonenumber", !TextUtils.isEmpty(ContactNum) ? ContactNum : "");
        JSONObject jsonObject = new JSONObject(hashMap);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The four-argument overload is used because no extra value is needed; the reply is
            // matched in OnResponse by GET_COMPLAIN_LIST_URL_CODE.
            WebService.FetchDataProgressDialog(CurrentActivity, "https://service.example/webapi/api/GetCustomerComplainLiveList", body, WebURLCode.GET_COMPLAIN_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Status, String response) {
        // Replies for any other request code are ignored.
        if (WebURLCode.GET_COMPLAIN_LIST_URL_CODE.equals(RequestCode)) {
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final ServiceCallListEntity serviceCallListEntity = Smart.GetGSON().fromJson(response, ServiceCallListEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Here the status is compared as the string "1", not as a boolean.
                                // For example, "1" with a list shows the rows, "0" shows the
                                // no-data text, and "1" with a null list leaves both views as they
                                // were.
                                if (serviceCallListEntity.getStatuscode().equals("1")) {
                                    if(serviceCallListEntity.getArr()!=null){
                                        // This nested call runs right away, because
                                        // Activity.runOnUiThread runs the action at once when
                                        // already on the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                serviceCallListAdapter = new ServiceCallListAdapter(CurrentActivity, serviceCallListEntity.getArr(), onServiceClick,screenWidth);
                                                rv.setAdapter(serviceCallListAdapter);
                                                serviceCallListAdapter.notifyDataSetChanged();
                                                // The no-data text is hidden only here, so a later
                                                // successful fetch undoes an earlier empty result.
                                                txt_no_data_found.setVisibility(View.GONE);
                                                rv.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                } else {
                                    txt_no_data_found.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                }

                            }
                        });
                    } else {
                        // A null or empty reply is treated like "no calls found": the list is
                        // hidden and the no-data text shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                txt_no_data_found.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                        });
                    }

                } catch (Exception e) {
                    // Parse errors are only printed; neither view's visibility is changed.
                    e.printStackTrace();
                }
        }
    }
}
