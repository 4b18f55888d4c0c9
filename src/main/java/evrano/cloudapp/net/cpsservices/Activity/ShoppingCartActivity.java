/*
 * Shows the signed-in user's cart from a web service and lets them change quantities, remove rows,
 * pick a shipping address and submit the whole cart as one order. Each request goes out through
 * WebService with a request code, and the reply comes back on one of the two OnResponse callbacks,
 * which parse JSON with Gson and do view work inside runOnUiThread. arr_cartdata is the shared
 * state: the cart reply fills it, removals shrink it, and SetTotalAmount and SaveOrder read it.
 * The displayed total and shipping address text are read back when the order is built. cartChange
 * records any change so that leaving the screen asks the caller to reload.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import evrano.cloudapp.net.cpsservices.Adapter.CartListAdapter;
import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.DateTimeUtils;
import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Dialog.ChnageShippingAddressDialog;
import evrano.cloudapp.net.cpsservices.Dialog.SupportDialog;
import evrano.cloudapp.net.cpsservices.Entity.AddressListEntity;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Entity.DistributorListEntity;
import evrano.cloudapp.net.cpsservices.Entity.GetAdminDetailEntity;
import evrano.cloudapp.net.cpsservices.Entity.GetCartDataEntity;
import evrano.cloudapp.net.cpsservices.Entity.OrderSubmitEntity;
import evrano.cloudapp.net.cpsservices.Entity.SaveOrderWithSignatureEntity;
import evrano.cloudapp.net.cpsservices.Interface.YesNoAlertDialogListener;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Two callback shapes are implemented: the plain OnResponse serves cart load, order save and admin
 * details, while the one with an extra parameter serves update and remove, where the extra is the
 * cart id sent with the request.
 */
