/*
 * Compares a typed OTP against the one passed in the intent and, on a match, continues with the
 * flow named by RequestType. init reads the expected OTP, the request type, the mobile number and
 * the person id from the extras. UIComponent then uses the number in the prompt, so init must run
 * first. No request is sent from this screen; the check is a plain string comparison of the
 * trimmed input.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.R;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Checks the OTP that was sent to a mobile number, then carries on with what it was sent for:
 * "ChangePass" opens the password change for the person it belongs to, "registration" the
 * registration request for the number, and "ChangeMobile" returns RESULT_OK to the caller.
 */
public class EnterOTPActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity CurrentActivity = this;
    private EditText edt_enter_otp;
    /**
     * All four stay "" when the intent has no extras. With an empty OTP no input can match,
     * because empty input is rejected before the comparison.
     */
    private String OTP = "", RequestType = "", MobileNumber = "", PersonId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_otp);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            OTP = bundle.getString("otp", "");
            RequestType = bundle.getString("RequestType", "");
            MobileNumber = bundle.getString("otp_mobile_number", "");
            PersonId = bundle.getString("personid", "");
        }
    }

    private void UIComponent() {
        TextView txt_enter_otp_message = (TextView) findViewById(R.id.txt_enter_otp_message);
        txt_enter_otp_message.setText("Enter the OTP sent to " + MobileNumber);
        edt_enter_otp = (EditText) findViewById(R.id.edt_enter_otp);
        Button btn_enter_otp_verify = (Button) findViewById(R.id.btn_enter_otp_verify);
        btn_enter_otp_verify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing spaces are removed, so " 1234 " matches an expected "1234".
        String typed = edt_enter_otp.getText().toString().trim();
        if (Smart.isStringNullOrEmpty(typed)) {
            Smart.ShakeView(CurrentActivity, edt_enter_otp, "Please enter the OTP.");
        } else if (!typed.equals(OTP)) {
            Smart.ShakeView(CurrentActivity, edt_enter_otp, "The OTP is not valid.");
        } else {
            Verified();
        }
    }

    /**
     * Every path, including an empty or unknown RequestType, ends by setting RESULT_OK and
     * finishing. For "ChangeMobile" no screen opens, and this result is the whole outcome.
     */
    private void Verified() {
        switch (RequestType) {
            case "ChangePass":
                Intent changePassword = new Intent(CurrentActivity, ChangePasswordActivity.class);
                // The "from" extra tells the password screen it was reached through the
                // forgot-password flow.
                changePassword.putExtra("from", ForgotPassword.class.getSimpleName());
                changePassword.putExtra("personid", PersonId);
                changePassword.putExtra("clientid", PersonId);
                changePassword.putExtra("CompanyId", new SharedPrefManager(CurrentActivity).GetSPDataString("CompanyID", ""));
                changePassword.putExtra("username", MobileNumber);
                startActivity(changePassword);
                break;
            case "registration":
                Intent registration = new Intent(CurrentActivity, RequestForRegistrationActivity.class);
                registration.putExtra("mobileno", MobileNumber);
                startActivity(registration);
                break;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
