/*
 * Collects a mobile number, checks it, and sends a one-time-password request of type ChangePass.
 * On a successful reply it opens the OTP entry screen with the returned code, person id and
 * number. A tap goes from onClick to GetOTP, which builds a JSON body and passes it to WebService
 * with a request code. WebService hands that code back to OnResponse as requestId. OnResponse
 * parses the reply on the UI thread and then either starts EnterOTPActivity or shows the server's
 * error message in a toast.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.OTPResponseEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {
    /**
     * Request code for launching the OTP screen; onActivityResult here only defers to super, so
     * the code is never checked on return.
     */
    private static final int OTP_CODE_FORGOT_PASSWORD = 1;
    private static final String TAG = ForgotPassword.class.getSimpleName();
    private Activity CurrentActivity = this;
    private EditText edt_forget_pwd_uname;
    private Button btn_forget_pwd_submit;
    private ProgressDialog progressDialog;

    private SharedPrefManager spm;
    /**
     * CompanyId and UserId are filled from shared preferences in init; PersonId starts as "0" and
     * is replaced only by the person id in a successful OTP reply.
     */
    private String CompanyId = "", UserId = "",PersonId="0";
    private String OTP="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        // Relies on the toolbar having been installed as the support action bar two lines above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init() {
        // Calligraphy's default font configuration is global, so setting it here affects font
        // lookups across the app, not just this screen.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        spm = new SharedPrefManager(CurrentActivity);
        // Both values fall back to an empty string when the preference key is absent.
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
    }

    private void UIComponent() {
        edt_forget_pwd_uname = (EditText) findViewById(R.id.edt_forget_username);
        btn_forget_pwd_submit = (Button) findViewById(R.id.forgot_btn_submit);
        btn_forget_pwd_submit.setOnClickListener(this);
    }

    private void GetOTP(String mobileNumber){
        Map<String, String> jsonParams = new HashMap<>();
        // The company id sent comes from Constants, not from the CompanyId read from preferences.
        jsonParams.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        jsonParams.put("appname","Diagno");
        // The same ChangePass value is put into the extras for EnterOTPActivity, so the request
        // and the OTP screen use the same flow label.
        jsonParams.put("RequestType","ChangePass");
        jsonParams.put("mobile", mobileNumber);

        JSONObject json = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            // The final argument is the request code that OnResponse receives as requestId, and it
            // selects the handling case there.
            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.api-host.example/webapi/api/DiagnoApp/SendOTPAndSMS/DeviceType=Android", body, WebURLCode.SEND_OTP_AND_SMS_CODE);
        } catch (IOException e) {
            // A failed send is only printed to the log; the user sees no message.
            e.printStackTrace();
        }
    }
    @Override
    public void OnResponse(String requestId, String status, String response) {
        // Only the OTP request code is handled; any other requestId falls through and is ignored.
        switch (requestId) {
            case WebURLCode.SEND_OTP_AND_SMS_CODE:
                if (status == "Success") {
                    try {
                        // Parsing, starting the next activity and showing toasts are posted to the
                        // UI thread together.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OTPResponseEntity otpAuthenticateEntity = Smart.GetGSON().fromJson(response, OTPResponseEntity.class);
                                // statuscode is the success flag inside the reply body. A false
                                // value shows errordata's message instead of advancing.
                                if (otpAuthenticateEntity.statuscode) {
                                    OTP=otpAuthenticateEntity.getData().getOtpcode();
                                    PersonId=otpAuthenticateEntity.getData().getPersonid();
                                    Intent mainIntent = new Intent(CurrentActivity, EnterOTPActivity.class);
                                    mainIntent.putExtra("otp", OTP);
                                    mainIntent.putExtra("RequestType","ChangePass");
                                    // The number is read from the field again when the reply
                                    // arrives, so it reflects the field's contents at that moment.
                                    mainIntent.putExtra("otp_mobile_number", edt_forget_pwd_uname.getText().toString());
                                    mainIntent.putExtra("personid", PersonId);
                                    startActivityForResult(mainIntent, OTP_CODE_FORGOT_PASSWORD);
                                }
                                else
                                {
                                    CustomToast.makeText(CurrentActivity,
                                            otpAuthenticateEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomToast.makeText(CurrentActivity,
                                e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgot_btn_submit) {
            // Empty input is rejected before the format check, and each case shakes the field with
            // its own message.
            if (!Smart.isStringNullOrEmpty(edt_forget_pwd_uname.getText().toString())) {
                if (Smart.isValidPhoneNumber(edt_forget_pwd_uname.getText().toString())) {
                    GetOTP(edt_forget_pwd_uname.getText().toString());
                } else {
                    Smart.ShakeView(CurrentActivity, edt_forget_pwd_uname, getString(R.string.valid_mobile));
                }
            } else {
                Smart.ShakeView(CurrentActivity, edt_forget_pwd_uname, getString(R.string.empty_mobile));
            }
        }
    }
}