public class ShoppingCartActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra, View.OnClickListener,
        CartListAdapter.CartProductClickListener, PopUpListWithSearch.PopUpListDialogClickListener {
    private final String TAG = ShoppingCartActivity.class.getSimpleName();
    /**
     * Context handed to preferences, dialogs, intents and every web call in this class.
     */
    private Activity CurrentActivity = ShoppingCartActivity.this;
    private final int DIALOG_CHANGE_SHIPPING_ADDRESS = 1;
    /**
     * Request code passed to SupportDialog.showForResult when the support dialog opens.
     */
    private final int SUPPORT_DIALOG = 2;
    private RelativeLayout rl_parent;
    private ImageView img_empty_cart, img_order_placed;
    private TextView txt_cart_total, txt_add_address,
            txt_shipping_address, txt_change_shipping_address, txt_place_order, txt_select_distributor,
            txt_order_no, txt_order_list, txt_email_address, txt_email_address_heading;
    private RecyclerView cart_rv;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is shared with the adapter built in the cart reply, so removing from
     * it and then calling notifyDataSetChanged is enough to update the list on screen.
     */
    private ArrayList<GetCartDataEntity.Data.CartData> arr_cartdata;
    private CartListAdapter cartListAdapter;
    private ChnageShippingAddressDialog chnageShippingAddressDialog;
    private SupportDialog supportDialog;
    private boolean is_Shipping_Address_Changed;
    private String distributorID;
    private LinearLayout ll_no_address, ll_shipping_address;
    private CardView card_order_placed, card_shipping_address;
    private GetAdminDetailEntity getAdminDetailEntity;
    private ArrayList<GetAdminDetailEntity.Data.SupportTeamDetail> supportTeamDetails;
    private String ClientId,UserId ;
    private String CompanyId;
    private String EmailId;
    /**
     * StateId and CityId come from the cart reply and gate the distributor picker. Distributor_Id
     * comes from the picker result and is sent with the order, staying 0 if nothing was picked.
     */
    private int StateId,CityId,Distributor_Id;
    private View view_distributor_line;
    /**
     * Declared as boxed Boolean and set to false here so that the unboxing test in onBackPressed
     * never meets null.
     */
    private Boolean cartChange = false,  placeOrder=false ;
    /******* Request Codes ***********/
    private static final int ADDRESS_ACTIVITY_ON_RESULT = 2001;
    /**
     * Each code pairs a startActivityForResult call with its branch in onActivityResult;
     * ORDERHISTORY_RESULT is used only when launching the order list.
     */
    private static final int ORDERHISTORY_RESULT = 1002;
    private static final int DISTRIBUTOR_LIST_ACTIVITY_ON_RESULT = 2002;
    private static final int NEW_ADDRESS_ACTIVITY_ON_RESULT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and setSupportActionBar must run before
        // getSupportActionBar, which otherwise returns null.
        setContentView(R.layout.activity_shopping_cart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init runs before UIComponent because UIComponent ends by calling GetCartList, which
        // needs UserId already read from preferences.
        init();
        UIComponent();

    }

    /**
     * Missing preference keys come back as "". UserId is the person who logged in; the client id
     * stands in only when no person id is stored. StateId, CityId and Distributor_Id start at 0,
     * meaning not known yet.
     */
    private void init() {
        // Sets the process-wide default font, so it affects every screen that uses Calligraphy,
        // not just this one.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        ClientId = new SharedPrefManager(CurrentActivity).GetSPDataString("clientid", "");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("CompanyID", "");
        EmailId = new SharedPrefManager(CurrentActivity).GetSPDataString("email", "");
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("personid", "");
        if (Smart.isStringNullOrEmpty(UserId)) {
            UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("clientid", "");
        }
        StateId=0;CityId=0;Distributor_Id=0;
        arr_cartdata = new ArrayList<>();
    }
    /**
     * Binds all views and listeners first and starts the cart request last, because the cart reply
     * writes into these views.
     */
    private void UIComponent() {
        rl_parent = (RelativeLayout) findViewById(R.id.shopping_cart_rl_parent);
        img_empty_cart = (ImageView) findViewById(R.id.shopping_cart_img_empty_cart);
        img_order_placed = (ImageView) findViewById(R.id.shopping_cart_img_order_placed);
        txt_cart_total = (TextView) findViewById(R.id.shopping_cart_txt_cart_total);
        txt_add_address = (TextView) findViewById(R.id.shopping_cart_txt_add_address);
        txt_shipping_address = (TextView) findViewById(R.id.shopping_cart_txt_shipping_address);
        txt_change_shipping_address = (TextView) findViewById(R.id.shopping_cart_txt_change_shipping_address);
        txt_place_order = (TextView) findViewById(R.id.shopping_cart_txt_place_order);
        txt_select_distributor = (TextView) findViewById(R.id.shopping_cart_txt_select_distributor);
        view_distributor_line = findViewById(R.id.view_distributor_line);
        txt_order_no = (TextView) findViewById(R.id.shopping_cart_txt_order_no);
        txt_email_address = (TextView) findViewById(R.id.shopping_cart_txt_email_address);
        txt_email_address_heading = (TextView) findViewById(R.id.shopping_cart_txt_email_address_heading);
        txt_order_list = (TextView) findViewById(R.id.shopping_cart_txt_order_list);
        ll_no_address = (LinearLayout) findViewById(R.id.shopping_cart_ll_no_address);
        ll_shipping_address = (LinearLayout) findViewById(R.id.shopping_cart_ll_shipping_address);
        card_order_placed = (CardView) findViewById(R.id.shopping_cart_card_order_placed);
        card_shipping_address = (CardView) findViewById(R.id.shopping_cart_cv_shipping_address);
        cart_rv = (RecyclerView) findViewById(R.id.rv_shopping_cart);
        linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cart_rv.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL, 0));
        cart_rv.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not change its own size, so it can
        // skip a full relayout.
        cart_rv.setHasFixedSize(true);
        supportTeamDetails = new ArrayList<>();
        txt_add_address.setOnClickListener(this);
        txt_change_shipping_address.setOnClickListener(this);
        txt_select_distributor.setOnClickListener(this);
        txt_place_order.setOnClickListener(this);
        txt_order_list.setOnClickListener(this);
        // The distributor picker and its divider start hidden, although its click listener is
        // still attached above.
        txt_select_distributor.setVisibility(View.GONE);
        view_distributor_line.setVisibility(View.GONE);
        GetCartList();

    }
    /**
     * Posts user id and app name as JSON; the distributorid field also carries UserId. The reply
     * arrives in OnResponse under GET_CART_DATA_URL_CODE. An IOException is only printed, leaving
     * the screen with its initial views.
     */
    private void GetCartList() {
        RequestBody requestBody = null;
        Map<Object, Object> reqMap = new HashMap<>();
        reqMap.put("userid", UserId);
        reqMap.put("appname", "TrueColors");
        reqMap.put("distributorid", UserId);

        JSONObject jsonObject = new JSONObject(reqMap);
        /* Convert mapped parameters to JSON Object */
        requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    "https://api.shop.example/webapi/api/Mitsu/GetCartData/DeviceType=Android", requestBody,
                    WebURLCode.GET_CART_DATA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Routes replies by request code. Codes not matched here go to the change-address dialog when
     * that field is set, and are dropped otherwise.
     */
    @Override
    public void OnResponse(String REQUEST_CODE, String ResponseCode, String Response) {
        switch (REQUEST_CODE) {
            case WebURLCode.GET_CART_DATA_URL_CODE:
                try  {
                    // A null or empty reply is ignored: no message, and no view changes.
                    if(!Smart.isStringNullOrEmpty(Response)){
                        // Parsing runs on the calling thread, so a malformed reply throws into the
                        // catch below and is only printed.
                        final GetCartDataEntity getCartDataEntity = Smart.GetGSON().fromJson(Response, GetCartDataEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Here statuscode is a boolean; the order reply below compares a
                                // string statuscode with "1" instead.
                                if (getCartDataEntity.statuscode) {
                                    is_Shipping_Address_Changed = getCartDataEntity.getData().getIsaddresschanged();
                                    LogUtils.printVerbose("Flag", String.valueOf(getCartDataEntity.getData().getIsaddresschanged()));
                                    // A null list shows the empty-cart image. An empty but
                                    // non-null list takes this branch and shows an empty list with
                                    // a total of 0.0.
                                    if (getCartDataEntity.getData().getArr_cartdata() != null) {
                                        img_empty_cart.setVisibility(View.GONE);
                                        rl_parent.setVisibility(View.VISIBLE);
                                        arr_cartdata = getCartDataEntity.getData().getArr_cartdata();
                                        // Must follow the assignment above, because SetTotalAmount
                                        // sums arr_cartdata and would otherwise sum the previous
                                        // list.
                                        SetShippingAndTotalAmountDetail(getCartDataEntity.getData());

                                        // A new adapter is built on every load, bound to the list
                                        // instance just stored in arr_cartdata.
                                        cartListAdapter = new CartListAdapter(CurrentActivity, arr_cartdata);
                                        cart_rv.setAdapter(cartListAdapter);
                                        cartListAdapter.notifyDataSetChanged();
                                    }

                                    else {
                                        img_empty_cart.setVisibility(View.VISIBLE);
                                        rl_parent.setVisibility(View.GONE);
                                    }
                                } else {
                                    CustomToast.makeText(CurrentActivity, getCartDataEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.SAVE_ORDER_WITH_SIGNATURE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(Response)) {
                        final OrderSubmitEntity orderSubmitEntity=  Smart.GetGSON().fromJson(Response, OrderSubmitEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success is only the exact string "1"; any other value shows the
                                // server message as an error.
                                if (orderSubmitEntity.statuscode.equals("1")) {
                                    placeOrder=true;
                                    cartChange=true;
                                    // The order id is read from the first element of arr_data.
                                    String OrderId = orderSubmitEntity.arr_data.get(0).getOrderid();
                                    // Hides the cart panel and empty-cart image and shows the
                                    // confirmation card with the order number.
                                    img_empty_cart.setVisibility(View.GONE);
                                    img_order_placed.setVisibility(View.VISIBLE);
                                    Glide.with(CurrentActivity).load(R.drawable.ic_order_successfull)
                                            .apply(new RequestOptions().placeholder(R.drawable.ic_order_successfull)).into(img_order_placed);
                                    txt_order_no.setText(OrderId);
                                    txt_email_address_heading.setVisibility(View.GONE);
                                    txt_email_address.setText(getString(R.string.ORDER_PLACE_SUCCESSFULLY));
                                    rl_parent.setVisibility(View.GONE);
                                    img_empty_cart.setVisibility(View.GONE);
                                    card_order_placed.setVisibility(View.VISIBLE);
                                    // cartChange is now true, so a later back press replaces this
                                    // result with RESULT_OK and reload_data, and the order-list
                                    // link replaces it with RESULT_OK.
                                    setResult(RESULT_CANCELED);
                                }
                                else {
                                    CustomToast.makeText(CurrentActivity, orderSubmitEntity.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Parsing happens inside the runnable here, so a null or malformed reply fails inside
            // the inner try and is only printed.
            case WebURLCode.GET_ADMIN_DETAIL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            getAdminDetailEntity = Smart.GetGSON().fromJson(Response, GetAdminDetailEntity.class);
                            if (getAdminDetailEntity.statuscode) {
                                // addAll appends, so each successful reply adds its support
                                // entries to any already held.
                                supportTeamDetails.addAll(getAdminDetailEntity.getData().getSupportteamdetail());
                                supportDialog = SupportDialog.newInstance(getAdminDetailEntity.getData());
                                supportDialog.setFragmentManager(getSupportFragmentManager());
                                supportDialog.showForResult(CurrentActivity, SUPPORT_DIALOG);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                // Forwarding lets the change-address dialog receive replies to requests it issued
                // with its own codes through this activity's callback.
                if (chnageShippingAddressDialog != null) {
                    chnageShippingAddressDialog.OnResponse(REQUEST_CODE, ResponseCode, Response);
                }
                break;
        }
    }
    /**
     * ExtraParam is the cart id string that UpdateCart or DeleteCart passed with the request, used
     * to find the affected row.
     */
    @Override
    public void OnResponse(String REQUEST_CODE, String ExtraParam, String ResponseCode, String Response) {
        switch (REQUEST_CODE) {
            case WebURLCode.REMOVE_PRODUCT_FROM_CART_URL_CODE:
                try {
                    final BaseNewEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseNewEntity.class);
                    // An empty reply parses to null and carries no outcome to show.
                    if (baseEntity == null) {
                        // This break leaves the switch, so nothing else runs for this reply.
                        break;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseEntity.statuscode) {
                                // cartChange is set only after the server confirms removal, unlike
                                // a quantity change, which sets it before sending.
                                cartChange=true;
                                // Both calls build a CartData from the cart id alone, so they find
                                // the row only through CartData equality on that id; remove drops
                                // the first equal element.
                                if (arr_cartdata.contains(new GetCartDataEntity.Data.CartData(Integer.parseInt(ExtraParam)))) {
                                    arr_cartdata.remove(new GetCartDataEntity.Data.CartData(Integer.parseInt(ExtraParam)));
                                    cartListAdapter.notifyDataSetChanged();
                                }
                                // The total is recomputed even when no row matched, in which case
                                // it stays the same.
                                SetTotalAmount();
                                CustomToast.makeText(CurrentActivity, "Product Removed", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                // Removing the last row switches to the empty-cart image, the same
                                // view as a load that returned no list.
                                if (arr_cartdata.size() == 0) {
                                    img_empty_cart.setVisibility(View.VISIBLE);
                                    rl_parent.setVisibility(View.GONE);
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.UPDATE_CART_URL_CODE:
                try {
                    final BaseNewEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseNewEntity.class);
                    // An empty reply parses to null and carries no outcome to show.
                    if (baseEntity == null) {
                        break;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing from the reply is copied into the row; the list already
                            // holds the new quantity sent by UpdateCart, and the total is summed
                            // again from each row's amount.
                            if (baseEntity.statuscode) {
                                if (arr_cartdata.contains(new GetCartDataEntity.Data.CartData(Integer.parseInt(ExtraParam)))) {
                                    cartListAdapter.notifyDataSetChanged();
                                }
                                SetTotalAmount();
                                CustomToast.makeText(CurrentActivity, "Cart Updated Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            }
                            else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * With no default address, the add-address panel shows and the address text keeps its previous
     * value, empty on first load, so Validate blocks the order until an address is picked.
     */
    private void SetShippingAndTotalAmountDetail(GetCartDataEntity.Data data) {
        if (Smart.isStringNullOrEmpty(data.getDefaultaddress())) {
            ll_no_address.setVisibility(View.VISIBLE);
            card_shipping_address.setVisibility(View.GONE);
        } else {
            ll_no_address.setVisibility(View.GONE);
            card_shipping_address.setVisibility(View.VISIBLE);
            txt_shipping_address.setText(data.getDefaultaddress());
        }

        // State and city are stored for the distributor picker, which opens only when both are
        // above 0.
        StateId=data.getStateid();
        CityId=data.getCityid();
        SetTotalAmount();
    }

    /**
     * Total is the plain sum of row amounts, shown with String.valueOf. For example, 120.5 + 79.5
     * displays "200.0". SaveOrder sends this displayed text as the order total, so it is computed
     * again after every change of a quantity or a removal.
     */
    private void SetTotalAmount() {
        Double Total = 0.0;
        for (GetCartDataEntity.Data.CartData cart_data : arr_cartdata) {
            Total = Total + cart_data.getAmount();
        }
        txt_cart_total.setText(String.valueOf(Total));
    }
    /**
     * Dispatches clicks by view id; ids not listed are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.shopping_cart_txt_add_address:
                // Both address links open the same screen in select mode, but with different
                // request codes, so that only the new-address result also reveals the address
                // card.
                Intent intent_add_address = new Intent(CurrentActivity, AddressActivity.class);
                intent_add_address.putExtra("from", "select");
                startActivityForResult(intent_add_address, NEW_ADDRESS_ACTIVITY_ON_RESULT);
                break;
            case R.id.shopping_cart_txt_change_shipping_address:
                Intent intent_address_list = new Intent(CurrentActivity, AddressActivity.class);
                intent_address_list.putExtra("from", "select");
                startActivityForResult(intent_address_list, ADDRESS_ACTIVITY_ON_RESULT);
                break;
            case R.id.shopping_cart_txt_order_list:
                Intent intent_order_list = new Intent(CurrentActivity, OrderListActivity.class);
                intent_order_list.putExtra("from", "placed_order");
                // Starts the order list and then finishes this screen with RESULT_OK, so no result
                // comes back here for ORDERHISTORY_RESULT.
                startActivityForResult(intent_order_list, ORDERHISTORY_RESULT);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.shopping_cart_txt_place_order:
                // Asks for confirmation with request code 101. Only which == 1 goes on to Validate
                // and SaveOrder; any other answer does nothing.
                Smart.showYesNoDialog(CurrentActivity, getString(R.string.app_name), "Are you sure want to Place Order ?", "Yes", "No", false, 101,
                        new YesNoAlertDialogListener() {
                            @Override
                            public void onYesNoDialogButtonClicked(int requestCode, int which) {
                                switch (which) {
                                    // "Yes" button
                                    case 1:
                                        if (Validate()) {
                                            SaveOrder();
                                        }
                                }
                            }
                        }, getSupportFragmentManager());

                break;
            case R.id.shopping_cart_txt_select_distributor:
                // With StateId or CityId still 0, the click is ignored without any message.
                if(StateId>0 && CityId>0) {
                    Intent intent2 = new Intent(CurrentActivity, DistributorListActivity.class);
                    intent2.putExtra("state_id", StateId);
                    intent2.putExtra("city_id", CityId);
                    startActivityForResult(intent2, DISTRIBUTOR_LIST_ACTIVITY_ON_RESULT);
                }
                break;
        }
    }

    /**
     * Only the displayed shipping address text is checked before an order is sent.
     */
    private Boolean Validate() {
        if (Smart.isStringNullOrEmpty(txt_shipping_address.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select Shipping Address!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }

        return true;
    }

    /**
     * Posts user id, a fixed company id constant and a code; the reply is handled in the
     * GET_ADMIN_DETAIL_CODE branch, which opens the support dialog.
     */
    private void getSupportData() {
        RequestBody requestBody = null;
        Map<Object, Object> reqMap = new HashMap<>();
        reqMap.put("UserId", UserId);
        reqMap.put("CompanyId", String.valueOf(Constants.Diagno_Company_Id));
        reqMap.put("code", "DiagnoAddressChange");
        JSONObject jsonObject = new JSONObject(reqMap);
        /* Convert mapped parameters to JSON Object */
        requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    "https://api.shop.example/webapi/api/DiagnoApp/GetAdminDetails/DeviceType=Android", requestBody,
                    WebURLCode.GET_ADMIN_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each branch acts only on RESULT_OK with a non-null Intent; cancelled pickers leave the
     * screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDRESS_ACTIVITY_ON_RESULT && resultCode == RESULT_OK) {
            if (data != null) {
                // Builds the text as address1, address2, area, city, pincode, state, with each
                // non-empty street part followed by a comma. For example, "12 Main St", empty
                // address2, "North", "Springfield", "12345", "State" gives "12 Main
                // St,North,Springfield,12345,State.". Area, pincode and state are added only when
                // cityname is non-empty.
                AddressListEntity.Data address = data.getParcelableExtra(Constants.Address);
                String addr = "";
                if (!Smart.isStringNullOrEmpty(address.address1)) {
                    addr = addr + address.address1 + ",";

                }
                if (!Smart.isStringNullOrEmpty(address.address2)) {
                    addr = addr + address.address2 + ",";
                }
                if (!Smart.isStringNullOrEmpty(address.cityname)) {
                    addr = addr + address.areaname + "," + address.cityname + "," + address.pincode + "," + address.statename + ".";
                }
                // If all three tested fields are empty, the text becomes "" and Validate will
                // block the order.
                txt_shipping_address.setText(addr);
            }
        }
        // Same text building as above, plus swapping the no-address panel for the address card,
        // which may still be hidden when no default address existed.
        if (requestCode == NEW_ADDRESS_ACTIVITY_ON_RESULT && resultCode == RESULT_OK) {
            if (data != null) {
                ll_no_address.setVisibility(View.GONE);
                card_shipping_address.setVisibility(View.VISIBLE);
                AddressListEntity.Data address = data.getParcelableExtra(Constants.Address);
                String addr = "";
                if (!Smart.isStringNullOrEmpty(address.address1)) {
                    addr = addr + address.address1 + ",";

                }
                if (!Smart.isStringNullOrEmpty(address.address2)) {
                    addr = addr + address.address2 + ",";
                }
                if (!Smart.isStringNullOrEmpty(address.cityname)) {
                    addr = addr + address.areaname + "," + address.cityname + "," + address.pincode + "," + address.statename + ".";
                }
                txt_shipping_address.setText(addr);
            }
        }
        if (requestCode == DISTRIBUTOR_LIST_ACTIVITY_ON_RESULT && resultCode == RESULT_OK) {
            if (data != null) {
                // The name is shown on the picker text and the id kept for SaveOrder.
                DistributorListEntity.Data distributor = data.getParcelableExtra("distributor_data");
                txt_select_distributor.setText(distributor.getDistributorname());
                Distributor_Id=distributor.getDistributorid();
            }
        }
    }
    /**
     * Adapter callback after a quantity change. cartChange is set before the request, so a back
     * press asks for a reload even if the update fails.
     */
    @Override
    public void onClick(GetCartDataEntity.Data.CartData cartdata) {
        LogUtils.printVerbose(TAG, cartdata.getProductname() + "----" + cartdata.getQuantity());
        cartChange=true;
        UpdateCart(cartdata);
    }
    @Override
    public void onDelete(final GetCartDataEntity.Data.CartData cartdata) {
        LogUtils.printVerbose(TAG, "Delete----" + cartdata.getProductname() + "----" + cartdata.getQuantity());
        Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.ALERT_SURE_TO_DELETE),
                "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestCode, int which) {
                        switch (which) {
                            // "Yes" button
                            case 1:
                                DeleteCart(cartdata);
                                break;
                        }
                    }
                }, getSupportFragmentManager());
    }
    /**
     * Sends cart id and quantity as strings; the cart id is passed again as the extra so the reply
     * handler can find the row.
     */
    private void UpdateCart(GetCartDataEntity.Data.CartData cartdata) {
        RequestBody requestBody = null;
        Map<Object, Object> reqMap = new HashMap<>();

        reqMap.put("userid", UserId);
        reqMap.put("appname", "TrueColors");
        reqMap.put("cartid", String.valueOf(cartdata.getCartid()));
        reqMap.put("quantity", String.valueOf(cartdata.getQuantity()));

        JSONObject jsonObject = new JSONObject(reqMap);
        /* Convert mapped parameters to JSON Object */
        requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchData(CurrentActivity,
                    "https://api.shop.example/webapi/api/Mitsu/UpdateCart", requestBody,
                    WebURLCode.UPDATE_CART_URL_CODE, String.valueOf(cartdata.getCartid()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The body carries only the cart id; the cart id is also passed as the extra for the reply
     * handler.
     */
    private void DeleteCart(GetCartDataEntity.Data.CartData cartdata) {
        RequestBody requestBody = null;
        Map<Object, Object> reqMap = new HashMap<>();

        reqMap.put("cartid", String.valueOf(cartdata.getCartid()));
        JSONObject jsonObject = new JSONObject(reqMap);
        /* Convert mapped parameters to JSON Object */
        requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchData(CurrentActivity,
                    "https://api.shop.example/webapi/api/Mitsu/RemoveFromCart", requestBody,
                    WebURLCode.REMOVE_PRODUCT_FROM_CART_URL_CODE, String.valueOf(cartdata.getCartid()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one CustomerOrder per row in list order, using each row's amount, quantity, rate,
     * product id and unit id as strings. The header takes the order total and shipping address
     * from the text shown on screen, Distributor_Id as a string ("0" if none picked), ClientId in
     * three fields and dates from DateTimeUtils. The JSON is sent as the single multipart form
     * field "data".
     */
    private void SaveOrder() {
        try {
            // serializeNulls writes null fields as explicit JSON nulls instead of leaving them
            // out.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();
            ArrayList<SaveOrderWithSignatureEntity.CustomerOrder> arr_customerOrder = new ArrayList<>();
            for (GetCartDataEntity.Data.CartData cart_product : arr_cartdata) {
                arr_customerOrder.add(new SaveOrderWithSignatureEntity.CustomerOrder("0.0", "0.0", "1",
                        String.valueOf(cart_product.getAmount()), String.valueOf(cart_product.getQuantity()),
                        String.valueOf(cart_product.getRate()), String.valueOf(cart_product.getProductid()), "",
                        String.valueOf(cart_product.getUnitid())));
            }
            SaveOrderWithSignatureEntity customerOrderVO = new SaveOrderWithSignatureEntity("",
                    CompanyId, String.valueOf(Distributor_Id), DateTimeUtils.GetFutureDate(15), "", "", txt_cart_total.getText().toString(),
                    "0", DateTimeUtils.GetTodaysDate(), "0", "0", ClientId, "", getString(R.string.app_name), "CO",
                    ClientId, "0", ClientId, txt_shipping_address.getText().toString(), "Android", "0", "", "1", arr_customerOrder);

            // Logs the full order JSON and the body at verbose level.
            LogUtils.printVerbose(TAG, TAG + "OrderVO--" + gson.toJson(customerOrderVO));

            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(customerOrderVO))
                    .build();

            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));

            WebService.FetchDataProgressDialog(CurrentActivity, "https://api.shop.example/webapi/api/SaveOrderWithSignatureMitsu",
                    requestBody, WebURLCode.SAVE_ORDER_WITH_SIGNATURE_URL_CODE);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button goes through onBackPressed so that the reload result also
            // applies to up navigation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // After any confirmed cart change, finishes with RESULT_OK and reload_data true. Otherwise
        // the default back handling keeps whatever result was set earlier.
        if (cartChange) {
            Intent intent = new Intent();
            intent.putExtra("reload_data", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        else
            super.onBackPressed();
    }
    @Override
    public void onPopUpListDoneClick(String dialogTag, String selectedItemKey, String selectedItemName) {
        // Forwards list picks to the change-address dialog only when that field is set; otherwise
        // the pick is dropped.
        if (chnageShippingAddressDialog != null) {
            chnageShippingAddressDialog.onPopUpListDoneClick(dialogTag, selectedItemKey, selectedItemName);
        }
    }
}
