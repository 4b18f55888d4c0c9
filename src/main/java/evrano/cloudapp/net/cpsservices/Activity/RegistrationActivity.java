/*
 * Screen used both to sign up a new customer and to edit a stored profile; the "Registartion_Mode"
 * intent extra picks which. onCreate binds the views through UIComponents, then either shows the
 * password rows (mode "I") or hides them and fills name, mobile and email from shared preferences.
 * Pressing the button runs IsValidate, and only when it passes does SaveAction post the form as
 * JSON through WebService, to the same registration endpoint in either mode. The reply arrives in
 * OnResponse, which parses it and on success opens LoginActivity and closes this screen.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Controls.CustomEditText;
import evrano.cloudapp.net.cpsservices.Controls.CustomTextView;
import evrano.cloudapp.net.cpsservices.Dialog.CustomDatePickerDialog;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Registered as its own listener in three roles: onTouch opens the date picker for the birth-date
 * field, onClick handles the submit button, and OnResponse receives the web-service reply for the
 * request SaveAction sends.
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener, WebService.WSResponse {

    private static final String TAG = RegistrationActivity.class.getSimpleName();

    /**
     * Context passed to dialogs, toasts, preferences and the web call; it is simply this activity.
     */
    private Activity CurrentActivity = RegistrationActivity.this;
    private LinearLayout ll_registration_parent, ll_reg_fname, ll_reg_lname, ll_reg_dob, ll_reg_email, ll_reg_mob_no1, ll_reg_pwd, ll_reg_cnfrm_pwd;
    private CustomTextView lbl_reg_fname, lbl_reg_lname, lbl_reg_dob, lbl_reg_email, lbl_reg_mob_no1, lbl_reg_pwd, lbl_reg_cnfrm_pwd;
    private EditText edt_reg_fname, edt_reg_lname, edt_reg_dob, edt_reg_email, edt_reg_mob_no1;
    private CustomEditText edt_reg_pwd, edt_reg_cnfrm_pwd;
    private Button btn_reg_register;

    /**
     * Read once in onCreate and again by each password check in IsValidate; "I" (any case) means
     * registration, and any other non-null value means profile update.
     */
    private String Mode;
    /**
     * Assigned only in the update branch of onCreate, so it stays null in registration mode.
     */
    String clientid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Smart.FontStyle();
        // Must run before the mode branch below, which uses edt_reg_mob_no1, ll_reg_pwd and other
        // fields that are null until UIComponents assigns them.
        UIComponents();

        Mode = getIntent().getStringExtra("Registartion_Mode");
        // The extra is required: equalsIgnoreCase is called on Mode, so a launch without it throws
        // a NullPointerException here.
        if (Mode.equalsIgnoreCase("I")) {
            setTitle("Registration");
            edt_reg_mob_no1.setEnabled(true);
            ll_reg_pwd.setVisibility(View.VISIBLE);
            ll_reg_cnfrm_pwd.setVisibility(View.VISIBLE);
            btn_reg_register.setText(getString(R.string.sign_up));

        } else {
            setTitle("Update Profile");
            // The mobile number is shown but locked, and the password rows are hidden, which
            // matches IsValidate checking passwords only in mode "I".
            edt_reg_mob_no1.setEnabled(false);
            ll_reg_pwd.setVisibility(View.GONE);
            ll_reg_cnfrm_pwd.setVisibility(View.GONE);
            btn_reg_register.setText(getString(R.string.update));

            // Each stored value defaults to an empty string. The stored full name goes into the
            // first-name field and the last-name field stays empty, so the user must fill it
            // before IsValidate passes.
            SharedPrefManager prefManager = new SharedPrefManager(CurrentActivity);
            String  ClientName     = prefManager.GetSPDataString("clientname", "");
             clientid = prefManager.GetSPDataString("clientid", "");
            String  MobileNumber   = prefManager.GetSPDataString("contactnum", "");
            String  Email          = prefManager.GetSPDataString("email", "");

            edt_reg_fname.setText(ClientName);
            edt_reg_mob_no1.setText(MobileNumber);
            edt_reg_email.setText(Email);

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply font paths to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void UIComponents() {

        // Registers Roboto-Regular as the default font and R.attr.fontPath as the attribute
        // Calligraphy reads for per-view fonts.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        lbl_reg_fname                   = findViewById(R.id.lbl_reg_fname);
        lbl_reg_lname                   = findViewById(R.id.lbl_reg_lname);
        lbl_reg_dob                     = findViewById(R.id.lbl_reg_dob);
        lbl_reg_email                   = findViewById(R.id.lbl_reg_email);
        lbl_reg_mob_no1                 = findViewById(R.id.lbl_reg_mob_no1);
        lbl_reg_pwd                     = findViewById(R.id.lbl_reg_pwd);
        lbl_reg_cnfrm_pwd               = findViewById(R.id.lbl_reg_cnfrm_pwd);

        edt_reg_fname                   = findViewById(R.id.edt_reg_fname);
        edt_reg_lname                   = findViewById(R.id.edt_reg_lname);
        edt_reg_dob                     = findViewById(R.id.edt_reg_dob);
        edt_reg_email                   = findViewById(R.id.edt_reg_email);
        edt_reg_mob_no1                 = findViewById(R.id.edt_reg_mob_no1);
        edt_reg_pwd                     = findViewById(R.id.edt_reg_pwd);
        edt_reg_cnfrm_pwd               = findViewById(R.id.edt_reg_cnfrm_pwd);

        btn_reg_register                = findViewById(R.id.btn_reg_register);

        ll_registration_parent          = findViewById(R.id.ll_registration_parent);
        ll_reg_fname                    = findViewById(R.id.ll_reg_fname);
        ll_reg_lname                    = findViewById(R.id.ll_reg_lname);
        ll_reg_dob                      = findViewById(R.id.ll_reg_dob);
        ll_reg_email                    = findViewById(R.id.ll_reg_email);
        ll_reg_mob_no1                  = findViewById(R.id.ll_reg_mob_no1);
        ll_reg_pwd                      = findViewById(R.id.ll_reg_pwd);
        ll_reg_cnfrm_pwd                = findViewById(R.id.ll_reg_cnfrm_pwd);

        // The visibility flag lives in a view tag keyed by a resource id and starts false (text
        // masked). Each tap on the right-hand drawable flips it: when true it restores the
        // open-eye icon and masking and stores false, otherwise it shows the closed-eye icon and
        // plain text and stores true. Taps on other drawable positions are ignored.
        edt_reg_pwd.setTag(R.bool.password_visibility, false);
        edt_reg_pwd.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        // The cast unboxes the tag, which works because the tag is set above
                        // before the listener can ever fire.
                        if ((boolean) edt_reg_pwd.getTag(R.bool.password_visibility)) {

                            edt_reg_pwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_open, 0);
                            edt_reg_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            // Moves the caret to the end after the transformation method changes,
                            // so typing continues after the existing text.
                            edt_reg_pwd.setSelection(edt_reg_pwd.getText().length());
                            edt_reg_pwd.setTag(R.bool.password_visibility, false);
                        } else {

                            edt_reg_pwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_close, 0);
                            edt_reg_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edt_reg_pwd.setSelection(edt_reg_pwd.getText().length());
                            edt_reg_pwd.setTag(R.bool.password_visibility, true);
                        }
                        break;
                }
            }
        });

        // The confirm field repeats the same toggle with its own tag, so each field's visibility
        // is independent.
        edt_reg_cnfrm_pwd.setTag(R.bool.password_visibility, false);
        edt_reg_cnfrm_pwd.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        if ((boolean) edt_reg_cnfrm_pwd.getTag(R.bool.password_visibility)) {

                            edt_reg_cnfrm_pwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_open, 0);
                            edt_reg_cnfrm_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edt_reg_cnfrm_pwd.setSelection(edt_reg_cnfrm_pwd.getText().length());
                            edt_reg_cnfrm_pwd.setTag(R.bool.password_visibility, false);
                        } else {

                            edt_reg_cnfrm_pwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_close, 0);
                            edt_reg_cnfrm_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edt_reg_cnfrm_pwd.setSelection(edt_reg_cnfrm_pwd.getText().length());
                            edt_reg_cnfrm_pwd.setTag(R.bool.password_visibility, true);
                        }
                        break;
                }
            }
        });

        btn_reg_register.setOnClickListener(this);
        // The birth-date field gets its own touch listener; setupUI below skips EditText views, so
        // this listener is not replaced.
        edt_reg_dob.setOnTouchListener(this);

        // Walks the whole layout from its root so that touching outside a text field hides the
        // keyboard.
        setupUI(findViewById(R.id.ll_registration_parent));

        ll_reg_dob.setVisibility(View.VISIBLE);

        // These flags drive IsValidate: mobile is required, while email is optional and only
        // format-checked when not empty. The name flags are set, but IsValidate checks both names
        // regardless.
        lbl_reg_mob_no1.setCompulsory(true);
        lbl_reg_email.setCompulsory(false);
        lbl_reg_fname.setCompulsory(true);
        lbl_reg_lname.setCompulsory(true);

    }

    /**
     * Recursive: every view that is not an EditText gets a touch listener that hides the soft
     * keyboard and returns false, so the touch still reaches the view's own handling (the submit
     * button still receives its click). ViewGroups then recurse into each child.
     */
    public void setupUI(View view) {

        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Smart.hideSoftKeyboard(RegistrationActivity.this);
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private void SaveAction() {

        try {

            // Keys and fixed values make up the request body: address, area and pincode are sent
            // as zero or empty. The client name joins first and last name with one space, e.g.
            // "Ann" and "Lee" become "Ann Lee". dob is the field text as shown, empty if no date
            // was picked.
            Map<String, String> params = new HashMap<>();
            params.put("companyid",WebAPIConstants.TrueColorCompanyId);
            params.put("email",  edt_reg_email.getText().toString());
            params.put("password", edt_reg_pwd.getText().toString());
            params.put("clientname", edt_reg_fname.getText().toString()+" "+edt_reg_lname.getText().toString());
            params.put("contactnum", edt_reg_mob_no1.getText().toString());
            params.put("addresstypeid","0");
            params.put("address1","");
            params.put("address2","");
            params.put("dob", edt_reg_dob.getText().toString());
            params.put("firstname", edt_reg_fname.getText().toString());
            params.put("lastname", edt_reg_lname.getText().toString());
            params.put("areaid","0");
            params.put("pincode","");
            JSONObject jsonObject = new JSONObject(params);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
            // The request tag passed here is what OnResponse matches on to recognise this reply.
            WebService.FetchDataProgressDialog(
                   CurrentActivity,
                    "https://www.service.example/webapi/api/Service/RegisterCustomer/DeviceType=Android",
                    body,
                    WebURLCode.REGISTER_CUSTOMER_URL_CODE,
                    "");

        } catch (IOException e) {
            // An IOException is only logged; the user sees no message.
            e.printStackTrace();
        }

    }

    /**
     * Checks run top to bottom and stop at the first failure. That failure shows one message,
     * focuses the field in most cases, and returns false. The password rows are checked only in
     * registration mode ("I"), the one mode that shows them.
     */
    private Boolean IsValidate() {

        // Email runs two steps: the required check fires only when the label is compulsory, and
        // the format check only when text is present. With email optional and left empty, both are
        // skipped; "ann@" fails the second.
        if (Smart.isStringNullOrEmpty(edt_reg_fname.getText().toString())) {

            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter " + getString(R.string.first_name) + "!!");
            edt_reg_fname.requestFocus();
            return false;


        } else if (Smart.isStringNullOrEmpty(edt_reg_lname.getText().toString())) {

            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter " + getString(R.string.last_name) + "!!");
            edt_reg_lname.requestFocus();
            return false;

        } else if (lbl_reg_email.isCompulsory && Smart.isStringNullOrEmpty(edt_reg_email.getText().toString())) {

            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Email Address!!");
            edt_reg_email.requestFocus();
            return false;

        } else if (!Smart.isStringNullOrEmpty(edt_reg_email.getText().toString()) && !Smart.isValidEmail(edt_reg_email.getText().toString())) {

            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Valid Email Address!!");
            edt_reg_email.requestFocus();
            return false;

        } else if (lbl_reg_mob_no1.isCompulsory && Smart.isStringNullOrEmpty(edt_reg_mob_no1.getText().toString())) {

            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Mobile Number!!");
            edt_reg_mob_no1.requestFocus();
            return false;

        } else if (!Smart.isStringNullOrEmpty(edt_reg_mob_no1.getText().toString()) && !Smart.isValidPhoneNumber(edt_reg_mob_no1.getText().toString())) {

            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Valid Mobile Number!!");
            edt_reg_mob_no1.requestFocus();
            return false;

        } else if (Mode.equalsIgnoreCase("I") && Smart.isStringNullOrEmpty(edt_reg_pwd.getText().toString())) {

                Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Password!!");
                edt_reg_pwd.requestFocus();
                return false;

        } else if (Mode.equalsIgnoreCase("I") && Smart.isStringNullOrEmpty(edt_reg_cnfrm_pwd.getText().toString())) {

            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Please Enter Confirm Password!!");
            edt_reg_cnfrm_pwd.requestFocus();
            return false;

        }
        else if (Mode.equalsIgnoreCase("I") && edt_reg_cnfrm_pwd.getText().toString().length()<6) {

            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Password Should Be Minimum of 6 Character!!");

            return false;

        }
        else if (edt_reg_pwd.getText().toString().trim().length() > 0 &&
                edt_reg_cnfrm_pwd.getText().toString().trim().length() > 0 &&
                !edt_reg_pwd.getText().toString().equals(edt_reg_cnfrm_pwd.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), "Password Mismatch!!");
            edt_reg_pwd.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // The picker opens only on ACTION_UP so a single tap opens one dialog. Returning true for
        // every event consumes all touches on the field, so it never gets the default text-field
        // touch handling and its text changes only through the picker.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.edt_reg_dob:

                    CustomDatePickerDialog datePicker = new CustomDatePickerDialog();
                    datePicker.setMinDate(false);
                    datePicker.setMaxDate(true);
                    datePicker.show(getSupportFragmentManager(), "datePicker");
                    // The listener is attached right after show; it is in place before the user
                    // can pick a date.
                    datePicker.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {

                            // DatePicker months are zero-based, hence the +1: 5 March 2001 arrives
                            // as day 5, month 2, giving "5-3-2001", which ConvertDateFormat is
                            // asked to turn from dd-MM-yyyy into dd-MMM-yyyy.
                            String Date = day + "-" + (month + 1) + "-" + year;
                            edt_reg_dob.setText(Smart.ConvertDateFormat(Date, "dd-MM-yyyy", "dd-MMM-yyyy"));
                        }
                    });

                    break;
            }
        }

        return true;
    }

    @Override
    public void OnResponse(String RequestTag, String ResponseCode, final String Response) {

        // The tag is compared by reference, so it matches when WebService hands back the same
        // constant string that SaveAction passed; replies with any other tag are ignored.
        if (RequestTag == WebURLCode.REGISTER_CUSTOMER_URL_CODE) {// If specific activity send  Request! then Start Processing of Response..........

            try {

                // Parsing happens on the thread that delivered the callback; a parse failure lands
                // in the catch below and is only logged.
                final BaseNewEntity baseNewEntity = Smart.GetGSON().fromJson(Response, BaseNewEntity.class);

                // runOnUiThread runs the block at once when already on the UI thread and queues it
                // otherwise; an exception thrown inside a queued block is not caught by this try.
                RegistrationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (baseNewEntity.statuscode) { //  Response is success

                            // The same success text is shown in both modes. Finishing after
                            // starting LoginActivity removes this screen from the back stack.
                            CustomToast.makeText(CurrentActivity,R.string.registration_successful,Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(CurrentActivity, LoginActivity.class);
                            startActivity(intent);
                            finish();

                        } else { //  Response is failure Show the Reason from Server!!!

                            // The error text comes straight from the server's errordata.message.
                            Smart.ShowErrorMessageBox(CurrentActivity, getString(R.string.app_name), baseNewEntity.errordata.message);
                        }
                    }
                });

            } catch (Exception re) {
                re.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Only the submit button is handled; validation gates the network call, so an invalid form
        // sends nothing.
        if (view.getId() == R.id.btn_reg_register) {

            if (IsValidate()) {
                SaveAction();
            }
        }
    }
}
