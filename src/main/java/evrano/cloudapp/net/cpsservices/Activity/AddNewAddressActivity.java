/*
 * Collects one address through three server-backed pick lists and some free-text fields, then
 * posts it in a single save request. Clicking the type, state or city field sends a list request.
 * OnResponse turns each answer into key/value rows and opens a searchable popup, and the popup's
 * tag routes the pick through onPopUpListDoneClick into the matching id. AddressTypeId, StateId
 * and CityId are shared state: Validate requires all three, and picking a state empties the city
 * so the city must be picked again. AddressId stays "0" for a new address and takes the passed
 * address's id when editing.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.AddressListEntity;
import evrano.cloudapp.net.cpsservices.Entity.AddressTypeEntity;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Entity.CityEntity;
import evrano.cloudapp.net.cpsservices.Entity.StateEntity;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpKeyValue;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;
import evrano.cloudapp.net.cpsservices.R;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Adds a shipping address, or edits the one given as "Address": its type (AddressTypeList,
 * "120"), lines, state ("122"), city ("123"), area and pin code, saved with AddAddress ("127").
 * RESULT_OK tells the address list to reload.
 */
public class AddNewAddressActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * The same constant is given to show() as the fragment tag and matched against CallingTag in
     * onPopUpListDoneClick, so each of the three must differ from the others.
     */
    private static final String POPUP_ADDRESS_TYPE = "address_type";
    private static final String POPUP_STATE = "state";
    private static final String POPUP_CITY = "city";
    private Activity CurrentActivity = this;
    private EditText edt_address_type, edt_address_line1, edt_address_line2, edt_address_state, edt_address_city, edt_address_area, edt_address_pincode;
    /**
     * AddressId "0" is what goes out as addressid when no address was passed in. The other ids
     * start empty, and Validate reads an empty id as not yet chosen.
     */
    private String AddressId = "0", AddressTypeId = "", StateId = "", CityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        UIComponent();
        // An address parcelled under Constants.Address switches the screen to edit mode and fills
        // every field and id from it. Without one, the fields stay blank and the save is sent with
        // addressid "0".
        AddressListEntity.Data address = getIntent().getParcelableExtra(Constants.Address);
        if (address != null) {
            setTitle("Edit Address");
            AddressId = address.addressid;
            AddressTypeId = address.addresstypeid;
            StateId = address.stateid;
            CityId = address.cityid;
            edt_address_type.setText(address.addresstypename);
            edt_address_line1.setText(address.address1);
            edt_address_line2.setText(address.address2);
            edt_address_state.setText(address.statename);
            edt_address_city.setText(address.cityname);
            edt_address_area.setText(address.areaname);
            edt_address_pincode.setText(address.pincode);
        }
    }

    private void UIComponent() {
        edt_address_type = (EditText) findViewById(R.id.edt_address_type);
        edt_address_line1 = (EditText) findViewById(R.id.edt_address_line1);
        edt_address_line2 = (EditText) findViewById(R.id.edt_address_line2);
        edt_address_state = (EditText) findViewById(R.id.edt_address_state);
        edt_address_city = (EditText) findViewById(R.id.edt_address_city);
        edt_address_area = (EditText) findViewById(R.id.edt_address_area);
        edt_address_pincode = (EditText) findViewById(R.id.edt_address_pincode);
        Button btn_address_save = (Button) findViewById(R.id.btn_address_save);
        edt_address_type.setOnClickListener(this);
        edt_address_state.setOnClickListener(this);
        edt_address_city.setOnClickListener(this);
        btn_address_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh map is built on every click, and only a branch that sends a request fills it.
        Map<String, String> param = new HashMap<>();
        switch (v.getId()) {
            case R.id.edt_address_type:
                param.put("companyid", new SharedPrefManager(CurrentActivity).GetSPDataString("CompanyID", ""));
                WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.ADDRESS_TYPE_LIST_URL, param, WebURLCode.ADDRESS_TYPE_LIST_URL_CODE);
                break;
            case R.id.edt_address_state:
                // The state list is requested with a fixed UserId of "1" and an empty search
                // string.
                param.put("UserId", "1");
                param.put("searchstring", "");
                WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.STATE_URL, param, WebURLCode.STATE_LIST_URL_CODE);
                break;
            case R.id.edt_address_city:
                // The city list needs a state. With no StateId, the state field is shaken with a
                // hint, the branch breaks early, and no request is sent.
                if (Smart.isStringNullOrEmpty(StateId)) {
                    Smart.ShakeView(CurrentActivity, edt_address_state, getString(R.string.SELECT_STATE_FIRST));
                    break;
                }
                param.put("UserId", "1");
                param.put("StateId", StateId);
                param.put("searchstring", "");
                WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.CITY_URL, param, WebURLCode.CITY_LIST_URL_CODE);
                break;
            case R.id.btn_address_save:
                if (Validate()) {
                    SaveAddress();
                }
                break;
        }
    }

    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(AddressTypeId)) {
            Smart.ShakeView(CurrentActivity, edt_address_type, "Please select the address type.");
        } else if (Smart.isStringNullOrEmpty(edt_address_line1.getText().toString())) {
            Smart.ShakeView(CurrentActivity, edt_address_line1, "Please enter the address.");
        } else if (Smart.isStringNullOrEmpty(StateId)) {
            Smart.ShakeView(CurrentActivity, edt_address_state, getString(R.string.ERROR_STATE));
        } else if (Smart.isStringNullOrEmpty(CityId)) {
            Smart.ShakeView(CurrentActivity, edt_address_city, getString(R.string.ERROR_CITY));
        } else if (!edt_address_pincode.getText().toString().trim().matches("[0-9]{6}")) {
            Smart.ShakeView(CurrentActivity, edt_address_pincode, "Please enter a valid 6-digit pin code.");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Text fields are trimmed before sending, and the three ids go out as picked. companyid and
     * clientid come from shared preferences, with "" when nothing is stored.
     */
    private void SaveAddress() {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        Map<String, String> param = new HashMap<>();
        param.put("companyid", spm.GetSPDataString("CompanyID", ""));
        param.put("clientid", spm.GetSPDataString("clientid", ""));
        param.put("addressid", AddressId);
        param.put("addresstypeid", AddressTypeId);
        param.put("address1", edt_address_line1.getText().toString().trim());
        param.put("address2", edt_address_line2.getText().toString().trim());
        param.put("stateid", StateId);
        param.put("cityid", CityId);
        param.put("areaname", edt_address_area.getText().toString().trim());
        param.put("pincode", edt_address_pincode.getText().toString().trim());
        WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.ADD_ADDRESS_URL, param, WebURLCode.ADD_ADDRESS_URL_CODE);
    }

    @Override
    public void OnResponse(final String RequestCode, String Status, final String Response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One list serves whichever branch runs. On a failed or unparsed answer it stays
                // empty, and ShowPopUp then shows a no-data toast instead of an empty popup.
                ArrayList<PopUpKeyValue> list = new ArrayList<>();
                switch (RequestCode) {
                    case WebURLCode.ADDRESS_TYPE_LIST_URL_CODE:
                        AddressTypeEntity types = Smart.GetGSON().fromJson(Response, AddressTypeEntity.class);
                        // The address-type and save answers carry a boolean statuscode, while the
                        // state and city answers carry the string "1" on success; each check
                        // matches its own entity.
                        if (types != null && types.statuscode) {
                            for (AddressTypeEntity.Data type : types.getArr_data()) {
                                // Each row pairs the type's display name with its id, starting
                                // unselected.
                                list.add(new PopUpKeyValue(type.getAddresstypename(), type.getAddresstypeid(), false));
                            }
                        }
                        ShowPopUp(list, "Select Address Type", POPUP_ADDRESS_TYPE);
                        break;
                    case WebURLCode.STATE_LIST_URL_CODE:
                        StateEntity states = Smart.GetGSON().fromJson(Response, StateEntity.class);
                        if (states != null && "1".equals(states.statuscode)) {
                            for (StateEntity.StateData state : states.getArr_data()) {
                                list.add(new PopUpKeyValue(state.getStatename(), state.getStateid(), false));
                            }
                        }
                        ShowPopUp(list, "Select State", POPUP_STATE);
                        break;
                    case WebURLCode.CITY_LIST_URL_CODE:
                        CityEntity cities = Smart.GetGSON().fromJson(Response, CityEntity.class);
                        if (cities != null && "1".equals(cities.statuscode)) {
                            for (CityEntity.CityData city : cities.getArr_data()) {
                                list.add(new PopUpKeyValue(city.getCityname(), city.getCityid(), false));
                            }
                        }
                        ShowPopUp(list, "Select City", POPUP_CITY);
                        break;
                    case WebURLCode.ADD_ADDRESS_URL_CODE:
                        BaseNewEntity saved = Smart.GetGSON().fromJson(Response, BaseNewEntity.class);
                        // On success, RESULT_OK is set before finish so the caller knows to
                        // reload. On failure, the toast shows the server's error message, or the
                        // generic server error when the answer did not parse at all.
                        if (saved != null && saved.statuscode) {
                            CustomToast.makeText(CurrentActivity, "Address Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            CustomToast.makeText(CurrentActivity, saved != null ? saved.errordata.message : getString(R.string.SERVER_ERROR),
                                    Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * An empty list means there is nothing to pick, so a no-data toast is shown instead. The tag
     * passed to show() later selects the branch in onPopUpListDoneClick.
     */
    private void ShowPopUp(ArrayList<PopUpKeyValue> list, String title, String tag) {
        if (list.isEmpty()) {
            CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return;
        }
        PopUpListWithSearch popup = PopUpListWithSearch.newInstance(list, title);
        popup.setCancelable(true);
        popup.show(getFragmentManager(), tag);
    }

    @Override
    public void onPopUpListDoneClick(String DisplayMember, String ValueMember, String CallingTag) {
        switch (CallingTag) {
            case POPUP_ADDRESS_TYPE:
                edt_address_type.setText(DisplayMember);
                AddressTypeId = ValueMember;
                break;
            case POPUP_STATE:
                edt_address_state.setText(DisplayMember);
                StateId = ValueMember;
                // A new state empties the city text and CityId, so Validate fails on the city
                // until one is picked for this state.
                edt_address_city.setText("");
                CityId = "";
                break;
            case POPUP_CITY:
                edt_address_city.setText(DisplayMember);
                CityId = ValueMember;
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply the default font configured in onCreate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
