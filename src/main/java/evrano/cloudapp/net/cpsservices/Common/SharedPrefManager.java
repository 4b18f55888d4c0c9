/*
 * Wraps one private SharedPreferences file, named by SP_SharedPref, that holds the app's session
 * and user data under the key constants below. Each instance opens the file and a single editor in
 * its constructor. The setters write through that editor with apply, while ClearSession wipes
 * every key with commit. Separate instances see the same stored values, because they all open the
 * same file name.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    private static final String SP_SharedPref = "SharedPref";

    public static final String SP_ClientName = "clientname";
    public static final String SP_ClientId = "clientid";
    public static final String SP_ClientAddress = "clientaddress";
    public static final String SP_ClientAddress2 = "clientaddress2";
    public static final String SP_Email = "email";
    public static final String SP_CompanyName = "companyname";
    public static final String SP_CompanyId = "companyid";
    public static final String SP_ParentCompanyId = "parentcompanyid";
    /**
     * Keys are case-sensitive, so this "CompanyID" and SP_CompanyId's "companyid" are separate
     * entries. MyApplication reads this one for crash reports.
     */
    public static final String SP_CompanyID = "CompanyID";
    public static final String SP_BranchId = "branchid";
    public static final String SP_BranchName = "branchname";
    public static final String SP_ContactNum = "contactnum";
    public static final String SP_Logo = "logo";
    public static final String SP_IsAdmin = "isadmin";
    public static final String SP_Personid = "personid";
    public static final String SP_Department = "department";
    public static final String SP_UserName = "username";
    public static final String SP_Password = "Password";
    public static final String SP_IsProfilePicRight = "isprofilepicright";
    public static final String SP_TimeEntryDuration = "timeentryduration";

    //For Others
    public static final String SP_AppVesion = "AppVersion";
    public static final String SP_OSVersion = "OSVersion";
    public static final String SP_StayLoggedIn = "StayLoggedIn";
    public static final String SP_ServiceDeptTypeCount = "ServiceDeptCount";
    public static final String SP_ProfileImage = "ProfileImage";


    //For Distributor Related Data

    public static final String SP_UserID = "SP_UserID";
    public static final String SP_DistributorID = "distributorid";
    public static final String SP_DistributorName = "distributorname";
    public static final String SP_Name = "name";

    public static final String SP_IsFirstLogin = "isfirstlogin";
    //-----------------END--------------------//

    //For child company list data
    public static final String SP_ChildCompanyCount = "childcompanycount";
    public static final String SP_ChildCompanyData = "childcompanydata";
    public static final String SP_ChildCompany = "ChildCompany";

    //Home Page Banner
    public static final String SP_Banner = "banner";

    private Context context;

    /**
     * MODE_PRIVATE lets only this app's user id read or write the file.
     */
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;


    public SharedPrefManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(SP_SharedPref, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * commit writes synchronously and blocks until the file is saved, so the cleared state holds
     * even if the process ends right after.
     */
    public void ClearSession() {
        editor.clear();
        editor.commit();
    }

    /**
     * apply changes the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public void SetSPDataString(String key, String data) {
        editor.putString(key, data);
        editor.apply();
    }

    /**
     * Returns DefaultData when the key is absent. A key stored with a non-string value throws
     * ClassCastException.
     */
    public String GetSPDataString(String key, String DefaultData) {
        String Data = pref.getString(key, DefaultData);
        return Data;
    }

    /**
     * Both Integer methods unbox their argument, so a null data or DefaultData throws
     * NullPointerException.
     */
    public void SetSPDataInteger(String key, Integer data) {
        editor.putInt(key, data);
        editor.apply();
    }

    public Integer GetSPDataInteger(String key, Integer DefaultData) {
        Integer Data = pref.getInt(key, DefaultData);
        return Data;
    }
}
