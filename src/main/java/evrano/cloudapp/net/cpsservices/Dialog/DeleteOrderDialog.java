/*
 * Posts to the web service for the host activity, and the host must forward OnResponse and the
 * pop-up's onPopUpListDoneClick here. Tapping the reason field posts a reason-list request, and
 * the answer opens a pick list. Submitting requires a picked reason and then posts the
 * cancellation. Both requests pass through post, which adds the user, company and order ids from
 * the arguments. A successful cancellation shows a toast and returns the order id through
 * sendResult, which dismisses; a failure shows a toast and leaves the dialog open.
 */
package evrano.cloudapp.net.cpsservices.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Controls.DialogFragmentResultable;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Entity.ReasonCodeEntity;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpKeyValue;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearchObject;
import evrano.cloudapp.net.cpsservices.R;

/**
 * Cancels one order with a reason and a remark. The reasons (GetReasonCodeList, "166") and the
 * cancellation (CancelOrder, "170") are requested for the host activity, which hands the answers
 * and the reason pick back here. On success the host gets the cancelled order's id.
 */
public class DeleteOrderDialog extends DialogFragmentResultable {

    /**
     * Bundle keys for the three ids that post adds to every request.
     */
    private static final String USER_ID = "userid";
    private static final String COMPANY_ID = "companyid";
    private static final String ORDER_DETAIL_ID = "orderdetailid";

    private EditText edt_reason, edt_remark;
    /**
     * Stays empty until a reason is picked, and submit refuses while it is empty; it holds the
     * picked id as text.
     */
    private String reasonCodeId = "";

    /**
     * Stores the ids in the arguments rather than in fields, so they survive recreation of the
     * fragment.
     */
    public static DeleteOrderDialog newInstance(String userId, String companyId, String orderDetailId) {
        DeleteOrderDialog dialog = new DeleteOrderDialog();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(COMPANY_ID, companyId);
        args.putString(ORDER_DETAIL_ID, orderDetailId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_order, container, false);
        edt_reason = view.findViewById(R.id.edt_delete_order_reason);
        edt_remark = view.findViewById(R.id.edt_delete_order_remark);
        Button btn_cancel_order = view.findViewById(R.id.btn_delete_order_submit);
        Button btn_close = view.findViewById(R.id.btn_delete_order_close);
        // Every tap posts a new request; the reason list is not cached between taps.
        edt_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from an empty map because post adds the ids; the request code is what
                // OnResponse uses to choose the reason branch.
                post(WebAPIConstants.URL + WebAPIConstants.GET_RESION_CODE_LIST, new HashMap<String, String>(), WebURLCode.GET_RESION_CODE_LIST_CODE);
            }
        });
        btn_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a reason is required; the remark is sent as typed, even when it is empty.
                if (Smart.isStringNullOrEmpty(reasonCodeId)) {
                    Smart.ShakeView(getActivity(), edt_reason, "Please select a reason.");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put(WebAPIConstants.ResonCodeID, reasonCodeId);
                map.put(WebAPIConstants.Remark, edt_remark.getText().toString());
                post(WebAPIConstants.URL + WebAPIConstants.CANCEL_ORDER, map, WebURLCode.CANCEL_ORDER_CODE);
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Adds the three ids into the caller's map, so each caller passes a fresh map. The activity,
     * not this fragment, is handed to the web call, which is why the answer arrives at the host.
     */
    private void post(String url, Map<String, String> map, String requestCode) {
        map.put("UserId", getArguments().getString(USER_ID));
        map.put("CompanyId", getArguments().getString(COMPANY_ID));
        map.put(WebAPIConstants.OrderDetailID, getArguments().getString(ORDER_DETAIL_ID));
        WebService.PostJsonProgressDialog(getActivity(), url, map, requestCode);
    }

    /**
     * Runs its handling on the UI thread so it can update views and show pop-ups whatever thread
     * calls it. If the fragment is no longer attached, getActivity is null and the answer is
     * dropped.
     */
    public void OnResponse(final String requestCode, final String status, final String response) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request code picks the branch; answers with any other code are ignored.
                if (WebURLCode.GET_RESION_CODE_LIST_CODE.equals(requestCode)) {
                    ReasonCodeEntity reasons = Smart.GetGSON().fromJson(response, ReasonCodeEntity.class);
                    // Gson gives null for an empty body; that case, like a false statuscode, shows
                    // no list.
                    if (reasons != null && reasons.statuscode) {
                        ArrayList<PopUpKeyValue> list = new ArrayList<>();
                        for (ReasonCodeEntity.Data reason : reasons.getArr_data()) {
                            // The numeric id is turned into text to match reasonCodeId, which
                            // stores the pick as a string.
                            list.add(new PopUpKeyValue(reason.getReasoncodename(), String.valueOf(reason.getReasoncodeid()), false, reason));
                        }
                        PopUpListWithSearchObject popup = PopUpListWithSearchObject.newInstance(list, "Reason", (Object) null);
                        popup.setCancelable(true);
                        // Shown on the activity's framework fragment manager with the tag
                        // "reason_code"; the pick reaches the host, which must pass it to
                        // onPopUpListDoneClick.
                        popup.show(activity.getFragmentManager(), "reason_code");
                    }
                } else if (WebURLCode.CANCEL_ORDER_CODE.equals(requestCode)) {
                    BaseNewEntity result = Smart.GetGSON().fromJson(response, BaseNewEntity.class);
                    if (result != null && result.statuscode) {
                        CustomToast.makeText(activity, "Order Cancelled Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        Intent data = new Intent();
                        // Returns the id from the arguments, so the host learns which order to
                        // remove.
                        data.putExtra(Constants.REMOVED_ORDER_ID, getArguments().getString(ORDER_DETAIL_ID));
                        // sendResult passes the result to the host only if the host implements
                        // DialogCallback, and dismisses either way.
                        sendResult(Activity.RESULT_OK, data);
                    } else {
                        // Shows the server's error message when the body was parsed, and the raw
                        // status text when it was not.
                        CustomToast.makeText(activity, result != null ? result.errordata.message : status, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
            }
        });
    }

    /**
     * callingTag and obj are not checked, so any pick forwarded here sets the reason, whichever
     * pop-up it came from.
     */
    public void onPopUpListDoneClick(String displayMember, String valueMember, String callingTag, Object obj) {
        edt_reason.setText(displayMember);
        reasonCodeId = valueMember;
    }
}
