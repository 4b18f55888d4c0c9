/*
 * Shows a paged list of product consumption records fetched from a web API for a date range, with
 * an offline fallback that lists locally saved entries not yet synced. onCreate reads the user and
 * company ids, then UIComponent requests page 1; list pages come back through OnResponse, which
 * appends the rows and records the next page so the endless scroll listener can request it.
 * Tapping edit or delete on a synced row first asks the server whether the record is still valid,
 * and that answer arrives in the action-carrying OnResponse; unsynced rows are checked against the
 * local table instead. The menu date picker replaces the range and reloads from page 1, and the
 * last tapped row is kept in entitydata for these callbacks.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import evrano.cloudapp.net.cpsservices.Adapter.ConsumptionListAdapter;
import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.DateTimeUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Controls.EndlessRecyclerViewScrollListener;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSaveConsumptionEntry;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Entity.ConsumptionListEntity;
import evrano.cloudapp.net.cpsservices.Entity.ConsumptionListParameterEntity;
import evrano.cloudapp.net.cpsservices.Entity.DeleteConsumptionDetailEntity;
import evrano.cloudapp.net.cpsservices.Interface.YesNoAlertDialogListener;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Implements both response interfaces: plain responses carry list and delete results, and the
 * extra-carrying one returns the "edit" or "delete" action that was sent with the validity check.
 */
public class ConsumptionListActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra {
    private SharedPrefManager spm;
    /**
     * Filled from shared preferences in init; GetData parses both with Integer.parseInt, so they
     * must hold numeric text before any online request, and the "" defaults would throw.
     */
    private String UserId = "", CompanyId = "";
    ConsumptionListAdapter consumptionListAdapter;
    /**
     * Page requested by the next scroll-triggered load; starts at 1 and is replaced by the
     * server's next page after each list response.
     */
    private int pagenumber = 1;
    /**
     * True only while the last list response was not its last page; onLoadMore does nothing while
     * it is false.
     */
    private Boolean LoadMore = false;
    private Activity CurrentActivity = this;
    private LinearLayoutManager layoutManager;
    private TextView txt_consumptionlist_empty;
    private ConsumptionListAdapter.OnConsumptionItemClickListner onConsumptionItemClickListner;
    /**
     * Accumulates every fetched page for the online adapter; the date picker replaces it with an
     * empty list.
     */
    private ArrayList<ConsumptionListEntity.Data> consumption_arraylist;
    private RecyclerView consumption_list_recycler;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Row most recently tapped; the validity and delete responses act on this field, so a second
     * tap before a response arrives changes which row they use.
     */
    private ConsumptionListEntity.Data entitydata;
    /**
     * Sent as text in every list request; set to a default window in UIComponent and replaced by
     * the date picker.
     */
    private String startdate, enddate;

    /**
     * Sort column and direction sent with every list request.
     */
    private String Sort_By = "ProductSerial";
    private String Sort_Direction = "desc";
    private int RecordPerPage = 200;

