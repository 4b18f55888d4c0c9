/*
 * Runs the login screen, which sends the entered mobile number and password to a web service and,
 * on success, saves the returned profile in shared preferences and opens the next screen. Setup in
 * onCreate reads the saved stay-logged-in flag and goes straight to the dashboard when it is
 * "true". Otherwise UIComponent binds the views and routes every click to onClick. Requests go out
 * through WebService with a request code, and the reply comes back to OnResponse, which switches
 * on that code. The need-assistance path shares the supportTeamDetails list and
 * getAdminDetailEntity between onClick and OnResponse, so support data is fetched once and reused.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Dialog.SupportDialog;
import evrano.cloudapp.net.cpsservices.Entity.GetAdminDetailEntity;
import evrano.cloudapp.net.cpsservices.Entity.LoginEntity;
import evrano.cloudapp.net.cpsservices.Entity.MerilCardioLoginEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Login Form.
 * with all necessary configuration & validation set.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, WebService.WSResponse {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Kept as a field so that code inside anonymous Runnables can reach the activity without
     * writing LoginActivity.this.
     */
    private Activity CurrentActivity = LoginActivity.this;
    private TextView lbl_login_uname;
    private EditText edt_login_uname, edt_login_pwd;
    private Button btn_login_login;
    private CheckBox chk_login_show_hide_pwd, chk_stay_logged_in;
    private ProgressDialog progressDialog;
    private TextView txt_forgot_password, txt_login_FAQs, txt_login_need_assistance;
    private TextView txt_registration;
    private SupportDialog supportDialog;
    /**
     * Holds the last parsed admin-detail reply. onClick reuses its data for the support dialog
     * whenever supportTeamDetails is non-empty.
     */
    private GetAdminDetailEntity getAdminDetailEntity;

    /**
     * Caches the support team list. It is empty until a GET_ADMIN_DETAIL_CODE reply succeeds, and
     * its size decides whether a tap on need-assistance shows the dialog or fetches again.
     */
    private ArrayList<GetAdminDetailEntity.Data.SupportTeamDetail> supportTeamDetails;

    private final int REQUEST_FORGOT_PASSWORD = 1001;
    /**
     * Request code passed to the support dialog's showForResult.
     */
    private final int SUPPORT_DIALOG = 2;
    private ImageView img_btn_redirect_to_effezient;
    /**
     * Person id read from preferences at start. getSupportData sends it as the UserID, or "0" when
     * it is empty.
     */
    private String UserId;

    /**
     * onCreate() method.
     * It is called when Activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the toolbar and the other views can be found by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        // Sets the default font that the Calligraphy wrapper installed in attachBaseContext
        // applies to inflated text views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        UIComponent();

        // The stay-logged-in flag is stored as "true" or "false" after a successful login. The
        // empty default on a first run keeps the user on this form.
        SharedPrefManager fobjSharedPrefManager = new SharedPrefManager(CurrentActivity);
        String StayLoggedIn = fobjSharedPrefManager.GetSPDataString("StayLoggedIn", "");
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("personid", "");

        // equalsIgnoreCase also accepts a stored "TRUE". On a match the login is recorded, the
        // dashboard opens, and finish keeps this screen off the back stack.
        if (StayLoggedIn.equalsIgnoreCase("true")) {
            Smart.UpdateLoginHistoryAction(CurrentActivity, fobjSharedPrefManager.GetSPDataString("personid", ""), "", "login");
            startActivity(new Intent(CurrentActivity, DashboardActivity.class));
            finish();
        }
    }

    /**
     * Initialize all object of layout.
     */
    private void UIComponent() {
        // Binds every view the handlers use. onClick and OnResponse read these fields, so this
        // must run before any click or reply arrives.
        btn_login_login = (Button) findViewById(R.id.btn_login_login);
        lbl_login_uname = (TextView) findViewById(R.id.lbl_login_uname);
        txt_forgot_password = (TextView) findViewById(R.id.txt_forgot_password);
        txt_login_FAQs = (TextView) findViewById(R.id.txt_login_FAQs);
        txt_login_need_assistance = (TextView) findViewById(R.id.txt_login_need_assistance);
        edt_login_uname = (EditText) findViewById(R.id.edt_login_uname);
        edt_login_pwd = (EditText) findViewById(R.id.edt_login_pwd);
        chk_login_show_hide_pwd = (CheckBox) findViewById(R.id.chk_login_show_hide_pwd);
        chk_stay_logged_in = (CheckBox) findViewById(R.id.chk_stay_logged_in);

        txt_registration = (TextView) findViewById(R.id.txt_registration);
        img_btn_redirect_to_effezient = (ImageView) findViewById(R.id.img_btn_redirect_to_effezient);

        // A single listener, this activity, handles every click. onClick tells the views apart by
        // id.
        txt_registration.setOnClickListener(this);
        btn_login_login.setOnClickListener(this);
        txt_forgot_password.setOnClickListener(this);
        txt_login_FAQs.setOnClickListener(this);
        txt_login_need_assistance.setOnClickListener(this);
        img_btn_redirect_to_effezient.setOnClickListener(this);
        chk_login_show_hide_pwd.setOnCheckedChangeListener(this);
        // Starts empty so that onClick can test its size before any support data has been loaded.
        supportTeamDetails = new ArrayList<>();

            // The user name field is set up for a mobile number: digits only, and at most 10
            // characters. With ten digits entered, an eleventh keystroke is rejected by the
            // LengthFilter.
            lbl_login_uname.setText(getString(R.string.mobile_number));
            edt_login_uname.setInputType(InputType.TYPE_CLASS_NUMBER);
            edt_login_uname.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(10)
            });

                // Hides the forgot-password link on this screen.
                txt_forgot_password.setVisibility(View.GONE);
    }

    /**
     * This method will call context wrapper and wrap the font calligraphy.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Method to check UserName/Mobile Number and Password filled.
     */
    private Boolean IsValidate() {
        // Checks the fields in order and stops at the first empty one. Its message is built from
        // the label's current text, and that field gets focus.
        if (Smart.isStringNullOrEmpty(edt_login_uname.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter " + lbl_login_uname.getText().toString() + "!!");
            edt_login_uname.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_login_pwd.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Password!!");
            edt_login_pwd.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Ids that are not handled fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.btn_login_login:
                // A request is sent only when both fields are filled, so IsValidate has already
                // shown any error.
                if (IsValidate()) {
                            try {
                                // The body is a flat JSON object with mobileno, password and
                                // companyid. The password goes as typed, and only the copy saved
                                // later is hashed.
                                Map<String, String> param = new HashMap<>();
                                    param.put("mobileno", edt_login_uname.getText().toString());
                                    param.put("password", edt_login_pwd.getText().toString());
                                    param.put("companyid", WebAPIConstants.TrueColorCompanyId);
                                JSONObject fobjJsonObject = new JSONObject(param);
                                RequestBody body = RequestBody.create(WebAPIConstants.JSON, fobjJsonObject.toString());
                                // CustomerLogin_URL_Code tags the request so that OnResponse can
                                // route the reply to the customer-login case. An IOException is
                                // only printed and gives the user no message.
                                WebService.FetchDataProgressDialog(CurrentActivity, "https://www.service.example/webapi/api/CustomerLogin", body, WebURLCode.CustomerLogin_URL_Code);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    }
                    break;
            case R.id.img_btn_redirect_to_effezient:
                // Opens the given store page with ACTION_VIEW, so an installed app or the browser
                // handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.example&hl=en"));
                startActivity(intent);
                break;

                case R.id.txt_forgot_password:
                    startActivity(new Intent(CurrentActivity, ForgotPassword.class));
                    break;
                case R.id.txt_login_FAQs:
                    // The FAQ screen opens only when Smart reports a connection. Otherwise a long
                    // toast tells the user there is no internet.
                    if (Smart.isInternetAvailable(CurrentActivity)) {
                        startActivity(new Intent(CurrentActivity, FAQsActivity.class));
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.txt_login_need_assistance:
                    if (Smart.isInternetAvailable(CurrentActivity)) {
                        // With a cached list, the dialog is built from the stored entity and no
                        // request is made. If an earlier reply had an empty team list, the cache
                        // stays empty and each tap fetches again.
                        if (supportTeamDetails.size() > 0) {
                            supportDialog = SupportDialog.newInstance(getAdminDetailEntity.getData());
                            supportDialog.setFragmentManager(getSupportFragmentManager());
                            supportDialog.showForResult(CurrentActivity, SUPPORT_DIALOG);
                        } else {
                            getSupportData();
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.txt_registration:
                    Intent registration = new Intent(CurrentActivity, RegistrationActivity.class);
                    // Tells RegistrationActivity which mode to start in, using the key spelled as
                    // it is here.
                    registration.putExtra("Registartion_Mode", "I");
                    startActivity(registration);
                    break;

                default:
                    break;
            }
        }


    /**
     * Shows or hides the password when the checkbox changes.
     */

        @Override
        public void onCheckedChanged (CompoundButton buttonView,boolean isChecked){
            // Acts only on the show-password checkbox, even though the listener could be attached
            // to others.
            if (buttonView.getId() == R.id.chk_login_show_hide_pwd) {
                if (chk_login_show_hide_pwd.isChecked()) {
                    // HideReturnsTransformationMethod shows the password as plain text, and
                    // PasswordTransformationMethod masks it again. Either way, setSelection then
                    // puts the cursor back at the end of the text.
                    edt_login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_login_pwd.setSelection(edt_login_pwd.getText().length());
                } else {
                    edt_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_login_pwd.setSelection(edt_login_pwd.getText().length());
                }
            }
        }

        private void getSupportData () {
            Map<String,String> param = new HashMap<>();
            // With no stored person id the service gets UserID "0". With id "57" it would get
            // "57".
            if (Smart.isStringNullOrEmpty(UserId)) {
                param.put("UserID", "0");
            } else {
                param.put("UserID", UserId);
            }
            // Besides the user, the request sends a company id constant and a fixed code that
            // names the kind of admin detail wanted.
            param.put("CompanyId", String.valueOf(Constants.Diagno_Company_Id));
            param.put("code", "DiagnoNeedAssistance");
            JSONObject fobjJsonObject = new JSONObject(param);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, fobjJsonObject.toString());
            try {
                // The reply reaches OnResponse under GET_ADMIN_DETAIL_CODE, where the dialog is
                // shown once data arrives.
                WebService.FetchDataProgressDialog(CurrentActivity, "https://www.service.example/webapi/api/DiagnoApp/GetAdminDetails/DeviceType=Android", body, WebURLCode.GET_ADMIN_DETAIL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestCode, final String Status, final String Response) {

        // Switches on the code passed with each request, so every reply reaches only the handler
        // for its own request.
        switch (RequestCode) {
            case WebURLCode.CustomerLogin_URL_Code:
                // Any other status leads to the else branch, which logs the raw reply and shows a
                // generic login-failed toast.
                if (Status == "Success") {
                    try {
                        final LoginEntity loginEntity = Smart.GetGSON().fromJson(Response, LoginEntity.class);
                        // View work and activity starts are posted with runOnUiThread, so they run
                        // on the UI thread whatever thread delivered the reply.
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Statuscode "1" means the credentials were accepted, and any
                                // other value shows the wrong-credentials toast. Only the first
                                // element of arr is read.
                                if (loginEntity.getStatuscode().equals("1")) {
                                        new SharedPrefManager(CurrentActivity).SetSPDataString("clientid", loginEntity.getArr().get(0).clientid);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("clientname", loginEntity.getArr().get(0).clientname);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("contactnum", loginEntity.getArr().get(0).contactnum);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("email", loginEntity.getArr().get(0).email);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("clientaddress", loginEntity.getArr().get(0).clientaddress);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("clientaddress2", loginEntity.getArr().get(0).clientaddress2);
                                    // Stores a hash from Smart.HashPassword, taken from the
                                    // password field as it reads now.
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("Password", Smart.HashPassword(edt_login_pwd.getText().toString()));
                                    // Stores "true" or "false" from the checkbox. onCreate reads
                                    // this value on the next launch to decide whether to skip the
                                    // form.
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("StayLoggedIn", "" + chk_stay_logged_in.isChecked());
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("CompanyID", loginEntity.getArr().get(0).companyid);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("branchname", loginEntity.getArr().get(0).branchname);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("branchid", loginEntity.getArr().get(0).branchid);
                                    // personid is set to clientid and username to contactnum.
                                    // Other screens and the login history call in onCreate read
                                    // those keys, so they must be present.
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("personid", loginEntity.getArr().get(0).clientid);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("username", loginEntity.getArr().get(0).contactnum);

                                    //----------------------------------For child Company--------------------------------------------
                                    if (loginEntity.getArr().get(0).childcompany != null) {
                                        // Serialises the child company list to JSON to test
                                        // whether it is empty. "[]" becomes "" after the brackets
                                        // are stripped, so it leads to the dashboard, while
                                        // "[{...}]" is saved under ChildCompany and opens
                                        // ChildCompanyActivity with from=login.
                                        String value = new Gson().toJson(loginEntity.getArr().get(0).childcompany);
                                        if (value.replace("[", "").replace("]", "").trim().length() > 0) {
                                            new SharedPrefManager(CurrentActivity).SetSPDataString("ChildCompany", value.trim());
                                            Intent fobjIntent = new Intent(LoginActivity.this, ChildCompanyActivity.class);
                                            fobjIntent.putExtra("from", "login");
                                            startActivity(fobjIntent);
                                        } else {
                                            Intent fobjIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                                            startActivity(fobjIntent);
                                        }
                                    } else {
                                        Intent fobjIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                                        startActivity(fobjIntent);
                                    }
                                    // Runs after either screen is started, so Back from the next
                                    // screen does not return to the login form.
                                    finish();
                                } else {
                                    CustomToast.makeText(CurrentActivity, "Username or Password is Wrong!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, Response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.login_failed), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                        }
                    });
                }
                break;

            case WebURLCode.MerilCardioLogin_URL_Code:
                // This second login case expects statuscode "true" instead of "1", and its arr is
                // a single object, not a list.
                if (Status == "Success") {
                    try {
                        final MerilCardioLoginEntity merilCardioLoginEntity = Smart.GetGSON().fromJson(Response, MerilCardioLoginEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (merilCardioLoginEntity.getStatuscode().equals("true")) {
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("personid", merilCardioLoginEntity.getArr().personid);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("name", merilCardioLoginEntity.getArr().name);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("username", merilCardioLoginEntity.getArr().username);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("ProfileImage", merilCardioLoginEntity.getArr().profileimage);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("companyname", merilCardioLoginEntity.getArr().companyname);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("CompanyID", merilCardioLoginEntity.getArr().companyid);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("isadmin", merilCardioLoginEntity.getArr().isadmin);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("department", merilCardioLoginEntity.getArr().department);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("parentcompanyid", merilCardioLoginEntity.getArr().parentcompanyid);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("childcompanycount", merilCardioLoginEntity.getArr().childcompanycount);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("timeentryduration", merilCardioLoginEntity.getArr().timeentryduration);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("logo", merilCardioLoginEntity.getArr().logo);
                                    // The password is kept the same way as in the customer case,
                                    // as a hash of the field's current text.
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("Password", Smart.HashPassword(edt_login_pwd.getText().toString()));
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("isprofilepicright", merilCardioLoginEntity.getArr().isprofilepicright);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("banner", merilCardioLoginEntity.getArr().banner);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("isfirstlogin", merilCardioLoginEntity.getArr().isfirstlogin);
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("distributorid", String.valueOf(merilCardioLoginEntity.getArr().distributorid));
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("distributorname", String.valueOf(merilCardioLoginEntity.getArr().DistributorName));
                                    // Written as "true" or "false" for onCreate, just as in the
                                    // customer case.
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("StayLoggedIn", "" + chk_stay_logged_in.isChecked());

                                    // Reads personid back from the preference it has just written,
                                    // so the login history entry uses the stored id.
                                    SharedPrefManager Sharedprefman = new SharedPrefManager(CurrentActivity);
                                    Smart.UpdateLoginHistoryAction(CurrentActivity, Sharedprefman.GetSPDataString("personid", ""), "", "login");

                                    Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    // Removes the login screen from the back stack once the
                                    // dashboard has started.
                                    finish();

                                } else {
                                    CustomToast.makeText(CurrentActivity, "Username or Password is Wrong!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, Response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.login_failed), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                        }
                    });
                }
                break;

            case WebURLCode.GET_ADMIN_DETAIL_CODE:
                // A non-success status is dropped without a message, and the list stays empty, so
                // the next tap on need-assistance fetches again.
                if (Status == "Success") {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson fobjGson = Smart.GetGSON();
                                // Parsing runs inside the Runnable, so its try/catch covers a
                                // malformed reply and a missing data object.
                                getAdminDetailEntity = fobjGson.fromJson(Response, GetAdminDetailEntity.class);
                                if (getAdminDetailEntity.statuscode) {
                                    // Filling the cache makes later need-assistance taps open the
                                    // dialog at once. A fetch only happens while the list is
                                    // empty, so this append does not add duplicates.
                                    supportTeamDetails.addAll(getAdminDetailEntity.getData().getSupportteamdetail());
                                    supportDialog = SupportDialog.newInstance(getAdminDetailEntity.getData());
                                    supportDialog.setFragmentManager(getSupportFragmentManager());
                                    // Shows the dialog with SUPPORT_DIALOG as its request code, as
                                    // the cached path in onClick does.
                                    supportDialog.showForResult(CurrentActivity, SUPPORT_DIALOG);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }
}
