/*
 * Lists the signed-in client's saved addresses, fetched from a web service with the client and
 * company ids read from shared preferences. Users can add or edit an address through
 * AddNewAddressActivity, delete one after a Yes/No dialog, or, when opened with the "from" extra
 * set to "select", pick one that goes back to the caller. List responses arrive in the
 * three-argument OnResponse, and delete responses in the four-argument one, which carries the
 * deleted address id back. A successful add or edit triggers a refetch and sets addressChange,
 * which onBackPressed reports to the caller as "reload_data" unless the screen is in select mode.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Adapter.AddressListAdapter;
import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.AddressListEntity;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Interface.YesNoAlertDialogListener;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AddressActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, WebService.WSResponseWithExtra {

    private Activity CurrentActivity = this;
    /**
     * From decides select mode: it changes the title, is handed to every adapter, and is kept
     * through instance-state save and restore. ClientId is sent both as personid and as clientid.
     */
    private String From = "", ClientId, CompanyId;

    private RecyclerView rv_address_book;
    /**
     * Starts as an empty list in init and is replaced by each successful list response, so later
     * local deletes change the same list the current adapter shows.
     */
    private ArrayList<AddressListEntity.Data> arr_address;
    private AddressListAdapter addressListAdapter;
    /**
     * Set to true only when AddNewAddressActivity returns RESULT_OK, and never reset; read only by
     * onBackPressed.
     */
    private Boolean addressChange = false;
    /**
     * Built once in UIComponent and handed to each new adapter that a list response creates.
     */
    private AddressListAdapter.onAddressClickListener onAddressClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        //ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before UIComponent, because UIComponent ends by calling GetAddressList,
        // which reads CompanyId and ClientId set in init.
        init();
        UIComponent();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CurrentActivity, AddNewAddressActivity.class);
                // Request code 1001 is also used for editing, so onActivityResult treats a new
                // address and an edited one the same way.
                startActivityForResult(intent, 1001);
            }
        });
    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        SharedPrefManager prefManager = new SharedPrefManager(CurrentActivity);
        // The second argument is the fallback when the key is absent, so these ids are never null
        // when put into the request map.
        ClientId = prefManager.GetSPDataString("clientid", "");
        CompanyId = prefManager.GetSPDataString("CompanyID", "");

        if (getIntent().getExtras() != null) {
            From = getIntent().getExtras().getString("from", "");
            // Only the exact value "select" turns on select mode; any other value, or no extras at
            // all, keeps the plain address-book behaviour.
            if (From.equals("select")) {
                setTitle(getString(R.string.select_address));
            }
        }

        // addressListAdapter stays null until the first successful list response creates it.
        arr_address = new ArrayList<>();
    }

    private void UIComponent() {
        rv_address_book = (RecyclerView) findViewById(R.id.rv_address_book);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_address_book.setLayoutManager(mLayoutManager);
        rv_address_book.setHasFixedSize(true);

        onAddressClickListener = new AddressListAdapter.onAddressClickListener() {
            @Override
            public void OnEdit(AddressListEntity.Data data) {
                Intent intent = new Intent(CurrentActivity, AddNewAddressActivity.class);
                intent.putExtra(Constants.Address, data);
                startActivityForResult(intent, 1001);
            }

            @Override
            public void OnSelect(AddressListEntity.Data data) {
                Intent intent = new Intent();
                intent.putExtra(Constants.Address, data);
                setResult(Activity.RESULT_OK, intent);
                // Sends the chosen address back to the calling screen with RESULT_OK and closes
                // this one, without touching addressChange.
                finish();
            }

            @Override
            public void OnDelete(AddressListEntity.Data addressListEntity) {
                Smart.showYesNoDialog(CurrentActivity, "Alert!", "Are you sure want to delete address? ",
                        "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                            @Override
                            public void onYesNoDialogButtonClicked(int dialogId, int clickedButtonNumber) {
                                // Button number 1 is the Yes button; any other button closes the
                                // dialog without sending a request.
                                if (clickedButtonNumber == 1) {
                                    //Button 1 YES
                                    DeleteAddress(addressListEntity.addressid);
                                }
                            }
                        }, getSupportFragmentManager());
            }
        };

        // The first fetch starts here, after onAddressClickListener is assigned, so the adapter
        // built from the response gets the listener.
        GetAddressList();
    }

    private void GetAddressList() {
        Map<String, String> hashMapForData = new HashMap<String, String>();
        hashMapForData.put("companyid", CompanyId);
        hashMapForData.put("personid", ClientId);
        hashMapForData.put("clientid", ClientId);
        hashMapForData.put("requiredall", "1");
        JSONObject jsonObject = new JSONObject(hashMapForData);
        // The map becomes a flat JSON object of string values, for example
        // {"companyid":"…","personid":"…","clientid":"…","requiredall":"1"}, sent with the JSON
        // media type.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://service.example/webapi/api/Service/CustomerAddressList/DeviceType=Android", body, WebURLCode.CUSTOMER_ADDRESS_LIST_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void DeleteAddress(String addressid) {
        Map<String, String> hashMapForData = new HashMap<String, String>();
        hashMapForData.put("addressid", addressid);
        JSONObject jsonObject = new JSONObject(hashMapForData);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // The address id is passed as the extra parameter so the response can remove it from the list
            WebService.FetchDataProgressDialog(CurrentActivity, "https://service.example/webapi/api/Service/deleteAddress/DeviceType=Android", body, WebURLCode.MITSU_DELETE_CUSTOMER_ADDRESS_LIST_CODE, addressid);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void OnResponse(String RequestCode, String Status, String response) {
        // Only the list request code is handled here; deletes arrive in the four-argument
        // overload.
        switch (RequestCode) {
            case WebURLCode.CUSTOMER_ADDRESS_LIST_CODE:
                try {
                    // A null or empty body is ignored without a message, so the current list stays
                    // on screen.
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // JSON parsing runs on the callback's thread; only the view changes below
                        // are posted to the UI thread.
                        final AddressListEntity addressListEntity = Smart.GetGSON().fromJson(response, AddressListEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (addressListEntity.statuscode) {
                                    arr_address = addressListEntity.getArr_data();
                                    // A fresh adapter is built for every list response, not a
                                    // refill of the old one, so it always wraps the arr_address
                                    // just assigned.
                                    addressListAdapter = new AddressListAdapter(CurrentActivity, arr_address, onAddressClickListener, From);
                                    rv_address_book.setAdapter(addressListAdapter);
                                    addressListAdapter.notifyDataSetChanged();
                                } else {
                                    // On a false status the server's errordata message is shown
                                    // and the old list is kept.
                                    CustomToast.makeText(CurrentActivity, addressListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse or other runtime errors are only printed.
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void OnResponse(String RequestCode, String AddressId, String Status, String response) {
        switch (RequestCode) {
            case WebURLCode.MITSU_DELETE_CUSTOMER_ADDRESS_LIST_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final BaseNewEntity baseNewEntity = Smart.GetGSON().fromJson(response, BaseNewEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseNewEntity.statuscode) {
                                    CustomToast.makeText(CurrentActivity, "Address Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    // The probe Data is built from AddressId. It matches a row only if
                                    // Data.equals treats it as equal to that row. No new list is
                                    // fetched after a delete; the list changes only locally.
                                    if (arr_address.contains(new AddressListEntity.Data(AddressId)))
                                        arr_address.remove(new AddressListEntity.Data(AddressId));
                                    addressListAdapter.notifyDataSetChanged();
                                }else {
                                    CustomToast.makeText(CurrentActivity, baseNewEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both use 1001; a result other than RESULT_OK, such as backing out of the
        // form, leaves the list and addressChange unchanged.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                addressChange = true;
                GetAddressList();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("onSaveInstanceState--" + From);
        // Saved so that select mode survives the activity being recreated.
        outState.putString("from", From);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so this value replaces the one init read from the intent; the title
        // set in init still comes from the intent.
        From = savedInstanceState.getString("from");
        Log.e("onRestore", From);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar up arrow goes through onBackPressed so the reload result is sent the
                // same way as with the back key.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Example: after adding an address from the plain address book, the caller gets RESULT_OK
        // with reload_data=true. In select mode, or when nothing changed, default back handling
        // runs.
        if (addressChange && !From.equals("select")) {
            Intent intent = new Intent();
            intent.putExtra("reload_data", true);
            setResult(RESULT_OK, intent);
            finish();
        } else super.onBackPressed();
    }
}
