/*
 * Lets a user replace the mobile number their account is stored under, with an OTP check before
 * the change. A tap on the send button validates both numbers against each other and against the
 * stored username. GetOTP then posts the new number to the OTP service. OnResponse routes each
 * reply by its request code; a successful OTP reply opens EnterOTPActivity for a result. When that
 * screen returns RESULT_OK, onActivityResult calls ChangeUsername, and a successful reply to that
 * leads to ShowMessageBox, which clears the session and sends the user back to login.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Entity.OTPResponseEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Listens for both the button tap and WebService replies, so one instance drives the whole request
 * chain; each reply is matched to its call by the request code passed to WebService.
 */
public class ChangeMobileNumber extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {

    private static final String TAG = ChangeMobileNumber.class.getSimpleName();
    /**
     * Passed as the Context for helpers, toasts, dialogs and intents, including inside the
     * anonymous listeners and runnables below.
     */
    private Activity CurrentActivity = this;
    private ProgressDialog progressDialog;
    private TextView cm_txt_old_mobile, cm_txt_new_mobile;
    private Button cm_send_otp;
    /**
     * UserId is the "personid" preference and becomes the personid field of the username update
     * request.
     */
    private String CompanyId = "" ,UserId = "";
    private String old_mobile;
    private SharedPrefManager spm;
    /**
     * Filled from a successful OTP reply and handed to EnterOTPActivity as the "otp" extra.
     */
    private String OTP;
    /**
     * Request code used when starting EnterOTPActivity; onActivityResult acts only on results
     * carrying it.
     */
    private static final int OTP_CODE_CHANGE_MOBILE_NUMBER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_number);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity, toolbar);

        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init sets spm before the views are wired, so the click handler can rely on it.
        init();
        UIComponent();
    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        spm = new SharedPrefManager(CurrentActivity);
        // Empty defaults mean a missing preference gives "" rather than null.
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
        old_mobile = spm.GetSPDataString("username", "");

    }

    private void UIComponent() {

        cm_send_otp = (Button) findViewById(R.id.cm_send_otp);
        cm_txt_old_mobile = (TextView) findViewById(R.id.cm_txt_old_mobile);
        cm_txt_new_mobile = (TextView) findViewById(R.id.cm_txt_new_mobile);
        cm_send_otp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cm_send_otp:
                // Connectivity is checked before any field, so an offline user gets the connection
                // toast even with blank fields.
                if (Smart.isInternetAvailable(CurrentActivity)) {
                    // Checks stop at the first failure, in this order: blanks, phone format,
                    // sameness, then ownership. For example, old "9876543210" with the same new
                    // number passes the first four and stops at the "must be different" toast.
                    if (Smart.isStringNullOrEmpty(cm_txt_old_mobile.getText().toString())) {
                        Smart.ShakeView(CurrentActivity, cm_txt_old_mobile, getString(R.string.blank_old_mobile));
                    } else if (Smart.isStringNullOrEmpty(cm_txt_new_mobile.getText().toString())) {
                        Smart.ShakeView(CurrentActivity, cm_txt_new_mobile, getString(R.string.blank_new_mobile));
                    } else if (!Smart.isValidPhoneNumber(cm_txt_old_mobile.getText().toString())) {
                        Smart.ShakeView(CurrentActivity, cm_txt_old_mobile, "Old" + getString(R.string.valid_mobile));
                    } else if (!Smart.isValidPhoneNumber(cm_txt_new_mobile.getText().toString())) {
                        Smart.ShakeView(CurrentActivity, cm_txt_new_mobile, "New" + getString(R.string.valid_mobile));
                    } else if (cm_txt_new_mobile.getText().toString().
                            equalsIgnoreCase(cm_txt_old_mobile.getText().toString())) {
                        CustomToast.makeText(CurrentActivity, "New Mobile must be different..!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    } else if (!cm_txt_old_mobile.getText().toString().equals(spm.GetSPDataString("username", ""))) {
                        CustomToast.makeText(CurrentActivity, getString(R.string.OLD_MOBILE_NUMBER_NOT_MATCH), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    } else {
                        // Only the new number is sent for the OTP; the old one served only for
                        // validation.
                        GetOTP(cm_txt_new_mobile.getText().toString());
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }

    private void GetOTP(String mobile) {
        Map<String, String> jsonParams = new HashMap<String, String>();
        // The company id comes from a constant, not from the CompanyId preference read in init.
        jsonParams.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        jsonParams.put("appname", "Diagno");
        jsonParams.put("mobile", mobile);
        jsonParams.put("RequestType", "ChangeMobile");

        JSONObject object = new JSONObject(jsonParams);
        // Every value in the map is a string, so the JSON body carries string fields only.
        RequestBody JSONREQUEST = RequestBody.create(WebAPIConstants.JSON, object.toString());

        String URL = "https://api.example/webapi/api/DiagnoApp/SendOTPAndSMS/DeviceType=Android";

        try {

            // The reply comes back through OnResponse under SEND_OTP_AND_SMS_CODE. An IOException
            // here is only printed, and the user sees no message.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, JSONREQUEST, WebURLCode.SEND_OTP_AND_SMS_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the account update that puts the verified number in place of the stored username. type
     * goes out as the Type field; onActivityResult passes "ChangeMobile".
     */
    private void ChangeUsername(String mobile, String type) {

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("personid", UserId);
        jsonParams.put("NewUserName", mobile);
        jsonParams.put("Type", type);

        JSONObject object = new JSONObject(jsonParams);
        RequestBody JSONREQUEST = RequestBody.create(WebAPIConstants.JSON, object.toString());

        String URL = "https://api.example/webapi/api//User/UpdateUserName/DeviceType=Android";

        try {

            // The reply is routed to the CHANGE_USERNAME_CODE branch of OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, JSONREQUEST, WebURLCode.CHANGE_USERNAME_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void OnResponse(String RequestID, String Status, final String response) {

        switch (RequestID) {

            case WebURLCode.SEND_OTP_AND_SMS_CODE:

                if (Status == "Success") {

                    try {
                        // Parsing and the screen work that follows are posted to the UI thread,
                        // because they show toasts and start an activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                OTPResponseEntity otpResponseEntity = Smart.GetGSON().fromJson(response, OTPResponseEntity.class);

                                // A true statuscode means the OTP was issued; otherwise the
                                // server's error message from errordata is shown.
                                if (otpResponseEntity.statuscode) {
                                    OTP = otpResponseEntity.getData().getOtpcode();

                                    Intent intent = new Intent(CurrentActivity, EnterOTPActivity.class);
                                    intent.putExtra("otp", OTP);
                                    intent.putExtra("RequestType", "ChangeMobile");
                                    // The OTP screen receives the code, the request type and the
                                    // number the code was sent to.
                                    intent.putExtra("otp_mobile_number", cm_txt_new_mobile.getText().toString());
                                    // Started for a result, so the number is changed only after
                                    // onActivityResult sees a successful verification.
                                    startActivityForResult(intent, OTP_CODE_CHANGE_MOBILE_NUMBER);

                                } else {
                                    CustomToast.makeText(CurrentActivity, otpResponseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomToast.makeText(CurrentActivity, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
                break;

            case WebURLCode.CHANGE_USERNAME_CODE:
                if (Status == "Success") {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BaseNewEntity baseNewEntity = Smart.GetGSON().fromJson(response, BaseNewEntity.class);

                                // A false statuscode leaves the screen unchanged, with no message.
                                if (baseNewEntity.statuscode) {
                                    ShowMessageBox();
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED from backing out of the OTP screen, ends the
        // flow without changing the number.
        if (requestCode == OTP_CODE_CHANGE_MOBILE_NUMBER && resultCode == RESULT_OK) {
            // The number is read from the field again rather than stored, so the field must still
            // hold the number the OTP was sent to.
            ChangeUsername(cm_txt_new_mobile.getText().toString(), "ChangeMobile");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Treats the toolbar up arrow like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirms the change and, on OK, wipes the saved session and opens login, so the user signs
     * in again with the new number.
     */
    public void ShowMessageBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Mobile Number Changed Successfully. Please Login Again.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPrefManager shared_pref = new SharedPrefManager(CurrentActivity);
                shared_pref.ClearSession();
                Intent intent = new Intent(CurrentActivity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the CLEAR_TOP flag added just before, so the intent carries
                // only NEW_TASK and CLEAR_TASK; login then starts as a fresh task with the earlier
                // activities removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        builder.show();
        builder.setCancelable(true);
    }
}
