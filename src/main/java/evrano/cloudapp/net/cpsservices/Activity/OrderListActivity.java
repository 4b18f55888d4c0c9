/*
 * Shows the signed-in client's order history for a date range and lets the user delete an order.
 * On creation it reads the client and company ids from shared preferences and requests orders from
 * 60 days back up to today. The reply fills a RecyclerView through OrderListAdapter. The toolbar
 * date action opens a range picker, which resets the list and fetches again. Deletion runs through
 * DeleteOrderDialog: while it exists, this activity passes it the web responses it does not handle
 * itself and any popup selections, and on a successful dialog result it removes the matching order
 * lines from arr_order_list.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import evrano.cloudapp.net.cpsservices.Adapter.OrderListAdapter;
import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.DateTimeUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Controls.DialogFragmentResultable;
import evrano.cloudapp.net.cpsservices.Dialog.DeleteOrderDialog;
import evrano.cloudapp.net.cpsservices.Entity.OrderListEntity;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearchObject;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Acts as the callback target for web responses, adapter clicks, popup selections and dialog
 * results, so every asynchronous event for this screen comes back through the methods below.
 */
public class OrderListActivity extends AppCompatActivity implements WebService.WSResponse, OrderListAdapter.OnClickOrderCart, OrderListAdapter.onItemClickListner, PopUpListWithSearchObject.PopUpListDialogClickListener, DialogFragmentResultable.DialogCallback {
    private static final String TAG = OrderListActivity.class.getSimpleName();
    private OrderListAdapter mAdapter;
    /**
     * Backing list for mAdapter. Responses append to it, the date picker replaces it with a fresh
     * list, and onDialogResult removes entries from it.
     */
    private ArrayList<OrderListEntity.Data> arr_order_list;
    /**
     * Taken from the "clientid" and "CompanyID" preferences, with an empty string when the
     * preference is missing. They are sent as personid and companyid in the query and passed on to
     * the delete dialog.
     */
    private String UserId, CompanyId;
    private RecyclerView crm_ola_rv;
    private TextView crm_ola_txt_no_data_found;
    private FrameLayout crm_ola_frame_report;
    private Activity CurrentActivity = this;
    private SharedPrefManager spm;
    private String startdate;
    private String placed_Order;
    private String enddate;
    /**
     * Assigned only in OnDelete; once set, OnResponse and onPopUpListDoneClick forward to it.
     */
    private DeleteOrderDialog deleteOrderDialog;
    /**
     * Request code handed to the delete dialog and matched again in onDialogResult.
     */
    private static final int DIALOG_DELETE_ORDER = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Smart.SetToolBar(CurrentActivity, toolbar);
        init();
        UIComponent();
    }

    /**
     * Must run before UIComponent, because GetData reads UserId and CompanyId and OnResponse
     * appends to arr_order_list.
     */
    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("clientid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
        arr_order_list = new ArrayList<>();
    }

    private void UIComponent() {
        crm_ola_frame_report = (FrameLayout) findViewById(R.id.crm_ola_frame_report);
        crm_ola_txt_no_data_found = (TextView) findViewById(R.id.crm_ola_txt_no_data_found);
        crm_ola_frame_report.setVisibility(View.VISIBLE);
        crm_ola_rv = (RecyclerView) findViewById(R.id.crm_ola_rv);
        crm_ola_rv.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        crm_ola_rv.setLayoutManager(mLayoutManager);

        // The default window ends today and starts at the date GetFutureDate returns for an offset
        // of -60.
        startdate = DateTimeUtils.GetFutureDate(-60);
        enddate = DateTimeUtils.GetTodaysDate();

        GetData(startdate, enddate);
    }

    /**
     * Builds a JSON body with a fixed ordercode plus the ids and date range, then posts it with a
     * progress dialog. The result arrives later in OnResponse under ORDER_LIST_URL_CODE. An
     * exception here is only printed, so the list stays as it was.
     */
    private void GetData(String startDate, String endDate) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ordercode", "Customer Order");
        map.put("companyid", CompanyId);
        map.put("personid", UserId);
        map.put("startdate", startDate);
        map.put("enddate", endDate);

        JSONObject jsonObj = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());

        try {

            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.cpsportal.example/webapi/api/Mitsu/GetOrderHistory/DeviceType=Android", body, WebURLCode.ORDER_LIST_URL_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, String response) {
        switch (requestCode) {
            case WebURLCode.ORDER_LIST_URL_CODE:
                // Any status other than "Success" is ignored, and the screen keeps its previous
                // state.
                if (status.equals("Success") && !TextUtils.isEmpty(status)) {
                    // The JSON is parsed on the thread that delivered the response. Only the view
                    // updates are posted to the UI thread.
                    final OrderListEntity orderListEntity = Smart.GetGSON().fromJson(response, OrderListEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (orderListEntity.statuscode) {
                                // Appends rather than replaces, so the list starts empty only
                                // because init or the date picker gave it a fresh ArrayList.
                                arr_order_list.addAll(orderListEntity.arr_data);

                                mAdapter = new OrderListAdapter(CurrentActivity, arr_order_list);
                                crm_ola_rv.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();

                                crm_ola_frame_report.setVisibility(View.VISIBLE);
                                crm_ola_txt_no_data_found.setVisibility(View.GONE);
                            } else {
                                crm_ola_frame_report.setVisibility(View.GONE);
                                crm_ola_txt_no_data_found.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                break;
            default:
                // other responses belong to the delete dialog's requests
                if (deleteOrderDialog != null) {
                    deleteOrderDialog.OnResponse(requestCode, status, response);
                }
                break;
        }
    }

    @Override
    public void OnOrderClick(OrderListEntity.Data data) {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_date, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_date:
                SmoothDateRangePickerFragment smoothDateRangePickerFragment =
                        SmoothDateRangePickerFragment.newInstance(
                                new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                                    @Override
                                    public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                               int yearStart, int monthStart,
                                                               int dayStart, int yearEnd,
                                                               int monthEnd, int dayEnd) {
                                        // The picker's months start at zero, so month index 2
                                        // becomes "3". Neither month nor day is zero-padded,
                                        // giving strings such as "-3-5".
                                        startdate = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
                                        enddate = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;
                                        // A fresh list and adapter are installed before the fetch,
                                        // so the appending in OnResponse starts from an empty list
                                        // and the old range's orders disappear right away.
                                        arr_order_list = new ArrayList<>();
                                        mAdapter = new OrderListAdapter(CurrentActivity, arr_order_list);
                                        crm_ola_rv.setAdapter(mAdapter);
                                        GetData(startdate, enddate);
                                    }
                                });
                smoothDateRangePickerFragment.show(getFragmentManager(), "Datepickerdialog");
                break;
        }
        // The superclass result is returned even after the home or date item has been handled
        // here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A null order is ignored. A non-deletable order only shows an error toast with its status
     * appended. A deletable one opens the dialog, keyed by its order detail id.
     */
    @Override
    public void OnDelete(OrderListEntity.Data data) {
        if (data != null) {
            if (data.isIsorderdeletable()) {
                deleteOrderDialog = DeleteOrderDialog.newInstance(UserId,
                        CompanyId,
                        String.valueOf(data.getOrderdetailid()));
                // Since the dialog cannot be dismissed by cancelling, it closes through its own
                // result, which arrives in onDialogResult with DIALOG_DELETE_ORDER.
                deleteOrderDialog.setCancelable(false);
                deleteOrderDialog.showForResult(CurrentActivity, DIALOG_DELETE_ORDER);
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.CAN_NOT_DELETE_ORDER) + " " + data.getOrderstatus(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    /**
     * Popup lists report to the host activity, so picks made from within the delete dialog are
     * passed back to it here.
     */
    @Override
    public void onPopUpListDoneClick(String type, String id, String caption, Object selectedObject) {
        if (deleteOrderDialog != null) {
            deleteOrderDialog.onPopUpListDoneClick(type, id, caption, selectedObject);
        }
    }

    /**
     * Acts only on RESULT_OK. It reads the "removed_order_id" extra as an int, which throws if the
     * extra is not numeric, drops the entries with that order detail id, and then refreshes the
     * adapter.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DIALOG_DELETE_ORDER:
                    String orderID = data.getExtras().getString("removed_order_id");
                    int remove_id = Integer.parseInt(orderID);

                    for (int i = 0; i < arr_order_list.size(); i++) {

                        if (arr_order_list.get(i).getOrderdetailid() == remove_id) {
                            arr_order_list.remove(arr_order_list.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
