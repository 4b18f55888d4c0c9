/*
 * Builds one service-call request for a product passed in the intent and, once the server accepts
 * it, opens a view of the saved call. init reads the product and client details from the extras.
 * The reason field fetches reasons for the product's service department, and the chosen id lands
 * in CallReasonId through the popup; date and time come from picker dialogs as formatted text.
 * Submit runs Validate and then SaveServiceCall, and OnResponse routes each answer by request
 * code.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Dialog.CustomDatePickerDialog;
import evrano.cloudapp.net.cpsservices.Entity.CallReasonEntity;
import evrano.cloudapp.net.cpsservices.Entity.ServiceCallListEntity;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpKeyValue;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;
import evrano.cloudapp.net.cpsservices.R;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Raises a service call for one of the customer's products: the reason (GetCallReason, "108"),
 * the problem and when the engineer may come. The saved call (SaveServiceCallEntry, "109") is then
 * shown.
 */
public class RequestServiceActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * This is the only popup the screen opens, so onPopUpListDoneClick does not check the tag.
     */
    private static final String POPUP_CALL_REASON = "call_reason";
    private Activity CurrentActivity = this;
    private EditText edt_request_service_reason, edt_request_service_problem, edt_request_service_date, edt_request_service_time;
    /**
     * Filled once from the intent extras and sent unchanged with the save. Each is "" when its
     * extra is missing.
     */
    private String ItemId = "", ItemName = "", CallTypeId = "", ServiceDepartment = "", ClientMachineNo = "", ClientId = "";
    private String CallReasonId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_service);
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
        // getExtras is used without a null check, so callers must always start this screen with
        // extras.
        ItemId = bundle.getString("itemid", "");
        ItemName = bundle.getString("itemname", "");
        CallTypeId = bundle.getString("calltypeid", "");
        ServiceDepartment = bundle.getString("ServiceDepartment", "");
        ClientMachineNo = bundle.getString("clientmachineno", "");
        ClientId = bundle.getString("clientid", "");
    }

    private void UIComponent() {
        TextView txt_request_service_item = (TextView) findViewById(R.id.txt_request_service_item);
        // The header shows the product name with the machine number in brackets, for example
        // "Printer (M-104)".
        txt_request_service_item.setText(ItemName + " (" + ClientMachineNo + ")");
        edt_request_service_reason = (EditText) findViewById(R.id.edt_request_service_reason);
        edt_request_service_problem = (EditText) findViewById(R.id.edt_request_service_problem);
        edt_request_service_date = (EditText) findViewById(R.id.edt_request_service_date);
        edt_request_service_time = (EditText) findViewById(R.id.edt_request_service_time);
        Button btn_request_service_submit = (Button) findViewById(R.id.btn_request_service_submit);
        edt_request_service_reason.setOnClickListener(this);
        edt_request_service_date.setOnClickListener(this);
        edt_request_service_time.setOnClickListener(this);
        btn_request_service_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_request_service_reason:
                Map<String, String> param = new HashMap<>();
                param.put("companyid", new SharedPrefManager(CurrentActivity).GetSPDataString("CompanyID", ""));
                // The reason request names the product's service department along with the
                // company.
                param.put("servicedepartmentid", ServiceDepartment);
                WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.GET_CALL_REASON_URL, param, WebURLCode.GET_CALL_REASON_URL_CODE);
                break;
            case R.id.edt_request_service_date:
                CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                datePickerDialog.setMinDate(true);
                datePickerDialog.setMaxDate(false);
                datePickerDialog.show(getSupportFragmentManager(), "datePicker");
                datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so one is added before the text is
                        // parsed as dd-MM-yyyy and rewritten as dd-MMM-yyyy with a short month
                        // name.
                        edt_request_service_date.setText(Smart.ConvertDateFormat(dayOfMonth + "-" + (month + 1) + "-" + year, "dd-MM-yyyy", "dd-MMM-yyyy"));
                    }
                });
                break;
            case R.id.edt_request_service_time:
                // The time picker opens at the current hour and minute in 24-hour mode. The pick
                // is written zero-padded, so hour 9 and minute 5 become "09:05".
                Calendar now = Calendar.getInstance();
                new TimePickerDialog(CurrentActivity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        edt_request_service_time.setText(String.format("%02d:%02d", hourOfDay, minute));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                break;
            case R.id.btn_request_service_submit:
                if (Validate()) {
                    SaveServiceCall();
                }
                break;
        }
    }

    /**
     * Checks the fields in screen order, stops at the first one missing and shakes only that view;
     * returns true only when all four are filled.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(CallReasonId)) {
            Smart.ShakeView(CurrentActivity, edt_request_service_reason, "Please select the reason.");
        } else if (Smart.isStringNullOrEmpty(edt_request_service_problem.getText().toString())) {
            Smart.ShakeView(CurrentActivity, edt_request_service_problem, "Please describe the problem.");
        } else if (Smart.isStringNullOrEmpty(edt_request_service_date.getText().toString())) {
            Smart.ShakeView(CurrentActivity, edt_request_service_date, "Please select the date.");
        } else if (Smart.isStringNullOrEmpty(edt_request_service_time.getText().toString())) {
            Smart.ShakeView(CurrentActivity, edt_request_service_time, "Please select the time.");
        } else {
            return true;
        }
        return false;
    }

    private void SaveServiceCall() {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        Map<String, String> param = new HashMap<>();
        param.put("companyid", spm.GetSPDataString("CompanyID", ""));
        param.put("personid", spm.GetSPDataString("clientid", ""));
        param.put("clientid", ClientId);
        param.put("itemid", ItemId);
        param.put("calltypeid", CallTypeId);
        param.put("servicedepartmentid", ServiceDepartment);
        param.put("clientmachineno", ClientMachineNo);
        param.put("callreasonid", CallReasonId);
        param.put("problem", edt_request_service_problem.getText().toString().trim());
        // Date and time are sent as the text shown in the fields, in dd-MMM-yyyy and HH:mm form.
        param.put("pickdate", edt_request_service_date.getText().toString());
        param.put("picktime", edt_request_service_time.getText().toString());
        WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.SAVE_SERVICE_CALL_ENTRY_URL, param, WebURLCode.SAVE_SERVICE_CALL_ENTRY_URL_CODE);
    }

    @Override
    public void OnResponse(final String RequestCode, String Status, final String Response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the reason and save request codes are handled; answers to any other code
                // are ignored.
                if (WebURLCode.GET_CALL_REASON_URL_CODE.equals(RequestCode)) {
                    CallReasonEntity reasons = Smart.GetGSON().fromJson(Response, CallReasonEntity.class);
                    if (reasons != null && reasons.statuscode) {
                        ArrayList<PopUpKeyValue> list = new ArrayList<>();
                        for (CallReasonEntity.Data reason : reasons.getArr_data()) {
                            // The reason id is turned into a string for the popup row, which is
                            // the form CallReasonId keeps.
                            list.add(new PopUpKeyValue(reason.getCallreasonname(), String.valueOf(reason.getCallreasonid()), false));
                        }
                        PopUpListWithSearch popup = PopUpListWithSearch.newInstance(list, "Select Reason");
                        popup.setCancelable(true);
                        popup.show(getFragmentManager(), POPUP_CALL_REASON);
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else if (WebURLCode.SAVE_SERVICE_CALL_ENTRY_URL_CODE.equals(RequestCode)) {
                    ServiceCallListEntity saved = Smart.GetGSON().fromJson(Response, ServiceCallListEntity.class);
                    // A save counts as successful when getStatuscode is the string "1". The first
                    // entry of the returned array is taken as the saved call, and its fields are
                    // passed on. This screen then finishes, so back does not return to the filled
                    // form.
                    if (saved != null && "1".equals(saved.getStatuscode())) {
                        CustomToast.makeText(CurrentActivity, "Service Request Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        ServiceCallListEntity.Data call = saved.getArr().get(0);
                        Intent intent = new Intent(CurrentActivity, ViewRequestServiceActivity.class);
                        intent.putExtra(Constants.ITEM_NAME, call.getItemname());
                        intent.putExtra(Constants.ProblemReason, call.getProblemreason());
                        intent.putExtra(Constants.PickDate, call.getPickdate());
                        intent.putExtra(Constants.PickTime, call.getPicktime());
                        intent.putExtra(Constants.ComplaintType, call.getComplainttype());
                        intent.putExtra(Constants.Problem, call.getProblem());
                        startActivity(intent);
                        finish();
                    } else {
                        // On failure the server's message is shown, or the raw Status when the
                        // answer did not parse.
                        CustomToast.makeText(CurrentActivity, saved != null ? saved.getMessage() : Status, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
            }
        });
    }

    @Override
    public void onPopUpListDoneClick(String DisplayMember, String ValueMember, String CallingTag) {
        edt_request_service_reason.setText(DisplayMember);
        CallReasonId = ValueMember;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply the default font configured in init.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
