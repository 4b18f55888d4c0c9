/*
 * End-to-end Robolectric tests of the consumption entry flow, checked against the in-memory server
 * tables and the local ReactiveAndroid database. Most tests sign in and then pull the master lists
 * through the sync screen. Entries are then made online, which posts to the "consumptions" table,
 * or offline, which stores TabSaveConsumptionEntry rows that are later edited or uploaded by the
 * sync job. The network is switched by replacing the shadow ConnectivityManager's active network.
 * offlineEntry leaves it switched off, so a later online step must call offline(false) first. The
 * upload job's result is read from notification id 1 and from the static
 * WebService.failuerresponseAPI flag.
 */
package evrano.cloudapp.net.cpsservices;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.reactiveandroid.query.Select;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import evrano.cloudapp.net.cpsservices.Activity.ConsumptionActivity;
import evrano.cloudapp.net.cpsservices.Activity.ConsumptionListActivity;
import evrano.cloudapp.net.cpsservices.Activity.SyncronaizationActivity;
import evrano.cloudapp.net.cpsservices.Common.DataSyncServiceBasedOnNetworkConnection;
import evrano.cloudapp.net.cpsservices.Common.InternetCheckingActivityForSync;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabDoctorMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabHospitalMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSalesPersonMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSaveConsumptionEntry;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSchemeMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsumptionTest extends AppTest {

    /**
     * Built once per test instance with a fixed pattern and English locale, so it can be compared
     * with the ConsumptionDate strings held in the server tables.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

    /**
     * With true, the active network becomes null, so connectivity checks see no connection; with
     * false, a connected Wi-Fi NetworkInfo is installed.
     */
    private void offline(boolean off) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(off ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /**
     * The sync screen closes itself when it is done, so waiting for isFinishing marks the end of
     * the master download.
     */
    private void syncMasters() throws Exception {
        SyncronaizationActivity sync = start(SyncronaizationActivity.class);
        await(sync::isFinishing);
    }

    @Test
    public void mastersAreSyncedPageByPageForEveryHospital() throws Exception {
        signedIn();
        // Adds 250 copies of the first catalogue row with unique ids 4000..4249 and codes
        // X0..X249. With the catalogue's existing rows this makes the expected 253 (250 + 3) and
        // forces the product download past a single page.
        for (int i = 0; i < 250; i++) {
            // deepCopy keeps row 0 unchanged while the copy's id and code are overwritten.
            JsonObject product = server.table("catalogue").get(0).getAsJsonObject().deepCopy();
            product.addProperty("productid", 4000 + i);
            product.addProperty("companyproductcode", "X" + i);
            server.table("catalogue").add(product);
        }
        syncMasters();
        assertEquals(2, Select.from(TabHospitalMaster.class).fetch().size());
        assertEquals(2, Select.from(TabDoctorMaster.class).fetch().size());
        assertEquals(2, Select.from(TabSalesPersonMaster.class).fetch().size());
        assertEquals(253, Select.from(TabProductMaster.class).fetch().size());
        assertEquals(2, Select.from(TabSchemeMaster.class).fetch().size());
    }

    /**
     * Every click opens a picker tagged with the given name, and index 0 takes its first choice.
     * The consumption type is left out so a caller can first hit the validation error for it.
     */
    private void fillPatientDetails(ConsumptionActivity consumption) throws Exception {
        click(consumption, R.id.txthospital);
        pick(consumption, "Hospital_List", 0);
        click(consumption, R.id.txtdrname);
        pick(consumption, "Doctor_List", 0);
        click(consumption, R.id.txtsalesperson);
        pick(consumption, "SalesPerson_List", 0);
        type(consumption, R.id.txtpetientname, "P. Shah");
        click(consumption, R.id.txt_scheme);
        pick(consumption, "Scheme", 0);
    }

    private ConsumptionActivity newConsumption() {
        return start(ConsumptionActivity.class, new Intent().putExtra("permission", false));
    }

    @Test
    public void scannedConsumptionIsLookedUpAndSaved() throws Exception {
        signedIn();
        syncMasters();
        ConsumptionActivity consumption = newConsumption();
        // Feeds a scanned code straight into the scanner callback. The product lookup runs
        // asynchronously, so the test waits for the product code before checking serial, batch and
        // expiry.
        consumption.handleResult(new Result("01089012345678901728123121SN1001", null, null, BarcodeFormat.CODE_128));
        await(() -> text(consumption, R.id.txtproductcode).equals("CS30"));
        assertEquals("SN1001", text(consumption, R.id.txtsrno));
        assertEquals("B-77", text(consumption, R.id.txtbatch_no));
        assertEquals("Dec-2028", text(consumption, R.id.txtExpdate));
        fillPatientDetails(consumption);
        // The first save has no consumption type; it must be refused with an error on that field
        // before anything is posted.
        shadowOf(consumption).clickMenuItem(R.id.action_save);
        assertEquals("Please select the consumption type.", ((TextView) consumption.findViewById(R.id.txtconsumptiontype)).getError().toString());
        click(consumption, R.id.txtconsumptiontype);
        pick(consumption, "consumption_type", 0);
        shadowOf(consumption).clickMenuItem(R.id.action_save);
        awaitToast(consumption.getString(R.string.DATA_SAVED_SUCCESSFULLY));
        JsonObject saved = server.first("consumptions", "ProductSerial", "SN1001");
        // ItemId comes from the looked-up product, HospitalID from the first hospital, and
        // ClientId from the first doctor picked. QREntry is true because the product came from a
        // scan.
        assertEquals(3001, saved.get("ItemId").getAsInt());
        assertEquals(41, saved.get("HospitalID").getAsInt());
        assertEquals(81, saved.get("ClientId").getAsInt());
        assertTrue(saved.get("QREntry").getAsBoolean());
        assertEquals(today, saved.get("ConsumptionDate").getAsString());
    }

    @Test
    public void productPickedByNameGivesItsItemId() throws Exception {
        signedIn();
        syncMasters();
        ConsumptionActivity consumption = newConsumption();
        type(consumption, R.id.txtsrno, "SN7777");
        // The partial name "Bal" opens the product_list suggestions. The first choice fills code
        // BC20, whose item id 3003 must reach the server.
        type(consumption, R.id.txtproductname, "Bal");
        pick(consumption, "product_list", 0);
        assertEquals("BC20", text(consumption, R.id.txtproductcode));
        type(consumption, R.id.txtbatch_no, "B-90");
        fillPatientDetails(consumption);
        click(consumption, R.id.txtconsumptiontype);
        pick(consumption, "consumption_type", 1);
        shadowOf(consumption).clickMenuItem(R.id.action_save);
        awaitToast(consumption.getString(R.string.DATA_SAVED_SUCCESSFULLY));
        assertEquals(3003, server.first("consumptions", "ProductSerial", "SN7777").get("ItemId").getAsInt());
    }

    /**
     * Starts the screen before going offline, then types code CS35 and fires the search action.
     * The dialog this raises is accepted, and the product is taken from the offline code list
     * built from the local masters. Saving while offline asks for confirmation, and accepting
     * stores a local row. The activity is returned so callers can check its toasts, and the
     * network is left off.
     */
    private ConsumptionActivity offlineEntry(String serial) throws Exception {
        ConsumptionActivity consumption = newConsumption();
        offline(true);
        type(consumption, R.id.txtsrno, serial);
        type(consumption, R.id.txtproductcode, "CS35");
        ((TextView) consumption.findViewById(R.id.txtproductcode)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        pick(consumption, "product_code_list_offline", 0);
        assertEquals("Coronary Stent 3.5", text(consumption, R.id.txtproductname));
        fillPatientDetails(consumption);
        click(consumption, R.id.txtconsumptiontype);
        pick(consumption, "consumption_type", 0);
        shadowOf(consumption).clickMenuItem(R.id.action_save);
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        return consumption;
    }

    @Test
    public void offlineEntryIsStoredThenEditedLocally() throws Exception {
        signedIn();
        syncMasters();
        offlineEntry("SN8001");
        List<TabSaveConsumptionEntry> rows = Select.from(TabSaveConsumptionEntry.class).fetch();
        assertEquals(1, rows.size());
        assertEquals(3002, rows.get(0).getItemId());
        assertEquals(41, rows.get(0).getHospitalID());

        // is_Sync false together with the local row id makes the screen load the stored row
        // instead of a server record.
        ConsumptionActivity edit = start(ConsumptionActivity.class, new Intent().putExtra("is_Sync", false)
                .putExtra("ProductConsumptionId", rows.get(0).getId().intValue()));
        assertEquals("SN8001", text(edit, R.id.txtsrno));
        type(edit, R.id.txtpetientname, "P. Shah Jr");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        // before is the row read before the edit and after is read again. Matching every id field
        // shows that changing the patient name left the picked hospital, doctor, sizes and scheme
        // untouched.
        TabSaveConsumptionEntry before = rows.get(0), after = Select.from(TabSaveConsumptionEntry.class).fetch().get(0);
        assertEquals("P. Shah Jr", after.getPatientName());
        assertEquals(Arrays.asList(before.getItemId(), before.getSizeId(), before.getHospitalID(), before.getClientId(), before.getSalesPersonId(),
                before.getConsumptionTypeID(), before.getSchemeID()), Arrays.asList(after.getItemId(), after.getSizeId(), after.getHospitalID(),
                after.getClientId(), after.getSalesPersonId(), after.getConsumptionTypeID(), after.getSchemeID()));

        // Back online, saving the same local row posts it to the server and keeps the row, marking
        // it isSync=1 rather than deleting it.
        offline(false);
        ConsumptionActivity upload = start(ConsumptionActivity.class, new Intent().putExtra("is_Sync", false)
                .putExtra("ProductConsumptionId", rows.get(0).getId().intValue()));
        type(upload, R.id.txtbatch_no, "B-81");
        TextView serial = upload.findViewById(R.id.txtsrno);
        long now = SystemClock.uptimeMillis();
        // Sends a single ACTION_UP at the serial field's right edge (x = width - 1, y = 1), with
        // down time and event time both set to now. No ACTION_DOWN precedes it.
        serial.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, serial.getWidth() - 1, 1, 0));
        shadowOf(upload).clickMenuItem(R.id.action_save);
        awaitToast(upload.getString(R.string.DATA_SAVED_SUCCESSFULLY));
        assertEquals("P. Shah Jr", server.first("consumptions", "ProductSerial", "SN8001").get("PatientName").getAsString());
        assertEquals(1, Select.from(TabSaveConsumptionEntry.class).where("isSync=1").fetch().size());
    }

    /**
     * Clones the first server consumption with a new id and serial, dated today so date filters on
     * today find it. The blank MFD and expiry dates let the edit screen show empty fields.
     */
    private void record(int id, String serial) {
        JsonObject record = server.table("consumptions").get(0).getAsJsonObject().deepCopy();
        record.addProperty("productconsumptionid", id);
        record.addProperty("ProductSerial", serial);
        record.addProperty("ConsumptionDate", today);
        record.addProperty("MFDDate", "");
        record.addProperty("ExpiryDate", "");
        server.table("consumptions").add(record);
    }

    @Test
    public void syncedRecordIsEditedFromTheServer() throws Exception {
        signedIn();
        syncMasters();
        record(7002, "SN0998");
        // is_Sync true makes the screen fetch record 7002 from the server asynchronously, hence
        // the wait for the serial.
        ConsumptionActivity edit = start(ConsumptionActivity.class, new Intent().putExtra("is_Sync", true).putExtra("ProductConsumptionId", 7002));
        await(() -> text(edit, R.id.txtsrno).equals("SN0998"));
        assertEquals("City Hospital", text(edit, R.id.txthospital));
        assertEquals("", text(edit, R.id.txtmfddate));
        type(edit, R.id.txtpetientname, "R. Kumar Sr");
        fillPatientDetails(edit);
        // fillPatientDetails overwrites the patient name with its own value, so the name is typed
        // again afterwards.
        type(edit, R.id.txtpetientname, "R. Kumar Sr");
        click(edit, R.id.txtconsumptiontype);
        pick(edit, "consumption_type", 1);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        awaitToast(edit.getString(R.string.DATA_SAVED_SUCCESSFULLY));
        JsonObject saved = server.first("consumptions", "productconsumptionid", 7002);
        assertEquals("R. Kumar Sr", saved.get("PatientName").getAsString());
        // Consumption type index 1 is saved as ConsumptionTypeID 2.
        assertEquals(2, saved.get("ConsumptionTypeID").getAsInt());

        ConsumptionActivity offlineEdit = start(ConsumptionActivity.class, new Intent().putExtra("is_Sync", true).putExtra("ProductConsumptionId", 7002));
        await(() -> text(offlineEdit, R.id.txtpetientname).equals("R. Kumar Sr"));
        offline(true);
        type(offlineEdit, R.id.txtpetientname, "R. Kumar Jr");
        shadowOf(offlineEdit).clickMenuItem(R.id.action_save);
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        // An offline edit of a server record is stored locally with its ProductConsumptionId of
        // 7002, so the later upload updates that record and does not create a new one.
        assertEquals(7002, Select.from(TabSaveConsumptionEntry.class).fetch().get(0).getProductConsumptionId());
        offline(false);
        DataSyncServiceBasedOnNetworkConnection upload = runSyncService();
        // The upload notification (id 1) appears once the job has finished its uploads.
        await(() -> uploadNotice(upload) != null);
        assertEquals("R. Kumar Jr", server.first("consumptions", "productconsumptionid", 7002).get("PatientName").getAsString());
    }

    @Test
    public void consumptionListEditsAndDeletesServerRecords() throws Exception {
        signedIn();
        record(7002, "SN0998");
        record(7003, "SN0997");
        // Removing the original first row leaves exactly the two records dated today, 7002 and
        // 7003.
        server.table("consumptions").remove(0);
        ConsumptionListActivity list = start(ConsumptionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.consumption_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // action1 on a row opens the edit screen for that server record. action2 asks for
        // confirmation and then deletes the record on the server.
        row(rows, 0).findViewById(R.id.card_list_txt_action1).performClick();
        Intent edit = started(list);
        assertEquals(ConsumptionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(7002, edit.getIntExtra("ProductConsumptionId", 0));
        assertTrue(edit.getBooleanExtra("is_Sync", false));
        row(rows, 1).findViewById(R.id.card_list_txt_action2).performClick();
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertNull(server.first("consumptions", "productconsumptionid", 7003));

        shadowOf(list).clickMenuItem(R.id.action_date);
        // A range based on today keeps the one remaining record and hides the empty-list text. A
        // range five years back returns no rows and shows it.
        pickRange(list, "Datepickerdialog", java.util.Calendar.getInstance());
        await(() -> ((RecyclerView) list.findViewById(R.id.consumption_list)).getAdapter().getItemCount() == 1
                && list.findViewById(R.id.txt_comptionlist_empty).getVisibility() != android.view.View.VISIBLE);
        assertEquals(1, server.where("consumptions", "ConsumptionDate", today).size());

        shadowOf(list).clickMenuItem(R.id.action_date);
        java.util.Calendar empty = java.util.Calendar.getInstance();
        empty.add(java.util.Calendar.YEAR, -5);
        pickRange(list, "Datepickerdialog", empty);
        await(() -> ((RecyclerView) list.findViewById(R.id.consumption_list)).getAdapter().getItemCount() == 0
                && list.findViewById(R.id.txt_comptionlist_empty).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void offlineListShowsAndDeletesLocalEntries() throws Exception {
        signedIn();
        syncMasters();
        offlineEntry("SN8002");
        ConsumptionListActivity list = start(ConsumptionListActivity.class);
        // The network is still off after offlineEntry, and the list opens with a dialog that must
        // be accepted before the local rows are checked.
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        RecyclerView rows = list.findViewById(R.id.consumption_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.card_list_txt_action2).performClick();
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Select.from(TabSaveConsumptionEntry.class).fetch().size());
    }

    /** Runs the upload job as the job scheduler would. */
    private DataSyncServiceBasedOnNetworkConnection runSyncService() throws Exception {
        // onHandleWork is not public, so it is called by reflection with an empty Intent on the
        // test thread. Work it starts may finish later, which is why callers wait.
        DataSyncServiceBasedOnNetworkConnection service = Robolectric.buildService(DataSyncServiceBasedOnNetworkConnection.class).create().get();
        Method work = DataSyncServiceBasedOnNetworkConnection.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        return service;
    }

    /**
     * Only notification id 1 is read; null means the job posted no upload notice.
     */
    private Notification uploadNotice(Context service) {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void offlineEntryIsUploadedWhenTheNetworkComesBack() throws Exception {
        signedIn();
        syncMasters();
        offlineEntry("SN8003");
        offlineEntry("SN8005");
        offline(false);
        // Delivering the connectivity broadcast once must schedule exactly one job, whatever the
        // number of waiting entries.
        new InternetCheckingActivityForSync().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        DataSyncServiceBasedOnNetworkConnection accepted = runSyncService();
        await(() -> Select.from(TabSaveConsumptionEntry.class).where("isSync=1").fetch().size() == 2);
        assertEquals(3002, server.first("consumptions", "ProductSerial", "SN8003").get("ItemId").getAsInt());
        assertEquals(3002, server.first("consumptions", "ProductSerial", "SN8005").get("ItemId").getAsInt());
        await(() -> uploadNotice(accepted) != null && shadowOf(uploadNotice(accepted)).getContentText().toString().startsWith("2/2"));
        // The "2/2" prefix gives the uploaded count over the total waiting.
        assertEquals("2/2\n Product Data Submitted Successfully.", shadowOf(uploadNotice(accepted)).getContentText().toString());

        ((NotificationManager) accepted.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The earlier notice was cancelled, so its absence can show that this run posted none. The
        // server rejects the SN0999 entry, which sets the static failure flag, and the synced
        // count stays at 2.
        offlineEntry("SN0999");
        DataSyncServiceBasedOnNetworkConnection rejected = runSyncService();
        await(() -> WebService.failuerresponseAPI == 1);
        assertEquals(2, Select.from(TabSaveConsumptionEntry.class).where("isSync=1").fetch().size());
        assertNull(uploadNotice(rejected));
    }

    @Test
    public void offlineEntryWithASerialAlreadyWaitingIsRefused() throws Exception {
        signedIn();
        syncMasters();
        offlineEntry("SN8004");
        // A second offline save with a serial whose entry is still waiting for upload is refused
        // with a toast, leaving one local row.
        ConsumptionActivity again = offlineEntry("SN8004");
        awaitToast(again.getString(R.string.QRCODE_ALREADY_EXIST));
        assertEquals(1, Select.from(TabSaveConsumptionEntry.class).fetch().size());
    }
}
