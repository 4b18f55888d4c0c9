/*
 * Lets the user register a purchased product. They pick a category, an optional brand and a model
 * from server lists, then enter a serial number, purchase date and dealer details, and everything
 * is posted to an add-product endpoint. On creation it reads the client and company ids from
 * shared preferences and requests the call types, keeping one call-type id for the save request.
 * Each touch on a pick-only field sends a request through WebService, and every reply returns to
 * OnResponse. OnResponse picks a block by request code, parses the JSON with Gson and opens a
 * searchable popup; the chosen entry comes back through onPopUpListDoneClick, which stores its id
 * and clears dependent choices. The selected ids, the shared progress dialog and the
 * fetchVisitList flag are fields these callbacks read and write in turn, so brand and model
 * lookups only start once a category id is set.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Adapter.SpecificationAdapter;
import evrano.cloudapp.net.cpsservices.Common.DateTimeUtils;
import evrano.cloudapp.net.cpsservices.Common.KeyValueSpinner;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Dialog.CustomDatePickerDialog;
import evrano.cloudapp.net.cpsservices.Entity.BaseEntity;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Entity.BrandEntity;
import evrano.cloudapp.net.cpsservices.Entity.CallTypeEntity;
import evrano.cloudapp.net.cpsservices.Entity.CategoryWiseProductEntity;
import evrano.cloudapp.net.cpsservices.Entity.DealerListEntity;
import evrano.cloudapp.net.cpsservices.Entity.ProductCategoryEntity;
import evrano.cloudapp.net.cpsservices.Entity.ProductSpecificationEntity;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpKeyValue;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as its own click, touch, web-response and popup-result listener, so each callback routes
 * by view id, request code or popup tag.
 */
public class AddProductActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {
    private static final String TAG = AddProductActivity.class.getSimpleName();
    /**
     * Category, brand and model fields are made pick-only in UIComponent; their text is the
     * display name, while the matching ids are held in the id fields below.
     */
    EditText edt_ap_model_no, edt_ap_category, edt_ap_brand, edt_ap_serial_number, edt_ap_purchase_date, edt_ap_dealer_name, edt_ap_dealer_mobile_number;
    /**
     * Each list popup is shown under one of these tags, and onPopUpListDoneClick compares the
     * returned tag to decide which field and id the choice fills.
     */
    private final String POPUP_CATEGORY = "popup_category";
    private final String POPUP_BRAND = "popup_brand";
    private final String POPUP_PRODUCT = "popup_product";
    private final String POPUP_DEALER_NAME = "popup_dealer_name";
    /**
     * Shared by every request that builds its own spinner; each new request replaces it, so a
     * dismiss in OnResponse acts on the most recently created dialog.
     */
    private ProgressDialog progressDialog;
    Button btn_ap_save;
    /**
     * category_id, brand_id and model_no hold ids chosen from popups (model_no is the product item
     * id, not display text); ClientId and CompanyId come from shared preferences, and CallTypeId
     * from the call-type reply.
     */
    String category_id, brand_id, model_no, ClientId, CallTypeId, CompanyId;
    KeyValueSpinner adapter_ram, adapter_hdd, adapter_screen_size;
    TextView txt_ap_product_description;
    RecyclerView rv_specification;
    SpecificationAdapter specificationAdapter;
    ImageView ap_btnclear_item;
    /**
     * Used wherever a Context or Activity is needed, including inside anonymous classes, where
     * plain this would refer to the inner object.
     */
    private Activity CurrentActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Activity created
        super.onCreate(savedInstanceState);

        // Set layout of Activity
        setContentView(R.layout.activity_add_product);

