/*
 * Runs Robolectric tests of the product, search, group, cart, address book, distributor and order
 * screens against the per-test web API server from AppTest. Most tests seed prefs with signedIn,
 * start one screen, wait for its list to fill from the server, then act on rows. Each then checks
 * the next started intent, the shown text, or the server's tables read back through table and
 * first. Some extras are built by parsing server table rows with Gson into the app's entity types,
 * so screens get the same objects they would parse from a reply. The last test points webapi.host
 * at a bare HTTP server to check that an empty reply leaves the cart as it was.
 */
package evrano.cloudapp.net.cpsservices;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import evrano.cloudapp.net.cpsservices.Activity.AddNewAddressActivity;
import evrano.cloudapp.net.cpsservices.Activity.AddProductActivity;
import evrano.cloudapp.net.cpsservices.Activity.AddressActivity;
import evrano.cloudapp.net.cpsservices.Activity.DistributorListActivity;
import evrano.cloudapp.net.cpsservices.Activity.ItemGroupListActivity;
import evrano.cloudapp.net.cpsservices.Activity.OrderListActivity;
import evrano.cloudapp.net.cpsservices.Activity.ProductActivity;
import evrano.cloudapp.net.cpsservices.Activity.ProductCartActivity;
import evrano.cloudapp.net.cpsservices.Activity.ProductInformationActivity;
import evrano.cloudapp.net.cpsservices.Activity.ProductListActivity;
import evrano.cloudapp.net.cpsservices.Activity.RequestServiceActivity;
import evrano.cloudapp.net.cpsservices.Activity.SearchProductActivity;
import evrano.cloudapp.net.cpsservices.Activity.ServiceTypeActivity;
import evrano.cloudapp.net.cpsservices.Activity.ShoppingCartActivity;
import evrano.cloudapp.net.cpsservices.Controls.CountStepperButton;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductData;
import evrano.cloudapp.net.cpsservices.Dialog.DeleteOrderDialog;
import evrano.cloudapp.net.cpsservices.Entity.AddressListEntity;
import evrano.cloudapp.net.cpsservices.Entity.CategoryEntity;
import evrano.cloudapp.net.cpsservices.Entity.DistributorListEntity;
import evrano.cloudapp.net.cpsservices.Entity.ServiceDepartmentTypeEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogueTest extends AppTest {

    /**
     * findViewById is generic, so the result is typed as RecyclerView without a cast.
     */
    private RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void productListShowsProductsOrSparesAndAddsOne() throws Exception {
        signedIn();
        // Started with from=productlist; in this mode the screen offers the spare radio button and
        // the add button used below.
        ProductListActivity products = start(ProductListActivity.class, new Intent().putExtra("from", "productlist"));
        RecyclerView rows = list(products, R.id.rv_product_list);
        // The adapter can still be null until the reply arrives, hence the null check before
        // counting rows.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("Airless Sprayer", ((android.widget.TextView) row(rows, 0).findViewById(R.id.card_list_txt_title)).getText().toString());
        // Switching to spares reloads the list, so row 0's title changes from the product to the
        // spare.
        click(products, R.id.rb_spare);
        assertEquals("Spray Nozzle", ((android.widget.TextView) row(list(products, R.id.rv_product_list), 0).findViewById(R.id.card_list_txt_title)).getText().toString());
        click(products, R.id.fab_add_product);
        // started consumes the launch intent; only its target class is checked, and
        // AddProductActivity itself is never run.
        assertEquals(AddProductActivity.class.getName(), started(products).getComponent().getClassName());

        // Without a from extra, tapping a row is expected to start nothing.
        ProductListActivity plain = start(ProductListActivity.class);
        RecyclerView plainRows = list(plain, R.id.rv_product_list);
        await(() -> plainRows.getAdapter() != null && plainRows.getAdapter().getItemCount() == 1);
        row(plainRows, 0).performClick();
        // getNextStartedActivity returns null when nothing was started, which is what this
        // asserts.
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    private ArrayList<ServiceDepartmentTypeEntity.Data> departments() {
        // Wraps the departments table as {"arr": ...} so Gson parses it into
        // ServiceDepartmentTypeEntity, the list then passed as the depttype extra.
        ServiceDepartmentTypeEntity entity = new Gson().fromJson("{\"arr\":" + server.table("departments") + "}", ServiceDepartmentTypeEntity.class);
        return entity.getArr();
    }

    @Test
    public void requestServiceModeLeadsToTheDepartmentOrTheRequest() throws Exception {
        // With a department count of 2, tapping a product routes through ServiceTypeActivity to
        // choose one.
        signedIn().SetSPDataInteger("ServiceDeptCount", 2);
        ProductListActivity products = start(ProductListActivity.class, new Intent().putExtra("from", "requestservice").putExtra("depttype", departments()));
        RecyclerView rows = list(products, R.id.rv_product_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        ServiceTypeActivity type = follow(products, ServiceTypeActivity.class);
        // Picks the second department, which is expected to be sent on as ServiceDepartment "2".
        row(list(type, R.id.rv_pick_list), 1).performClick();
        Intent request = started(type);
        assertEquals(RequestServiceActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("2", request.getStringExtra("ServiceDepartment"));
        assertEquals("SPR-001", request.getStringExtra("clientmachineno"));

        // The count is lowered after the screen started; the next tap must still see it, so with a
        // single department the request is started directly from the product list.
        prefs().SetSPDataInteger("ServiceDeptCount", 1);
        // rows still belongs to the first product list screen, which stays alive after follow
        // opened the type screen.
        row(rows, 0).performClick();
        assertEquals("1", started(products).getStringExtra("ServiceDepartment"));
    }

    @Test
    public void searchedProductOpensItsInformation() throws Exception {
        signedIn();
        SearchProductActivity search = start(SearchProductActivity.class);
        type(search, R.id.edt_search_product, "emulsion");
        click(search, R.id.btn_search_product);
        RecyclerView rows = list(search, R.id.rv_search_product);
        // No null check on the adapter here, unlike most waits, so the search screen is expected
        // to have set it at creation.
        await(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        ProductInformationActivity info = follow(search, ProductInformationActivity.class);
        assertEquals("Silk Emulsion 10L", text(info, R.id.txt_product_name));
        // The name is asserted at once but the description is awaited, as it only appears once a
        // later reply arrives.
        await(() -> text(info, R.id.txt_product_desc).equals("Washable interior emulsion."));
        assertEquals("Low odour", text(info, R.id.txt_other_specification_value));
        assertEquals(2, list(info, R.id.specification_recyclerview).getAdapter().getItemCount());
        assertEquals(1, ((android.support.v4.view.ViewPager) info.findViewById(R.id.product_detail_viewpager)).getAdapter().getCount());
    }

    @Test
    public void groupsAndSubGroupsLeadToTheirProducts() throws Exception {
        signedIn();
        // Takes the first row of the categories table and passes it under the extra key
        // catgeoryid.
        CategoryEntity.Data paints = new Gson().fromJson(server.table("categories").get(0), CategoryEntity.Data.class);
        ItemGroupListActivity groups = start(ItemGroupListActivity.class, new Intent().putExtra("catgeoryid", paints));
        RecyclerView rows = list(groups, R.id.rv_groupList);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        // Tapping a top-level group opens the same activity again for its sub-groups; a sub-group
        // row then leads to the product search.
        ItemGroupListActivity subGroups = follow(groups, ItemGroupListActivity.class);
        RecyclerView subRows = list(subGroups, R.id.rv_groupList);
        await(() -> subRows.getAdapter() != null && subRows.getAdapter().getItemCount() == 2);
        row(subRows, 0).performClick();
        SearchProductActivity search = follow(subGroups, SearchProductActivity.class);
        RecyclerView found = list(search, R.id.rv_search_product);
        await(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("Silk Emulsion 10L", ((android.widget.TextView) row(found, 0).findViewById(R.id.card_list_txt_title)).getText().toString());
    }

    /**
     * Sends only ACTION_DOWN, unlike AppTest.tap, which also sends ACTION_UP; views touched with
     * it are expected to act on the down event.
     */
    private void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void visitorProductIsSavedWithItsSpecification() throws Exception {
        // Signs in through the login screen instead of signedIn, and waits for the screen it
        // launches so the login reply has been handled before ProductActivity starts.
        started(login("9876543210", "secret1"));
        ProductActivity product = start(ProductActivity.class);
        // Touching the item field opens the pick-list tagged PopupItemCategory.
        touch(product.findViewById(R.id.edt_product_item_type));
        pick(product, "PopupItemCategory", 0);
        assertEquals("Silk Emulsion 10L", text(product, R.id.edt_product_item_type));
        // The rate is awaited because it arrives from a later request for the chosen product.
        await(() -> text(product, R.id.txt_prd_spec_qty_rate_scheme).equals("2450.0"));
        RecyclerView specs = list(product, R.id.rv_product_specfication);
        // Clicking the spec value opens a pop-up tagged Shade, from which row 1 gives Ivory.
        row(specs, 0).findViewById(R.id.card_sp_spec_list_data).performClick();
        pick(product, "Shade", 1);
        assertEquals("Ivory", ((android.widget.TextView) row(specs, 0).findViewById(R.id.card_sp_spec_list_data)).getText().toString());
        // Quantity goes from 1 to 2; the server row below is checked for Qty 2.
        touch(product.findViewById(R.id.btn_spec_item_qty_plus));
        assertEquals("2300.0", text(product, R.id.txt_prd_spec_qty_rate_scheme));
        touch(product.findViewById(R.id.ll_save_product_specfication));
        awaitToast("Product Added Successfully!!!!");
        // The saved product is read back as the first row of the server's visitorproducts table.
        JsonObject saved = server.table("visitorproducts").get(0).getAsJsonObject();
        assertEquals("501", saved.get("AccountId").getAsString());
        assertEquals(1001, saved.getAsJsonArray("ProductDetail").get(0).getAsJsonObject().get("ProductId").getAsInt());
        assertEquals(2, saved.getAsJsonArray("ProductDetail").get(0).getAsJsonObject().get("Qty").getAsInt());
        // The specification string lists each spec name with its value, leaving Pack empty because
        // it was never picked.
        assertEquals("{Shade:Ivory,Pack:}", saved.getAsJsonArray("ProductDetail").get(0).getAsJsonObject().get("Specification").getAsString());
    }

    @Test
    public void productCartShowsTheListItIsGiven() throws Exception {
        // Needs neither signedIn nor the server: the cart is drawn only from the Data extra.
        TabProductData line = new TabProductData();
        line.productname = "Silk Emulsion 10L";
        line.quantity = 3;
        ArrayList<TabProductData> lines = new ArrayList<>();
        lines.add(line);
        ProductCartActivity cart = start(ProductCartActivity.class, new Intent().putExtra("Data", lines));
        View first = row(list(cart, R.id.rv_prd_cart), 0);
        assertEquals("Qty 3", ((android.widget.TextView) first.findViewById(R.id.card_list_txt_detail)).getText().toString());
    }

    @Test
    public void cartChangesAreTotalledAndOrdered() throws Exception {
        signedIn();
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        // Starting total of the cart lines on the server.
        await(() -> text(cart, R.id.shopping_cart_txt_cart_total).equals("5880.0"));
        RecyclerView rows = list(cart, R.id.rv_shopping_cart);
        CountStepperButton stepper = row(rows, 0).findViewById(R.id.card_scpl_stepper_qty);
        ((android.view.ViewGroup) stepper).getChildAt(2).performClick();
        awaitToast("Cart Updated Successfully");
        // The total rises by 2450.0, from 5880.0 to 8330.0.
        assertEquals("8330.0", text(cart, R.id.shopping_cart_txt_cart_total));
        assertEquals(3, server.first("cart", "cartid", 901).get("quantity").getAsInt());
        // Removing the second line takes 980.0 off, leaving 8330.0 - 980.0 = 7350.0.
        row(rows, 1).findViewById(R.id.card_scpl_img_delete_item).performClick();
        // The confirmation dialog must be accepted before the removal request is sent.
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        awaitToast("Product Removed");
        assertEquals("7350.0", text(cart, R.id.shopping_cart_txt_cart_total));
        click(cart, R.id.shopping_cart_txt_place_order);
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        // The order number appears after the order request returns; the header then carries the
        // total and the shipping address, and the cart table is emptied.
        await(() -> text(cart, R.id.shopping_cart_txt_order_no).contains("ORD1001"));
        JsonObject header = server.table("orderheaders").get(0).getAsJsonObject();
        assertEquals("7350.0", header.get("totalamount").getAsString());
        assertTrue(header.get("shippingaddress").getAsString().contains("Ahmedabad"));
        assertEquals(0, server.table("cart").size());
    }

    @Test
    public void cartIsThePersonsUnderAChildCompany() throws Exception {
        // clientid is changed away from personid, yet the same total must appear, so this test
        // checks that the cart is still loaded for person 501.
        signedIn().SetSPDataString("clientid", "602");
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        await(() -> text(cart, R.id.shopping_cart_txt_cart_total).equals("5880.0"));
    }

    @Test
    public void chosenShippingAddressKeepsItsCityWithoutASecondLine() throws Exception {
        signedIn();
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        await(() -> text(cart, R.id.shopping_cart_txt_cart_total).equals("5880.0"));
        click(cart, R.id.shopping_cart_txt_change_shipping_address);
        // The address chooser is opened with from=select and is answered with a result rather than
        // run.
        Intent chooser = started(cart);
        assertEquals("select", chooser.getStringExtra("from"));
        AddressListEntity.Data address = new Gson().fromJson(server.table("addresses").get(0), AddressListEntity.Data.class);
        // With address2 empty, the joined address must still end with the city, pincode and state
        // and contain no doubled comma.
        address.address2 = "";
        // receiveResult delivers the result to the cart as if the chooser had finished with it.
        shadowOf(cart).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("Address", address));
        assertEquals("12 Park Street,Navrangpura,Ahmedabad,380009,Gujarat.", text(cart, R.id.shopping_cart_txt_shipping_address));
    }

    @Test
    public void distributorIsPickedForAStateAndCity() throws Exception {
        signedIn();
        // state_id and city_id are passed as int extras.
        DistributorListActivity distributors = start(DistributorListActivity.class, new Intent().putExtra("state_id", 2).putExtra("city_id", 20));
        RecyclerView rows = list(distributors, R.id.rv_pick_list);
        await(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        // The picked distributor comes back in the result intent as a Parcelable under
        // distributor_data.
        DistributorListEntity.Data picked = shadowOf(distributors).getResultIntent().getParcelableExtra("distributor_data");
        assertEquals(72, picked.getDistributorid());
        assertEquals(Activity.RESULT_OK, shadowOf(distributors).getResultCode());
    }

    @Test
    public void addressesAreListedAddedEditedAndDeleted() throws Exception {
        signedIn();
        AddressActivity addresses = start(AddressActivity.class, new Intent().putExtra("from", "addnew"));
        RecyclerView rows = list(addresses, R.id.rv_address_book);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        click(addresses, R.id.fab);
        Intent addIntent = started(addresses);
        // The add screen is built from the captured intent, so it gets whatever extras the address
        // book gave it.
        AddNewAddressActivity add = start(AddNewAddressActivity.class, addIntent);
        click(add, R.id.edt_address_type);
        // Rows 1, 0 and 1 of the address_type, state and city pick-lists are expected to give
        // Office and Surat, which the server row is checked for below.
        pick(add, "address_type", 1);
        type(add, R.id.edt_address_line1, "7 Hill View");
        click(add, R.id.edt_address_state);
        pick(add, "state", 0);
        click(add, R.id.edt_address_city);
        pick(add, "city", 1);
        type(add, R.id.edt_address_pincode, "395007");
        click(add, R.id.btn_address_save);
        // isFinishing becomes true once the save reply has been handled and the screen has
        // finished itself.
        await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result is handed to the address book by hand, since the two activities are not
        // linked here; the book then reloads to two rows.
        shadowOf(addresses).receiveResult(addIntent, Activity.RESULT_OK, null);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // first finds the new row by its address1, giving the addressid used to check the edit.
        JsonObject added = server.first("addresses", "address1", "7 Hill View");
        assertEquals("Surat", added.get("cityname").getAsString());
        assertEquals("Office", added.get("addresstypename").getAsString());

        row(rows, 1).findViewById(R.id.card_address_txt_edit).performClick();
        // Edit on row 1 opens the add screen again, prefilled from that address.
        AddNewAddressActivity edit = start(AddNewAddressActivity.class, started(addresses));
        assertEquals("7 Hill View", text(edit, R.id.edt_address_line1));
        type(edit, R.id.edt_address_line1, "8 Hill View");
        click(edit, R.id.btn_address_save);
        await(edit::isFinishing);
        // The edit must update the same addressid rather than add a row.
        assertEquals("8 Hill View", server.first("addresses", "addressid", added.get("addressid").getAsString()).get("address1").getAsString());

        View card = row(rows, 0);
        long now = SystemClock.uptimeMillis();
        View swipe = card.findViewById(R.id.card_address_swipe_layout);
        // A horizontal drag from x 600 to x 100 over 100 ms on the swipe layout reveals the delete
        // button; a plain click would not.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 50, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 50, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 50, 0));
        ShadowLooper.idleMainLooper();
        // The row is looked up again after the swipe, and its delete image must now be visible.
        View delete = row(rows, 0).findViewById(R.id.card_address_img_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        awaitToast("Address Deleted Successfully.");
        assertEquals(1, rows.getAdapter().getItemCount());
        // addressid 301 must no longer be on the server, so the original first row is the one
        // deleted.
        assertEquals(null, server.first("addresses", "addressid", "301"));
    }

    @Test
    public void addressBookOpenedWithoutACallerReportsItsChange() throws Exception {
        signedIn();
        // Started without a from extra, in which case the screen reports its change through the
        // back result.
        AddressActivity addresses = start(AddressActivity.class);
        RecyclerView rows = list(addresses, R.id.rv_address_book);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Forces a layout of the list before the fab is clicked.
        row(rows, 0);
        click(addresses, R.id.fab);
        shadowOf(addresses).receiveResult(started(addresses), Activity.RESULT_OK, null);
        // The reload after the result shows a dialog; waiting until it closes means the list reply
        // has been handled.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        addresses.onBackPressed();
        // reload_data in the back result tells the caller to refresh.
        assertTrue(shadowOf(addresses).getResultIntent().getBooleanExtra("reload_data", false));
    }

    @Test
    public void ordersAreListedAndCancelledWithAReason() throws Exception {
        signedIn();
        // The order is dated today in yyyy-MM-dd so it falls inside the range of today picked
        // below.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("orderdetailid", 5001);
        order.addProperty("orderid", "ORD1001");
        order.addProperty("clientid", "501");
        order.addProperty("productname", "Silk Emulsion 10L");
        order.addProperty("orderdate", today);
        order.addProperty("quantity", 2);
        order.addProperty("amount", 4900.0);
        order.addProperty("orderstatus", "Pending");
        order.addProperty("isorderdeletable", true);
        // Added straight into the server's orders table before the screen starts, so the first
        // list request returns it.
        server.table("orders").add(order);
        OrderListActivity orders = start(OrderListActivity.class);
        RecyclerView rows = list(orders, R.id.crm_ola_rv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.card_list_txt_action1).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is found by the tag DeleteOrderDialog's simple class name, in the support
        // fragment manager.
        DeleteOrderDialog dialog = (DeleteOrderDialog) orders.getSupportFragmentManager().findFragmentByTag(DeleteOrderDialog.class.getSimpleName());
        dialog.getView().findViewById(R.id.edt_delete_order_reason).performClick();
        // The reason pick-list, tagged reason_code, lives in the framework fragment manager, which
        // is where pick looks.
        pick(orders, "reason_code", 0);
        ((android.widget.EditText) dialog.getView().findViewById(R.id.edt_delete_order_remark)).setText("Wrong shade");
        dialog.getView().findViewById(R.id.btn_delete_order_submit).performClick();
        // The cancelled order leaves the list, and its status and remark are stored on the server.
        await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("Cancelled", server.first("orders", "orderdetailid", 5001).get("orderstatus").getAsString());
        assertEquals("Wrong shade", server.first("orders", "orderdetailid", 5001).get("remark").getAsString());

        // Keeps the current adapter so the wait below only passes once the filtered list has
        // replaced it.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        shadowOf(orders).clickMenuItem(R.id.action_date);
        // Opens the date-range dialog from the menu and sets both ends to today.
        pickRange(orders, "Datepickerdialog", java.util.Calendar.getInstance());
        await(() -> rows.getAdapter() != before && rows.getAdapter().getItemCount() == 1);
        // The detail text's third line, index 2 after splitting on newlines, holds the order
        // status.
        assertEquals("Cancelled", ((android.widget.TextView) row(rows, 0).findViewById(R.id.card_list_txt_detail)).getText().toString().split("\n")[2]);
    }

    @Test
    public void refusedOrEmptyCartRemovalChangesNothing() throws Exception {
        signedIn();
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        await(() -> text(cart, R.id.shopping_cart_txt_cart_total).equals("5880.0"));
        server.table("cart").remove(server.first("cart", "cartid", 902));
        row(list(cart, R.id.rv_shopping_cart), 1).findViewById(R.id.card_scpl_img_delete_item).performClick();
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        // The refusal is reported in a toast, and both the row count and the total stay as they
        // were.
        awaitToast("This cart line does not exist.");
        assertEquals(2, list(cart, R.id.rv_shopping_cart).getAdapter().getItemCount());
        assertEquals("5880.0", text(cart, R.id.shopping_cart_txt_cart_total));

        // A bare HTTP server on a free port that answers every path with status 200 and no body
        // (length -1) and counts its replies.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger answered = new AtomicInteger();
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            // Counted after close, so await sees 1 only once the empty reply has been sent.
            answered.incrementAndGet();
        });
        empty.start();
        // Redirects the next request to this server; the next @Before points the property back at
        // a fresh WebApiServer.
        System.setProperty("webapi.host", "http://127.0.0.1:" + empty.getAddress().getPort());
        row(list(cart, R.id.rv_shopping_cart), 0).findViewById(R.id.card_scpl_img_delete_item).performClick();
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        await(() -> answered.get() == 1);
        // A further 500 ms gives the client time to handle the empty body on its own thread before
        // the looper is drained.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // stop(0) shuts the server down at once; the list must still hold both rows after the
        // empty reply.
        empty.stop(0);
        assertEquals(2, list(cart, R.id.rv_shopping_cart).getAdapter().getItemCount());
    }
}
