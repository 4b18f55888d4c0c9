/*
 * Collects a country code and a mobile number, validates them, and asks a web API to send a
 * one-time code for registration. onClick checks the fields in order and calls GetOTP, whose reply
 * arrives in OnResponse. On a successful reply the screen starts EnterOTPActivity and passes it
 * the returned code, the request type and the typed number. onBackPressed switches from the
 * code-entry panel back to the number-entry panel before it leaves the screen.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class OTPVerficationActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {
    /**
     * Request code passed to startActivityForResult when EnterOTPActivity is launched for
     * registration.
     */
    private static final int OTP_CODE_REGISTRATION = 101;
    private static final String TAG = OTPVerficationActivity.class.getSimpleName();
    private Activity CurrentActivity = this;
    private String CompanyId = "", UserId = "";
    private TextInputEditText editTextCountryCode;
    private TextInputEditText editTextPhone;
    private TextInputEditText editTextOTP;
    private Button btn_continue_verify, btn_verify;
    private ConstraintLayout cl_enter_verify_mobile_number, cl_enter_otp;
    private ImageView iv_otp_received, iv_verify_mobile;
    /**
     * Last code returned by the server, copied into the Intent for EnterOTPActivity.
     */
    private String OTP;
    private SharedPrefManager spm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverfication);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();


    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("personid", "");
        // Both values are read with an empty string as the default when the preference is absent.
        CompanyId = spm.GetSPDataString("CompanyID", "");
    }

    private void UIComponent() {

        iv_otp_received = (ImageView) findViewById(R.id.iv_otp_received);
        iv_verify_mobile = (ImageView) findViewById(R.id.iv_verify_mobile);

        editTextCountryCode = (TextInputEditText) findViewById(R.id.editTextCountryCode);
        editTextPhone = (TextInputEditText) findViewById(R.id.editTextPhone);
        editTextOTP = (TextInputEditText) findViewById(R.id.editTextOTP);

        btn_continue_verify = (Button) findViewById(R.id.btn_continue_verify);
        btn_verify = (Button) findViewById(R.id.btn_verify);

        cl_enter_verify_mobile_number = (ConstraintLayout) findViewById(R.id.cl_enter_verify_mobile_number);
        cl_enter_otp = (ConstraintLayout) findViewById(R.id.cl_enter_otp);

        // Both fields start empty each time the views are set up.
        editTextPhone.setText("");
        editTextOTP.setText("");

        btn_continue_verify.setOnClickListener(this);
        // Both buttons route to onClick, which only has a case for btn_continue_verify, so a tap
        // on btn_verify passes through the switch with no effect.
        btn_verify.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_continue_verify:

                // Checks run in order and stop at the first failure: an empty country code, then
                // an empty phone, then a phone that Smart.isValidPhoneNumber rejects, each shaking
                // the offending field with its own message.
                if (!Smart.isStringNullOrEmpty(editTextCountryCode.getText().toString())) {

                    if (!Smart.isStringNullOrEmpty(editTextPhone.getText().toString())) {

                        if (Smart.isValidPhoneNumber(editTextPhone.getText().toString())) {

                            // Only the phone text is sent; the country code is validated but not
                            // included in the request.
                            GetOTP(editTextPhone.getText().toString());

                        } else {

                            Smart.ShakeView(CurrentActivity, editTextPhone, getString(R.string.valid_mobile));
                        }

                    } else {

                        Smart.ShakeView(CurrentActivity, editTextPhone, getString(R.string.empty_mobile));
                    }

                } else {

                    Smart.ShakeView(CurrentActivity, editTextCountryCode, getString(R.string.valid_contry_code));
                }

                break;


        }

    }

    /**
     * Builds a registration OTP request for the given number with the company id constant and the
     * app name, then posts it as JSON; the reply is handled in OnResponse under
     * SEND_OTP_AND_SMS_CODE.
     */
    private void GetOTP(String number) {
        Map<String, String> param = new HashMap<>();
        param.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        param.put("appname", "Diagno");
        param.put("mobile", number);
        param.put("RequestType", "registration");
        // org.json turns the map into the request's JSON object, with one string field per key.
        JSONObject jsonObj = new JSONObject(param);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://api.example/webapi/api/DiagnoApp/SendOTPAndSMS/DeviceType=Android", body, WebURLCode.SEND_OTP_AND_SMS_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void OnResponse(String RequestId, String Status, final String response) {

        switch (RequestId) {

            case WebURLCode.SEND_OTP_AND_SMS_CODE:
                // Replies whose Status is not "Success" are dropped without any message.
                if ("Success".equals(Status)) {

                    // The catch only covers posting the Runnable; parsing inside run() happens
                    // later on the UI thread, so exceptions thrown there fall outside this try.
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final OTPResponseEntity otpResponseEntity = Smart.GetGSON().fromJson(response, OTPResponseEntity.class);
                                // statuscode is a boolean here; when it is true the code is read
                                // from getData().
                                if (otpResponseEntity.statuscode) {
                                    Intent intent = new Intent(CurrentActivity, EnterOTPActivity.class);
                                    OTP = otpResponseEntity.getData().getOtpcode();
                                    intent.putExtra("otp", OTP);
                                    intent.putExtra("RequestType", "registration");
                                    // The number is read from the field when the reply arrives, so
                                    // any edit made while waiting is what EnterOTPActivity
                                    // receives.
                                    intent.putExtra("otp_mobile_number", editTextPhone.getText().toString());
                                    startActivityForResult(intent, OTP_CODE_REGISTRATION);
                                } else {
                                    // When statuscode is false, the server's error message is
                                    // shown and the user stays on this screen.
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

        }

    }

    @Override
    public void onBackPressed() {

        // Back first closes the code panel and returns to the number panel; it leaves the screen
        // only from the number panel, and it does nothing if neither panel is visible.
        if (cl_enter_otp.getVisibility() == View.VISIBLE) {

            cl_enter_otp.setVisibility(View.GONE);
            cl_enter_verify_mobile_number.setVisibility(View.VISIBLE);

        } else if (cl_enter_verify_mobile_number.getVisibility() == View.VISIBLE) {
            super.onBackPressed();

        }

    }

}
