/*
 * Runs the app's service and product screens through whole user flows, then checks both what the
 * screens show and what the server tables hold afterwards. Each test calls signedIn() first,
 * starts an activity with the extras it needs, and acts on views and dialogs through helpers
 * inherited from AppTest. It moves to the next screen with follow. Lists are read only after await
 * sees an adapter set with the expected item count, so rows are never touched before they load.
 */
package evrano.cloudapp.net.cpsservices;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;

import evrano.cloudapp.net.cpsservices.Activity.AddProductActivity;
import evrano.cloudapp.net.cpsservices.Activity.CallListActivity;
import evrano.cloudapp.net.cpsservices.Activity.ProductListActivity;
import evrano.cloudapp.net.cpsservices.Activity.ProductServiceHistoryActivity;
import evrano.cloudapp.net.cpsservices.Activity.RequestServiceActivity;
import evrano.cloudapp.net.cpsservices.Activity.ServiceTypeActivity;
import evrano.cloudapp.net.cpsservices.Activity.ViewRequestServiceActivity;
import evrano.cloudapp.net.cpsservices.Entity.ServiceDepartmentTypeEntity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTest {

    /**
     * The cast assumes each row uses the card list layout; a row without card_list_txt_title fails
     * with an exception rather than an assertion.
     */
    private String titleOf(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.card_list_txt_title)).getText().toString();
    }

    @Test
    public void serviceIsRequestedForAProduct() throws Exception {
        signedIn();
        // The departments table is wrapped as {"arr": ...} so that Gson can fill
        // ServiceDepartmentTypeEntity. The screen then gets the same department list the server
        // holds.
        ArrayList<ServiceDepartmentTypeEntity.Data> departments = new com.google.gson.Gson()
                .fromJson("{\"arr\":" + server.table("departments") + "}", ServiceDepartmentTypeEntity.class).getArr();
        // These extras name the product being serviced: item 2001 "Airless Sprayer", machine
        // SPR-001, client 501. The view screen later shows this item name.
        ServiceTypeActivity type = start(ServiceTypeActivity.class, new Intent().putExtra("itemid", "2001").putExtra("itemname", "Airless Sprayer")
                .putExtra("calltypeid", "2").putExtra("clientmachineno", "SPR-001").putExtra("clientid", "501").putExtra("depttype", departments));
        // Picks the second department (index 1).
        row((RecyclerView) type.findViewById(R.id.rv_pick_list), 1).performClick();
        RequestServiceActivity request = follow(type, RequestServiceActivity.class);
        // Submitting with no reason must be refused, leaving the error on the reason field and the
        // test on the same activity.
        click(request, R.id.btn_request_service_submit);
        assertEquals("Please select the reason.", ((TextView) request.findViewById(R.id.edt_request_service_reason)).getError().toString());
        click(request, R.id.edt_request_service_reason);
        // The first "call_reason" entry is the one the view screen later shows as "Not working".
        pick(request, "call_reason", 0);
        type(request, R.id.edt_request_service_problem, "Pressure drops after a minute");
        click(request, R.id.edt_request_service_date);
        // The date is computed at run time, so the chosen day is always one day after the test
        // runs. Calendar.MONTH is 0-based and is passed on unchanged.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pickDate(request, "datePicker", tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        click(request, R.id.edt_request_service_time);
        // The time field opens its picker as the latest alert dialog; the cast fails if any other
        // dialog opened after it.
        TimePickerDialog time = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        time.updateTime(11, 30);
        press(time, DialogInterface.BUTTON_POSITIVE);
        assertEquals("11:30", text(request, R.id.edt_request_service_time));
        click(request, R.id.btn_request_service_submit);
        ViewRequestServiceActivity view = follow(request, ViewRequestServiceActivity.class);
        assertEquals("Airless Sprayer", text(view, R.id.vrs_txt_item_name));
        assertEquals("Repair", text(view, R.id.vrs_txt_complaint_type));
        assertEquals("Not working", text(view, R.id.vrs_txt_reason_code));
        assertEquals("11:30", text(view, R.id.vrs_txt_time));
        // The stored call with callid 2 must carry the problem text typed above.
        JsonObject saved = server.first("servicecalls", "callid", 2);
        assertEquals("Pressure drops after a minute", saved.get("problem").getAsString());
    }

    @Test
    public void trackedCallOpensItsDetails() throws Exception {
        signedIn();
        CallListActivity calls = start(CallListActivity.class);
        RecyclerView list = calls.findViewById(R.id.rv_service_call_history);
        // Server data is expected to hold exactly one tracked call, so the count must reach 1
        // before the first row is clicked.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        ViewRequestServiceActivity view = follow(calls, ViewRequestServiceActivity.class);
        assertEquals("Motor does not start", text(view, R.id.vrs_txt_reported_problem));
        // Dates are shown as dd-MMM-yyyy.
        assertEquals("10-Dec-2026", text(view, R.id.vrs_txt_date));
    }

    @Test
    public void serviceHistoryIsListed() throws Exception {
        signedIn();
        ProductServiceHistoryActivity history = start(ProductServiceHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_product_service_history);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Airless Sprayer", titleOf(list, 0));
    }

    @Test
    public void addedProductCarriesItsBrandAndShowsInTheProductList() throws Exception {
        signedIn();
        AddProductActivity add = start(AddProductActivity.class);
        tap(add.findViewById(R.id.edt_ap_category));
        pick(add, "popup_category", 0);
        tap(add.findViewById(R.id.edt_ap_brand));
        pick(add, "popup_brand", 1);
        tap(add.findViewById(R.id.edt_ap_model_no));
        // The model popup opens only after category and brand are chosen. Its list is read after
        // the fragment exists and its view is created; either can be null before that.
        await(() -> add.getFragmentManager().findFragmentByTag("popup_product") != null
                && add.getFragmentManager().findFragmentByTag("popup_product").getView() != null);
        RecyclerView products = add.getFragmentManager().findFragmentByTag("popup_product").getView().findViewById(R.id.rv_popup_list_with_search);
        // Exactly one product matches the chosen category and brand.
        assertEquals(1, products.getAdapter().getItemCount());
        pick(add, "popup_product", 0);
        assertEquals("Gloss Enamel 4L", text(add, R.id.edt_ap_model_no));
        type(add, R.id.edt_ap_serial_number, "GE-555");
        tap(add.findViewById(R.id.edt_ap_purchase_date));
        // Month 10 is November because Calendar months are 0-based. It shows as "05-Nov-2026" and
        // is stored as "2026-11-05".
        pickDate(add, "datePicker", 2026, 10, 5);
        assertEquals("05-Nov-2026", text(add, R.id.edt_ap_purchase_date));
        type(add, R.id.edt_ap_dealer_name, "Ace");
        // Typing "Ace" and picking the first suggestion fills in the dealer's mobile number.
        pick(add, "popup_dealer_name", 0);
        assertEquals("9898989898", text(add, R.id.edt_ap_dealer_mobile_number));
        click(add, R.id.btn_ap_save);
        awaitToast("Product Saved Successfully.");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject saved = server.first("customerproducts", "serialno", "GE-555");
        // The stored makeid must be the one for the brand picked at index 1.
        assertEquals("6", saved.get("makeid").getAsString());
        assertEquals("2026-11-05", saved.get("purchasedate").getAsString());
        assertEquals("2", saved.get("calltypeid").getAsString());

        // With "from" set to "productlist", the list must grow to two rows, with the new product
        // second.
        ProductListActivity list = start(ProductListActivity.class, new Intent().putExtra("from", "productlist"));
        RecyclerView rows = list.findViewById(R.id.rv_product_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("Gloss Enamel 4L", titleOf(rows, 1));
    }
}
