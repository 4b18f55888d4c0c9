/*
 * Collects a registration request: lab or distributor name, person's name, email, mobile number,
 * state and city. It sends the request to a web API. Typing exactly three characters into the lab
 * field starts a customer search, and the results feed an autocomplete list. Picking a suggestion
 * fills distributor_id, stateid, cityid and the state and city fields. Tapping the state or city
 * field fetches a list and opens a searchable popup whose choice lands in onPopUpListDoneClick.
 * Every network reply returns through OnResponse, keyed by a WebURLCode flag. The id fields shared
 * between these callbacks are what SubmitData finally posts.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Adapter.AutoCompleteTextviewAdapter;
import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.KeyValueEntity;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Entity.CityEntity;
import evrano.cloudapp.net.cpsservices.Entity.CustomerListEntity;
import evrano.cloudapp.net.cpsservices.Entity.StateEntity;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpKeyValue;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearchObject;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class RequestForRegistrationActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener,PopUpListWithSearchObject.PopUpListDialogClickListener {
    /**
     * Kept as the Context for preferences, web calls and toasts, so anonymous inner classes can
     * reach the activity without qualifying this.
     */
    private Activity CurrentActivity = this;

    /**
     * Titles handed to PopUpListWithSearch.newInstance for the state and city popups.
     */
    private static final String STATE = "Select State";
    private static final String CITY = "Select City";
    private AutoCompleteTextviewAdapter autoCompleteTextviewAdapter;
    private Button btn_request_for_regsiter;
    private AutoCompleteTextviewAdapter.OnAutoTextViewDoneClickListner autoTextViewDoneClickListner;
    private ArrayList<CustomerListEntity.Data> customer_arrayList;

    /**
     * Used as fragment tags when the popups are shown, and matched as fromView in the
     * three-argument onPopUpListDoneClick.
     */
    private static final String POPUP_STATE = "1002";
    private static final String POPUP_CITY = "1003";
    private ArrayList<CityEntity.CityData> city_arrayList;
    private ArrayList<StateEntity.StateData> state_arrayList;
    /**
     * Matched as fromView in the four-argument onPopUpListDoneClick, which handles a customer
     * picked from a list popup.
     */
    private static final String CUSTOMER_LIST = "Customer List";
    private AutoCompleteTextView rfr_autotxt_select_path_lab;
    private EditText rfr_txt_first_name, rfr_txt_email, rfr_txt_mobile_number, rfr_txt_state, rfr_txt_city;
    private SharedPrefManager spm;
    /**
     * Both start at "0" and are posted as-is by SubmitData. If the user never picks a state, city
     * or lab suggestion, the request carries StateId "0" and CityId "0".
     */
    private String stateid="0",cityid="0";
    /**
     * Stays "0" unless a customer is picked from the suggestions or the popup. Any edit of the lab
     * text sets it back to "0" through the TextWatcher.
     */
    private String distributor_id = "0";
    private String CompanyId = "", UserId = "";
    private String mobile_no="";
    private Boolean CityChange;


    /**
     * init must run before UIComponent, because UIComponent reads mobile_no to decide whether to
     * prefill and lock the mobile field. setListners must run after UIComponent, because it
     * attaches to the views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_for_registration);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        // Safe to dereference here because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();
        setListners();
    }


    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        // The user and company ids fall back to an empty string when the preferences hold no
        // value.
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");

        // When extras exist but carry no "mobileno" key, Bundle.getString returns null, so
        // mobile_no can be null as well as "".
        if(getIntent().getExtras() !=null)
        {
            mobile_no = getIntent().getExtras().getString("mobileno");
        }

    }

    private void UIComponent()
    {
        rfr_autotxt_select_path_lab = (AutoCompleteTextView) findViewById(R.id.rfr_txt_select_path_lab);
        rfr_txt_first_name = (EditText) findViewById(R.id.rfr_txt_first_name);
        rfr_txt_email = (EditText) findViewById(R.id.rfr_txt_email);
        rfr_txt_mobile_number = (EditText) findViewById(R.id.rfr_txt_mobile_number);
        rfr_txt_state = (EditText) findViewById(R.id.rfr_txt_state);
        rfr_txt_city = (EditText) findViewById(R.id.rfr_txt_city);
        btn_request_for_regsiter = (Button) findViewById(R.id.btn_request_for_regsiter);

        // The lists are created here, before any network callback can arrive. OnResponse clears
        // and refills the state and city lists on each reply.
        customer_arrayList = new ArrayList<CustomerListEntity.Data>();
        city_arrayList = new ArrayList<CityEntity.CityData>();
        state_arrayList = new ArrayList<StateEntity.StateData>();

        rfr_autotxt_select_path_lab.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The customer search fires only when the text is exactly three characters long.
                // For example, "abc" sends a request but "abcd" does not, and deleting back to
                // "abc" sends it again. Pasting a longer string in one step never triggers a
                // search. Typed text names no picked lab, so the id waits for the next pick.
                distributor_id = "0";
                if(s.length() == 3){
                    GetCustomerList(s.toString());
                }

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A mobile number passed in by the caller is shown read-only, so the request is tied to
        // that number.
        if(!Smart.isStringNullOrEmpty(mobile_no))
        {
            rfr_txt_mobile_number.setText(mobile_no);
            rfr_txt_mobile_number.setFocusable(false);
            rfr_txt_mobile_number.setEnabled(false);
        }


        // Built here but only passed to the adapter created in OnResponse for customer search
        // results. The setText call fires the TextWatcher, which resets distributor_id to "0". The
        // id is therefore assigned after setText, and the picked value survives. A three-character
        // name such as "abc" also starts a fresh search when set.
        autoTextViewDoneClickListner = new AutoCompleteTextviewAdapter.OnAutoTextViewDoneClickListner() {
            @Override
            public void OnClick(String str, String id, String fromView, Object object) {

                switch (fromView) {
                    case "hospital_pathlab":
                        rfr_autotxt_select_path_lab.setText(str);
                        // Places the cursor at the length of the trimmed name. This never exceeds
                        // the text length, so it is a valid index even when the name has trailing
                        // spaces.
                        rfr_autotxt_select_path_lab.setSelection(str.trim().length());
                        CustomerListEntity.Data data = (CustomerListEntity.Data) object;
                        distributor_id = id;
                        stateid = String.valueOf(data.getStateid());
                        cityid = String.valueOf(data.getCityid());
                        rfr_txt_state.setText(data.getStatename());
                        rfr_txt_city.setText(data.getCityname());
                        break;
                }
            }
        };

    }

    /**
     * The activity itself handles clicks on the state field, the city field and the submit button;
     * see onClick.
     */
    private void setListners()
    {
        rfr_txt_state.setOnClickListener(this);
        rfr_txt_city.setOnClickListener(this);
        btn_request_for_regsiter.setOnClickListener(this);
    }


