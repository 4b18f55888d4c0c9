/*
 * Builds the signed-in user's home screen: a looping banner slider with dot indicators, a grid of
 * shortcut tiles, a set of card shortcuts and a locked navigation drawer, and each one opens
 * another screen. onCreate reads session values from SharedPrefManager in init, builds the views
 * in UIComponent, and sends the service-department request. Its answer arrives in OnResponse,
 * which fills arr_service_dept_type and stores "ServiceDeptCount"; both the tile and card handlers
 * read that count to decide whether the department list goes with a service request. onResume runs
 * the forced-update check and shows how many consumption entries are still unsynced. The
 * connectivity receiver and the slider timer are started in onCreate and released in onDestroy.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import de.hdodenhof.circleimageview.CircleImageView;

import evrano.cloudapp.net.cpsservices.Adapter.CategoryRecyclerviewAdapter;
import evrano.cloudapp.net.cpsservices.Adapter.SliderPagerAdapter;
import evrano.cloudapp.net.cpsservices.Adapter.TrueColorDashboardAdapter;
import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.ForceUpdateChecker;
import evrano.cloudapp.net.cpsservices.Common.InternetCheckingActivityForSync;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSaveConsumptionEntry;
import evrano.cloudapp.net.cpsservices.Entity.CategoryEntity;
import evrano.cloudapp.net.cpsservices.Entity.ServiceDepartmentTypeEntity;
import evrano.cloudapp.net.cpsservices.Entity.TrueColorDashboardEntity;
import evrano.cloudapp.net.cpsservices.Interface.YesNoAlertDialogListener;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Acts as its own listener for card clicks, drawer items, the yes/no dialog, web responses and the
 * update checker, so each callback below is wired by passing this.
 */
public class DashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, YesNoAlertDialogListener, WebService.WSResponse, ForceUpdateChecker.OnUpdateNeededListener {

    /**
     * Filled in onResume with the rows whose isSync is 0; only the number of rows is shown on
     * screen.
     */
    ArrayList<TabSaveConsumptionEntry> saveConsumptionEntries = new ArrayList<>();

    private RecyclerView trueColor_dashboard_recyclerView;
    private TrueColorDashboardAdapter trueColorDashboardAdapter;
    private ArrayList<TrueColorDashboardEntity> trueColorDashboardEntities;
    /**
     * Created in setUpTrueColorRecyclerview and handed to the adapter, which calls it with the
     * tapped tile.
     */
    private TrueColorDashboardAdapter.DashboardItemClickListner itemClickListner;

