/*
 * Gathers string and int constants: application package names, key names for values handed between
 * parts of the app or sent in requests, fixed field values, and date and time patterns. The class
 * holds no logic and no state beyond these fields. A value written under one of these keys is only
 * found again by a reader using the same text, so changing a constant's value also changes what is
 * looked up. Saved data or request fields stored under the old text would then no longer match.
 */
package evrano.cloudapp.net.cpsservices.Constants;

public class Constants {
    /**
     * Fully qualified package names, one per branded app, so code can compare the running package
     * against them and branch per app; each must match its package exactly, including case.
     */
    public static final String APPLICATION_MERIL_DIAGNO = "evrano.cloudapp.net.diagnoapp";
    public static final String APPLICATION_MERIL_CARDIO = "evrano.cloudapp.net.merilcardioapp";
    public static final String APPLICATION_MITSU_DIRECT = "evrano.cloudapp.net.mitsudirect";
    public static final String APPLICATION_SHREESAIRAJ = "evrano.cloudapp.net.shreesairaj";
    public static final String APPLICATION_TRUECOLORS = "evrano.cloudapp.net.truecolors";
    public static final String APPLICATION_ABAJWORLD = "evrano.cloudapp.net.abajworld";
    public static final String APPLICATION_SKYDOTS = "evrano.cloudapp.net.skydots";
    public static final String APPLICATION_NEXTVIEW = "evrano.cloudapp.net.nextview";
    public static final String APPLICATION_CPSSERVICES = "evrano.cloudapp.net.cpsservices";

    /**
     * Boolean flags kept as the strings "false" and "true" rather than booleans, so they suit
     * places that store or compare text; compare with equals, not with ==.
     */
    public static final String False = "false";
    public static final String True = "true";
    public static final String username = "username";
    public static final String CompanyId = "CompanyId";

    /**
     * Separator placed between the parts of an OTP value; splitting "1234:5678" on it yields two
     * parts, and a part that itself contains a colon would split wrongly.
     */
    public static final String OTP_DELIMITER = ":";

    /**
     * One of only three int constants here, alongside the two company ids; it is a number, not a
     * key name.
     */
    public static final int READ_RECIEVE_SMS = 201;
    public static final String MOBILE="Mobile";
    /**
     * The key text is "_id", not "order_id", so any lookup must use exactly that spelling.
     */
    public static final String ORDER_ID = "_id";
    public static final String REMOVED_ORDER_ID = "removed_order_id";
    public static final String REQUEST_SERVICE = "requestservice";
    public static final String TRACK_SERVICE = "trackservice";
    public static final String Diagno = "Diagno";

    public static final String HOSPITAL_PATHLAB = "hospital_pathlab";
    public static final String DISTRIBUTOR_DATA = "distributor_data";
    public static final String PLACED_ORDER = "placed_order";
    public static final String RELOAD_DATA = "reload_data";
    public static final String CART = "cart";
    public static final String LOGIN = "login";
    public static final String ITEM_ID = "itemid";
    public static final String ITEM_NAME = "itemname";
    public static final String SCHEME_RATE = "SchemeRate";
    public static final String UNIT_RATE = "UnitRate";
    public static final String FAQsCategoryID = "faqcategoryid";
    public static final String FAQsCategoryName = "faqcaetgoryname";
    public static final String FAQsImage = "faqimage";

    public static final String ORDER_HISTORY = "orderhistory";

    public static final String SEARCH_PRODUCT = "searchproduct";
    public static final String HOME = "home";
    public static final String ADD_NEW = "add_new";
    public static final String LOGOUT = "logout";
    public static final String CHANGE_PASSWORD = "changepassword";
    public static final String MY_ADDRESS = "myaddress";
    public static final String OTP = "otp";
    public static final String SERVICE_TYPE = "servicetype";
    public static final String DEPT_TYPE = "depttype";
    public static final String OTPReceived ="OTPReceived";
    public static final String ProblemReason = "problemreason";
    public static final String ProbReasonCode = "prob_reason_code";
    public static final String PersonID = "personid";
    public static final String Problem = "problem";
    public static final String PickDate = "pick_date";
    public static final String PickTime = "pick_time";