/****** Get Customer List **********/
    private void GetCustomerList(String searchstring) {
        // The body holds the fixed company id and the three typed characters. The reply returns to
        // OnResponse under SEARCH_CUSTOMER_LIST_CODE.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        postParam.put("SearchString", searchstring);

        final JSONObject postdata = new JSONObject(postParam);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postdata.toString());

        try {
            // An IOException here is only printed, so the user sees no message and no suggestions
            // appear.
            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.service.example/webapi/api/DiagnoApp/SearchCustomerList/DeviceType=Android", body, WebURLCode.SEARCH_CUSTOMER_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /********* Popup Method ***************/
    //Load State
    private void LoadingState(ArrayList<StateEntity.StateData> arrayList) {
        // An empty list opens no popup. OnResponse has already shown NO_DATA_FOUND in that case
        // before calling here.
        if (arrayList.size() > 0) {
            ArrayList<PopUpKeyValue> popUpKeyValueArray = new ArrayList<PopUpKeyValue>();
            for (int i = 0; i < arrayList.size(); i++) {
                // Each entry pairs the display name with its id. The false flag is passed to every
                // row alike.
                PopUpKeyValue entity = new PopUpKeyValue(arrayList.get(i).getStatename(), arrayList.get(i).getStateid(), false);
                popUpKeyValueArray.add(entity);
            }

            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(popUpKeyValueArray, STATE);
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getFragmentManager(), POPUP_STATE);
        }
    }

    /**
     * Same as LoadingState for cities. The chosen city returns to onPopUpListDoneClick tagged with
     * POPUP_CITY.
     */
    private void LoadingCity(ArrayList<CityEntity.CityData> arrayList) {
        if (arrayList.size() > 0) {
            ArrayList<PopUpKeyValue> popUpKeyValueArray = new ArrayList<PopUpKeyValue>();
            for (int i = 0; i < arrayList.size(); i++) {
                PopUpKeyValue entity = new PopUpKeyValue(arrayList.get(i).getCityname(), arrayList.get(i).getCityid(), false);
                popUpKeyValueArray.add(entity);
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(popUpKeyValueArray, CITY);
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getFragmentManager(), POPUP_CITY);
        }
    }


    @Override
    public void onClick(View view) {
        // Each of the three actions first checks connectivity and shows
        // NO_ACTIVE_INTERNET_CONNECTION when it is missing.
        switch (view.getId())
        {
            case R.id.rfr_txt_state:
                if(Smart.isInternetAvailable(CurrentActivity))
                {
                    GetStateList();
                }
                else
                {
                    CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }

                break;
            case R.id.rfr_txt_city:
                if(Smart.isInternetAvailable(CurrentActivity))
                {
                    // stateid starts as "0", which is not empty, so on a fresh screen the empty
                    // state text is what blocks the request. It shows SELECT_STATE_FIRST instead.
                    // After a lab suggestion fills both, the city list loads for that lab's state.
                    if(!Smart.isStringNullOrEmpty(stateid) && !Smart.isStringNullOrEmpty(rfr_txt_state.getText().toString())) {
                        GetCityList(stateid);
                    }
                    else
                    {
                        CustomToast.makeText(CurrentActivity, getString(R.string.SELECT_STATE_FIRST), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                }
                else
                {
                    CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }

                break;
            case R.id.btn_request_for_regsiter:
                if(Smart.isInternetAvailable(CurrentActivity))
                {
                    // Submission happens only after every field passes validate. The request then
                    // goes out and its result is handled in OnResponse.
                    if(validate()) {
                        SubmitData();
                    }
                }
                else
                {
                    CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }

                break;
        }
    }

    /**
     * Fields are checked in a fixed order: lab, name, email, mobile, city, state. Only the first
     * failing field gets its toast and focus, and false is returned. Each check only tests the
     * text through Smart.isStringNullOrEmptyOrZero; email and number formats are not checked here.
     */
    public boolean validate() {
        if(Smart.isStringNullOrEmptyOrZero(rfr_autotxt_select_path_lab.getText().toString()))
        {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_PATHLAB_NAME), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            rfr_autotxt_select_path_lab.requestFocus();
            return false;
        }

        if(Smart.isStringNullOrEmptyOrZero(rfr_txt_first_name.getText().toString()))
        {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_FIRSTNAME), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            rfr_txt_first_name.requestFocus();
            return false;
        }

        if(Smart.isStringNullOrEmptyOrZero(rfr_txt_email.getText().toString()))
        {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_EMAIL), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            rfr_txt_email.requestFocus();
            return false;
        }
        if(Smart.isStringNullOrEmptyOrZero(rfr_txt_mobile_number.getText().toString()))
        {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_MOBILENO), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            rfr_txt_mobile_number.requestFocus();
            return false;
        }
        // City is checked before state. With both empty, the city message appears and the city
        // field takes focus.
        if(Smart.isStringNullOrEmptyOrZero(rfr_txt_city.getText().toString()))
        {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_CITY), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            rfr_txt_city.requestFocus();
            return false;
        }

        if(Smart.isStringNullOrEmptyOrZero(rfr_txt_state.getText().toString()))
        {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_STATE), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            rfr_txt_state.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Sends UserId "1" with an empty search string. The reply is handled under
     * STATE_LIST_URL_CODE.
     */
    private void GetStateList() {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("UserId", "1");
        postParam.put("searchstring", "");

        final JSONObject postdata = new JSONObject(postParam);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postdata.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.service.example/webapi/api/State", body, WebURLCode.STATE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Get City
    private void GetCityList(String strID) {
        // Asks for the cities of the given state id, again with UserId "1" and an empty search
        // string. The reply is handled under CITY_LIST_URL_CODE.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("UserId", "1");
        postParam.put("StateId", strID);
        postParam.put("searchstring", "");

        final JSONObject postdata = new JSONObject(postParam);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postdata.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.service.example/webapi/api/City", body, WebURLCode.CITY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Submit Data API
    private void SubmitData() {

        // A lab name typed but never picked is sent with DistributorID "0". The company id comes
        // from Constants.Diagno_Company_Id, not from the CompanyId field read in init.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("DistributorName", rfr_autotxt_select_path_lab.getText().toString());
        postParam.put("DistributorID", distributor_id);
        postParam.put("FullName", rfr_txt_first_name.getText().toString());
        postParam.put("email", rfr_txt_email.getText().toString());
        postParam.put("mobileno", rfr_txt_mobile_number.getText().toString());
        postParam.put("StateId", stateid);
        postParam.put("CityId", cityid);
        postParam.put("CompanyId", String.valueOf(Constants.Diagno_Company_Id));

        final JSONObject postdata = new JSONObject(postParam);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postdata.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.service.example/webapi/api/DiagnoApp/SaveUserRegistration/DeviceType=Android", body, WebURLCode.SAVE_USER_REGISTRATION_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

@Override
public void OnResponse(String WebAPIFlag, String Status, String Response) {
        // Dispatches on the flag passed to FetchDataProgressDialog. An unknown flag falls through
        // the switch with no effect.
        switch (WebAPIFlag)
        {
            // Parsed and shown directly in this callback, while the other three cases post their
            // work through runOnUiThread. A statuscode other than "1" shows nothing. A parse
            // failure is only printed.
            case WebURLCode.STATE_LIST_URL_CODE: // GetState List
                try {
                    StateEntity stateEntity = Smart.GetGSON().fromJson(Response, StateEntity.class);
                    if (stateEntity.statuscode.equals("1")) {
                        state_arrayList.clear();
                        state_arrayList.addAll(stateEntity.getArr_data());
                        if (state_arrayList.size() > 0) {
                            LoadingState(state_arrayList);
                        } else {
                            CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case WebURLCode.CITY_LIST_URL_CODE: // GetCity List
                try {
                    // An empty response is skipped without feedback. The try here covers only the
                    // posting of the Runnable. An exception thrown while parsing inside run()
                    // happens later on the UI thread and is not caught by this block.
                    if (!Smart.isStringNullOrEmpty(Response)) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                CityEntity cityEntity = Smart.GetGSON().fromJson(Response, CityEntity.class);
                                if (cityEntity.statuscode.equals("1")) {
                                    city_arrayList.clear();
                                    city_arrayList.addAll(cityEntity.getArr_data());
                                    if (city_arrayList.size() > 0) {
                                        LoadingCity(city_arrayList);
                                    } else {
                                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case WebURLCode.SEARCH_CUSTOMER_LIST_CODE: // Customer List
                try {
                    if (!Smart.isStringNullOrEmpty(Response)) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                CustomerListEntity mCustomerdata = Smart.GetGSON().fromJson(Response, CustomerListEntity.class);
                                // Here statuscode is tested as a boolean, unlike the string
                                // comparison with "1" used for states and cities.
                                if (mCustomerdata.statuscode) {
                                    // Results are appended to customer_arrayList on every search
                                    // without clearing it. The adapter, however, is built only
                                    // from this reply's data.
                                    customer_arrayList.addAll(mCustomerdata.getDataArr());
                                    ArrayList<KeyValueEntity> arrayList = new ArrayList<KeyValueEntity>();
                                    for (int i = 0; i < mCustomerdata.getDataArr().size(); i++) {
                                        arrayList.add(new KeyValueEntity(mCustomerdata.getDataArr().get(i).getDistributorname(),
                                                String.valueOf(mCustomerdata.getDataArr().get(i).getDistributorid()),
                                                mCustomerdata.getDataArr().get(i)));
                                    }

                                    // A new adapter replaces the previous one on each search. Its
                                    // rows carry the name, the id as a string and the full Data
                                    // object, which the done-click listener casts back.
                                    autoCompleteTextviewAdapter = new AutoCompleteTextviewAdapter(CurrentActivity, R.layout.chips_adapter, arrayList, autoTextViewDoneClickListner);
                                    rfr_autotxt_select_path_lab.setAdapter(autoCompleteTextviewAdapter);
                                    rfr_autotxt_select_path_lab.showDropDown();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.SAVE_USER_REGISTRATION_CODE://  Submit Data
                try {
                    if (!Smart.isStringNullOrEmpty(Response)) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                BaseNewEntity baseNewEntity = Smart.GetGSON().fromJson(Response, BaseNewEntity.class);

                                // On success LoginActivity is started and the form is cleared, but
                                // this activity is not finished.
                                if (baseNewEntity.statuscode) {
                                    CustomToast.makeText(CurrentActivity, getString(R.string.REGISTRATION_SUCCESSFULLY), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                    startActivity(new Intent(CurrentActivity,LoginActivity.class));
                                    clearData();
                                } else {
                                    // On failure the server's own error message is shown in the
                                    // toast.
                                    CustomToast.makeText(CurrentActivity, baseNewEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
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

    /**
     * Only the visible text is cleared; clearing the lab name also resets distributor_id. stateid
     * and cityid keep the last submitted values.
     */
    private void clearData()
    {
        rfr_txt_state.setText("");
        rfr_txt_city.setText("");
        rfr_txt_mobile_number.setText("");
        rfr_txt_email.setText("");
        rfr_txt_first_name.setText("");
        // The empty string has length 0, not 3, so the TextWatcher starts no customer search here.
        rfr_autotxt_select_path_lab.setText("");
    }


    /**
     * A city pick with a non-empty id stores that id. CityChange records whether it differs from
     * the previous one: with cityid "12", picking "12" gives false and picking "15" gives true. An
     * empty id clears the city and marks it changed.
     */
    @Override
    public void onPopUpListDoneClick(String str, String id, String fromView) {
        switch (fromView)
        {
            case POPUP_CITY:
                if(id.length()>0) {
                    if (!id.equals(cityid)) {
                        CityChange = true;
                    } else {
                        CityChange = false;
                    }

                    rfr_txt_city.setText(str);
                    cityid = id;
                }
                else
                {
                    CityChange = true;
                    rfr_txt_city.setText("");
                    cityid = "";

                }

                break;
            // Choosing a state clears the city text and sets cityid to "", so a city from the
            // previous state cannot be submitted. Validation then blocks submission until a new
            // city is picked.
            case POPUP_STATE:
                rfr_txt_state.setText(str);
                rfr_txt_city.setText("");
                cityid = "";
                stateid = id;
                break;
        }

    }

    /**
     * Mirrors the autocomplete done-click handler. setText fires the TextWatcher first, so
     * distributor_id is set after it. The state and city ids and names are copied from the picked
     * customer's Data.
     */
    @Override
    public void onPopUpListDoneClick(String str, String id, String fromView, Object object) {
        switch (fromView)
        {
            case CUSTOMER_LIST:
                rfr_autotxt_select_path_lab.setText(str);
                CustomerListEntity.Data data = (CustomerListEntity.Data) object;
                distributor_id = id;
                stateid = String.valueOf(data.getStateid());
                cityid = String.valueOf(data.getCityid());
                rfr_txt_state.setText(data.getStatename());
                rfr_txt_city.setText(data.getCityname());
                break;

        }
    }
}