    private SharedPrefManager spm;
    /**
     * Holds this activity and serves as the Context for intents, toasts, dialogs and preference
     * access throughout.
     */
    private Activity CurrentActivity = this;
    /**
     * Must match the case checked in onRequestPermissionsResult, or the camera result is ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private NavigationView navigationView;
    private CircleImageView img_nav_header_prof_pic;
    private ImageView nav_header_iv_edit_profile, iv_report, iv_home_smart_rapids, iv_home_instruments_and_reagents;
    private TextView txt_welcome, txt_home_instruments_and_reagents, txt_home_smart_rapid, txt_version, txt_offline_entries;
    private CardView cv_product_list, cv_request_service, cv_track_service, cv_service_history, cv_my_address, cv_contact_us, cv_change_password, cv_smart_rapids,
            cv_search_product, cv_order_list, cv_cart, cv_about_us, cv_consumption;
    private LinearLayout ll_TrueColorDashboard, ll_service_module, ll_shopping_module, ll_merilCardio, ll_diagno_home, ll_sync, ll_consumption_list, ll_report;
    /**
     * Set in init from shared preferences; each falls back to an empty string when the key is
     * missing.
     */
    private String user, UserId, childcompany, CompanyId;
    private static final String TAG = "Firebase--";
    ArrayList<Integer> arr_servicedept_id;
    ArrayList<String> arr_servicedept_name;
    /**
     * Extra key under which the chosen category is passed; the text as spelled here is the key the
     * value is stored under.
     */
    private static final String CATEGORYID = "catgeoryid";
    /**
     * Request code passed with the category screen launched from setUpRecyclerView.
     */
    private static final int SUBCATEGORY_RESULT = 1000;
    /**
     * Extra key for the boolean telling ConsumptionActivity whether camera permission was granted.
     */
    private static final String PERMISSION = "permission";
    private CategoryRecyclerviewAdapter categoryRecyclerviewAdapter;
    private RecyclerView.LayoutManager category_layout_manager;
    private ArrayList<CategoryEntity.Data> categoryEntities;
    private RecyclerView category_recyclerView;
    private CategoryRecyclerviewAdapter.OnCategoryClickListner categoryClickListner;
    private LinearLayout linearLayout;
    private ViewPager mViewPager;
    /**
     * Set in UIComponent from the banner count before the first call to
     * drawPageSelectionIndicators, which sizes the dots array with it.
     */
    private int dotsCount;
    private SliderPagerAdapter mCustomPagerAdapter;
    private ImageView[] dots;
    private ImageView iv_sync, iv_consumption_list, iv_consumption;
    /**
     * Filled by the department branch of OnResponse and passed as the "depttype" extra with
     * service requests.
     */
    ArrayList<ServiceDepartmentTypeEntity.Data> arr_service_dept_type;
    /**
     * Registered in onCreate and unregistered in onDestroy; both calls use this same instance.
     */
    private InternetCheckingActivityForSync checkingActivityForSync = null;
    /** Moves the banner slider; cancelled when the screen is destroyed. */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before UIComponent, which uses user for the welcome text and CompanyId for
        // the department request; setColor runs after, since it tints icons that UIComponent looks
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity, toolbar);
        setTitle(getString(R.string.app_name));
        init();
        UIComponent();
        setColor();

        DrawerLayout drawer = findViewById(R.id.dashboard_darwaer_layout);
        // Locking closed stops the drawer from being swiped open.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Logs only whether a token exists, never the token itself.
        Log.d(TAG, "FCM token available: " + (FirebaseInstanceId.getInstance().getToken() != null));

        // Instance-id lookup runs asynchronously; on failure the exception is logged and the
        // callback returns before touching the result.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }
                task.getResult().getToken();
            }
        });

        // Offline consumption entries are uploaded when the connection comes back.
        checkingActivityForSync = new InternetCheckingActivityForSync();
        // Listens for connectivity change broadcasts for as long as this activity lives.
        registerReceiver(checkingActivityForSync, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void init() {
        // Sets Roboto Regular as the default font and fontPath as the attribute the font library
        // reads in layouts.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        spm = new SharedPrefManager(CurrentActivity);
        // Keys as read here: clientname for the greeting, personid as the user id, ChildCompany
        // for the change-company menu, CompanyID for the department request.
        user = spm.GetSPDataString("clientname", "");
        UserId = spm.GetSPDataString("personid", "");
        childcompany = spm.GetSPDataString("ChildCompany", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; cancelling the timer stops slider ticks from
        // posting to a destroyed screen.
        unregisterReceiver(checkingActivityForSync);
        timer.cancel();
    }

    private void UIComponent() {
        // Four banner addresses, so dotsCount becomes 4 and the first indicator draw selects dot
        // 0.
        List<String> ImagesArray = new ArrayList<String>();
        ImagesArray.add("https://www.appvendor.example/Taskportal/images/banners/banner1.jpg");
        ImagesArray.add("https://www.appvendor.example/Taskportal/images/banners/banner2.jpg");
        ImagesArray.add("https://www.appvendor.example/Taskportal/images/banners/banner3.jpg");
        ImagesArray.add("https://www.appvendor.example/Taskportal/images/banners/banner4.jpg");
        dotsCount = ImagesArray.size();
        drawPageSelectionIndicators(0);

        // The cast holds because ImagesArray was built as an ArrayList.
        mCustomPagerAdapter = new SliderPagerAdapter(CurrentActivity, (ArrayList<String>) ImagesArray);
        mViewPager = (ViewPager) findViewById(R.id.dashboard_slider_pager);
        if (mViewPager != null) {
            mViewPager.setAdapter(mCustomPagerAdapter);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws every dot on each page change; selecting page 2 marks the third dot as
                // selected.
                drawPageSelectionIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        timer = new Timer();
        // First tick fires at once, then every 3000 ms; the task receives the page count so it
        // knows when to wrap.
        timer.schedule(new RemindTask(ImagesArray.size(), mViewPager), 0, 3000);
        txt_welcome = findViewById(R.id.dashboard_txt_welcome);
        txt_offline_entries = findViewById(R.id.dashboard_txt_offline_stored_entry);
        // With no stored clientname the greeting reads "Welcome, " followed by nothing.
        txt_welcome.setText("Welcome, "+user);

        cv_product_list = findViewById(R.id.dashboard_cv_product_list);
        cv_request_service = findViewById(R.id.dashboard_cv_request_service);
        cv_track_service = findViewById(R.id.dashboard_cv_track_service);
        cv_service_history = findViewById(R.id.dashboard_cv_service_history);
        cv_my_address = findViewById(R.id.dashboard_cv_my_address);
        cv_contact_us = findViewById(R.id.dashboard_cv_contact_us);
        cv_change_password = findViewById(R.id.dashboard_cv_change_password);
        cv_search_product = findViewById(R.id.dashboard_cv_search_product);
        cv_order_list = findViewById(R.id.dashboard_cv_order_list);
        cv_cart = findViewById(R.id.dashboard_cv_cart);
        cv_about_us = findViewById(R.id.dashboard_cv_about_us);
        cv_consumption = findViewById(R.id.dashboard_cv_merilCardio_consumption);
        ll_TrueColorDashboard = findViewById(R.id.dashboard_ll_TrueColor_home_layout);
        ll_service_module = findViewById(R.id.dashboard_ll_service_module);
        ll_shopping_module = findViewById(R.id.dashboard_ll_shopping_module);
        ll_merilCardio = findViewById(R.id.dashboard_ll_merilCardio);
        ll_diagno_home = findViewById(R.id.dashboard_ll_diagno_home_layout);
        ll_sync = findViewById(R.id.dashboard_ll_sync);
        ll_consumption_list = findViewById(R.id.dashboard_ll_consumption_list);
        iv_consumption = findViewById(R.id.iv_consumption);
        iv_consumption_list = findViewById(R.id.iv_consumption_list);
        iv_sync = findViewById(R.id.iv_sync);


        // Every card and the two linear shortcuts route to onClick, which picks the target by view
        // id.
        cv_product_list.setOnClickListener(this);
        cv_request_service.setOnClickListener(this);
        cv_track_service.setOnClickListener(this);
        cv_service_history.setOnClickListener(this);
        cv_my_address.setOnClickListener(this);
        cv_contact_us.setOnClickListener(this);
        cv_change_password.setOnClickListener(this);
        cv_search_product.setOnClickListener(this);
        cv_order_list.setOnClickListener(this);
        cv_cart.setOnClickListener(this);
        cv_about_us.setOnClickListener(this);
        cv_consumption.setOnClickListener(this);
        ll_sync.setOnClickListener(this);
        ll_consumption_list.setOnClickListener(this);
        arr_service_dept_type = new ArrayList<>();
        arr_servicedept_id = new ArrayList<>();
        arr_servicedept_name = new ArrayList<>();

        // Only the TrueColor layout stays visible; the other module layouts and two cards are
        // hidden but keep their click listeners.
        ll_service_module.setVisibility(View.GONE);
        ll_shopping_module.setVisibility(View.GONE);
        ll_merilCardio.setVisibility(View.GONE);
        cv_my_address.setVisibility(View.GONE);
        cv_about_us.setVisibility(View.GONE);
        ll_diagno_home.setVisibility(View.GONE);
        ll_TrueColorDashboard.setVisibility(View.VISIBLE);

        // Tile grid is built first, then the department request goes out; its response arrives
        // later in OnResponse.
        setUpTrueColorRecyclerview();

        GetServiceDepartmentType();

    }

    /**
     * Prepares a two-column grid, an empty category list and the click listener; the adapter
     * itself is only created in the category branch of OnResponse.
     */
    private void setUpRecyclerView() {
        category_recyclerView = findViewById(R.id.category_recyclerView);
        category_layout_manager = new GridLayoutManager(CurrentActivity, 2);
        categoryEntities = new ArrayList<>();
        category_recyclerView.setLayoutManager(category_layout_manager);
        categoryClickListner = new CategoryRecyclerviewAdapter.OnCategoryClickListner() {
            @Override
            public void onCategoryClick(CategoryEntity.Data model) {
                Intent intent = new Intent(CurrentActivity, ItemGroupListActivity.class);
                intent.putExtra(CATEGORYID, model);
                // putExtra accepts the model, so CategoryEntity.Data is Serializable or
                // Parcelable; the result comes back with code SUBCATEGORY_RESULT.
                startActivityForResult(intent, SUBCATEGORY_RESULT);

            }
        };

    }

    private void setUpTrueColorRecyclerview() {
        trueColor_dashboard_recyclerView = findViewById(R.id.trueColor_dashboard_recyclerView);
        trueColor_dashboard_recyclerView.setHasFixedSize(true);
        trueColor_dashboard_recyclerView.setNestedScrollingEnabled(false);
        // Nine tiles; the third argument is the code the click switch below matches on, so a new
        // tile needs a matching case.
        trueColorDashboardEntities = new ArrayList<>();
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_checklist, "Product List", "productlist"));
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_help, "Request", "requestservice"));
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_search1, "Search Product", "searchproduct"));
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_shopping_cart1, "Cart", "cart"));
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_location, "Address", "myaddress"));
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_tracking, "Track Service", "trackservice"));
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_attachment, "Order History", "orderhistory"));
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_support2, "Contact Us", "contactus"));
        trueColorDashboardEntities.add(new TrueColorDashboardEntity(R.drawable.ic_lock, "Change Password", "changepassword"));

        GridLayoutManager manager = new GridLayoutManager(CurrentActivity, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Size is read on each call, so the last tile always spans both columns: with nine
                // tiles, positions 0 to 7 fill four rows of two and position 8, Change Password,
                // takes a full row.
                return (position == trueColorDashboardEntities.size() - 1) ? 2 : 1;
            }
        });
        trueColor_dashboard_recyclerView.setLayoutManager(manager);

        itemClickListner = new TrueColorDashboardAdapter.DashboardItemClickListner() {
            @Override
            public void onItemClick(TrueColorDashboardEntity entity) {
                // A code with no matching case does nothing on tap.
                switch (entity.getCode()) {
                    case "productlist":
                        Intent productListIntent = new Intent(CurrentActivity, ProductListActivity.class);
                        productListIntent.putExtra("from", "productlist");
                        startActivity(productListIntent);
                        break;
                    case "requestservice":
                        Intent productRequestService = new Intent(CurrentActivity, ProductListActivity.class);
                        productRequestService.putExtra("from", "requestservice");
                        // The department list goes along only when the stored count is above zero;
                        // that count is written in OnResponse.
                        if (spm.GetSPDataInteger("ServiceDeptCount", 0) > 0) {
                            productRequestService.putExtra("depttype", arr_service_dept_type);
                        }
                        startActivity(productRequestService);
                        break;
                    case "trackservice":
                        Intent trackServiceIntent = new Intent(CurrentActivity, CallListActivity.class);
                        startActivity(trackServiceIntent);
                        break;
                    case "contactus":
                        Intent contactUsIntent = new Intent(CurrentActivity, ContactUsActivity.class);
                        startActivity(contactUsIntent);
                        break;
                    case "changepassword":
                        Intent changePasswordIntent = new Intent(CurrentActivity, ChangePasswordActivity.class);
                        startActivity(changePasswordIntent);
                        break;
                    case "myaddress":
                        Intent myAddressIntent = new Intent(CurrentActivity, AddressActivity.class);
                        myAddressIntent.putExtra("from", "addnew");
                        startActivity(myAddressIntent);
                        break;
                    case "searchproduct":
                        Intent searchProduct = new Intent(CurrentActivity, SearchProductActivity.class);
                        startActivity(searchProduct);
                        break;
                    case "cart":
                        Intent cartIntent = new Intent(CurrentActivity, ShoppingCartActivity.class);
                        startActivity(cartIntent);
                        break;
                    case "orderhistory":
                        Intent orderHistoyIntent = new Intent(CurrentActivity, OrderListActivity.class);
                        startActivity(orderHistoyIntent);
                        break;
                }
            }
        };
        // The adapter receives the same list the span lookup reads, so both see the same size.
        trueColorDashboardAdapter = new TrueColorDashboardAdapter(trueColorDashboardEntities, CurrentActivity, itemClickListner);
        trueColor_dashboard_recyclerView.setAdapter(trueColorDashboardAdapter);
    }

    /**
     * Rebuilds all dots on every call: old children are removed, then dotsCount new ImageViews are
     * added with only index mPosition selected. On the first call linearLayout is still null, so
     * removal is skipped; a position outside 0 to dotsCount-1 leaves every dot unselected.
     */
    private void drawPageSelectionIndicators(int mPosition) {
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        linearLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);

        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(CurrentActivity);
            if (i == mPosition) {
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.selected_indicator));
            } else {
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselected_indicator));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // setMargins takes pixels, so each dot gets 4 px on its left and right.
            layoutParams.setMargins(4, 0, 4, 0);
            linearLayout.addView(dots[i], layoutParams);
        }

    }

    private void setColor() {
        // Tints the sync, consumption-list and consumption icons with the primary color.
        iv_sync.setColorFilter(ContextCompat.getColor(CurrentActivity, R.color.colorPrimary));
        iv_consumption_list.setColorFilter(ContextCompat.getColor(CurrentActivity, R.color.colorPrimary));
        iv_consumption.setColorFilter(ContextCompat.getColor(CurrentActivity, R.color.colorPrimary));
    }

    /**
     * Posts UserID and the fixed company id as a JSON body; the answer is handled in the category
     * branch of OnResponse.
     */
    private void GetCategory() {


        //Prepare Json Object
        String Url = "https://www.appvendor.example/webapi/api/DiagnoApp/ItemCategoryList/DeviceType=Android";
        Map Data = new HashMap<String, String>();
        Data.put("UserID", UserId);
        // Company id is converted to text so every map value is a String.
        Data.put("companyid", String.valueOf(Constants.Diagno_Company_Id));

        // Each map entry becomes a key of the JSON body.
        JSONObject ServiceDataJs = new JSONObject(Data);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, ServiceDataJs.toString());
        try {
            // "158" tags this request for the category branch of OnResponse. That branch adds to
            // categoryEntities and uses categoryClickListner, so setUpRecyclerView must run before
            // this request is sent.
            WebService.FetchDataProgressDialog(CurrentActivity, Url, requestBody, WebURLCode.ITEM_CATEGORY_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Hidden cards such as about us are still handled here if they are ever shown.
        switch (v.getId()) {
            case R.id.dashboard_cv_product_list:
                intent = new Intent(CurrentActivity, ProductListActivity.class);
                intent.putExtra("from", "productlist");
                startActivity(intent);
                break;
            case R.id.dashboard_cv_request_service:
                intent = new Intent(CurrentActivity, ProductListActivity.class);
                intent.putExtra("from", "requestservice");
                if (spm.GetSPDataInteger("ServiceDeptCount", 0) > 0) {
                    intent.putExtra("depttype", arr_service_dept_type);
                }
                startActivity(intent);
                break;
            case R.id.dashboard_cv_track_service:
                intent = new Intent(CurrentActivity, CallListActivity.class);
                startActivity(intent);
                break;
            case R.id.dashboard_cv_service_history:
                intent = new Intent(CurrentActivity, ProductServiceHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.dashboard_cv_my_address:
                intent = new Intent(CurrentActivity, AddressActivity.class);
                intent.putExtra("from", "addnew");
                startActivity(intent);
                break;
            case R.id.dashboard_cv_contact_us:
                intent = new Intent(CurrentActivity, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.dashboard_cv_change_password:
                intent = new Intent(CurrentActivity, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.dashboard_cv_search_product:
                intent = new Intent(CurrentActivity, SearchProductActivity.class);
                startActivity(intent);
                break;
            case R.id.dashboard_cv_order_list:
                intent = new Intent(CurrentActivity, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.dashboard_cv_cart:
                intent = new Intent(CurrentActivity, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.dashboard_cv_about_us:
                intent = new Intent(CurrentActivity, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.dashboard_cv_merilCardio_consumption:
                // With camera permission ConsumptionActivity opens at once with the flag true;
                // otherwise permission is requested and onRequestPermissionsResult opens the
                // screen whatever the answer.
                if (checkPermission()) {
                    intent = new Intent(CurrentActivity, ConsumptionActivity.class);
                    intent.putExtra(PERMISSION, true);
                    startActivity(intent);
                } else {
                    requestPermission();
                }
                break;
            case R.id.dashboard_ll_sync:
                // Sync needs a connection; offline, only an error toast appears.
                if (Smart.isInternetAvailable(CurrentActivity)) {
                    startActivity(new Intent(CurrentActivity, SyncronaizationActivity.class));
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
            case R.id.dashboard_ll_consumption_list:
                startActivity(new Intent(CurrentActivity, ConsumptionListActivity.class));
                break;


        }
    }

    private void requestPermission() {
        // Asks only for CAMERA, under PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Change company is shown only when ChildCompany still has text after removing "[" and "}"
        // and trimming; for example "[ }" becomes empty and hides the item. Notifications are
        // always hidden.
        menu.findItem(R.id.action_logout).setVisible(true);
        if (childcompany.replace("[", "").replace("}", "").trim().length() > 0) {
            menu.findItem(R.id.action_change_company).setVisible(true);
        } else {
            menu.findItem(R.id.action_change_company).setVisible(false);
        }
        menu.findItem(R.id.action_logout).setVisible(true);
        menu.findItem(R.id.action_notification).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        switch (id) {
            case R.id.action_change_company:
                // Reads ChildCompany again from preferences rather than the field and applies the
                // same stripping rule before opening the company picker.
                if (spm.GetSPDataString("ChildCompany", "").replace("[", "").replace("}", "").trim().length() > 0) {
                    intent = new Intent(CurrentActivity, ChildCompanyActivity.class);
                    intent.putExtra("from", "home");
                    startActivity(intent);
                }
                break;
            case R.id.action_logout:
                // Request id 1001 routes the answer to onYesNoDialogButtonClicked.
                Smart.showYesNoDialog(CurrentActivity, "Logout", "Do you want to logged out from application?", "Yes", "No", false, 1001, this, getSupportFragmentManager());
                break;
            case R.id.action_notification:
                startActivity(new Intent(CurrentActivity, NotificationsActivity.class));
                break;

        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onYesNoDialogButtonClicked(int requestId, int index) {
        // Acts only on request 1001 with index 1, the Yes button. personid is read before
        // ClearSession runs, so the logout record gets the value while the session is still in
        // place; the splash screen starts before this screen finishes.
        if (requestId == 1001) {
            if (index == 1) {
                SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
                Smart.UpdateLoginHistoryAction(CurrentActivity, sharedPrefManager.GetSPDataString("personid", ""), "", "logout");
                sharedPrefManager.ClearSession();
                startActivity(new Intent(CurrentActivity, SplashScreenActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent intent;
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both branches open ConsumptionActivity and differ only in the flag and the
                // toast; an empty grantResults, as when the request is cancelled, falls into the
                // denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CustomToast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                    intent = new Intent(CurrentActivity, ConsumptionActivity.class);
                    intent.putExtra(PERMISSION, true);
                    startActivity(intent);
                } else {
                    CustomToast.makeText(getApplicationContext(), getString(R.string.DENIED_FOR_CAMERA_PERMISSION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    intent = new Intent(CurrentActivity, ConsumptionActivity.class);
                    intent.putExtra(PERMISSION, false);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // OK opens the given update address; "No, thanks" finishes this screen.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("There is newer version of this application available, click OK to upgrade now?")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        dialog.show();
    }

    private void redirectStore(String updateUrl) {
        // Opens the address with ACTION_VIEW in a new task.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Most drawer items need a connection and show an error toast offline; logout and change
        // mobile first ask through a yes/no dialog.
        int id = item.getItemId();

        if (id == R.id.nav_cart) {
            if (Smart.isInternetAvailable(CurrentActivity)) {
                startActivity(new Intent(CurrentActivity, ShoppingCartActivity.class));
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }

        } else if (id == R.id.nav_order_history) {
            if (Smart.isInternetAvailable(CurrentActivity)) {
                startActivity(new Intent(CurrentActivity, OrderListActivity.class));
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }

        } else if (id == R.id.nav_about_us) {
            if (Smart.isInternetAvailable(CurrentActivity)) {
                startActivity(new Intent(CurrentActivity, WebViewActivity.class));

            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }

        } else if (id == R.id.nav_faqs) {
            if (Smart.isInternetAvailable(CurrentActivity)) {

                startActivity(new Intent(CurrentActivity, FAQsActivity.class));

            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else if (id == R.id.nav_logout) {
            Smart.showYesNoDialog(CurrentActivity, "Logout", "Do you want to logged out from application?", "Yes", "No", false, 1001, this, getSupportFragmentManager());

        } else if (id == R.id.nav_change_password) {
            if (Smart.isInternetAvailable(CurrentActivity)) {
                startActivity(new Intent(CurrentActivity, ChangePasswordActivity.class));
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }

        } else if (id == R.id.nav_contact_us) {
            if (Smart.isInternetAvailable(CurrentActivity)) {
                startActivity(new Intent(CurrentActivity, ContactUsActivity.class));
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }

        } else if (id == R.id.nav_change_mobile) {
            // Uses request id 1 with its own listener, so this answer never reaches the logout
            // handler; the connection is checked only after Yes is pressed.
            Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.CHANGE_MOBILE_NUMBER_ALERT), "Yes", "No", false, 1, new YesNoAlertDialogListener() {
                @Override
                public void onYesNoDialogButtonClicked(int requestId, int index) {
                    if (index == 1) {
                        if (Smart.isInternetAvailable(CurrentActivity)) {
                            Intent i = new Intent(CurrentActivity, ChangeMobileNumber.class);
                            startActivity(i);
                        } else {
                            CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                }
            }, getSupportFragmentManager());
        } else if (id == R.id.nav_help_me) {
            if (Smart.isInternetAvailable(CurrentActivity)) {
                Intent intent_upload = new Intent();
                intent_upload.setAction(Intent.ACTION_VIEW);
                intent_upload.setData(Uri.parse("https://salescrm.client.example/cardioapp/uploads/Secondary%20Connect%20User%20Manual.pdf"));
                startActivity(intent_upload);
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
        // The drawer is closed after any item, and returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.dashboard_darwaer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        // The update check runs on every resume, before super.onResume.
        ForceUpdateChecker.with(CurrentActivity).onUpdateNeeded(this).check();
        super.onResume();
        // Counts unsynced entries each time the screen returns, so a sync done elsewhere is
        // reflected; for 3 entries the text is tab padding, "3 ", the remaining-sync string and
        // more padding.
        saveConsumptionEntries = Smart.Select("isSync=0", TabSaveConsumptionEntry.class);
        if (saveConsumptionEntries.size() > 0) {
            txt_offline_entries.setVisibility(View.VISIBLE);
            txt_offline_entries.setText("\t \t \t \t \t " + saveConsumptionEntries.size() + " " + getString(R.string.REMAINING_SYNC_DATA) + "\t \t \t \t \t ");
            // Selected state is set, which a marquee-ellipsized TextView needs before it scrolls.
            txt_offline_entries.setSelected(true);
        } else {
            txt_offline_entries.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnResponse(String RequestID, String Status, String Response) {
        // Parsing runs on the calling thread and list and view changes are posted with
        // runOnUiThread; the try covers only parsing and posting, so anything thrown later inside
        // run is outside it.
        if (RequestID == WebURLCode.GET_SERVICE_DEPARTMENT_ID_URL_CODE) {
            try {
                final ServiceDepartmentTypeEntity serviceDepartmentTypeEntity = Smart.GetGSON().fromJson(Response, ServiceDepartmentTypeEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here statuscode is compared as the text "true"; any other value shows
                        // the server message instead.
                        if (serviceDepartmentTypeEntity.getStatuscode().equals("true")) {


                            // This appends rather than replaces. The list is created once in
                            // UIComponent and the request is sent once per onCreate, so each
                            // response is added to it one time.
                            arr_service_dept_type.addAll(serviceDepartmentTypeEntity.getArr());

                            spm.SetSPDataInteger("ServiceDeptCount", arr_service_dept_type.size());

                        } else {
                            Toast.makeText(CurrentActivity, serviceDepartmentTypeEntity.message, Toast.LENGTH_LONG).show();

                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A separate if rather than else, so each response is checked against both codes; in this
        // branch statuscode is a boolean.
        if (RequestID == WebURLCode.ITEM_CATEGORY_LIST_CODE) {
            try {
                final CategoryEntity categoryEntity = Smart.GetGSON().fromJson(Response, CategoryEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (categoryEntity.statuscode == true) {
                            // Each successful response appends to the list and builds a fresh
                            // adapter around it, using the listener made in setUpRecyclerView.
                            categoryEntities.addAll(categoryEntity.getArrData());

                            categoryRecyclerviewAdapter = new CategoryRecyclerviewAdapter(categoryEntities, CurrentActivity, categoryClickListner);
                            category_recyclerView.setAdapter(categoryRecyclerviewAdapter);
                            categoryRecyclerviewAdapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(CurrentActivity, categoryEntity.getErrordata().message, Toast.LENGTH_LONG).show();

                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    /**
     * Posts the stored CompanyID as JSON; with no stored value the field is an empty string.
     */
    private void GetServiceDepartmentType() {

        String Url = "https://www.appvendor.example/webapi/api/service/ServiceDepartmentList";
        Map Data = new HashMap<String, String>();
        Data.put("companyid", CompanyId);


        JSONObject MergeDataUniversal = new JSONObject(Data);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, MergeDataUniversal.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, Url, requestBody, WebURLCode.GET_SERVICE_DEPARTMENT_ID_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer task that moves the banner slider forward one page on each tick and wraps back to the
     * first page after the last one.
     */
    private class RemindTask extends TimerTask {
        /**
         * Index of the slide the next tick will show.
         */
        private int page = 0;
        private int numberOfPages;
        private ViewPager mViewPager;

        public RemindTask(int numberOfPages, ViewPager mViewPager) {
            this.numberOfPages = numberOfPages;
            this.mViewPager = mViewPager;
        }

        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, and the ViewPager may only be touched on
            // the UI thread, so each tick is posted there.
            DashboardActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    // With four pages the ticks show slides 0, 1, 2 and 3; on the fifth tick page
                    // is 4, so slide 0 is shown and page resets, and the sixth tick shows slide 0
                    // again, keeping it up for about 6 seconds after each wrap.
                    if (page >= numberOfPages) {
                        mViewPager.setCurrentItem(0);
                        page = 0;
                    } else {
                        // Post-increment shows the current page and then advances it. Once page
                        // reaches numberOfPages, past the last slide, the slider jumps back to the
                        // first slide and counting restarts at 0.
                        mViewPager.setCurrentItem(page++);
                    }
                }
            });

        }
    }
}
