/*
 * Drives the account screens under Robolectric against the server object, whose tables (customers,
 * otps, registrationrequests, loginhistory) the tests read back. The paths covered are splash to
 * login, login and the preferences it stores, stay logged in, choosing and changing a child
 * company, and logout. They also include registration and profile update, OTP-backed registration
 * requests, forgotten and changed passwords, a mobile change, the support and contact screens, and
 * refusals on bad input or a stopped server. Each test types into and clicks views by id, then
 * checks the screen reached and what the server or preferences hold. The server starts with two
 * customers, as the refusal tests assert.
 */
package evrano.cloudapp.net.cpsservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import evrano.cloudapp.net.cpsservices.Activity.ChangeMobileNumber;
import evrano.cloudapp.net.cpsservices.Activity.ChangePasswordActivity;
import evrano.cloudapp.net.cpsservices.Activity.ChildCompanyActivity;
import evrano.cloudapp.net.cpsservices.Activity.ContactUsActivity;
import evrano.cloudapp.net.cpsservices.Activity.DashboardActivity;
import evrano.cloudapp.net.cpsservices.Activity.EnterOTPActivity;
import evrano.cloudapp.net.cpsservices.Activity.FAQsActivity;
import evrano.cloudapp.net.cpsservices.Activity.ForgetPasswordActivity;
import evrano.cloudapp.net.cpsservices.Activity.ForgotPassword;
import evrano.cloudapp.net.cpsservices.Activity.LoginActivity;
import evrano.cloudapp.net.cpsservices.Activity.OTPVerficationActivity;
import evrano.cloudapp.net.cpsservices.Activity.RegistrationActivity;
import evrano.cloudapp.net.cpsservices.Activity.RequestForRegistrationActivity;
import evrano.cloudapp.net.cpsservices.Activity.SplashScreenActivity;
import evrano.cloudapp.net.cpsservices.Dialog.SupportDialog;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @Test
    public void launcherShowsSplashThenLogin() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent has to resolve to the splash screen, which both halves of the test
        // then use.
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        // No frames are drawn until the splash is left, so it is left mid-animation.
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashScreenActivity> left = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        // Destroys the splash while frames are paused, before its animation can finish.
        left.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        // Runs 3 s of queued main-looper work. Any delayed start the destroyed splash left behind
        // would fire here, and the next line requires that none did.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // A second splash is kept alive for the same 3 s and must move on to the login screen.
        SplashScreenActivity splash = start(SplashScreenActivity.class, launcher);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        follow(splash, LoginActivity.class);
    }

    @Test
    public void loginOpensDashboardAndStoresTheCustomer() throws Exception {
        // Logging in as the first stored customer opens the dashboard and fills clientid,
        // personid, username and CompanyID in preferences; 501 is both client and person here.
        follow(login("9876543210", "secret1"), DashboardActivity.class);
        assertEquals("501", prefs().GetSPDataString("clientid", ""));
        assertEquals("501", prefs().GetSPDataString("personid", ""));
        assertEquals("9876543210", prefs().GetSPDataString("username", ""));
        assertEquals("166", prefs().GetSPDataString("CompanyID", ""));
        String kept = prefs().GetSPDataString("Password", "");
        // The password is kept, but not as the typed text, so the stored value must be non-empty
        // and must not contain it.
        assertTrue(!kept.isEmpty() && !kept.contains("secret1"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // A wrong password gives the error toast, keeps the login screen open and stores no
        // clientid.
        LoginActivity login = login("9876543210", "wrong");
        awaitToast("Username or Password is Wrong!!");
        assertFalse(login.isFinishing());
        assertEquals("", prefs().GetSPDataString("clientid", ""));
    }

    @Test
    public void emptyPasswordShowsItsError() throws Exception {
        login("9876543210", "");
        // An empty password is reported in a dialog with this exact message.
        assertEquals("Please Enter Password!!", message(awaitDialog()));
    }

    /**
     * Ticking stay logged in before logging in makes a later LoginActivity go straight to the
     * dashboard without any typing.
     */
    @Test
    public void stayLoggedInSkipsTheLoginNextTime() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_login_uname, "9876543210");
        type(login, R.id.edt_login_pwd, "secret1");
        click(login, R.id.chk_stay_logged_in);
        click(login, R.id.btn_login_login);
        follow(login, DashboardActivity.class);
        follow(start(LoginActivity.class), DashboardActivity.class);
    }

    @Test
    public void customerWithChildCompaniesPicksOneFirst() throws Exception {
        // A customer with child companies sees the company list first. Tapping adapter position 1,
        // the second row, stores client 602 and its name before the dashboard opens.
        ChildCompanyActivity companies = follow(login("9123456780", "secret2"), ChildCompanyActivity.class);
        android.support.v7.widget.RecyclerView list = companies.findViewById(R.id.rv_child_client);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // needs both rows on screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        follow(companies, DashboardActivity.class);
        assertEquals("602", prefs().GetSPDataString("clientid", ""));
        assertEquals("Shah Labs South", prefs().GetSPDataString("clientname", ""));
    }

    /**
     * For a customer with child companies the dashboard menu shows change company. Picking
     * position 0 finishes the list and switches clientid to 601.
     */
    @Test
    public void changeCompanyFromTheDashboardMenu() throws Exception {
        // The first list is closed without a pick, and the dashboard is then started on its own.
        follow(login("9123456780", "secret2"), ChildCompanyActivity.class).finish();
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertTrue(shadowOf(dashboard).getOptionsMenu().findItem(R.id.action_change_company).isVisible());
        shadowOf(dashboard).clickMenuItem(R.id.action_change_company);
        ChildCompanyActivity companies = follow(dashboard, ChildCompanyActivity.class);
        android.support.v7.widget.RecyclerView list = companies.findViewById(R.id.rv_child_client);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(companies.isFinishing());
        assertEquals("601", prefs().GetSPDataString("clientid", ""));
    }

    @Test
    public void logoutClearsTheSessionAndRecordsIt() throws Exception {
        // Logging out asks for confirmation, then returns to the splash and clears clientid. The
        // server records one loginhistory row for person 501 with action logout.
        signedIn();
        DashboardActivity dashboard = start(DashboardActivity.class);
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(SplashScreenActivity.class.getName(), started(dashboard).getComponent().getClassName());
        assertEquals("", prefs().GetSPDataString("clientid", ""));
        // The history row is waited for, since it can reach the server after the splash has
        // already started.
        await(() -> server.table("loginhistory").size() == 1);
        JsonObject history = server.table("loginhistory").get(0).getAsJsonObject();
        assertEquals("501", history.get("personid").getAsString());
        assertEquals("logout", history.get("action").getAsString());
    }

    /**
     * Fills the form in mode "I" with a fixed name, email and a new mobile number, then presses
     * register. The caller picks the password and its confirmation, so mismatches can be tested.
     */
    private RegistrationActivity registration(String password, String confirm) {
        RegistrationActivity registration = start(RegistrationActivity.class, new Intent().putExtra("Registartion_Mode", "I"));
        type(registration, R.id.edt_reg_fname, "Nita");
        type(registration, R.id.edt_reg_lname, "Desai");
        type(registration, R.id.edt_reg_email, "nita@example.com");
        type(registration, R.id.edt_reg_mob_no1, "9000000001");
        type(registration, R.id.edt_reg_pwd, password);
        type(registration, R.id.edt_reg_cnfrm_pwd, confirm);
        click(registration, R.id.btn_reg_register);
        return registration;
    }

    @Test
    public void registeredCustomerCanLogIn() throws Exception {
        // A new customer can log in with the mobile and password just registered; clientname joins
        // the first and last names with one space.
        RegistrationActivity registration = registration("newpass1", "newpass1");
        follow(registration, LoginActivity.class);
        follow(login("9000000001", "newpass1"), DashboardActivity.class);
        assertEquals("Nita Desai", prefs().GetSPDataString("clientname", ""));
    }

    @Test
    public void profileIsUpdatedWithoutAPassword() throws Exception {
        signedIn();
        // Mode "U" opens the form filled with the signed-in customer's mobile. Changing only the
        // names and submitting, with no password typed, returns to login and renames customer 501
        // on the server.
        RegistrationActivity profile = start(RegistrationActivity.class, new Intent().putExtra("Registartion_Mode", "U"));
        assertEquals("9876543210", text(profile, R.id.edt_reg_mob_no1));
        type(profile, R.id.edt_reg_fname, "Asha");
        type(profile, R.id.edt_reg_lname, "Shah");
        click(profile, R.id.btn_reg_register);
        follow(profile, LoginActivity.class);
        assertEquals("Asha Shah", server.first("customers", "clientid", "501").get("clientname").getAsString());
    }

    @Test
    public void registrationRefusesPasswordsThatDiffer() throws Exception {
        // Differing passwords bring a dialog, and the server keeps its two starting customers.
        registration("newpass1", "newpass2");
        assertNotNull(awaitDialog());
        assertEquals(2, server.table("customers").size());
    }

    /**
     * Returns the first OTP the server recorded for this mobile, in table order, or null when none
     * was sent.
     */
    private String otpSentTo(String mobile) {
        for (com.google.gson.JsonElement otp : server.table("otps")) {
            if (otp.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return otp.getAsJsonObject().get("otp").getAsString();
            }
        }
        return null;
    }

    /** Types the start of a lab name, sees both labs suggested and picks the first. */
    private void pickFirstLab(RequestForRegistrationActivity request) throws Exception {
        type(request, R.id.rfr_txt_select_path_lab, "cit");
        android.widget.AutoCompleteTextView lab = request.findViewById(R.id.rfr_txt_select_path_lab);
        await(() -> lab.getAdapter() != null);
        // Exactly two suggestions must match, and the first row's text view is clicked as a user
        // would.
        assertEquals(2, lab.getAdapter().getCount());
        lab.getAdapter().getView(0, null, (android.view.ViewGroup) lab.getParent()).findViewById(R.id.textView1).performClick();
    }

    /** Fills in the name and email, sends the request and hands back what the server stored. */
    private JsonObject submit(RequestForRegistrationActivity request, String name, String email) throws Exception {
        type(request, R.id.rfr_txt_first_name, name);
        type(request, R.id.rfr_txt_email, email);
        click(request, R.id.btn_request_for_regsiter);
        follow(request, LoginActivity.class);
        // Row 0 is read, so each test that calls this sends only one request.
        return server.table("registrationrequests").get(0).getAsJsonObject();
    }

    @Test
    public void verifiedMobileNumberRequestsRegistration() throws Exception {
        // A wrong code, "0000", leaves the OTP screen with a field error. The code the server
        // recorded is accepted and opens the request form with the mobile already filled in.
        // Picking the first lab fills its name, state and city, and the stored request carries
        // that lab's DistributorID 71 and the verified mobile.
        OTPVerficationActivity verification = start(OTPVerficationActivity.class);
        type(verification, R.id.editTextPhone, "9000000002");
        click(verification, R.id.btn_continue_verify);
        EnterOTPActivity enterOtp = follow(verification, EnterOTPActivity.class);
        type(enterOtp, R.id.edt_enter_otp, "0000");
        click(enterOtp, R.id.btn_enter_otp_verify);
        assertEquals("The OTP is not valid.", ((android.widget.EditText) enterOtp.findViewById(R.id.edt_enter_otp)).getError().toString());
        type(enterOtp, R.id.edt_enter_otp, otpSentTo("9000000002"));
        click(enterOtp, R.id.btn_enter_otp_verify);
        RequestForRegistrationActivity request = follow(enterOtp, RequestForRegistrationActivity.class);
        assertEquals("9000000002", text(request, R.id.rfr_txt_mobile_number));

        pickFirstLab(request);
        assertEquals("City Path Lab", text(request, R.id.rfr_txt_select_path_lab));
        assertEquals("Gujarat", text(request, R.id.rfr_txt_state));
        assertEquals("Ahmedabad", text(request, R.id.rfr_txt_city));
        JsonObject saved = submit(request, "Nita Desai", "nita@example.com");
        assertEquals("71", saved.get("DistributorID").getAsString());
        assertEquals("9000000002", saved.get("mobileno").getAsString());
    }

    @Test
    public void labNameTypedAfterAPickIsSentWithoutItsDistributor() throws Exception {
        // Typing a new lab name over a picked one sends the typed name with DistributorID "0", so
        // the earlier pick's id is not kept.
        RequestForRegistrationActivity request = start(RequestForRegistrationActivity.class, new Intent().putExtra("mobileno", "9000000004"));
        pickFirstLab(request);
        type(request, R.id.rfr_txt_select_path_lab, "Sunrise Diagnostics");
        JsonObject saved = submit(request, "Ravi Patel", "ravi@example.com");
        assertEquals("Sunrise Diagnostics", saved.get("DistributorName").getAsString());
        assertEquals("0", saved.get("DistributorID").getAsString());
    }

    @Test
    public void forgottenPasswordIsChangedAfterTheOtp() throws Exception {
        // After the OTP for a known customer, the change screen hides the old-password row, and
        // the server stores the new password as typed.
        ForgotPassword forgot = start(ForgotPassword.class);
        type(forgot, R.id.edt_forget_username, "9876543210");
        click(forgot, R.id.forgot_btn_submit);
        EnterOTPActivity enterOtp = follow(forgot, EnterOTPActivity.class);
        type(enterOtp, R.id.edt_enter_otp, otpSentTo("9876543210"));
        click(enterOtp, R.id.btn_enter_otp_verify);
        ChangePasswordActivity change = follow(enterOtp, ChangePasswordActivity.class);
        assertEquals(android.view.View.GONE, change.findViewById(R.id.ll_reg_old_pwd).getVisibility());
        type(change, R.id.edt_chng_new_pwd, "fresh12");
        type(change, R.id.edt_chng_cnfrm_pwd, "fresh12");
        click(change, R.id.ll_submit);
        assertEquals("Password Changed Successfully. Please Login Again.", message(awaitDialog()));
        assertEquals("fresh12", server.first("customers", "clientid", "501").get("password").getAsString());
    }

    @Test
    public void passwordResetMailGoesToARegisteredEmail() throws Exception {
        // A reset request for a registered email is acknowledged with a toast.
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.edt_forget_pwd_email, "asha@example.com");
        click(forget, R.id.btn_forget_pwd_submit);
        awaitToast("We have sent E-Mail on your register Mail box.");
    }

    @Test
    public void passwordIsChangedWhileLoggedIn() throws Exception {
        // While signed in, changing the password needs the old one. After the dialog is confirmed,
        // the server holds the new password and the session's clientid is cleared.
        started(login("9876543210", "secret1"));
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.edt_chng_old_pwd, "secret1");
        type(change, R.id.edt_chng_new_pwd, "better1");
        type(change, R.id.edt_chng_cnfrm_pwd, "better1");
        click(change, R.id.ll_submit);
        press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("better1", server.first("customers", "clientid", "501").get("password").getAsString());
        assertEquals("", prefs().GetSPDataString("clientid", ""));
    }

    @Test
    public void mobileNumberIsChangedAfterTheOtp() throws Exception {
        // The OTP goes to the new number, not the old one. The OTP screen is started by hand from
        // the intent the change screen sent, and its RESULT_OK is handed back with receiveResult,
        // since Robolectric does not deliver results between activities itself. Only then is the
        // new number saved.
        signedIn();
        ChangeMobileNumber change = start(ChangeMobileNumber.class);
        type(change, R.id.cm_txt_old_mobile, "9876543210");
        type(change, R.id.cm_txt_new_mobile, "9000000003");
        click(change, R.id.cm_send_otp);
        Intent otpIntent = started(change);
        EnterOTPActivity enterOtp = start(EnterOTPActivity.class, otpIntent);
        type(enterOtp, R.id.edt_enter_otp, otpSentTo("9000000003"));
        click(enterOtp, R.id.btn_enter_otp_verify);
        assertEquals(Activity.RESULT_OK, shadowOf(enterOtp).getResultCode());
        shadowOf(change).receiveResult(otpIntent, Activity.RESULT_OK, null);
        assertEquals("Mobile Number Changed Successfully. Please Login Again.", message(awaitDialog()));
        assertEquals("9000000003", server.first("customers", "clientid", "501").get("contactnum").getAsString());
    }

    @Test
    public void needAssistanceShowsTheSupportTeam() throws Exception {
        // Need assistance shows the support dialog listing the support lead, and the FAQs link
        // starts FAQsActivity.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.txt_login_need_assistance);
        await(() -> login.getSupportFragmentManager().findFragmentByTag(SupportDialog.class.getSimpleName()) != null);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag(SupportDialog.class.getSimpleName());
        // Runs pending main-looper work so the dialog's message is in place before it is read.
        ShadowLooper.idleMainLooper();
        assertTrue(message((AlertDialog) dialog.getDialog()).contains("Kiran Patel (Support Lead)"));
        click(login, R.id.txt_login_FAQs);
        assertEquals(FAQsActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void contactUsListsContactsAndShowsThePlace() throws Exception {
        // Contact us fills its team text from the server, which is waited for here. Locate starts
        // an intent whose data is a geo: URI with the office coordinates.
        ContactUsActivity contact = start(ContactUsActivity.class);
        await(() -> text(contact, R.id.txt_contact_us_team).contains("Meera Joshi"));
        click(contact, R.id.btn_contact_us_locate);
        assertTrue(started(contact).getData().toString().startsWith("geo:23.035171,72.527795"));
    }

    @Test
    public void loginWithoutTheServerShowsItFailed() throws Exception {
        // With the server stopped, the login shows the failure toast, leaves no dialog showing and
        // stores no clientid.
        server.stop();
        LoginActivity login = login("9876543210", "secret1");
        awaitToast(login.getString(R.string.login_failed));
        // The latest dialog shown during the attempt has to be closed by the time the failure is
        // reported.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", prefs().GetSPDataString("clientid", ""));
    }

    @Test
    public void registrationRefusesAnInvalidEmail() throws Exception {
        // An email without "@" is refused with a dialog, and the server keeps its two customers.
        RegistrationActivity registration = start(RegistrationActivity.class, new Intent().putExtra("Registartion_Mode", "I"));
        type(registration, R.id.edt_reg_fname, "Nita");
        type(registration, R.id.edt_reg_lname, "Desai");
        type(registration, R.id.edt_reg_email, "nita.example.com");
        type(registration, R.id.edt_reg_mob_no1, "9000000001");
        click(registration, R.id.btn_reg_register);
        assertNotNull(awaitDialog());
        assertEquals(2, server.table("customers").size());
    }
}
