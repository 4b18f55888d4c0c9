/*
 * Runs the main dashboard screen after login: a navigation drawer, a banner slider that advances
 * on a timer, a grid of cards that each open another screen, and a count of consumption entries
 * still waiting to sync. The setup steps in onCreate must run in order: init loads the session
 * values, UIComponent then uses them to build the views and ask the server for the service
 * department list, and setColor then tints icons that UIComponent looked up. The department list
 * comes back in OnResponse and is kept to pass along when a service request is started. Logout,
 * company switching, the camera permission and forced update prompts all come back to this class
 * as callbacks.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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

import evrano.cloudapp.net.cpsservices.Adapter.SliderPagerAdapter;
import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.ForceUpdateChecker;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSaveConsumptionEntry;
import evrano.cloudapp.net.cpsservices.Entity.ServiceDepartmentTypeEntity;
import evrano.cloudapp.net.cpsservices.Interface.YesNoAlertDialogListener;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Serves as the click, drawer, yes/no dialog, web response and update listener for its own views,
 * so each callback checks an id or request code to tell its sources apart.
 */
public class DashboardActivityV2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        YesNoAlertDialogListener, WebService.WSResponse, ForceUpdateChecker.OnUpdateNeededListener {

    /**
     * Stored reference to this activity, used as the Context for intents, toasts, preferences and
     * web calls throughout the class.
     */
    private Activity CurrentActivity = this;
    private CardView cv_product_list, cv_request_service, cv_track_service,
            cv_service_history, cv_my_address, cv_contact_us, cv_change_password,
            cv_search_product, cv_order_list, cv_cart, cv_about_us, cv_consumption;
    private NavigationView navigationView;
    private ImageView iv_report, iv_consumption, iv_consumption_list, iv_sync;
    private LinearLayout ll_report, ll_merilCardio, ll_service_module, ll_shopping_module, ll_sync, ll_consumption_list;
    private ViewPager mViewPager;
    /** Moves the banner slider; cancelled when the screen is destroyed. */
    private Timer timer;
    private TextView txt_welcome, txt_offline_entries;
    private SliderPagerAdapter mCustomPagerAdapter;
    private SharedPrefManager spm;
    private String user, childcompany, CompanyId;
    /**
     * Intent extra key that tells the consumption screen whether camera permission was granted.
     */
    private static final String PERMISSION = "permission";
    /**
     * Ties the camera permission request in requestPermission to its answer in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Refilled on each onResume with the entries not yet synced; its size is the number shown on
     * the screen.
     */
    ArrayList<TabSaveConsumptionEntry> saveConsumptionEntries = new ArrayList<>();
    /**
     * Department entries from the server; filled in OnResponse and passed to the request service
     * screen.
     */
    ArrayList<ServiceDepartmentTypeEntity.Data> arr_service_dept_type;
    ArrayList<Integer> arr_servicedept_id;
    ArrayList<String> arr_servicedept_name;
    /**
     * Log lines from this class are tagged with the DashboardActivity class name.
     */
    private static final String TAG = DashboardActivity.class.getSimpleName();
    private CircleImageView img_nav_header_prof_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate and setContentView must come before any findViewById, and init must come
        // before UIComponent because UIComponent reads user and CompanyId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_v2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        init();
        UIComponent();
        setColor();
        DrawerLayout drawerLayout = findViewById(R.id.dashboardV2_darwaer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.getMenu();
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);
        TextView navUsername = (TextView) headerView.findViewById(R.id.dbv2_nav_header_username);
        TextView navCompany = (TextView) headerView.findViewById(R.id.dbv2_nav_header_company_name);
        img_nav_header_prof_pic = (CircleImageView) headerView.findViewById(R.id.dbv2_nav_header_circle_iv);
        // The name and company are each set twice; the later calls replace the earlier text, so
        // the header ends up showing the stored name rather than the username.
        navUsername.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("username", "").toUpperCase());
        navCompany.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("companyname", "").toUpperCase());
        navUsername.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("name", "").toUpperCase());
        navCompany.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("companyname", "").toUpperCase());

        FirebaseInstanceId.getInstance().getToken();
        // The listener only logs a failure; on success the token is read and not stored or sent
        // anywhere in this class.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        task.getResult().getToken();
                    }
                });

    }

    /**
     * Caches session values once per creation; childcompany is read later by the options menu, and
     * CompanyId by GetServiceDepartmentType.
     */
    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        user = spm.GetSPDataString("clientname", "");
        childcompany = spm.GetSPDataString("ChildCompany", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
    }

    /**
     * Builds the slider and starts its timer, binds every card and layout and sets their click
     * listeners, then starts the department list request as its last step.
     */
    private void UIComponent() {
        ArrayList<String> arrImageList = new ArrayList<>();
        arrImageList.add("https://www.cloudportal.example/Taskportal/images/banners/TrueColor1.jpg");
        arrImageList.add("https://www.cloudportal.example/Taskportal/images/banners/TrueColor2.jpg");
        arrImageList.add("https://www.cloudportal.example/Taskportal/images/banners/TrueColor3.jpg");
        arrImageList.add("https://www.cloudportal.example/Taskportal/images/banners/TrueColor4.jpg");
        // The four banner addresses are the slider's only images, and their count also sets how
        // many pages RemindTask cycles through.
        mCustomPagerAdapter = new SliderPagerAdapter(CurrentActivity, arrImageList);

        mViewPager = (ViewPager) findViewById(R.id.dashboard_slider_pager);
        // The adapter is set only when the pager exists in the layout.
        if (mViewPager != null)
            mViewPager.setAdapter(mCustomPagerAdapter);
        timer = new Timer();
        // The first tick fires at once and later ticks every 3000 ms, so a full pass over the
        // banners takes about twelve seconds.
        timer.schedule(new RemindTask(arrImageList.size(), mViewPager), 0, 3000);

        txt_welcome = findViewById(R.id.dashboard_txt_welcome);
        txt_offline_entries = findViewById(R.id.dashboard_txt_offline_stored_entry);
        // user comes from the stored client name; an empty value leaves the text as just the
        // greeting.
        txt_welcome.setText("Welcome, " + user);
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
        ll_service_module = findViewById(R.id.dashboard_ll_service_module);
        ll_shopping_module = findViewById(R.id.dashboard_ll_shopping_module);
        ll_merilCardio = findViewById(R.id.dashboard_ll_merilCardio);
        ll_sync = findViewById(R.id.dashboard_ll_sync);
        ll_consumption_list = findViewById(R.id.dashboard_ll_consumption_list);
        iv_consumption = findViewById(R.id.iv_consumption);
        iv_consumption_list = findViewById(R.id.iv_consumption_list);
        iv_sync = findViewById(R.id.iv_sync);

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

        // Only the service module is visible on this screen; the shopping and other module layouts
        // are hidden whatever the session holds.
        ll_service_module.setVisibility(View.VISIBLE);
        ll_shopping_module.setVisibility(View.GONE);
        ll_merilCardio.setVisibility(View.GONE);

        GetServiceDepartmentType();
    }

    /**
     * Must run after UIComponent, since the three icons are only assigned there.
     */
    private void setColor() {
        iv_sync.setColorFilter(ContextCompat.getColor(CurrentActivity, R.color.colorPrimary));
        iv_consumption_list.setColorFilter(ContextCompat.getColor(CurrentActivity, R.color.colorPrimary));
        iv_consumption.setColorFilter(ContextCompat.getColor(CurrentActivity, R.color.colorPrimary));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; most cards open a screen with no extras, while
        // product list, request service and address pass a "from" value that tells the shared
        // target screen which mode to use.
        switch (v.getId()) {
            case R.id.dashboard_cv_product_list:
                Intent i = new Intent(CurrentActivity, ProductListActivity.class);
                i.putExtra("from", "productlist");
                startActivity(i);
                break;
            case R.id.dashboard_cv_about_us:
                startActivity(new Intent(CurrentActivity, WebViewActivity.class));
                break;
            case R.id.dashboard_cv_order_list:
                startActivity(new Intent(CurrentActivity, OrderListActivity.class));
                break;
            case R.id.dashboard_cv_cart:
                startActivity(new Intent(CurrentActivity, ShoppingCartActivity.class));
                break;
            case R.id.dashboard_cv_request_service:
                Intent intent = new Intent(CurrentActivity, ProductListActivity.class);
                intent.putExtra("from", "requestservice");
                // Uses the department count saved to preferences in OnResponse; when it is zero or
                // unset, the request service screen opens with no department list.
                if (spm.GetSPDataInteger("ServiceDeptCount", 0) > 0) {
                    // The ArrayList goes into the intent as a Serializable extra, so its elements
                    // must be serializable when the activity starts.
                    intent.putExtra("depttype", arr_service_dept_type);
                }
                startActivity(intent);
                break;
            case R.id.dashboard_cv_contact_us:
                startActivity(new Intent(CurrentActivity, ContactUsActivity.class));
                break;
            case R.id.dashboard_cv_my_address:
                Intent address_intent = new Intent(CurrentActivity, AddressActivity.class);
                address_intent.putExtra("from", "addnew");
                startActivity(address_intent);
                break;
            case R.id.dashboard_cv_track_service:
                startActivity(new Intent(CurrentActivity, CallListActivity.class));
                break;
            case R.id.dashboard_cv_search_product:
                startActivity(new Intent(CurrentActivity, SearchProductActivity.class));
                break;
            case R.id.dashboard_cv_change_password:
                startActivity(new Intent(CurrentActivity, ChangePasswordActivity.class));
                break;
            case R.id.dashboard_cv_service_history:
                startActivity(new Intent(CurrentActivity, ProductServiceHistoryActivity.class));
                break;
            case R.id.dashboard_cv_merilCardio_consumption:
                // With the camera permission already granted the screen opens at once; otherwise
                // the permission request is made and the screen opens later, from
                // onRequestPermissionsResult.
                if (checkPermission()) {
                    Intent in = new Intent(CurrentActivity, ConsumptionActivity.class);
                    in.putExtra(PERMISSION, true);
                    startActivity(in);
                } else {
                    requestPermission();
                }
                break;
            //changes for offline functionality
            case R.id.dashboard_ll_sync:
                // Sync needs a network connection, so offline the sync screen is not opened and an
                // error toast is shown instead.
                if (Smart.isInternetAvailable(CurrentActivity))
                    startActivity(new Intent(CurrentActivity, SyncronaizationActivity.class));
                else
                    CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                break;
            case R.id.dashboard_ll_consumption_list:
                startActivity(new Intent(CurrentActivity, ConsumptionListActivity.class));
                break;

        }
    }

    /**
     * The answer comes back in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(DashboardActivityV2.this,
                new String[]{android.Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_logout).setVisible(true);
        // The stored child company text has "[" and "}" removed and is trimmed; for example "[ }"
        // becomes empty and hides the switch item, while any text left over shows it.
        if (childcompany.replace("[", "").replace("}", "").trim().length() > 0) {
            menu.findItem(R.id.action_change_company).setVisible(true);
        } else {
            menu.findItem(R.id.action_change_company).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_change_company:
                // Checks the stored value again instead of the cached field, so the switch screen
                // opens only if child companies still exist when the item is tapped.
                if (spm.GetSPDataString("ChildCompany", "").replace("[", "").replace("}", "").trim().length() > 0) {
                    Intent intent = new Intent(CurrentActivity, ChildCompanyActivity.class);
                    intent.putExtra("from", "home");
                    startActivity(intent);
                }
                break;
            case R.id.action_logout:
                String title = "Logout";
                String message = "Do you want to logged out from application?";
                String button1String = "Yes";
                String button2String = "No";
                // Request code 1001 links this dialog to the matching case in
                // onYesNoDialogButtonClicked, where the answer is handled.
                Smart.showYesNoDialog(CurrentActivity, title, message, button1String, button2String, false, 1001, this, getSupportFragmentManager());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false means no drawer item is shown as selected, and a tap on one does nothing
        // here.
        return false;
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(DashboardActivityV2.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int which) {
        switch (requestCode) {
            case 1001:
                switch (which) {
                    case 1:
                        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
                        // The person id is read and the logout recorded before ClearSession, since
                        // the id would not be there to read after the session is cleared.
                        Smart.UpdateLoginHistoryAction(CurrentActivity, sharedPrefManager.GetSPDataString("personid", ""), "", "logout");
                        sharedPrefManager.ClearSession();
                        startActivity(new Intent(CurrentActivity, SplashScreenActivity.class));
                        // finish removes the dashboard, so Back from the splash screen cannot
                        // return to a logged out dashboard.
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, counts as denied; the
                // consumption screen opens either way, and only the flag value differs.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // when permission granted
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(CurrentActivity, ConsumptionActivity.class);
                    i.putExtra(PERMISSION, true);
                    startActivity(i);
                } else {
                    // when permission denied open consumption without camera permission
                    Intent in = new Intent(CurrentActivity, ConsumptionActivity.class);
                    in.putExtra(PERMISSION, false);
                    startActivity(in);
                }
                break;
        }
    }

    /**
     * Moves the slider by one page each time the timer fires, wrapping back to the first page
     * after the last.
     */
    private class RemindTask extends TimerTask {

        private int numberOfPages;

        private ViewPager mViewPager;

        /**
         * Only read and changed inside the posted UI thread Runnable, so every update happens on
         * the main thread.
         */
        private int page = 0;

        public RemindTask(int pages, ViewPager mViewPager) {
            this.numberOfPages = pages;
            this.mViewPager = mViewPager;
        }

        @Override
        public void run() {
            // The timer calls run on its own background thread, and ViewPager must be changed on
            // the UI thread, so the page change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With the four banners the pager is asked for pages 0, 1, 2 and 3, and once
                    // page reaches 4 it jumps back to 0, so each banner shows for one tick of
                    // three seconds.
                    if (page >= numberOfPages) {
                        mViewPager.setCurrentItem(0);
                        page = 0;
                    } else {
                        mViewPager.setCurrentItem(page++);
                    }
                }
            });
        }
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("There is newer version of this application available, click OK to upgrade now?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        redirectStore(updateUrl);
                    }
                }).setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK lets the view intent open the store in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks, so no more page changes are posted to the
        // pager after the activity is gone.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        // The update check runs again on every return to the screen, not only when it is first
        // created.
        ForceUpdateChecker.with(CurrentActivity).onUpdateNeeded(this).check();
        super.onResume();

        ///changes for offline functionality
        /* check for all pending entries and display its length in a notification bar*/
        saveConsumptionEntries = Smart.Select("isSync=0", TabSaveConsumptionEntry.class);
        if (saveConsumptionEntries.size() > 0) {
            txt_offline_entries.setVisibility(View.VISIBLE);
            txt_offline_entries.setText("\t \t \t \t \t " + saveConsumptionEntries.size() + " " + getString(R.string.REMAINING_SYNC_DATA) + "\t \t \t \t \t ");
            // Selecting the TextView is what lets it scroll when its layout uses marquee
            // ellipsizing.
            txt_offline_entries.setSelected(true);
        } else {
            txt_offline_entries.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Status, String response) {
        if (WebURLCode.GET_SERVICE_DEPARTMENT_ID_URL_CODE.equals(RequestCode)) {
            try {
                // Parsing runs on the thread that delivered the response, and only the list and
                // preference updates are posted to the UI thread.
                final ServiceDepartmentTypeEntity serviceDepartmentTypeEntity = Smart.GetGSON().fromJson(response, ServiceDepartmentTypeEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The status code is compared as the string "true"; on success the entries
                        // are added to the list and their total is saved as ServiceDeptCount for
                        // the request service click.
                        if (serviceDepartmentTypeEntity.getStatuscode().equals("true")) {
                            // addAll appends, so a second response would add its entries after the
                            // ones already in the list.
                            arr_service_dept_type.addAll(serviceDepartmentTypeEntity.getArr());
                            spm.SetSPDataInteger("ServiceDeptCount", arr_service_dept_type.size());
                        } else {
                            Toast.makeText(CurrentActivity, serviceDepartmentTypeEntity.message, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the company id as the JSON body {"companyid": CompanyId}; the answer comes back
     * through OnResponse under GET_SERVICE_DEPARTMENT_ID_URL_CODE.
     */
    private void GetServiceDepartmentType() {
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("companyid", CompanyId);
        JSONObject RequestJSON = new JSONObject(jsonMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, String.valueOf(RequestJSON));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://www.cloudportal.example/webapi/api/service/ServiceDepartmentList", body, WebURLCode.GET_SERVICE_DEPARTMENT_ID_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
