/*
 * Sets up a Robolectric test base that gives each test a fresh local web API server and helpers
 * that drive screens the way a user would. The server's base URL is published as the webapi.host
 * system property before the test body runs. Each step that acts on a view (type, click, press,
 * tap, pick) finishes by idling the main looper, so work posted in reaction runs before the next
 * assertion. Replies come back off the main thread, so await polls a condition while repeatedly
 * draining the looper; follow, started, awaitToast, awaitDialog, pick, pickDate and pickRange all
 * build on it. Seeded preferences come from signedIn, which writes through prefs.
 */
package evrano.cloudapp.net.cpsservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import evrano.cloudapp.net.cpsservices.Activity.LoginActivity;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import webapi.WebApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against its own web API stand-in, started on a free port of 127.0.0.1, and gives
 * the steps a person takes on the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Reassigned before every test by startServer and stopped after it, so no server instance is
     * shared between tests; subclasses read and edit its tables directly.
     */
    protected WebApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the operating system choose a free port, so repeated runs do not collide on
        // a fixed one.
        server = WebApiServer.start(0);
        // Set after start so the URL carries the port actually chosen; a test that points this
        // property elsewhere only affects itself, because the next @Before sets it again.
        System.setProperty("webapi.host", server.baseUrl());
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when the test fails, so the port is released either way.
        server.stop();
    }

    /** The prefs the login stores for customer 501 (Asha Mehta). */
    protected SharedPrefManager signedIn() {
        // Lets screens that need a signed-in customer be started directly without going through
        // LoginActivity; the manager is returned so a test can override one key afterwards, as
        // CatalogueTest does with clientid and ServiceDeptCount.
        SharedPrefManager prefs = prefs();
        prefs.SetSPDataString("clientid", "501");
        prefs.SetSPDataString("personid", "501");
        prefs.SetSPDataString("clientname", "Asha Mehta");
        prefs.SetSPDataString("contactnum", "9876543210");
        prefs.SetSPDataString("username", "9876543210");
        prefs.SetSPDataString("CompanyID", "166");
        return prefs;
    }

    /** Types the mobile number and password on the login screen and taps Login. */
    protected LoginActivity login(String mobile, String password) {
        // Returns without waiting for the login reply; callers wait on the next started activity
        // (started or follow) to know the reply was handled.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_login_uname, mobile);
        type(login, R.id.edt_login_pwd, password);
        click(login, R.id.btn_login_login);
        return login;
    }

    protected SharedPrefManager prefs() {
        return new SharedPrefManager(RuntimeEnvironment.getApplication());
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass fills in the component, so a caller's Intent that carries only extras is aimed
        // at the screen; setup drives the activity through create, start and resume and makes it
        // visible.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains tasks posted during creation so the activity is settled when it is handed back.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    protected void await(Callable<Boolean> condition) throws Exception {
        // Ten-second limit; with 20 ms sleeps between polls that is at most about 500 checks.
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            // Idles before checking so callbacks that background threads posted to the main looper
            // run first; without it the condition could never change.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            // The sleep gives the network threads time to make progress between polls.
            Thread.sleep(20);
        }
        // fail throws an AssertionError, ending the test with this message.
        fail("Timed out waiting");
    }

    /** Waits for the activity to start a screen of that class and opens it as the system would. */
    protected <T extends Activity> T follow(final Activity from, Class<T> screen) throws Exception {
        // A one-slot array because the lambda may only capture effectively final locals but must
        // hand the intent out.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one launch; a launch seen by follow or started is not seen again.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Checks the launch was for the expected class before building it, so a wrong screen fails
        // here rather than later.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // Built from the captured intent so the new screen receives the extras the source activity
        // put in.
        T next = Robolectric.buildActivity(screen, started[0]).setup().get();
        ShadowLooper.idleMainLooper();
        return next;
    }

    /** Waits for the activity to start something and hands back the intent. */
    protected Intent started(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with a clear assertion instead of a NullPointerException when the id is not in
        // this layout.
        assertNotNull(view);
        // performClick calls the click listener directly and skips touch handling; views that
        // react only to touches need tap or a dispatched MotionEvent instead.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void awaitToast(final String text) throws Exception {
        // Only the most recent toast is compared, so an earlier toast with the same text no longer
        // counts once a different one is shown.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected AlertDialog awaitDialog() throws Exception {
        // ProgressDialog is a subclass of AlertDialog, so it is excluded to skip a loading
        // spinner; the dialog must also still be showing, which rules out one already dismissed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** The view of a list row, laid out first if the list has not been yet. */
    protected View row(RecyclerView list, int position) {
        // Idles first so an adapter set by a posted task is attached before looking up the holder.
        ShadowLooper.idleMainLooper();
        // A list that has never been laid out has no view holders, so it is measured and laid out
        // once at 720 by 4000 pixels, tall enough for the leading rows to be bound.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
        }
        // Throws a NullPointerException if the position is still unbound, for example a row below
        // the 4000-pixel height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a row of the pick-list pop-up shown with that tag. */
    protected void pick(final Activity activity, final String tag, int position) throws Exception {
        // Waits for both the fragment and its view, because the fragment can be found before its
        // view has been created.
        await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null && activity.getFragmentManager().findFragmentByTag(tag).getView() != null);
        View popup = activity.getFragmentManager().findFragmentByTag(tag).getView();
        // Clicks the row's ll_popup_list_with_search child rather than the row view itself.
        row((RecyclerView) popup.findViewById(R.id.rv_popup_list_with_search), position).findViewById(R.id.ll_popup_list_with_search).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger put down and lifted on the view. */
    protected void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Touches at (1,1), inside the view; down and up share the same down time, with the up 50
        // ms later so the pair reads as a short tap.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Chooses a day in the date picker dialog shown with that tag and confirms it. */
    protected void pickDate(android.support.v4.app.FragmentActivity activity, String tag, int year, int month, int day) throws Exception {
        // Looks in the support fragment manager, unlike pick and pickRange, which use the
        // framework one.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog)
                ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        // month is zero-based, as in Calendar.
        dialog.updateDate(year, month, day);
        // press works here because DatePickerDialog is an AlertDialog.
        press(dialog, android.content.DialogInterface.BUTTON_POSITIVE);
    }

    /** Sets both days of the date-range dialog shown with that tag to the day given and confirms it. */
    protected void pickRange(Activity activity, String tag, java.util.Calendar day) throws Exception {
        await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        AlertDialog dialog = (AlertDialog) ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
        // Breadth-first walk of the dialog's view tree: every DatePicker found, at any depth, gets
        // the same day, which is how both ends of the range are set.
        java.util.List<View> pending = new java.util.ArrayList<>();
        pending.add(dialog.getWindow().getDecorView());
        while (!pending.isEmpty()) {
            View view = pending.remove(0);
            if (view instanceof android.widget.DatePicker) {
                ((android.widget.DatePicker) view).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    pending.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        press(dialog, android.content.DialogInterface.BUTTON_POSITIVE);
    }

    protected void press(AlertDialog dialog, int button) {
        // getButton returns null until the dialog has been shown, since the buttons are created
        // then.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