    public static final String PRODUCT_ID = "productid";
    public static final String PRODUCT_NAME = "productname";
    public static final String PRODUCT_CODE = "productcode";
    public static final String ADDRESS_ADD_NEW = "addnew";
    public static final String PageNumber = "pagenumber";
    public static final String NO_OF_RECORDS = "noofrecords";
    public static final String REQUESTTYPE = "RequestType";
    public static final String ADDRESS_SELECT = "select";
    public static final String EDIT = "edit";
    public static final String DELETE = "delete";
    /**
     * Page size kept as the text "100" rather than an int, so it can go straight into a request
     * field; code needing arithmetic must parse it first.
     */
    public static final String NO_OF_RECORDS_PER_PAGE = "100";
    public static final String Registartion_Mode = "Registartion_Mode";
    /**
     * These two are display labels containing spaces, not compact keys.
     */
    public static final String EXPDATE = "Expiry Date";
    public static final String MFDATE = "MF Date";
    public static final String UNLOCK = "unlock";
    public static final String ComplaintType = "complaint_type";
    public static final String SERVICE_DEPARTMENT = "ServiceDepartment";
    public static final String CLIENT_ID = "clientid";
    /**
     * Holds the same text as CLIENT_ID, so values stored under UserId and CLIENT_ID land in one
     * entry and the later write replaces the earlier one.
     */
    public static final String UserId = "clientid";
    public static final String UserName = "clientname";
    public static final String Message ="Message";
    public static final String Error ="Error";
    public static final String Data ="Data";
    public static final String ParcelableArrayList ="ParcelableArrayList";
    public static final String Back ="Back";
    public static final String CancelOrder ="Cancel Order";
    public static final String SupportDialogData = "supportdialogdata";
    public static final String CALL_TYPE_ID  = "calltypeid";
    public static final String DEPTARTMENT_TYPE_ID  = "departmenttypeid";
    public static final String CLIENT_MACHINE_NO  = "clientmachineno";
    public static final String NOTIFICATION_IMAGE_URL_KEY = "notificationimageurl";
    public static final String NOTIFICATION_TITLE_KEY = "notificationtitle";
    public static final String NOTIFICATION_DESCRIPTION_KEY = "notificationdescription";
    public static final String OTP_MOBILE_NUMBER = "otp_mobile_number";
    /**
     * Unlike most fields here, these three lack final, so any assignment to them changes the value
     * for every reader in the process.
     */
    public static String CityName = "CityName";
    public static String AreaName = "AreaName";
    public static String Address = "Address";
    public static final String CITY_ID = "city_id";
    public static final String STATE_ID = "state_id";
    /**
     * The response keys share the MasterData prefix and differ by suffix, which keeps success and
     * failure results apart under distinct names.
     */
    public static final String MasterData ="MasterData";
    public static final String MasterDataResponse ="MasterDataResponse";
    public static final String MasterDataResponse_Success ="MasterDataResponse_Success";
    public static final String MasterDataResponse_Fail ="MasterDataResponse_Fail";

    public static final String APPCODE = "AppCode";
    /**
     * The fixed value sent under the AppCode key.
     */
    public static final String APPCODE_VALUE = "CARDIO";
    public static final String APPVERSION = "AppVersion";
    public static final String DEVICENAME = "DeviceName";
    public static final String DEVICETYPE = "DeviceType";
    /**
     * The fixed value sent under the DeviceType key, pairing with DEVICETYPE the way APPCODE_VALUE
     * pairs with APPCODE.
     */
    public static final String DEVICETYPE_VALUE = "Android";
    public static final String OSVERSION = "OSVersion";
    public static final String SEND_OTP_TO_OTP_VERIFICATION_ACTIVITY ="SEND_OTP_TO_OTP_VERIFICATION_ACTIVITY";
    /**
     * Pattern letters follow the standard date format syntax: hh is a 12-hour clock and needs the
     * a marker, so 14:05 renders as "02:05 PM"; HH is 24-hour, so the same time renders as
     * "14:05".
     */
    public static final String TIME_FORMAT_HHMMAA = "hh:mm a";
    public static final String TIME_FORMAT_HHMM = "HH:mm";
    public static final String TIME_FORMAT_HHMMSS = "HH:mm:ss";
    /**
     * Here MM is the month and mm the minute; 5 March 2024 renders as "2024-03-05" with yyyy-MM-dd
     * and as "05-03-2024" with dd-MM-yyyy.
     */
    public static final String DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_DDMMYYYY = "dd-MM-yyyy";
    public static final String DATE_FORMAT_MMDDYYYY = "MM-dd-yyyy";
    /**
     * MMM gives a short month name that depends on locale, and yy keeps two digits of the year, so
     * the same date renders as "05-Mar-24"; parsing such text in another locale can fail.
     */
    public static final String DATE_FORMAT_DDMMMYY = "dd-MMM-yy";
    public static final String DATE_FORMAT_DDMMMYYYY = "dd-MMM-yyyy";
    /**
     * Joins a day-first date with a 12-hour time, for example "05-03-2024 02:05 PM".
     */
    public static final String DATE_FORMAT_DDMMYYYY_HH_MM_AA = "dd-MM-yyyy hh:mm a";
    public static final String DATE_FORMAT_YYYYMMDD_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_YYYYMMDD_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_FORMAT_MMMYYYY = "MMM-yyyy";

    public static final String KEY_POPUP_CHECKBOX = "KEY_POPUP_CHECKBOX";

    public static final String PRODUCT_LIST = "productlist";
    public static final String CONTACT_US = "contactus";
    public static final String PDFURL = "pdfurl";

    public static final String FROM = "from";
    public static final String FDS_FolderName = "FolderName";
    public static final String FDS_FileName = "FileName";
    public static final String FDS_FilePath = "FilePath";

    /*Web Serice Constants*/

    public static final int Diagno_Company_Id = 28;
    /**
     * Company ids are kept as ints, while the CompanyId key above is a string naming where such an
     * id is stored.
     */
    public static final int Cardio_Company_Id = 47;


    /**
     * Codes sent to fetch admin details for a given purpose; the double underscore in the first
     * name is part of its identifier, not of its value.
     */
    public static final String Get_Admin_Detail__Need_Assistance_Code = "DiagnoNeedAssistance";
    public static final String Get_Admin_Detail_Address_Change_Code = "DiagnoAddressChange";
    public static final String Value = "Value";

    /*Mitsu App Start*/
    public static final String Mitsu = "mitsu";

    /**
     * Fixed display or identifying text for the Mitsu part of the app.
     */
    public static final String SECONDARY_CONNECT = "Secondary Connect App";
    /**
     * Sender text kept as a constant so that received SMS can be matched against it by an exact
     * string comparison.
     */
    public static final String SMS_ORIGIN = "IM-WEBSMS";
    /*Mitsu App Ends*/
}
