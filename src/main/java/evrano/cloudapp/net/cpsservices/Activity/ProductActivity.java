/*
 * Lets the user choose a product, load its specification fields and rates, set a quantity, and
 * save the product for the current client. Touching the item-type field calls GetItemList. A popup
 * pick whose caption equals PopupItemCategory stores ProductId and calls GetDataFromServer. That
 * reply fills the specification RecyclerView, sets elements and arr_item_rate, and shows the
 * quantity row and the unit rate. Touching save reads the first elements rows, builds the
 * ProductDetail JSON string and posts it through SaveAction. That reply shows a toast and calls
 * ClearAll. The progressDialog field is shown when a form request starts and dismissed in the
 * matching OnResponse branch.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Adapter.ProductSpecificationAdapter;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.ProductSpecification;
import evrano.cloudapp.net.cpsservices.Entity.SearchProductListEntity;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpKeyValue;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Handles its own web responses, touches on four views, and popup selections, so every user action
 * and reply passes through OnResponse, onTouch or onPopUpListDoneClick.
 */
public class ProductActivity extends AppCompatActivity implements WebService.WSResponse, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {
    private static final String TAG = ProductActivity.class.getSimpleName();
    RecyclerView rv_product_specfication;
    ProductSpecificationAdapter psa;
    TextView txt_prd_spec_qty_rate_scheme;
    private Button btn_spec_item_qty_plus, btn_spec_item_qty_minus;
    private LinearLayout ll_save_product_specfication, ll_product_specfication_qty;
    Activity CurrentActivity = this;
    private ProgressDialog progressDialog;
    /**
     * CustomerId and AccountId are both read from the "clientid" preference, so the lookup
     * requests and the save carry the same id.
     */
    private String CompanyId, CustomerId, CustomerName, AccountId;
    EditText edt_product_item_type, edt_spec_item_qty;
    /**
     * Serves as the fragment tag of the item popup. In onPopUpListDoneClick, a caption equal to it
     * marks a product pick rather than a specification value.
     */
    private static final String PopupItemCategory = "PopupItemCategory";
    /**
     * Empty until a product is picked. It is later inserted without quotes as the ProductId number
     * in ProductDetail.
     */
    private String ProductId = "";
    ProductSpecificationAdapter.SpecSelecctedItem specSelecctedItem;
    /**
     * Number of specification rows in the last specification reply. ClearAll, the save action and
     * the popup callback read this many RecyclerView children.
     */
    private int elements;
    /**
     * Rate chart from the last specification reply. GetScheme reads it, so a quantity button
     * touched before any product has loaded finds it unset.
     */
    private ArrayList<ProductSpecification.ItemRateChart> arr_item_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        CompanyId = spm.GetSPDataString("CompanyID", "");
        CustomerId = spm.GetSPDataString("clientid", "");
        CustomerName = spm.GetSPDataString("clientname", "");
        AccountId = spm.GetSPDataString("clientid", "");
        UIComponent();
    }


    private void UIComponent() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        txt_prd_spec_qty_rate_scheme = (TextView) findViewById(R.id.txt_prd_spec_qty_rate_scheme);
        ll_save_product_specfication = (LinearLayout) findViewById(R.id.ll_save_product_specfication);
        ll_product_specfication_qty = (LinearLayout) findViewById(R.id.ll_product_specfication_qty);
        btn_spec_item_qty_plus = (Button) findViewById(R.id.btn_spec_item_qty_plus);
        btn_spec_item_qty_minus = (Button) findViewById(R.id.btn_spec_item_qty_minus);

        edt_product_item_type = (EditText) findViewById(R.id.edt_product_item_type);
        edt_spec_item_qty = (EditText) findViewById(R.id.edt_spec_item_qty);

        // Quantity starts at 1, and the rate text stays blank until a specification reply arrives.
        edt_spec_item_qty.setText("1");
        txt_prd_spec_qty_rate_scheme.setText("");


        // All four views share onTouch and react only on ACTION_DOWN.
        edt_product_item_type.setOnTouchListener(this);

        btn_spec_item_qty_plus.setOnTouchListener(this);
        btn_spec_item_qty_minus.setOnTouchListener(this);
        ll_save_product_specfication.setOnTouchListener(this);

        // On the Done action, 0 only shows a toast, while anything above 100 is reset to "1" with
        // a toast; for example, "150" becomes "1". Text that does not parse is caught and printed.
        // Returning false lets the keyboard's default Done handling continue.
        edt_spec_item_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (edt_spec_item_qty.getText().toString().length() > 0) {
                            int qty = Integer.parseInt(edt_spec_item_qty.getText().toString());
                            if (qty == 0) {
                                Toast.makeText(CurrentActivity, "You Can't Enter Zero in Quantity.", Toast.LENGTH_SHORT).show();
                            }
                            if (qty > 100) {
                                edt_spec_item_qty.setText("1");
                                Toast.makeText(CurrentActivity, "You Can't Enter Quantity More Than 100.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        rv_product_specfication = (RecyclerView) findViewById(R.id.rv_product_specfication);
        rv_product_specfication.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_product_specfication.setLayoutManager(llm);

        specSelecctedItem = new ProductSpecificationAdapter.SpecSelecctedItem() {
            @Override
            public void OnSpecSelectedItem(String key, String value) {

                HashMap<String, String> hm = new HashMap<String, String>();
                if (hm.containsKey(key)) {
                    hm.remove(key);
                }
                hm.put(key, value);
            }
        };

    }

    /**
     * Posts the company, customer and item ids as a form and shows a non-cancelable spinner first.
     * The spinner is dismissed in the ProductSpecification branch of OnResponse, or right away if
     * FetchData throws an IOException.
     */
    private void GetDataFromServer(String itemid) {
        FormBody formBody = new FormBody.Builder()
                .add("CompanyId", CompanyId)
                .add("CustomerId", CustomerId)
                .add("ItemId", itemid)
                .build();

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, "https://www.cpsportal.example/webapi/api/ProductSpecification", formBody, WebURLCode.ProductSpecification_URL_Code);
        } catch (IOException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Asks for every item (an empty search of the item list) under "159". The reply fills the
     * item-category popup, whose ids are the ItemId that "106" takes.
     */
    private void GetItemList() {
        Map<String, String> param = new HashMap<>();
        param.put("UserID", CustomerId);
        param.put("companyid", CompanyId);
        param.put("SearchString", "");
        param.put("categoryid", "0");
        param.put("groupid", "0");
        param.put("subgroupid", "0");
        WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.URL + WebAPIConstants.ITEM_SUBCATEGORY_LIST, param, WebURLCode.ITEM_SUBCATEGORY_LIST_CODE);
    }

    /**
     * ServiceTypeId is always sent as "1". ProductDetail is the JSON text built in onTouch for the
     * save area.
     */
    private void SaveAction(String productDetail) {
        FormBody formBody = new FormBody.Builder()
                .add("AccountId", AccountId)
                .add("CustomerName", CustomerName)
                .add("ServiceTypeId", "1")
                .add("ProductDetail", productDetail)
                .build();

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, "https://www.cpsportal.example/webapi/api/SaveVisitorProduct", formBody, WebURLCode.SaveVisitorProduct_URL_Code);
        } catch (IOException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }


    @Override
    public void OnResponse(String requestCode, final String status, final String response) {

        // This whole branch runs on the UI thread. On "Success", the popup is shown even when
        // statuscode is false or the data is null, in which case it opens with an empty list. Any
        // other status shows the raw response in a toast.
        if (requestCode == WebURLCode.ITEM_SUBCATEGORY_LIST_CODE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (status == "Success") {
                        SearchProductListEntity entity = Smart.GetGSON().fromJson(response, SearchProductListEntity.class);
                        ArrayList<PopUpKeyValue> items = new ArrayList<PopUpKeyValue>();
                        if (entity.statuscode && entity.getArr_data() != null) {
                            for (SearchProductListEntity.Data item : entity.getArr_data()) {
                                // Each entry carries the item name as its text and the item id as
                                // its key. onPopUpListDoneClick receives these back as type and
                                // id.
                                items.add(new PopUpKeyValue(item.getItemname(), item.getItemid(), false));
                            }
                        }
                        PopUpListWithSearch.newInstance(items).show(getFragmentManager(), PopupItemCategory);
                    } else {
                        Toast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        // Parsing happens on the calling thread and the views are updated on the UI thread. Every
        // path through this branch, including exceptions and a non-success status, dismisses the
        // spinner.
        if (requestCode == WebURLCode.ProductSpecification_URL_Code) {
            if (status == "Success") {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (response.length() > 0) {
                        Log.e(TAG, "Data==>" + response);

                        final ProductSpecification ps = Smart.GetGSON().fromJson(response, ProductSpecification.class);
                        // Set before the adapter is built, so the row loops know how many children
                        // to expect once the list is laid out.
                        elements = ps.configDataArrayList.size();
                        final ArrayList<ProductSpecification.ConfigData> arr_config = ps.configDataArrayList;
                        arr_item_rate = ps.itemRateChartArrayList;


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                psa = new ProductSpecificationAdapter(CurrentActivity, arr_config, specSelecctedItem);
                                rv_product_specfication.setAdapter(psa);
                                ll_product_specfication_qty.setVisibility(View.VISIBLE);


                                txt_prd_spec_qty_rate_scheme.setVisibility(View.VISIBLE);
                                // Each "UnitRate" entry overwrites the text, so the last one wins.
                                // With none, the text keeps its earlier value.
                                for (int p = 0; p < arr_item_rate.size(); p++) {
                                    if (arr_item_rate.get(p).RateType.equalsIgnoreCase("UnitRate")) {
                                        txt_prd_spec_qty_rate_scheme.setText(arr_item_rate.get(p).Price.toString());
                                    }
                                }
                            }
                        });
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
        // On success it reads the "Message" field. "Save Successfully", compared without case,
        // gets a fixed confirmation toast, and any other message is shown as is. ClearAll runs in
        // both cases.
        if (requestCode == WebURLCode.SaveVisitorProduct_URL_Code) {
            if (status == "Success") {
                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.e(TAG, "Data==>" + response);
                    if (response.length() > 0) {
                        final String Message = jObj.getString("Message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (Message.equalsIgnoreCase("Save Successfully")) {
                                    Toast.makeText(CurrentActivity, "Product Added Successfully!!!!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CurrentActivity, Message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        ClearAll();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Empties the product name and the value field of each of the first elements rows. The
     * quantity, ProductId and rate text keep their values.
     */
    public void ClearAll() {
        edt_product_item_type.setText("");
        for (int k = 0; k < elements; k++) {
            View view = rv_product_specfication.getChildAt(k);

            EditText tv_spec_list_data_value = (EditText) view.findViewById(R.id.card_sp_spec_list_data);
            tv_spec_list_data_value.setText("");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Returning true consumes every event on these views, so their own touch handling does not
        // run. Each action fires once per press, on ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {


            switch (view.getId()) {
                case R.id.edt_product_item_type:
                    GetItemList();
                    break;
                // Adds one to a non-empty quantity with no upper check here; for example, "5"
                // becomes "6" and then calls GetScheme(6).
                case R.id.btn_spec_item_qty_plus:
                    if (edt_spec_item_qty.getText().toString().length() > 0) {
                        int qty = Integer.parseInt(edt_spec_item_qty.getText().toString());
                        qty = qty + 1;
                        edt_spec_item_qty.setText("" + qty);
                        GetScheme(Integer.parseInt(edt_spec_item_qty.getText().toString()));
                    }
                    break;
                case R.id.btn_spec_item_qty_minus:
                    if (edt_spec_item_qty.getText().toString().length() > 0) {
                        int qty = Integer.parseInt(edt_spec_item_qty.getText().toString());

                        // The quantity never goes below 1: at "1", a toast appears and the value
                        // stays.
                        if (qty > 1) {
                            qty = qty - 1;
                            edt_spec_item_qty.setText("" + qty);
                            GetScheme(Integer.parseInt(edt_spec_item_qty.getText().toString()));
                        } else {
                            Toast.makeText(CurrentActivity, "You Can't Enter Quantity Less Than 1", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                // Joins each row as "id:value," and drops the final comma. For example, rows
                // Color/Red and Size/L give "Color:Red,Size:L", then
                // [{"ProductId":7,"Qty":2,"Specification":"{Color:Red,Size:L}"}] for ProductId 7
                // and quantity 2.
                case R.id.ll_save_product_specfication:
                    String spec_data = "";
                    for (int i = 0; i < elements; i++) {
                        View view_ = rv_product_specfication.getChildAt(i);

                        TextView tv_spec_name = (TextView) view_.findViewById(R.id.card_txt_spec_id);
                        TextView tv_spec_list_data_value = (TextView) view_.findViewById(R.id.card_sp_spec_list_data);
                        spec_data = spec_data + tv_spec_name.getText().toString() + ":" + tv_spec_list_data_value.getText().toString() + ",";
                    }

                    // The comma is trimmed only when at least one row was read, so zero rows leave
                    // spec_data as "" and the Specification value as "{}".
                    if (spec_data.length() > 0) {
                        spec_data = spec_data.substring(0, spec_data.length() - 1);
                    }
                    String productDetail = "[{\"ProductId\":" + ProductId + ",\"Qty\":" + edt_spec_item_qty.getText().toString() + ",\"Specification\":\"{" + spec_data + "}\"}]";
                    Log.e("ProductDetail", productDetail);

                    SaveAction(productDetail);

                    break;
            }
        }
        return true;
    }

    /**
     * Puts the Price of the last "SchemeRate" entry in arr_item_rate into the rate text. Entries
     * of other types leave the text as it was.
     */
    public void GetScheme(int qty) {
        for (int i = 0; i < arr_item_rate.size(); i++) {
            if (arr_item_rate.get(i).RateType.equalsIgnoreCase("SchemeRate")) {
                txt_prd_spec_qty_rate_scheme.setText(arr_item_rate.get(i).Price.toString());
            }
        }

    }

    /**
     * A caption equal to PopupItemCategory is a product pick: it shows the chosen name, stores the
     * id as ProductId and loads that product's specification. Any other caption is a specification
     * value pick.
     */
    @Override
    public void onPopUpListDoneClick(String type, String id, String caption) {

        if (caption.equalsIgnoreCase(PopupItemCategory)) {
            edt_product_item_type.setText(type);
            ProductId = id;
            GetDataFromServer(id);
        } else {

            // Looks at the first elements rows and fills the value and hidden id of each row whose
            // name matches the caption without regard to case. A caption that matches no row
            // changes nothing.
            for (int k = 0; k < elements; k++) {

                View view = rv_product_specfication.getChildAt(k);
                TextView tv_spec_name = (TextView) view.findViewById(R.id.card_txt_spec_name);
                TextView tv_spec_list_data_id = (TextView) view.findViewById(R.id.card_sp_spec_list_data_id);
                EditText tv_spec_list_data_value = (EditText) view.findViewById(R.id.card_sp_spec_list_data);

                if (tv_spec_name.getText().toString().equalsIgnoreCase(caption)) {
                    tv_spec_list_data_value.setText(type);
                    tv_spec_list_data_id.setText(id);
                }
            }
        }
    }
}