    // Offline
    private ArrayList<ConsumptionListEntity.Data> arrayList_Offline;
    /**
     * Kept apart from the online list and adapter so an offline delete edits only the locally
     * loaded rows.
     */
    private ConsumptionListAdapter consumptionListAdapter_Offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run first: UIComponent calls GetData, which parses the ids and later appends
        // into the list that init creates.
        init();
        UIComponent();
    }

    private void init() {
        // Sets the app-wide default font used by the Calligraphy library.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
        consumption_arraylist = new ArrayList<>();
    }

    private void UIComponent() {
        consumption_list_recycler = (RecyclerView) findViewById(R.id.consumption_list);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fixed size lets RecyclerView skip relayout of the list itself when item content changes.
        consumption_list_recycler.setHasFixedSize(true);
        consumption_list_recycler.setLayoutManager(layoutManager);
        txt_consumptionlist_empty = (TextView) findViewById(R.id.txt_comptionlist_empty);

        // Default range runs from GetFutureDate(-60) up to today's date.
        startdate = DateTimeUtils.GetFutureDate(-60);
        enddate = DateTimeUtils.GetTodaysDate();
        // Only sends the request; the adapters built later in OnResponse and FetchDataOffline use
        // the click listener assigned just below.
        GetData(pagenumber);

        onConsumptionItemClickListner = new ConsumptionListAdapter.OnConsumptionItemClickListner() {
            @Override
            public void onItemClick(ConsumptionListEntity.Data data, String action) {
                // A null row is ignored, so the tap does nothing.
                if (data != null) {
                    entitydata = data;
                    // Synced rows need the server's validity check before edit or delete; unsynced
                    // rows are checked against the local table.
                    if (data.getSync()) {
                        Map<String, String> param = new HashMap<>();
                        param.put("UserID", UserId);
                        param.put("companyid", CompanyId);
                        // Sent as text, since the parameter map only holds strings.
                        param.put("ProductConsumptionId", String.valueOf(data.getProductconsumptionid()));
                        JSONObject jsonObject = new JSONObject(param);
                        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
                        try {
                            // The action is passed along so it returns in the four-argument
                            // OnResponse, which decides between editing and deleting.
                            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.backend.example/webapi/api/ProductConsumption/CheckProductConsumptionValidity/DeviceType=Android", body, WebURLCode.CHECK_CONSUMPTION_VALIDITY_CODE, action);
                        } catch (IOException e) {
                            // A failure here is only printed; the user sees no message and nothing
                            // else happens.
                            e.printStackTrace();
                        }
                    } else {
                        checkProductDataEditable(entitydata, action);
                    }
                }
            }
        };
        // Ignores the page number the listener computes and requests pagenumber, the page the
        // server named as next.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Without this guard, scrolling past the last page would request it again.
                if (LoadMore)
                    GetData(pagenumber);
            }
        };
        consumption_list_recycler.addOnScrollListener(scrollListener);
    }

    /**
     * Looks up the local row with the same id; if none exists the tap has no effect and nothing is
     * shown.
     */
    private void checkProductDataEditable(final ConsumptionListEntity.Data data, final String action) {
        String currentdate = "", createDate = "";
        ArrayList<TabSaveConsumptionEntry> consumptionEntries = Smart.Select("Id=" + data.getProductconsumptionid(), TabSaveConsumptionEntry.class);
        if (consumptionEntries.size() > 0) {
            currentdate = DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            // CreatedOn is stored as milliseconds in text; parseLong throws if it holds anything
            // else.
            createDate = DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(consumptionEntries.get(0).getCreatedOn()), "yyyy-MM-dd HH:mm:ss");
            String isdatebigger = DateTimeUtils.IsDateBeforeAfter(createDate, currentdate, "yyyy-MM-dd HH:mm:ss");
            // When the helper reports "after" for the creation time against now, the record is
            // refused for both edit and delete.
            if (isdatebigger.equalsIgnoreCase("after")) {
                CustomToast.makeText(CurrentActivity, "This Record is Confirmed. You can not Edit This Record.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            } else {
                if (action.equalsIgnoreCase("edit")) {
                    Intent intent = new Intent(CurrentActivity, ConsumptionActivity.class);
                    intent.putExtra("is_Sync", consumptionEntries.get(0).isSync());
                    // The id goes through String.valueOf and parseInt so it is passed as an int
                    // extra whatever its stored type.
                    intent.putExtra("ProductConsumptionId", Integer.parseInt(String.valueOf(consumptionEntries.get(0).getId())));
                    startActivity(intent);
                }
                if (action.equalsIgnoreCase("delete")) {
                    // Confirms before removing; only which == 1 deletes, any other value leaves
                    // the row in place.
                    Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.ALERT_SURE_TO_DELETE_OFFLINE), "Yes", "No", false, 1, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int btnPressed, int which) {
                            if (which == 1) {
                                DeleteConsumptionDetailOffline(data);
                            }
                        }
                    }, getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * Offline, it offers the local list instead of sending anything; online, it posts the filter,
     * page and sort settings.
     */
    private void GetData(int PageCount) {
        if (!Smart.isInternetAvailable(CurrentActivity)) {
            Smart.showYesNoDialog(ConsumptionListActivity.this, "Alert", "Internet is not available. \n Do you want to see as Offline Mode?",
                    "Yes", "No", false, 1, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int btnPressed, int which) {
                            if (1 == which) {
                                FetchDataOffline();
                            }
                        }
                    }, getSupportFragmentManager());
        } else {
            // Asks for PageCount with 50 rows per page and an empty string in the fifth argument.
            ConsumptionListParameterEntity param = new ConsumptionListParameterEntity(Integer.parseInt(UserId), Integer.parseInt(CompanyId), startdate, enddate, "", PageCount, 50, Sort_By, Sort_Direction);
            // serializeNulls makes null fields go out as JSON null instead of being dropped;
            // pretty printing only adds whitespace.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(param));
            try {
                WebService.FetchDataProgressDialog(CurrentActivity, "https://www.backend.example/webapi/api/ProductConsumption/GetProductConsumptionListMobile/DeviceType=Android", body, WebURLCode.GET_PRODUCT_CONSUMPTION_LIST_MOBILE_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads only rows whose isSync column is 0 and maps each to a list row marked editable, in the
     * constructor's argument order.
     */
    private void FetchDataOffline() {
        final ArrayList<TabSaveConsumptionEntry> consumptionEntries = Smart.Select("isSync=0", TabSaveConsumptionEntry.class);
        if (consumptionEntries.size() > 0) {
            arrayList_Offline = new ArrayList<>();
            for (int i = 0; i < consumptionEntries.size(); i++) {
                arrayList_Offline.add(new ConsumptionListEntity.Data(
                        Integer.parseInt(String.valueOf(consumptionEntries.get(i).getId())),
                        consumptionEntries.get(i).getProductSerialNo(),
                        consumptionEntries.get(i).getConsumptionDate(),
                        consumptionEntries.get(i).getItemName(),
                        consumptionEntries.get(i).getHospitalName(),
                        consumptionEntries.get(i).getClientName(),
                        consumptionEntries.get(i).getPatientName(),
                        consumptionEntries.get(i).getSalesPersonName(),
                        consumptionEntries.get(i).getConsumptionTypeName(),
                        true, // Is Editable
                        consumptionEntries.get(i).isSync(),
                        consumptionEntries.get(i).getIPNo(),
                        consumptionEntries.get(i).getSchemeID(),
                        consumptionEntries.get(i).getSchemeName()
                ));
            }
            if (arrayList_Offline.size() > 0) {
                // The offline adapter replaces whatever adapter the recycler held, so online rows
                // are no longer shown.
                consumptionListAdapter_Offline = new ConsumptionListAdapter(CurrentActivity, arrayList_Offline, onConsumptionItemClickListner);
                consumption_list_recycler.setAdapter(consumptionListAdapter_Offline);
                consumptionListAdapter_Offline.notifyDataSetChanged();
                consumption_list_recycler.setVisibility(View.VISIBLE);
                txt_consumptionlist_empty.setVisibility(View.GONE);
            } else {
                txt_consumptionlist_empty.setVisibility(View.VISIBLE);
            }
        } else {
            // No unsynced local rows, so only the empty message is shown.
            txt_consumptionlist_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The local row is deleted first; the list and the toast change only if this exact row is in
     * the offline list.
     */
    private void DeleteConsumptionDetailOffline(final ConsumptionListEntity.Data data) {
        Smart.Delete("Id=" + data.getProductconsumptionid(), TabSaveConsumptionEntry.class);
        if (arrayList_Offline.contains(data)) {
            arrayList_Offline.remove(data);
            consumptionListAdapter_Offline.notifyDataSetChanged();
            CustomToast.makeText(CurrentActivity, getString(R.string.DELETE_SAVED_SUCCESSFULLY), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
        }
    }

    /**
     * Sends the delete; the outcome arrives in OnResponse under
     * DELETE_PRODUCTCONSUMPTION_DETAIL_CODE, which removes entitydata from the list.
     */
    private void DeleteConsumptionDetail(int productConsumptionId) {
        Map<String, String> param = new HashMap<>();
        param.put("UserID", UserId);
        param.put("companyid", CompanyId);
        param.put("ProductConsumptionId", String.valueOf(productConsumptionId));
        JSONObject jsonObject = new JSONObject(param);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.backend.example/webapi/api/ProductConsumption/DeleteProductConsumptionDetail/DeviceType=Android", body, WebURLCode.DELETE_PRODUCTCONSUMPTION_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_date, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_date:
                // The listener fires after the user confirms a range in the picker dialog.
                SmoothDateRangePickerFragment fragment = SmoothDateRangePickerFragment.newInstance(
                        new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                            @Override
                            public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                       int yearStart, int monthStart,
                                                       int dayStart, int yearEnd,
                                                       int monthEnd, int dayEnd) {
                                // grab the date range and reload the list
                                startdate = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
                                // Picker months start at 0, hence the +1; no zero padding is
                                // added, so monthEnd 0 and dayEnd 5 give text ending in -1-5.
                                enddate = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;
                                // A fresh list and adapter make the new range replace the rows
                                // shown, also when it brings none, instead of adding to them.
                                // Page 1 is requested explicitly because pagenumber may still hold
                                // a later page.
                                consumption_arraylist = new ArrayList<>();
                                consumptionListAdapter = new ConsumptionListAdapter(CurrentActivity, consumption_arraylist, onConsumptionItemClickListner);
                                consumption_list_recycler.setAdapter(consumptionListAdapter);
                                // LoadMore and pagenumber keep their old values until the page-1
                                // response sets them again.
                                GetData(1);
                            }
                        });
                // Shown with the platform fragment manager, unlike the yes/no dialogs, which use
                // the support one.
                fragment.show(getFragmentManager(), "Datepickerdialog");
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // The super call runs for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnResponse(String RequestCode, String status, String result) {
        // Only the list and delete request codes are handled; any other code is ignored.
        switch (RequestCode) {
            case WebURLCode.GET_PRODUCT_CONSUMPTION_LIST_MOBILE_CODE:
                try {
                    // Any parse failure, or a null status or row list, throws and is caught below,
                    // leaving the screen unchanged.
                    final ConsumptionListEntity consumptionListEntity = Smart.GetGSON().fromJson(result, ConsumptionListEntity.class);
                    // Here the status is text compared with "true", ignoring case; anything else
                    // shows the server message.
                    if (consumptionListEntity.statuscode.equalsIgnoreCase("true")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (consumptionListEntity.arr.size() > 0) {
                                    // Rows are appended, so after pages 1 and 2 of 50 rows each
                                    // the list holds 100.
                                    consumption_arraylist.addAll(consumptionListEntity.arr);
                                    // A new adapter is built over the whole accumulated list on
                                    // every page rather than reusing the existing one.
                                    consumptionListAdapter = new ConsumptionListAdapter(CurrentActivity, consumption_arraylist, onConsumptionItemClickListner);
                                    consumption_list_recycler.setAdapter(consumptionListAdapter);
                                    consumptionListAdapter.notifyDataSetChanged();
                                    consumption_list_recycler.setVisibility(View.VISIBLE);
                                    txt_consumptionlist_empty.setVisibility(View.GONE);
                                } else {
                                    // The recycler is not hidden here, so rows from earlier pages
                                    // stay visible under the empty message.
                                    txt_consumptionlist_empty.setVisibility(View.VISIBLE);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With currentpage 1, lastpage 3 and nextpage 2, page 2 is
                                        // queued and loading stays on; once currentpage equals
                                        // lastpage, loading stops.
                                        if (consumptionListEntity.getCurrentpage() != consumptionListEntity.getLastpage()) {
                                            pagenumber = consumptionListEntity.getNextpage();
                                            LoadMore = true;
                                        } else
                                            LoadMore = false;
                                    }
                                });
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                txt_consumptionlist_empty.setVisibility(View.VISIBLE);
                                // The "" + turns a null message into the text "null" instead of
                                // throwing.
                                CustomToast.makeText(CurrentActivity, "" + consumptionListEntity.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse failures are only printed; no message is shown.
                    e.printStackTrace();
                }
                break;
            case WebURLCode.DELETE_PRODUCTCONSUMPTION_DETAIL_CODE:
                try {
                    // Result of the delete sent by DeleteConsumptionDetail; the row removed is
                    // whatever entitydata holds when the answer arrives.
                    final DeleteConsumptionDetailEntity deleteConsumptionDetailEntity = Smart.GetGSON().fromJson(result, DeleteConsumptionDetailEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (deleteConsumptionDetailEntity.statuscode) {
                                // contains and remove rely on the row type's equals; if the row is
                                // no longer in the list, such as after a new date range, nothing
                                // changes and no toast is shown.
                                if (consumption_arraylist.contains(entitydata)) {
                                    consumption_arraylist.remove(entitydata);
                                    consumptionListAdapter.notifyDataSetChanged();
                                    CustomToast.makeText(CurrentActivity, deleteConsumptionDetailEntity.getData().getMessage(), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                }
                            } else {
                                // A failed delete shows the server's error message and leaves the
                                // list as it is.
                                CustomToast.makeText(CurrentActivity, deleteConsumptionDetailEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnResponse(String RequestCode, final String action, String status, String result) {
        switch (RequestCode) {
            // Only the validity check is handled here; other codes are ignored.
            case WebURLCode.CHECK_CONSUMPTION_VALIDITY_CODE:
                try {
                    final BaseNewEntity baseEntity = Smart.GetGSON().fromJson(result, BaseNewEntity.class);
                    // Unlike the list response, this status is a boolean.
                    if (baseEntity.statuscode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (action.equalsIgnoreCase("edit")) {
                                    Intent intent = new Intent(CurrentActivity, ConsumptionActivity.class);
                                    // Passes the tapped row's sync flag and id so the edit screen
                                    // can tell a server record from a local one.
                                    intent.putExtra("is_Sync", entitydata.getSync());
                                    intent.putExtra("ProductConsumptionId", entitydata.getProductconsumptionid());
                                    startActivity(intent);

                                }
                                if (action.equalsIgnoreCase("delete")) {
                                    // The online delete uses a different confirmation text from
                                    // the offline one.
                                    Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.ALERT_SURE_TO_DELETE), "Yes", "No",
                                            false, 1, new YesNoAlertDialogListener() {
                                                @Override
                                                public void onYesNoDialogButtonClicked(int btnPressed, int which) {
                                                    if (which == 1) {
                                                        // Reads entitydata when Yes is chosen, not when the
                                                        // dialog opened.
                                                        DeleteConsumptionDetail(entitydata.getProductconsumptionid());
                                                    }
                                                }
                                            }, getSupportFragmentManager());
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed check shows the server's error text and neither edits
                                // nor deletes.
                                CustomToast.makeText(CurrentActivity, "" + baseEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
