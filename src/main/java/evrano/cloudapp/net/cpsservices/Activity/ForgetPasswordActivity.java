/*
 * Lets a user ask for a password reset by e-mail. The submit button validates the e-mail field
 * and, if a network is reported, shows a blocking progress dialog and posts the address as a form
 * field. OnResponse, matched on the request code, dismisses that dialog in each outcome it
 * handles. It then shows either a success toast and leaves the screen, or an error toast. Leaving
 * by back starts LoginActivity after the normal back handling.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.BaseEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ForgetPasswordActivity extends AppCompatActivity implements WebService.WSResponse {

    EditText edt_forget_pwd_uname, edt_forget_pwd_email;
    Button   btn_forget_pwd_submit;
    private Activity CurrentActivity = ForgetPasswordActivity.this;
     /**
      * Created anew on each ForgetPassword call and dismissed from OnResponse. Because it cannot
      * be cancelled, the user waits for a reply.
      */
     ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UIComponent();
    }

    private void UIComponent() {
        // Sets the default font configuration used by Calligraphy-wrapped views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        edt_forget_pwd_uname = (EditText) findViewById(R.id.edt_forget_pwd_uname);
        edt_forget_pwd_email = (EditText) findViewById(R.id.edt_forget_pwd_email);
        btn_forget_pwd_submit = (Button) findViewById(R.id.btn_forget_pwd_submit);
        btn_forget_pwd_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only after Validate returns true.
                if (Validate()) {
                    ForgetPassword();
                }
            }
        });
    }

    /**
     * Returns true only for a non-blank address that Smart.isValidEmail accepts. For example, "
     * " fails the trim check and shows the enter-address toast. The trimmed length decides
     * emptiness, but the untrimmed text is what isValidEmail checks and what gets sent.
     */
    private boolean Validate() {
        boolean Validate = false;

        if (edt_forget_pwd_email.getText().toString().trim().length() > 0) {
            if (Smart.isValidEmail(edt_forget_pwd_email.getText().toString())) {
                Validate = true;
            } else {
                CustomToast.makeText(CurrentActivity, "Please Enter Valid Email Address.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                Validate = false;
            }
        } else {
            CustomToast.makeText(CurrentActivity, "Please Enter Email Address.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            Validate = false;
        }

        return Validate;
    }


    private void ForgetPassword() {
        // Without a network nothing is sent, and no dialog or message appears.
        if (Smart.isNetworkAvailable(CurrentActivity)) {
            // Sent as a form-encoded field named email, unlike the JSON bodies of the FAQ screens.
            FormBody body = new FormBody.Builder().add("email", edt_forget_pwd_email.getText().toString()).build();
            try {

                progressDialog = new ProgressDialog(CurrentActivity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Please Wait....");
                // The dialog cannot be cancelled, so only OnResponse can close it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                String URL = "https://www.servicedesk.example/webapi/api/ForgetPassword";
                // The reply returns through OnResponse with FORGET_PASSWORD_URL_CODE as its
                // request code.
                WebService.FetchData(CurrentActivity, URL, body, WebURLCode.FORGET_PASSWORD_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void OnResponse(String RequestCode, String Status, final String response) {
        // Only the forget-password reply is handled. Other codes are ignored.
        if (RequestCode == WebURLCode.FORGET_PASSWORD_URL_CODE) {
                if (Status == "Success") {
                    try {
                        // The literal text "null" is treated like a null response. That case, and
                        // an empty body, both lead to the SERVER_ERROR toast.
                        if (response != null && !response.equalsIgnoreCase("null")) {
                            if (response.length() > 0) {
                                Gson gson = Smart.GetGSON();
                                System.out.println("SOUT----" + response);
                                // Fails with an exception if the response is not valid JSON
                                new JSONObject(response);
                                // A statuscode equal to "1" counts as success. Any other value
                                // shows SERVER_ERROR.
                                final BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                                if (CurrentActivity != null) {
                                    // Parsing happens on the calling thread. Only the dialog and
                                    // toast work is posted to the UI thread.
                                    CurrentActivity.runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (baseEntity.statuscode.equals("1")) {
                                                CustomToast.makeText(CurrentActivity, "We have sent E-Mail on your register Mail box.", Toast.LENGTH_SHORT).show();
                                                // The dialog is dismissed before onBackPressed,
                                                // which finishes this screen and opens
                                                // LoginActivity.
                                                progressDialog.dismiss();
                                                ForgetPasswordActivity.this.onBackPressed();
                                            } else {
                                                progressDialog.dismiss();
                                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            } else {
                                CurrentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        CustomToast.makeText(CurrentActivity, R.string.SERVER_ERROR, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            CurrentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(CurrentActivity, R.string.SERVER_ERROR, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } catch (Exception e) {
                        // A JSON or parse failure only closes the dialog and shows no message.
                        e.printStackTrace();
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                    }
                } else {
                    // For a non-success status, the raw response text is shown to the user as the
                    // message.
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG).show();
                        }
                    });

                }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing first and then starting LoginActivity puts the login screen in front, whether
        // this screen is left by back or by a successful request.
        super.onBackPressed();
        startActivity(new Intent(CurrentActivity, LoginActivity.class));
    }
}
