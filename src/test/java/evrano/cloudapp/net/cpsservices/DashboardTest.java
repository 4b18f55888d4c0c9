/*
 * Robolectric tests of the home screens and the screens reached from them. They check the
 * dashboard tiles and the intents each one starts, the banner slider timers stopping on destroy,
 * the pending-sync counter, and the forced-update prompt driven by Remote Config defaults. They
 * also cover the V2 drawer and logout, the FAQ drill-down, paged notifications, push notification
 * intents and the web view screen. Department data shared between screens is read through the
 * preferences helper, and pushed notifications are read back from the shadow NotificationManager
 * under their numeric ids.
 */
package evrano.cloudapp.net.cpsservices;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Activity.AddressActivity;
import evrano.cloudapp.net.cpsservices.Activity.CallListActivity;
import evrano.cloudapp.net.cpsservices.Activity.ChangePasswordActivity;
import evrano.cloudapp.net.cpsservices.Activity.ContactUsActivity;
import evrano.cloudapp.net.cpsservices.Activity.DashboardActivity;
import evrano.cloudapp.net.cpsservices.Activity.DashboardActivityV2;
import evrano.cloudapp.net.cpsservices.Activity.ExpandedNotificationActivity;
import evrano.cloudapp.net.cpsservices.Activity.FAQsActivity;
import evrano.cloudapp.net.cpsservices.Activity.FAQsAnswerActivity;
import evrano.cloudapp.net.cpsservices.Activity.LoginActivity;
import evrano.cloudapp.net.cpsservices.Activity.NotificationsActivity;
import evrano.cloudapp.net.cpsservices.Activity.OrderListActivity;
import evrano.cloudapp.net.cpsservices.Activity.ProductListActivity;
import evrano.cloudapp.net.cpsservices.Activity.SearchProductActivity;
import evrano.cloudapp.net.cpsservices.Activity.ShoppingCartActivity;
import evrano.cloudapp.net.cpsservices.Activity.ShowImageActivity;
import evrano.cloudapp.net.cpsservices.Activity.WebViewActivity;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSaveConsumptionEntry;
import evrano.cloudapp.net.cpsservices.FCM.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {

    @Test
    public void dashboardGreetsLoadsDepartmentsAndOpensEachTile() throws Exception {
        signedIn();
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertEquals("Welcome, Asha Mehta", text(dashboard, R.id.dashboard_txt_welcome));
        // The banner slider is expected to hold four pages.
        assertEquals(4, ((android.support.v4.view.ViewPager) dashboard.findViewById(R.id.dashboard_slider_pager)).getAdapter().getCount());
        // Departments load asynchronously into preferences. Waiting for the count of 2 ensures
        // that tile 1 passes the full department list.
        await(() -> prefs().GetSPDataInteger("ServiceDeptCount", 0) == 2);
        RecyclerView tiles = dashboard.findViewById(R.id.trueColor_dashboard_recyclerView);
        // The expected target for each tile, by adapter position. Index 1 is the service-request
        // entry, which also carries "from" and the depttype list.
        Class<?>[] opened = {ProductListActivity.class, ProductListActivity.class, SearchProductActivity.class, ShoppingCartActivity.class,
                AddressActivity.class, CallListActivity.class, OrderListActivity.class, ContactUsActivity.class, ChangePasswordActivity.class};
        assertEquals(opened.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < opened.length; i++) {
            // Scrolling and then idling the looper lays out the holder; without that,
            // findViewHolderForAdapterPosition can return null.
            tiles.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = started(dashboard);
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            if (i == 1) {
                assertEquals("requestservice", intent.getStringExtra("from"));
                assertEquals(2, intent.getExtras().getParcelableArrayList("depttype").size());
            }
        }
    }

    /**
     * Counts live threads whose names start with "Timer-", the default name of java.util.Timer
     * threads, as a measure of running slider timers.
     */
    private long sliderTimers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-") && thread.isAlive()).count();
    }

    @Test
    public void bannerSlidersStopWithTheirDashboards() throws Exception {
        signedIn();
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(DashboardActivity.class, DashboardActivityV2.class)) {
            long before = sliderTimers();
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> dashboard = Robolectric.buildActivity(screen).setup();
            // Setting up each dashboard must add exactly one timer thread, and destroying it must
            // end that thread.
            assertEquals(before + 1, sliderTimers());
            await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            dashboard.pause().stop().destroy();
            await(() -> sliderTimers() == before);
        }
    }

    @Test
    public void dashboardCountsEntriesWaitingForSync() throws Exception {
        signedIn();
        // Stores one local entry directly so the dashboard counter must read 1.
        TabSaveConsumptionEntry.save(new TabSaveConsumptionEntry(0, "SN5", "CS30", 3001, "Coronary Stent 3.0", "", "B1", 5, "3.0 x 18",
                "2026-01-01", "2028-01-01", 41, "City Hospital", 81, "Dr. Nair", 91, "Vikram", "2026-12-10", "P. Shah", 1, "Implant",
                true, false, 501, "1", false, "", 1, "Festive"));
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertTrue(text(dashboard, R.id.dashboard_txt_offline_stored_entry).contains("1 entries remain to be synced."));
    }

    @Test
    public void olderAppVersionIsAskedToUpdate() throws Exception {
        signedIn();
        Map<String, Object> remote = new HashMap<>();
        remote.put("force_update_required", true);
        remote.put("force_update_current_version", "2.0.0");
        remote.put("force_update_store_url", "https://play.google.com/store/apps/details?id=evrano.cloudapp.net.truecolors");
        // Defaults are served without a fetch, so the dashboard sees a required update to version
        // 2.0.0, which the test expects to be newer than the running app. The positive button must
        // open the store URL.
        FirebaseRemoteConfig.getInstance().setDefaults(remote);
        DashboardActivity dashboard = start(DashboardActivity.class);
        android.app.AlertDialog dialog = awaitDialog();
        assertTrue(message(dialog).startsWith("There is newer version"));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=evrano.cloudapp.net.truecolors", started(dashboard).getDataString());
    }

    @Test
    public void dashboardV2ShowsCardsDrawerAndMenu() throws Exception {
        signedIn();
        DashboardActivityV2 dashboard = start(DashboardActivityV2.class);
        assertEquals("Welcome, Asha Mehta", text(dashboard, R.id.dashboard_txt_welcome));
        click(dashboard, R.id.dashboard_cv_track_service);
        assertEquals(CallListActivity.class.getName(), started(dashboard).getComponent().getClassName());
        DrawerLayout drawer = dashboard.findViewById(R.id.dashboardV2_darwaer_layout);
        android.support.v7.widget.Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Drives the drawer animation by hand: 60 frames of computeScroll with 16 ms of looper
        // time each, about 960 ms, are enough for it to settle open.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming logout clears the stored client id.
        assertEquals("", prefs().GetSPDataString("clientid", ""));
    }

    @Test
    public void faqCategoriesQuestionsAnswerAndImage() throws Exception {
        // Runs without signing in; the FAQ tabs and questions load on their own.
        FAQsActivity faqs = start(FAQsActivity.class);
        TabLayout tabs = faqs.findViewById(R.id.FAQsTabs);
        await(() -> tabs.getTabCount() == 2);
        assertEquals("Ordering", tabs.getTabAt(0).getText().toString());
        RecyclerView questions = faqs.findViewById(R.id.rv_faqs_questions);
        await(() -> questions.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        FAQsAnswerActivity answer = follow(faqs, FAQsAnswerActivity.class);
        assertEquals("How do I place an order?", text(answer, R.id.faqs_answer_txt_question_value));
        await(() -> text(answer, R.id.faqsanswer_txt_answer_value).equals("Add products to the cart and tap Place Order."));
        RecyclerView images = answer.findViewById(R.id.faqs_answer_reference_images_recyclerview);
        ShadowLooper.idleMainLooper();
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShowImageActivity image = follow(answer, ShowImageActivity.class);
        assertEquals("https://www.service-portal.example/faq/order1.png", image.getIntent().getStringExtra("FilePath"));
    }

    @Test
    public void notificationsLoadPageByPage() throws Exception {
        signedIn();
        // Adds 150 notifications to the existing rows, 153 in all. The first page holds 100, and
        // scrolling to row 99 must load the rest.
        for (int i = 0; i < 150; i++) {
            server.table("notifications").add(notification(100 + i));
        }
        NotificationsActivity notifications = start(NotificationsActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rv_notification);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 100);
        list.scrollToPosition(99);
        await(() -> list.getAdapter().getItemCount() == 153);
    }

    private com.google.gson.JsonObject notification(int id) {
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        row.addProperty("notificationid", id);
        row.addProperty("personid", "501");
        row.addProperty("title", "Notice " + id);
        row.addProperty("description", "Text " + id);
        row.addProperty("createdon", "10-Dec-2026");
        return row;
    }

    /**
     * Sends a data message with message, type and id to the messaging service. The posted
     * notification is read back under the id parsed as an int, so id must be numeric.
     */
    private Notification push(String type, String id, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("message", message);
        data.put("type", type);
        data.put("id", id);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("server", data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(Integer.parseInt(id));
    }

    @Test
    public void pushNotificationOpensItsScreen() throws Exception {
        Notification first = push("a", "7", "Spring sale on emulsions");
        Notification second = push("a", "9", "Winter offer on enamels");
        // Notifications 7 and 9 are opened one after the other to show that each content intent
        // keeps its own message.
        ExpandedNotificationActivity expanded = start(ExpandedNotificationActivity.class, shadowOf(first.contentIntent).getSavedIntent());
        assertEquals("New Notification", text(expanded, R.id.txt_expanded_notification_title));
        assertEquals("Spring sale on emulsions", text(expanded, R.id.txt_expanded_notification_description));
        expanded = start(ExpandedNotificationActivity.class, shadowOf(second.contentIntent).getSavedIntent());
        assertEquals("Winter offer on enamels", text(expanded, R.id.txt_expanded_notification_description));
        // A type "t" push routes its tap through the login screen.
        Intent task = shadowOf(push("t", "8", "New call assigned").contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), task.getComponent().getClassName());
    }

    @Test
    public void webPageOpensWithItsToolbar() throws Exception {
        WebViewActivity page = start(WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // Started with an empty intent, the page loads nothing, so the last loaded URL is empty.
        assertEquals("", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertFalse(page.getSupportActionBar() == null);
    }
}
