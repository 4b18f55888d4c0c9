/*
 * Shows the signed-in person's notifications in a vertical list and fetches them page by page from
 * a web API. onCreate reads the person id from shared preferences, builds the list and sends the
 * request for page 1. Each reply arrives in OnResponse, which appends its items to
 * notificationList and uses the paging fields to decide whether more pages remain. The scroll
 * listener and OnResponse share two fields: pagenumber says which page the next request asks for,
 * and LoadMore decides whether reaching the end of the list may send that request.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import evrano.cloudapp.net.cpsservices.Adapter.NotificationAdapter;
import evrano.cloudapp.net.cpsservices.Adapter.NotificationListAdapter;
import evrano.cloudapp.net.cpsservices.Adapter.NotificationTitleAdapter;
import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Controls.EndlessRecyclerViewScrollListener;
import evrano.cloudapp.net.cpsservices.Entity.GetNotificationListEntity;
import evrano.cloudapp.net.cpsservices.Entity.NotificationEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NotificationsActivity extends AppCompatActivity implements WebService.WSResponse, NotificationListAdapter.OnNotificationClick {
    private static final String TAG = NotificationsActivity.class.getSimpleName();

    /**
     * Kept as an Activity reference so anonymous inner classes, such as the Runnable in
     * OnResponse, can pass this screen as the context.
     */
    private Activity CurrentActivity = this;
    ArrayList<NotificationEntity> arr_notification;
    ProgressDialog progressDialog;
    NotificationAdapter notificationAdapter;
    private RecyclerView rv_notification;
    String UserID, CompanyID;
    LinearLayoutManager layoutManager;
    /**
     * One-based page index sent with each request; it only advances when a reply reports a next
     * page greater than its current page.
     */
    int pagenumber = 1;
    /**
     * True while another page may be requested; the scroll listener clears it before sending so
     * each page is requested once, and OnResponse sets it again only when more pages remain.
     */
    private Boolean LoadMore = true;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Holds every item received so far across pages; the adapter built for page 1 keeps this same
     * list, so later pages only append and notify.
     */
    private ArrayList<GetNotificationListEntity.Data> notificationList;
    private NotificationTitleAdapter notificationTitleAdapter;
    private NotificationListAdapter notificationListAdapter;

    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run before UIComponent, because the first request built there sends UserID,
        // which init loads.
        init();
        UIComponent();
    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        SharedPrefManager SPM = new SharedPrefManager(NotificationsActivity.this);
        UserID = SPM.GetSPDataString("personid", "");
        CompanyID = SPM.GetSPDataString("CompanyID", "");


    }

    private void UIComponent() {

        rv_notification = (RecyclerView) findViewById(R.id.rv_notification);
        rv_notification.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_notification.setLayoutManager(layoutManager);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view)   {
                // Only logs; the next page is requested from onScrolled below.
                LogUtils.printVerbose(TAG, "Str--" + page + "--" + totalItemsCount);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                LogUtils.printVerbose("Scroll", lastVisible + " : " + layoutManager.getItemCount());
                // Fetch the next page once the last item is visible
                if ((lastVisible == layoutManager.getItemCount() - 1)) {
                    // With 10 items loaded, the request fires when position 9 becomes visible;
                    // clearing LoadMore first stops later scroll events from sending the same page
                    // again before the reply arrives.
                    if (LoadMore) {
                        LoadMore = false;
                        GetNotificationList();
                    }

                }

            }
        };
        rv_notification.addOnScrollListener(scrollListener);

        // Page 1 is requested only when a connection is available; otherwise an error box is shown
        // and the list stays empty.
        if (Smart.isInternetAvailable(this)) {
            GetNotificationList();
        } else {
            Smart.ShowErrorMessageBox(this, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        }

        // OnResponse appends to this list, so it has to exist before any reply is handled.
        notificationList = new ArrayList<>();


    }

    /**
     * Sends one page request built from UserID, pagenumber and the page size; the reply comes back
     * through OnResponse with GET_NOTIFICATION_LIST_URL_CODE.
     */
    private void GetNotificationList() {

        Gson gson;
        // serializeNulls keeps a null value in the JSON as an explicit null rather than dropping
        // the key.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();

        Map<String, String> param = new HashMap<>();
        param.put("personid", UserID);
        param.put("pagenumber", String.valueOf(pagenumber));
        param.put("noofrecords", Constants.NO_OF_RECORDS_PER_PAGE);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(param));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://api.example/webapi/api/GetNotificationList/DeviceType=Android", body, WebURLCode.GET_NOTIFICATION_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so it can apply its configured fonts to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void OnResponse(String RequestId, String Status, final String response) {

        switch (RequestId) {
            case WebURLCode.GET_NOTIFICATION_LIST_URL_CODE:
                // A null or empty response is ignored and leaves LoadMore unchanged.
                if (!Smart.isStringNullOrEmpty(response)) {
                    // Parsing and every list update run on the UI thread, because they touch the
                    // RecyclerView and its adapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final GetNotificationListEntity getNotificationResponse = Smart.GetGSON().fromJson(response, GetNotificationListEntity.class);
                            // Any statuscode other than "1" is ignored and changes neither the
                            // list nor LoadMore.
                            if (getNotificationResponse.statuscode.equals("1")) {
                                if (getNotificationResponse.getArr_data().size() > 0) {
                                    if (rv_notification.getVisibility() == View.GONE) {
                                        rv_notification.setVisibility(View.VISIBLE);
                                    }
                                    notificationList.addAll(getNotificationResponse.getArr_data());
                                    // Page 1 creates the adapter over notificationList; later
                                    // pages reuse it and only need a refresh, because their items
                                    // were already appended to the same list.
                                    if (pagenumber > 1) {
                                        notificationTitleAdapter.notifyDataSetChanged();
                                    } else {
                                        notificationTitleAdapter = new NotificationTitleAdapter(CurrentActivity, notificationList);
                                        rv_notification.setAdapter(notificationTitleAdapter);
                                    }

                                    // For example, a reply with current 2, next 3 and totalCount 5
                                    // sets pagenumber to 3 and turns loading back on; current 5
                                    // with totalCount 5, or a next that is not greater than
                                    // current, ends paging.
                                    if (getNotificationResponse.getCurrent() != getNotificationResponse.getTotalCount()) {
                                        if (getNotificationResponse.getNext() > getNotificationResponse.getCurrent()) {
                                            pagenumber = getNotificationResponse.getNext();
                                            LoadMore = true;
                                            LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                        } else {
                                            LoadMore = false;
                                            LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                        }
                                    } else {
                                        LoadMore = false;
                                        LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                    }

                                } else {
                                    // A reply with no items empties the list and hides it,
                                    // whichever page was asked for.
                                    notificationList.clear();
                                    rv_notification.setVisibility(View.GONE);

                                }


                            }
                        }
                    });
                }
                break;

        }

    }

    @Override
    public void onNotificationTaskClick(String taskCode, String taskName) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