        // Set toolbar

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar first is what lets getSupportActionBar return the bar whose up
        // arrow is enabled on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters here: init reads the stored ids and starts the call-type request, then
        // UIComponent binds the views and listeners that the later callbacks use.
        init();
        UIComponent();

    }

    /**
     * Sets the default font, loads the client and company ids from shared preferences and requests
     * the call types for that company.
     */
    private void init() {

        // Configures the default font path and the attribute that views can use to override it;
        // the context wrapping in attachBaseContext applies this configuration.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        ClientId = sp.GetSPDataString("clientid", "");
        CompanyId = sp.GetSPDataString("CompanyID", "");
        // CompanyID must be stored as integer text: with the empty default, Integer.parseInt
        // throws NumberFormatException and onCreate does not complete.
        GetCallTypeId(Integer.parseInt(CompanyId));
    }

    /**
     * Binds every view and wires listeners; category, brand, model and date open pickers on touch
     * instead of accepting typing, while the dealer name accepts typing and searches once three
     * characters are entered.
     */
    public void UIComponent() {

        edt_ap_model_no = (EditText) findViewById(R.id.edt_ap_model_no);
        edt_ap_category = findViewById(R.id.edt_ap_category);
        edt_ap_brand = findViewById(R.id.edt_ap_brand);
        edt_ap_serial_number = findViewById(R.id.edt_ap_serial_number);
        edt_ap_purchase_date = findViewById(R.id.edt_ap_purchase_date);
        edt_ap_dealer_name = findViewById(R.id.edt_ap_dealer_name);
        ap_btnclear_item = findViewById(R.id.ap_btnclear_item);
        edt_ap_dealer_mobile_number = findViewById(R.id.edt_ap_dealer_mobile_number);
        btn_ap_save = findViewById(R.id.btn_ap_save);
        txt_ap_product_description = findViewById(R.id.txt_ap_product_description);
        rv_specification = (RecyclerView) findViewById(R.id.rv_specification);
        // The specification list scrolls vertically; setHasFixedSize tells RecyclerView that its
        // own size does not depend on the adapter contents.
        rv_specification.setHasFixedSize(true);
        final LinearLayoutManager MyLayoutManager2 = new LinearLayoutManager(CurrentActivity);
        MyLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_specification.setLayoutManager(MyLayoutManager2);
        // TYPE_NULL keeps the soft keyboard from opening, so these three fields change only
        // through popup selections.
        edt_ap_category.setInputType(InputType.TYPE_NULL);
        edt_ap_brand.setInputType(InputType.TYPE_NULL);
        edt_ap_model_no.setInputType(InputType.TYPE_NULL);
        edt_ap_category.setOnTouchListener(this);
        edt_ap_brand.setOnTouchListener(this);
        edt_ap_model_no.setOnTouchListener(this);
        edt_ap_purchase_date.setOnTouchListener(this);
        btn_ap_save.setOnClickListener(this);
        ap_btnclear_item.setOnClickListener(this);
        // Pressing delete selects the whole dealer name, so the next key replaces it, and re-arms
        // fetchVisitList so that retyping three characters searches again. Returning false lets
        // the key event continue to the EditText.
        edt_ap_dealer_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    edt_ap_dealer_name.setSelection(0, edt_ap_dealer_name.getText().length());
                    fetchVisitList = true;
                }
                return false;
            }
        });

        edt_ap_dealer_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A search fires only when the text length is exactly 3 and the flag is set.
                // Typing a, ab, abc sends one request for "abc", and a fourth character sends
                // none. GetDealerData clears the flag, so further changes at length 3 send nothing
                // until a reply, the delete key or the clear icon sets it again.
                if (s.length() == 3) {
                    if (fetchVisitList) {
                        GetDealerData(s.toString());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }


        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated by this activity pick up the
        // configured font.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        // Save runs only after Validate passes; the clear icon empties the dealer name, hides
        // itself and re-arms the dealer search.
        switch (v.getId()) {

            case R.id.btn_ap_save:
                if (Validate()) {
                    SaveProduct();
                }
                break;
            case R.id.ap_btnclear_item:
                // Clearing the text also fires the text watcher with length 0, which sends no
                // search.
                edt_ap_dealer_name.setText("");
                ap_btnclear_item.setVisibility(View.GONE);
                fetchVisitList = true;
                break;
        }
    }

    /**
     * Posts the company id, the client id (sent as both personid and clientid) and the typed
     * prefix as JSON; the reply arrives in OnResponse under PURCHASE_FROM_LIST_CODE and opens the
     * dealer popup.
     */
    private void GetDealerData(String str) {

        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("personid", ClientId);
        map.put("clientid", ClientId);
        map.put("searchstring", str);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://service.example/webapi/api/Service/PurchaseFromList/DeviceType=Android", body, WebURLCode.PURCHASE_FROM_LIST_CODE, "");
            // Cleared only after the request has been handed off, so a send that throws
            // IOException leaves searching enabled.
            fetchVisitList = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in a fixed order and stops at the first missing value with a toast: category id,
     * product id, serial number, purchase date, dealer name, dealer number. Brand is not checked;
     * the product lookup uses make id "0" when none is chosen.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(category_id)) {
            Toast.makeText(CurrentActivity, "Please Select Category.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (Smart.isStringNullOrEmpty(model_no)) {
            Toast.makeText(CurrentActivity, "Please Select Product.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (Smart.isStringNullOrEmpty(edt_ap_serial_number.getText().toString())) {
            Toast.makeText(CurrentActivity, "Please Enter Serial Number.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (Smart.isStringNullOrEmpty(edt_ap_purchase_date.getText().toString())) {
            Toast.makeText(CurrentActivity, "Please Select Purchase Date.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (Smart.isStringNullOrEmpty(edt_ap_dealer_name.getText().toString())) {
            Toast.makeText(CurrentActivity, "Please Enter Dealer/Shop Name.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (Smart.isStringNullOrEmpty(edt_ap_dealer_mobile_number.getText().toString())) {
            Toast.makeText(CurrentActivity, "Please Enter Dealer/Shop Contact Number.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Shows a non-cancelable spinner, then posts the company and person ids; the spinner stays up
     * until the GET_CATEGORY block of OnResponse dismisses it.
     */
    private void GetCategory() {

        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("personid", ClientId);


        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, "https://service.example/webapi/api/GetCategory", body, WebURLCode.GET_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the company id as an Integer, so the JSON carries it as a number rather than as a
     * string, unlike the other requests, which are built from String maps.
     */
    private void GetCallTypeId(Integer CompanyId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("companyid", CompanyId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, "https://service.example/webapi/api/service/CallTypeList/", body, WebURLCode.GET_CALL_TYPE_ID_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects every CallTypeId in reply order and keeps the second one as text. For example, ids
     * 4, 9, 12 give CallTypeId "9". At least two entries are needed, because nums.get(1) throws
     * IndexOutOfBoundsException otherwise.
     */
    private void SetCallTypeId(ArrayList<CallTypeEntity.Data> data) {
        List nums = new ArrayList<>();

        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                nums.add(data.get(i).CallTypeId);
            }
        }
        CallTypeId = ((Integer) nums.get(1)).toString();
    }

    /**
     * Posts the category, person and make ids; onTouch passes "0" as the make id when no brand is
     * set, so a product list can be requested before any brand is picked.
     */
    private void GetCategoryWiseProduct(String CatId, String BrandId) {

        Map<String, String> map = new HashMap<>();
        map.put("categoryid", CatId);
        map.put("personid", ClientId);
        map.put("makeid", BrandId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, "https://service.example/webapi/api/GetCategoryItems", body, WebURLCode.GET_CATEGORY_ITEMS_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the makes for one category; the reply opens the brand popup through LoadBrand.
     */
    private void GetBrand(String CatId) {

        Map<String, String> map = new HashMap<>();
        map.put("categoryid", CatId);
        map.put("personid", ClientId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, "https://service.example/webapi/api/GetCategoryWiseMake", body, WebURLCode.GET_CATEGORY_WISE_MAKE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the specifications of the chosen item; the reply is joined into
     * txt_ap_product_description rather than shown in a popup.
     */
    private void GetSpecification(String ItemId) {

        Map<String, String> map = new HashMap<>();
        map.put("itemid", ItemId);
        map.put("clientid", ClientId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, "https://service.example/webapi/api/ProductSpecification", body, WebURLCode.PRODUCT_SPECIFICATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the chosen item id with an empty serial number; a reply whose statuscode is "1"
     * finishes the activity with RESULT_OK in the SAVE_CHARGEABLE_PRODUCT block of OnResponse.
     */
    private void SaveItem() {

        Map<String, String> map = new HashMap<>();
        map.put("itemid", model_no);
        map.put("clientid", ClientId);
        map.put("serialno", "");
        map.put("companyid", CompanyId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        System.out.println(WebService.BodyToString(body));

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, "https://service.example/webapi/api/SaveChargeableProduct", body, WebURLCode.SAVE_CHARGEABLE_PRODUCT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the add-product body from the selected ids and the typed fields; by this point
     * Validate has ensured that the category id, the product id and the four text fields are
     * non-empty.
     */
    private void SaveProduct() {

        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("productid", model_no);
        map.put("productserialno", edt_ap_serial_number.getText().toString());
        map.put("UserId", ClientId);
        map.put("clientid", ClientId);
        map.put("purchasefrom", edt_ap_dealer_name.getText().toString());
        map.put("purchasefromcontact", edt_ap_dealer_mobile_number.getText().toString());
        // The field holds dd-MMM-yyyy text as written by the date-picker callback, and the body
        // gets yyyy-MM-dd; for example, a day 05 in March shown as 05-Mar-<year> is sent as
        // <year>-03-05.
        map.put("purchasedate", DateTimeUtils.ConvertDateFormat(edt_ap_purchase_date.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"));
        // The warranty and extended-warranty values are fixed strings and are not read from any
        // field on this screen.
        map.put("warranty", "12");
        map.put("warrantytype", "m");
        map.put("extendedwarranty", "3");
        map.put("extendedwarentytype", "m");
        // CallTypeId is set only when the call-type reply has been handled, so the body carries
        // whatever value the field holds at the moment of saving.
        map.put("calltypeid", CallTypeId);
        map.put("categoryid", category_id);
        map.put("makeid", brand_id);
        map.put("customerproductdetailid", "0");


        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        System.out.println(WebService.BodyToString(body));

        try {
			// Uses FetchDataProgressDialog instead of the local progressDialog, so the ADD_PRODUCT
			// block of OnResponse has no local spinner to dismiss.
			WebService.FetchDataProgressDialog(CurrentActivity, "https://service.example/webapi/api/Service/AddProduct",
                    body, WebURLCode.ADD_PRODUCT_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single callback for every request. Each block tests the request code and handles only its
     * own reply. Parsed entities are read and views changed inside runOnUiThread, so toasts,
     * popups and text updates run on the main thread.
     */
    @Override
    public void OnResponse(String requestcode, String status, String response) {


        // Category reply. A null or "null" body, or a failed status, shows the raw response as a
        // toast; statuscode "1" with a list opens the category popup; any other code shows "No
        // Data Found.".
        if (requestcode == WebURLCode.GET_CATEGORY_URL_CODE) {
            if (status == "Success") {

                try {
                    // The literal text "null" is treated like a missing body, so Gson is never
                    // asked to parse it.
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {
                            final ProductCategoryEntity entity = Smart.GetGSON().fromJson(response, ProductCategoryEntity.class);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.dismiss();

                                    if (entity.getStatuscode().equals("1")) {

                                        if (entity.getArr() != null) {

                                            progressDialog.dismiss();


                                            //Load Category to Popup
                                            LoadCategory(entity.getArr());

                                        } else {
                                            Toast.makeText(CurrentActivity, "No Data Found..", Toast.LENGTH_LONG).show();
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                }
                            });

                            progressDialog.dismiss();
                        }

                        progressDialog.dismiss();

                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                } catch (Exception ex) {

                    // Any parse or runtime failure only closes the spinner and prints the stack
                    // trace; no message reaches the user.
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }

            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

            }
        }


        // Product reply: the same checks as the category block, and the items become a popup of
        // item names keyed by item id.
        if (requestcode == WebURLCode.GET_CATEGORY_ITEMS_URL_CODE) {
            if (status == "Success") {

                try {
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {
                            final CategoryWiseProductEntity entity = Smart.GetGSON().fromJson(response, CategoryWiseProductEntity.class);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.dismiss();

                                    if (entity.getStatuscode().equals("1")) {

                                        if (entity.getArr() != null) {

                                            progressDialog.dismiss();

                                            LoadCategoryWiseProduct(entity.getArr());

                                        } else {
                                            Toast.makeText(CurrentActivity, "No Data Found..", Toast.LENGTH_LONG).show();
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                }
                            });

                            progressDialog.dismiss();
                        }

                        progressDialog.dismiss();

                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                } catch (Exception ex) {

                    progressDialog.dismiss();
                    ex.printStackTrace();
                }

            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

            }
        }

        // Brand reply: the same checks again, filling the brand popup with make names keyed by
        // make id.
        if (requestcode == WebURLCode.GET_CATEGORY_WISE_MAKE_URL_CODE) {
            if (status == "Success") {

                try {
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {
                            final BrandEntity entity = Smart.GetGSON().fromJson(response, BrandEntity.class);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.dismiss();

                                    if (entity.getStatuscode().equals("1")) {

                                        if (entity.getArr() != null) {
                                            progressDialog.dismiss();

                                            LoadBrand(entity.getArr());

                                        } else {
                                            Toast.makeText(CurrentActivity, "No Data Found..", Toast.LENGTH_LONG).show();
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                }
                            });

                            progressDialog.dismiss();
                        }

                        progressDialog.dismiss();

                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                } catch (Exception ex) {

                    progressDialog.dismiss();
                    ex.printStackTrace();
                }

            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

            }
        }

        // Specification reply: instead of a popup, each entry becomes name:value, and the entries
        // are comma-joined into the description text. A failed status code writes "No
        // Specification Found" into the description as well as showing a toast.
        if (requestcode == WebURLCode.PRODUCT_SPECIFICATION_URL_CODE) {
            if (status == "Success") {

                try {
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {
                            final ProductSpecificationEntity entity = Smart.GetGSON().fromJson(response, ProductSpecificationEntity.class);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.dismiss();

                                    if (entity.getStatuscode().equals("1")) {

                                        if (entity.getArr() != null) {
                                            progressDialog.dismiss();
                                            String description = "";

                                            // Every pair is followed by a comma, and the last
                                            // comma is cut off afterwards. For example, RAM/8GB
                                            // and HDD/1TB give "RAM:8GB,HDD:1TB". An empty list
                                            // leaves description empty, so the text view keeps its
                                            // earlier content.
                                            for (int i = 0; i < entity.getArr().size(); i++) {
                                                description += entity.getArr().get(i).specificationname + ":" + entity.getArr().get(i).specificationvalue + ",";
                                            }
                                            if (description.length() > 0) {
                                                description = description.substring(0, description.length() - 1);
                                                txt_ap_product_description.setText(description);
                                            }
                                        } else {
                                            Toast.makeText(CurrentActivity, "No Specification Found..", Toast.LENGTH_LONG).show();
                                            txt_ap_product_description.setText("No Specification Found");
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(CurrentActivity, "No Specification Found.", Toast.LENGTH_LONG).show();
                                        txt_ap_product_description.setText("No Specification Found");
                                        progressDialog.dismiss();
                                    }
                                }
                            });

                            progressDialog.dismiss();
                        }

                        progressDialog.dismiss();

                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                progressDialog.dismiss();
                                Toast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                } catch (Exception ex) {

                    progressDialog.dismiss();
                    ex.printStackTrace();
                }

            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

            }
        }

        // Reply to SaveItem: statuscode "1" shows a success toast and closes the screen with
        // RESULT_OK; any other code leads to no action inside the runnable.
        if (requestcode == WebURLCode.SAVE_CHARGEABLE_PRODUCT_URL_CODE) {
            if (status == "Success") {
                try {
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {
                            final BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.dismiss();
                                    if (entity.statuscode.equals("1")) {
                                        Toast.makeText(CurrentActivity, "Product Added Successfully", Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                        } else {

                            // An empty body closes the spinner and shows a generic retry toast; a
                            // null or "null" body does the same and also logs the raw value.
                            progressDialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CurrentActivity, "Something Went Wrong. Please Try Again Later!!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {

                        Log.e(TAG, String.valueOf(response));
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CurrentActivity, "Something Went Wrong. Please Try Again Later!!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception ex) {

                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        }
        // Dealer-search reply. Here statuscode is a boolean and errors carry a message in
        // errordata. Only a non-empty body is required, and the status argument is not consulted.
        try {
            if (requestcode == WebURLCode.PURCHASE_FROM_LIST_CODE) {
                if (!Smart.isStringNullOrEmpty(response)) {

                    final DealerListEntity dealerListEntity = Smart.GetGSON().fromJson(response, DealerListEntity.class);

                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dealerListEntity.statuscode) {

                                LoadDealer(dealerListEntity.arr_data);
                            } else {
                                Toast.makeText(CurrentActivity, dealerListEntity.errordata.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Re-arms the dealer search once a reply has been parsed, so the next
                    // three-character prefix can search again.
                    fetchVisitList = true;
                }
            }
        } catch (Exception ex) {
            // A parse failure shows the server-error string and also re-arms the search, so a bad
            // reply does not block later searches.
            ex.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT).show();
                    fetchVisitList = true;
                }
            });
        }
        try {
            // Reply to SaveProduct: a true statuscode shows a toast and finishes with RESULT_OK so
            // the caller can refresh; otherwise the server's error message is shown and the form
            // stays open for correction.
            if (requestcode == WebURLCode.ADD_PRODUCT_URL_CODE) {
                if (!Smart.isStringNullOrEmpty(response)) {

                    final BaseNewEntity baseNewEntity = Smart.GetGSON().fromJson(response, BaseNewEntity.class);

                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseNewEntity.statuscode) {
                                Toast.makeText(CurrentActivity, "Product Saved Successfully.", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(CurrentActivity, baseNewEntity.errordata.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    fetchVisitList = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT).show();
                    fetchVisitList = true;
                }
            });
        }

        // Call-type reply to the request started from init; success is the string "true" here
        // rather than "1" as in the other blocks.
        if (requestcode == WebURLCode.GET_CALL_TYPE_ID_URL_CODE) {
            if (status == "Success") {
                try {
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {

                            final CallTypeEntity entity = Smart.GetGSON().fromJson(response, CallTypeEntity.class);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.dismiss();

                                    if (entity.getStatuscode().equals("true")) {

                                        if (entity.getArr() != null) {

                                            progressDialog.dismiss();


                                            // Keep the call type id used when saving the product
                                            SetCallTypeId(entity.arr);

                                        } else {
                                            Toast.makeText(CurrentActivity, "No Data Found..", Toast.LENGTH_LONG).show();
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                }
                            });

                            progressDialog.dismiss();
                        }

                        progressDialog.dismiss();

                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                } catch (Exception ex) {

                    progressDialog.dismiss();
                    ex.printStackTrace();
                }

            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

            }
        }
    }

    /**
     * True while a dealer search may be sent. GetDealerData clears it after sending, and the
     * reply, the delete key and the clear icon set it again; it guards the exact-length-3 trigger
     * in the text watcher.
     */
    private Boolean fetchVisitList = true;

    /**
     * Shows dealers in a searchable popup with the name as the display value and the contact
     * number as the id, so onPopUpListDoneClick can fill both fields from one choice. An empty
     * list shows no popup.
     */
    private void LoadDealer(ArrayList<DealerListEntity.Data> arrlist) {
        if (arrlist.size() > 0) {
            ArrayList<PopUpKeyValue> arraylist_Items_Category = new ArrayList<PopUpKeyValue>();

            for (int i = 0; i < arrlist.size(); i++) {
                arraylist_Items_Category.add(new PopUpKeyValue(arrlist.get(i).getPurchasefrom(), arrlist.get(i).getPurchasefromcontact(), false));
            }

            PopUpListWithSearch alertdialog = PopUpListWithSearch.newInstance(arraylist_Items_Category);
            alertdialog.setCancelable(true);
            alertdialog.show(getFragmentManager(), POPUP_DEALER_NAME);
        }
    }

    /**
     * Turns the category list into name/id pairs for the popup tagged POPUP_CATEGORY; an empty
     * list shows nothing.
     */
    private void LoadCategory(ArrayList<ProductCategoryEntity.Data> arrlist) {
        if (arrlist.size() > 0) {
            ArrayList<PopUpKeyValue> arraylist_Items_Category = new ArrayList<PopUpKeyValue>();


            for (int i = 0; i < arrlist.size(); i++) {
                arraylist_Items_Category.add(new PopUpKeyValue(arrlist.get(i).categoryname.toString(), arrlist.get(i).categoryid.toString(), false));
            }

            PopUpListWithSearch alertdialog = PopUpListWithSearch.newInstance(arraylist_Items_Category);
            alertdialog.setCancelable(true);
            alertdialog.show(getFragmentManager(), POPUP_CATEGORY);
        }
    }

    /**
     * Same pattern for products: the item name is shown, the item id is returned, and the popup is
     * tagged POPUP_PRODUCT.
     */
    private void LoadCategoryWiseProduct(ArrayList<CategoryWiseProductEntity.Data> arrlist) {
        if (arrlist.size() > 0) {
            ArrayList<PopUpKeyValue> arraylist_Items_Category = new ArrayList<PopUpKeyValue>();


            for (int i = 0; i < arrlist.size(); i++) {
                arraylist_Items_Category.add(new PopUpKeyValue(arrlist.get(i).itemname.toString(), arrlist.get(i).itemid.toString(), false));
            }

            PopUpListWithSearch alertdialog = PopUpListWithSearch.newInstance(arraylist_Items_Category);
            alertdialog.setCancelable(true);
            alertdialog.show(getFragmentManager(), POPUP_PRODUCT);
        }
    }

    /**
     * Same pattern for makes: the make name is shown, the make id is returned, and the popup is
     * tagged POPUP_BRAND.
     */
    private void LoadBrand(ArrayList<BrandEntity.Data> arrlist) {

        if (arrlist.size() > 0) {
            ArrayList<PopUpKeyValue> arraylist_Items_Category = new ArrayList<PopUpKeyValue>();


            for (int i = 0; i < arrlist.size(); i++) {
                arraylist_Items_Category.add(new PopUpKeyValue(arrlist.get(i).getItemmakename().toString(), arrlist.get(i).itemmakeid.toString(), false));
            }

            PopUpListWithSearch alertdialog = PopUpListWithSearch.newInstance(arraylist_Items_Category);
            alertdialog.setCancelable(true);
            alertdialog.show(getFragmentManager(), POPUP_BRAND);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, so one tap sends one request rather than one per touch event.
        // Handled fields consume the event by returning true, and other views fall through to
        // false.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {

                case R.id.edt_ap_category:
                    GetCategory();
                    return true;

                case R.id.edt_ap_brand:
                    // Brand and model lists need a category first; without one, the tap is still
                    // consumed but nothing is requested.
                    if (category_id != null)
                        GetBrand(category_id);
                    return true;

                case R.id.edt_ap_model_no:
                    if (category_id != null)
                        GetCategoryWiseProduct(category_id, Smart.isStringNullOrEmpty(brand_id) ? "0" : brand_id);
                    return true;

                case R.id.edt_ap_purchase_date:
                    // The dialog's min and max flags are set before show; the listener is attached
                    // right after show, before any date can be chosen.
                    CustomDatePickerDialog dialog = new CustomDatePickerDialog();
                    dialog.setMinDate(false);
                    dialog.setMaxDate(true);
                    dialog.show(getSupportFragmentManager(), "datePicker");
                    dialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months are zero-based, so 1 is added; for example, day 5
                            // in month index 2 gives "5-3-" plus the year. It is then converted
                            // from dd-MM-yyyy to dd-MMM-yyyy, the form that SaveProduct converts
                            // back.
                            edt_ap_purchase_date.setText(Smart.ConvertDateFormat(dayOfMonth + "-" + (month + 1) + "-" + year, "dd-MM-yyyy", "dd-MMM-yyyy"));
                        }
                    });
                    return true;

                default:
                    break;


            }
        }

        return false;
    }

    @Override
    public void onPopUpListDoneClick(String Value, String ValueId, String Tag) {

        if (Tag.equalsIgnoreCase(POPUP_CATEGORY)) {
            // Picking a different category clears brand, product and description, because they
            // belonged to the old category. The first pick (category_id still null) or re-picking
            // the same id keeps them; for example, going from category 3 to 5 resets brand_id to
            // "".
            if (category_id != null && !category_id.equals(ValueId)) {
                edt_ap_brand.setText("");
                brand_id = "";
                edt_ap_model_no.setText("");
                txt_ap_product_description.setText("");
                model_no = "";
            }
            edt_ap_category.setText(Value);
            category_id = ValueId;
        }

        if (Tag.equalsIgnoreCase(POPUP_BRAND)) {
            // A changed brand clears only the product and its description; the category stays as
            // chosen.
            if (brand_id != null && !brand_id.equals(ValueId)) {

                edt_ap_model_no.setText("");
                txt_ap_product_description.setText("");
                model_no = "";
            }
            edt_ap_brand.setText(Value);
            brand_id = ValueId;
        }

        if (Tag.equalsIgnoreCase(POPUP_PRODUCT)) {

            edt_ap_model_no.setText(Value);
            model_no = ValueId;
            txt_ap_product_description.setText("");
            // Every product pick, even the same one again, blanks the description and fetches the
            // specifications anew; the reply fills the description.
            GetSpecification(ValueId);
        }

        if (Tag.equalsIgnoreCase(POPUP_DEALER_NAME)) {

            edt_ap_dealer_name.setText(Value);
            // ValueId carries the dealer's contact number here, as LoadDealer built the pairs.
            edt_ap_dealer_mobile_number.setText(ValueId);
            // Shows the clear icon so the dealer choice can be reset, and moves the cursor to the
            // end of the name.
            ap_btnclear_item.setVisibility(View.VISIBLE);
            edt_ap_dealer_name.setSelection(edt_ap_dealer_name.length());
        }

    }


}
