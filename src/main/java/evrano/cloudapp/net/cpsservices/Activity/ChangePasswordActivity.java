/*
 * Changes a customer's password, either from a normal screen that asks for the old password or,
 * when launched from ForgotPassword, without asking for it. init reads ids and the launch source
 * from the intent extras, and UIComponent hides the old-password row for the forgot flow. A tap on
 * submit runs IsValidate, then SaveAction, which posts the new password while a non-cancelable
 * spinner shows. OnResponse parses the reply by request code and dismisses the spinner. It then
 * shows either an error toast or ShowMessageBox, which clears the session and returns to login.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.BaseEntity;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Receives both the submit tap and WebService replies; the request code passed to FetchData tells
 * OnResponse which parser to use.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener,WebService.WSResponse {

    private Activity CurrentActivity = this;
    private static final String TAG = ChangePasswordActivity.class.getSimpleName();
    private EditText edt_chng_old_pwd, edt_chng_new_pwd, edt_chng_cnfrm_pwd;
    private LinearLayout ll_reg_old_pwd,ll_submit;
    private ProgressDialog progressDialog;
    private SharedPrefManager sp;
    /**
     * CustomerId starts as the "clientid" preference and is replaced by the "clientid" extra in
     * the forgot flow.
     */
    private String CustomerId = "", Username = "";
    private String UserID = "";
    private String CompanyID = "";
    private String FROM = "";
    /**
     * Defaults to "0" and is overwritten by the "personid" extra whenever the intent has extras.
     */
    private String PersonId="0";
    /**
     * Set in UIComponent for the forgot flow; when true, IsValidate skips both old-password
     * checks.
     */
    private boolean is_from_Forgot=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before init and UIComponent so that the forgot-flow branch can overwrite it
        // afterwards.
        sp = new SharedPrefManager(CurrentActivity);
        CustomerId = sp.GetSPDataString("clientid", "");
        // init must run first, because UIComponent reads FROM to decide which flow applies.
        init();
        UIComponent();
    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        // With no extras, every id keeps its default and FROM stays "", so the screen runs the
        // normal flow that needs the old password.
        if (getIntent().getExtras() != null) {
            UserID = getIntent().getExtras().getString("clientid");
            PersonId = getIntent().getExtras().getString("personid");
            CompanyID = getIntent().getExtras().getString("CompanyId");
            FROM = getIntent().getExtras().getString("from");

            // Username is replaced only by a non-empty extra; otherwise it keeps "".
            if (!Smart.isStringNullOrEmpty(getIntent().getExtras().getString("username"))) {
                Username = getIntent().getExtras().getString("username");
            }
        }
    }

    private void UIComponent() {
        edt_chng_old_pwd = (EditText) findViewById(R.id.edt_chng_old_pwd);
        ll_reg_old_pwd = (LinearLayout) findViewById(R.id.ll_reg_old_pwd);
        edt_chng_new_pwd = (EditText) findViewById(R.id.edt_chng_new_pwd);
        edt_chng_cnfrm_pwd = (EditText) findViewById(R.id.edt_chng_cnfrm_pwd);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);

        // The launch source is compared with ForgotPassword's simple class name, so the caller
        // must put exactly that string under "from".
        if (FROM.equalsIgnoreCase(ForgotPassword.class.getSimpleName())) {
            is_from_Forgot=true;
            ll_reg_old_pwd.setVisibility(View.GONE);
            // The forgot flow identifies the customer by the client id passed in the intent, not
            // the stored one.
            CustomerId = UserID;
        }

        ll_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                SaveAction();
                break;
        }
    }

    /**
     * Returns false at the first rule that fails, after an error box and, for most rules, moving
     * focus to the field to fix. Old-password rules apply only outside the forgot flow.
     */
    private Boolean IsValidate() {
        if(!is_from_Forgot)
        {
            if (Smart.isStringNullOrEmpty(edt_chng_old_pwd.getText().toString())) {
                Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Old Password!!");
                edt_chng_old_pwd.requestFocus();
                return false;
            } else if (!sp.GetSPDataString("Password", "").equals(Smart.HashPassword(edt_chng_old_pwd.getText().toString()))) {
                Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Sorry ! Your Old Password is incorrect..");
                return false;
            }
        }

        if (Smart.isStringNullOrEmpty(edt_chng_new_pwd.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter New Password!!");
            edt_chng_new_pwd.requestFocus();
            return false;
        } else if (edt_chng_new_pwd.getText().toString().length() < 6) {
            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "New Password must be at least 6 characters!!");
            edt_chng_new_pwd.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_chng_cnfrm_pwd.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Confirm Password!!");
            edt_chng_cnfrm_pwd.requestFocus();
            return false;
        } else if (edt_chng_cnfrm_pwd.getText().toString().length() < 6) {
            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Confirm Password must be at least 6 characters!!");
            edt_chng_cnfrm_pwd.requestFocus();
            return false;
        } else if (edt_chng_new_pwd.length() > 0 && edt_chng_cnfrm_pwd.length() > 0) {
            if (!edt_chng_new_pwd.getText().toString().
                    equals(edt_chng_cnfrm_pwd.getText().toString())) {
                Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "New Password and Confirm Password Mismatch!!");
                edt_chng_new_pwd.requestFocus();
                return false;
            }
        }
        return true;
    }

    private void SaveAction() {

        if (IsValidate()) {
            try {
                Map<String, String> jsonParams = new HashMap<String, String>();
                jsonParams.put("newpassword", edt_chng_new_pwd.getText().toString());
                // A blank old-password field, as in the forgot flow where it is hidden, is sent as
                // "".
                jsonParams.put("oldpassword", Smart.isStringNullOrEmpty(edt_chng_old_pwd.getText().toString()) ? "" : edt_chng_old_pwd.getText().toString());
                // PersonId is sent unless Smart.isStringNullOrEmptyOrZero rejects it, as with its
                // default "0"; then CustomerId is used.
                jsonParams.put("customerid", (Smart.isStringNullOrEmptyOrZero(PersonId) ? CustomerId : PersonId));

                JSONObject object = new JSONObject(jsonParams);
                RequestBody JSONREQUEST = RequestBody.create(WebAPIConstants.JSON, object.toString());

                // The spinner blocks input until OnResponse dismisses it.
                progressDialog = new ProgressDialog(CurrentActivity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                String URL = "https://api.example/webapi/api/CustomerChangePassword";
                // Tagged CustomerChangePassword_URL_Code, so the reply is handled by the second
                // branch of OnResponse. An IOException is only printed.
                WebService.FetchData(CurrentActivity, URL, JSONREQUEST, WebURLCode.CustomerChangePassword_URL_Code);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void OnResponse(String RequestID, String Status, final String response) {
        // Two reply formats are handled. USER_CHANGE_PASSWORD_CODE expects BaseNewEntity with a
        // boolean statuscode. CustomerChangePassword_URL_Code, the code SaveAction sends, expects
        // BaseEntity with a string statuscode of "1" on success.
        if (RequestID == WebURLCode.USER_CHANGE_PASSWORD_CODE) {
            if (Status == "Success") {
                try {
                    // Parsed before posting to the UI thread, so a malformed reply lands in the
                    // catch, which only dismisses the spinner.
                    final BaseNewEntity baseNewEntity = Smart.GetGSON().fromJson(response, BaseNewEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseNewEntity.statuscode) {
                                progressDialog.dismiss();
                                ShowMessageBox();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseNewEntity.getErrordata().getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                    // Dismissed here as well, so the spinner also clears when the runnable takes
                    // the error-toast branch.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // For a non-success status, the raw response is logged and a generic failure toast
                // is posted to the UI thread.
                Log.e(TAG, response);
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CurrentActivity, getString(R.string.registration_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (RequestID == WebURLCode.CustomerChangePassword_URL_Code) {


            if (Status == "Success") {
                try {

                    final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only "1", in any case, counts as success; any other code shows the
                            // server's message.
                            if (baseEntity.statuscode.equalsIgnoreCase("1")) {
                                progressDialog.dismiss();
                                ShowMessageBox();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                Log.e(TAG, response);
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CurrentActivity, getString(R.string.registration_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

    /**
     * Confirms the new password and, on OK, wipes the saved session and opens login, so the user
     * signs in with the new password.
     */
    public void ShowMessageBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Password Changed Successfully. Please Login Again.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPrefManager shared_pref = new SharedPrefManager(CurrentActivity);
                shared_pref.ClearSession();
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags overrides the CLEAR_TOP added above, leaving NEW_TASK and CLEAR_TASK,
                // which start login in a fresh task with the earlier activities cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        builder.show();
        builder.setCancelable(true);
    }
}
