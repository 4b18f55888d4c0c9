/*
 * Fetches lists of hospitals, doctors, sales persons, products, consumption types and schemes from
 * the web API, saves them through the Tab*Master tables, and then leaves the screen. onCreate
 * resets the request and response counters, calls Smart.DeleteAllTableData and sends four requests
 * through WebService. Each reply arrives in one of the two OnResponse methods, which parse the
 * JSON with Gson, save the rows and may start more requests. A hospital reply starts one doctor
 * request and one sales-person request per hospital, and each product page starts the next page
 * until the last. Every reply ends in Progress, which counts it in the static WebService counters
 * and, once responses equal requests, opens the dashboard or just finishes.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.reactiveandroid.query.Select;

import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabConsumptionTypeMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabDoctorMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabHospitalMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSalesPersonMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSchemeMaster;
import evrano.cloudapp.net.cpsservices.Entity.CitywiseSalesPersonListEntity;
import evrano.cloudapp.net.cpsservices.Entity.ConsumptionTypeEntity;
import evrano.cloudapp.net.cpsservices.Entity.HospitalwiseDoctorListEntity;
import evrano.cloudapp.net.cpsservices.Entity.ProductListEntity;
import evrano.cloudapp.net.cpsservices.Entity.SchemeMasterEntity;
import evrano.cloudapp.net.cpsservices.Entity.TechnicianWiseHospitalListEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Implements both callbacks: requests sent without an extra value come back to the three-argument
 * OnResponse, and the doctor and sales-person requests, which pass a distributor id, come back to
 * the four-argument one.
 */
public class SyncronaizationActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra {

    private static final String TAG = SyncronaizationActivity.class.getSimpleName();
    /**
     * Read from shared preferences in onCreate and sent in every request body, as JSON numbers in
     * the hospital request and as strings in all the others.
     */
    private String CompanyId = "", UserId = "";
    private Activity CurrentActivity = this;//By this, we can refer current activity any time
    /**
     * Sent as numberofproductloadperpage with every product page request.
     */
    private int NUMBEROFPRODUCTLOADPERPAGE = 200;
    /**
     * Only the first product request uses this field; later page numbers come from the current
     * value in each product reply.
     */
    private int PAGE_NUMBER = 1;
    /**
     * Set from pageCount of each product reply; paging itself stops on current == last and does
     * not read this field.
     */
    private int totalPage;
    /**
     * Sent as devicetype only in the product request body; the other requests carry the device
     * type in their URL instead.
     */
    private String DEVICE_TYPE = "Android";
    private ProgressBar synProgressBar;
    private ProgressBar progressBar;
    private TextView progress_tv;
    /**
     * Holds the "from" extra; Progress compares it with LoginActivity's simple name to decide
     * whether to open the dashboard.
     */
    private String From = "";
    /**
     * Raised by every request method except getProduct; progress_response_count is raised only for
     * replies whose status is success. Neither one decides when the screen closes; the WebService
     * counters do.
     */
    private int progress_request_count;
    private int progress_response_count;
    private int progress_count = 10;
    private Handler handler = new Handler();
    private SharedPrefManager spm;
    private ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syncronaization);
        //SetToolBar Start
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        //SetToolBar End
        spm = new SharedPrefManager(CurrentActivity);
        // getHospitalList parses both values with Integer.parseInt, so they must hold integer
        // text; only IOException is caught there.
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
        // imageView must be found before UIComponent runs, because UIComponent loads the GIF into
        // it.
        imageView = (ImageView) findViewById(R.id.imageView2);
        UIComponent();

        // Without extras From stays empty, so Progress only finishes this screen.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            From = bundle.getString("from", "");
        }

        // These counters are static on WebService and keep their values from earlier runs; they
        // are zeroed before the first request so that Progress compares only this run's requests
        // with this run's responses.
        WebService.requestAPI = 0;
        WebService.responseAPI = 0;
        progress_request_count = 0;
        progress_response_count = 0;
        // Called before CallApi, so it runs before any reply saves rows.
        Smart.DeleteAllTableData();
        CallApi();
    }

    public void UIComponent() {
        /* SetCustomTheme */
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        // Glide decodes the onedrive_sync drawable as an animated GIF and shows it in imageView.
        Glide.with(CurrentActivity).asGif().load(R.drawable.onedrive_sync).into(imageView);

    }

    /**
     * Starts the initial master data requests
     */
    public void CallApi() {
        // The four requests are sent back to back without waiting; doctor, sales-person and
        // further product requests start only from replies, so requestAPI keeps rising while
        // replies arrive.
        getHospitalList();
        getProduct(PAGE_NUMBER);
        getConsumptiontype();
        getScheme();
    }

    private void getHospitalList() {
        // Each request adds one to WebService.requestAPI before sending; Progress closes the
        // screen when responseAPI reaches that total, so every request must be counted before its
        // reply is.
        WebService.requestAPI += 1;
        progress_request_count += 1;
        Map map = new HashMap();
        // Both ids go out as JSON numbers here, unlike the string values the other requests send.
        map.put("companyid", Integer.parseInt(CompanyId));
        map.put("UserID", Integer.parseInt(UserId));
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        // The device type is part of the URL path rather than the body.
        String MethodUrl = "https://www.sync-service.example/webapi/api/ProductConsumption/GetTechnicianWiseHospitalList/DeviceType=Android";
        try {
            // The reply comes back to the three-argument OnResponse under this request code.
            WebService.FetchData(CurrentActivity, MethodUrl, requestBody, WebURLCode.GET_TECHNICIANWISE_HOSPITAL_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * distributorId is passed as the extra argument. It comes back as DistributorId in the
     * four-argument OnResponse and is stored on every doctor row of that reply.
     */
    private void getDoctorList(String distributorId) {
        WebService.requestAPI += 1;
        progress_request_count += 1;
        Map map = new HashMap();
        map.put("UserID", UserId);
        map.put("companyid", CompanyId);
        map.put("DistributorID", distributorId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        String MethodUrl = "https://www.sync-service.example/webapi/api/ProductConsumption/GetHospitalWiseDoctorList/DeviceType=Android";
        try {
            WebService.FetchData(CurrentActivity, MethodUrl, requestBody, WebURLCode.GET_HOSPITALWISE_DOCTOR_LIST_CODE, distributorId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getProduct(int pgNumber) {
        // Only requestAPI is raised here, not progress_request_count.
        WebService.requestAPI += 1;
        Map map = new HashMap();
        // Every value in this body is sent as a string, for example "2" for the second page.
        map.put("pagenumber", String.valueOf(pgNumber));
        map.put("companyid", CompanyId);
        map.put("numberofproductloadperpage", String.valueOf(NUMBEROFPRODUCTLOADPERPAGE));
        map.put("UserID", UserId);
        map.put("devicetype", DEVICE_TYPE);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        String MethodUrl = "https://www.sync-service.example/webapi/api/Product";
        try {
            WebService.FetchData(CurrentActivity, MethodUrl, requestBody, WebURLCode.GET_PRODUCT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per hospital from the hospital reply; distId is passed as the extra so the reply
     * handler knows which distributor's rows to replace and tag.
     */
    private void getSalesPersonList(String distId) {
        WebService.requestAPI += 1;
        progress_request_count += 1;
        Map map = new HashMap();
        map.put("UserID", UserId);
        map.put("companyid", CompanyId);
        map.put("DistributorID", distId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        String MethodUrl = "https://www.sync-service.example/webapi/api/ProductConsumption/GetCityWiseSalesPersonList/DeviceType=Android";
        try {
            WebService.FetchData(CurrentActivity, MethodUrl, requestBody, WebURLCode.GET_CITYWISE_SALES_PERSON_LIST_CODE, distId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getConsumptiontype() {
        // Sends only user and company; the reply is stored in TabConsumptionTypeMaster.
        WebService.requestAPI += 1;
        progress_request_count += 1;
        Map map = new HashMap();
        map.put("UserID", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        String MethodUrl = "https://www.sync-service.example/webapi/api/ProductConsumption/GetProductConsumptionTypeList/DeviceType=Android";
        try {
            WebService.FetchData(CurrentActivity, MethodUrl, requestBody, WebURLCode.GET_PRODUCT_CONSUMPTION_TYPE_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getScheme() {
        // Sends only user and company; the reply is stored in TabSchemeMaster.
        WebService.requestAPI += 1;
        progress_request_count += 1;
        Map map = new HashMap();
        map.put("UserID", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        String MethodUrl = "https://www.sync-service.example/webapi/api/SchemeMaster/GetSchemesMaster/DeviceType=Android";
        try {
            WebService.FetchData(CurrentActivity, MethodUrl, requestBody, WebURLCode.GET_SCHEME_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void OnResponse(String RequestCode, String Status, String ResponceData) {
        // Each case parses, saves only on a success status with a non-empty list, and calls
        // Progress after its try block, so a reply that fails to parse or reports failure is still
        // counted and cannot keep the screen open.
        switch (RequestCode) {
            case WebURLCode.GET_TECHNICIANWISE_HOSPITAL_LIST_CODE: {
                try {
                    TechnicianWiseHospitalListEntity technicianWiseHospitalListEntity = Smart.GetGSON().fromJson(ResponceData, TechnicianWiseHospitalListEntity.class);
                    // Here statuscode is a boolean; false skips saving and
                    // progress_response_count.
                    if (technicianWiseHospitalListEntity.statuscode == true) {

                        if (technicianWiseHospitalListEntity.getArr().size() > 0) {

                            List<TabHospitalMaster> hospitalList = new ArrayList<>();
                            for (int i = 0; i < technicianWiseHospitalListEntity.getArr().size(); i++) {
                                // One row per hospital, built from its distributorid, name,
                                // address, city and state.
                                hospitalList.add(new TabHospitalMaster(technicianWiseHospitalListEntity.getArr().get(i).distributorid,
                                        technicianWiseHospitalListEntity.getArr().get(i).distributorname,
                                        technicianWiseHospitalListEntity.getArr().get(i).address,
                                        technicianWiseHospitalListEntity.getArr().get(i).city,
                                        technicianWiseHospitalListEntity.getArr().get(i).state));
                            }
                            TabHospitalMaster.saveAll(TabHospitalMaster.class, hospitalList);

                            // The whole table is read back only to log its size.
                            List<TabHospitalMaster> tabHospitalMasters = Select.from(TabHospitalMaster.class).fetch();

                            LogUtils.printVerbose(TAG, "TechnicianWiseHospitalListEntity----" + tabHospitalMasters.size());
                            // The follow-up requests go through runOnUiThread before Progress,
                            // which also uses runOnUiThread, so they run first and raise
                            // requestAPI before this reply is counted. Example: with requestAPI at
                            // 4 and three hospitals listed, requestAPI becomes 10 before
                            // responseAPI becomes 1, so the screen stays until those six replies
                            // arrive.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < technicianWiseHospitalListEntity.getArr().size(); i++) {
                                        // Each distributorid yields two requests, a doctor list
                                        // and a sales-person list, both tagged with that id.
                                        getDoctorList(String.valueOf(technicianWiseHospitalListEntity.getArr().get(i).distributorid));
                                        getSalesPersonList(String.valueOf(technicianWiseHospitalListEntity.getArr().get(i).distributorid));
                                    }
                                }
                            });
                        }
                        // Counted for any success status, even when the list was empty.
                        progress_response_count += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Progress();
            }
            break;
            case WebURLCode.GET_PRODUCT_CODE: {
                try {
                    LogUtils.printVerbose(TAG, ResponceData);
                    final ProductListEntity productListEntity = Smart.GetGSON().fromJson(ResponceData, ProductListEntity.class);
                    // The product reply's statuscode is compared as the string "1", unlike the
                    // boolean status of the other replies.
                    if (productListEntity.statuscode.equals("1")) {

                        // An empty page saves nothing and starts no next page, so paging stops
                        // there.
                        if (productListEntity.getArr().size() > 0) {
                            List<TabProductMaster> productMasterList = new ArrayList<>();
                            for (int i = 0; i < productListEntity.arr.size(); i++) {
                                // Copies each product's fields into a TabProductMaster row; the
                                // argument order must match that constructor's parameter order.
                                productMasterList.add(new TabProductMaster(productListEntity.arr.get(i).productid, productListEntity.arr.get(i).productname, productListEntity.arr.get(i).categoryid,
                                        productListEntity.arr.get(i).isdelete, productListEntity.arr.get(i).itemmodelname, productListEntity.arr.get(i).itemmakename,
                                        productListEntity.arr.get(i).sellerprice, productListEntity.arr.get(i).retailprice, productListEntity.arr.get(i).maximumprice,
                                        productListEntity.arr.get(i).brandform, productListEntity.arr.get(i).subbrandform, productListEntity.arr.get(i).companyproductcode
                                        , productListEntity.arr.get(i).productimage, productListEntity.arr.get(i).makeid, productListEntity.arr.get(i).modelid,
                                        productListEntity.arr.get(i).subcategroryid, productListEntity.arr.get(i).defaultexpiredunit,
                                        productListEntity.arr.get(i).defaultexpiredvalue, productListEntity.arr.get(i).GroupName,
                                        productListEntity.arr.get(i).groupid, productListEntity.arr.get(i).subgroupid, productListEntity.arr.get(i).sizeid,
                                        productListEntity.arr.get(i).sizename, productListEntity.arr.get(i).productdescription));
                            }
                            TabProductMaster.saveAll(TabProductMaster.class, productMasterList);

                            List<TabProductMaster> tabProductMasters = Select.from(TabProductMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "ProductListEntity----" + tabProductMasters.size());

                            // Request the next page until the last one has been loaded
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: with last 3, the reply for page 1 requests page 2,
                                    // page 2 requests page 3, and page 3 stops because current
                                    // equals last, giving three product requests in all, each
                                    // counted before the previous page's Progress.
                                    int nextpage = productListEntity.current;
                                    nextpage += 1;
                                    totalPage = productListEntity.pageCount;
                                    if (productListEntity.current != productListEntity.last) {
                                        getProduct(nextpage);
                                    }
                                }
                            });
                        }
                        progress_response_count += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Progress();
            }
            break;
            case WebURLCode.GET_PRODUCT_CONSUMPTION_TYPE_LIST_CODE: {
                try {
                    // Builds one row per consumption type from its id and name.
                    ConsumptionTypeEntity model = Smart.GetGSON().fromJson(ResponceData, ConsumptionTypeEntity.class);
                    if (model.statuscode == true) {

                        if (model.arr.size() > 0) {
                            List<TabConsumptionTypeMaster> consumptionlist = new ArrayList<>();
                            for (int i = 0; i < model.arr.size(); i++) {
                                consumptionlist.add(new TabConsumptionTypeMaster(model.arr.get(i).consumptiontypeid, model.arr.get(i).consumptiontypename));
                            }
                            TabConsumptionTypeMaster.saveAll(TabConsumptionTypeMaster.class, consumptionlist);

                            List<TabConsumptionTypeMaster> tabConsumptionTypeMasters = Select.from(TabConsumptionTypeMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "ConsumptionTypeEntity----" + tabConsumptionTypeMasters.size());
                        }
                        progress_response_count += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress();
            }
            break;
            case WebURLCode.GET_SCHEME_CODE: {
                try {
                    // Scheme items are read through getData rather than an arr field.
                    SchemeMasterEntity model = Smart.GetGSON().fromJson(ResponceData, SchemeMasterEntity.class);
                    if (model.statuscode == true) {

                        if (model.getData().size() > 0) {
                            List<TabSchemeMaster> schemeMasterList = new ArrayList<>();
                            for (int i = 0; i < model.getData().size(); i++) {
                                schemeMasterList.add(new TabSchemeMaster(model.getData().get(i).getSchemeid(), model.getData().get(i).getSchemename()));
                            }
                            TabSchemeMaster.saveAll(TabSchemeMaster.class, schemeMasterList);

                            List<TabSchemeMaster> tabSchemeMaster = Select.from(TabSchemeMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabSchemeMaster----" + tabSchemeMaster.size());
                        }
                        progress_response_count += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress();
            }
            break;
        }
    }

    /**
     * Counts a finished response and leaves the screen once every request has been answered
     */
    public void Progress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, where this file also raises requestAPI, so the comparison
                // already sees any requests the same reply started.
                WebService.responseAPI += 1;
                LogUtils.printVerbose(TAG, "RESULT---->>>>  " + WebService.requestAPI + "    ----    " + WebService.responseAPI);
                // Example: four initial requests, no hospitals and a single product page give
                // requestAPI 4, so the fourth reply makes responseAPI 4 and the screen closes.
                if (WebService.requestAPI == WebService.responseAPI) {
                    // When opened from the login screen, the dashboard is started; from anywhere
                    // else finishing just returns to the caller.
                    if (From.equalsIgnoreCase(LoginActivity.class.getSimpleName())) {
                        Intent intent = new Intent(CurrentActivity, DashboardActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so Back from the dashboard does not
                        // return to it.
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void OnResponse(String RequestCode, String DistributorId, String Status, String ResponceData) {
        switch (RequestCode) {
            case WebURLCode.GET_HOSPITALWISE_DOCTOR_LIST_CODE: {
                try {
                    HospitalwiseDoctorListEntity model = Smart.GetGSON().fromJson(ResponceData, HospitalwiseDoctorListEntity.class);
                    if (model.statuscode == true) {
                        // An empty doctor list is still counted as a success but stores nothing.
                        if (model.getArr().size() > 0) {
                            List<TabDoctorMaster> doctorList = new ArrayList<>();
                            for (int i = 0; i < model.getArr().size(); i++) {
                                // DistributorId is the one getDoctorList sent, so it must be
                                // integer text.
                                doctorList.add(new TabDoctorMaster(model.getArr().get(i).clientid, model.getArr().get(i).clientname, Integer.parseInt(DistributorId)));
                            }
                            // Unlike the sales-person reply, no rows are deleted first; these rows
                            // are added to whatever the table already holds.
                            TabDoctorMaster.saveAll(TabDoctorMaster.class, doctorList);

                            List<TabDoctorMaster> tabDoctorMasters = Select.from(TabDoctorMaster.class).fetch();

                            LogUtils.printVerbose(TAG, "HospitalwiseDoctorListEntity----" + tabDoctorMasters.size());
                        }
                        progress_response_count += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Progress();
            }
            break;
            case WebURLCode.GET_CITYWISE_SALES_PERSON_LIST_CODE: {
                try {
                    CitywiseSalesPersonListEntity model = Smart.GetGSON().fromJson(ResponceData, CitywiseSalesPersonListEntity.class);
                    if (model.statuscode == true) {
                        // An empty list skips the delete as well, so an empty reply leaves that
                        // distributor's stored sales persons in place.
                        if (model.arr.size() > 0) {
                            // Each non-empty reply replaces the stored sales persons of its own
                            // distributor only; other distributors' rows are kept.
                            Smart.Delete("distributorid=" + Integer.parseInt(DistributorId), TabSalesPersonMaster.class);

                            List<TabSalesPersonMaster> salesList = new ArrayList<>();
                            for (int i = 0; i < model.arr.size(); i++) {
                                // Each row is tagged with the distributorId that getSalesPersonList
                                // sent.
                                salesList.add(new TabSalesPersonMaster(model.arr.get(i).personid, model.arr.get(i).personname, Integer.parseInt(DistributorId)));
                            }

                            TabSalesPersonMaster.saveAll(TabSalesPersonMaster.class, salesList);
                            List<TabSalesPersonMaster> tabSalesPersonMasters = Select.from(TabSalesPersonMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "CitywiseSalesPersonListEntity----" + tabSalesPersonMasters.size());
                        }
                        progress_response_count += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress();
            }
            break;
        }
    }

    /**
     * An AsyncTask whose background step only returns "finish"; the constructor stores an
     * activity, bar and text view in its own fields.
     */
    public class UpdateProgress extends AsyncTask<Integer, Integer, String> {

        Activity mcontext;
        ProgressBar mpb;
        TextView mtv;

        public UpdateProgress(Activity context, ProgressBar pb, TextView tv) {
            mcontext = context;
            mpb = pb;
            mtv = tv;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Writes the first progress value as decimal text, for example 40 as "40", to the
            // activity's progress_tv field rather than to mtv.
            progress_tv.setText(String.valueOf(values[0]));
        }

        @Override
        protected String doInBackground(Integer... integers) {
            String result = "finish";
            return result;
        }


    }
}
