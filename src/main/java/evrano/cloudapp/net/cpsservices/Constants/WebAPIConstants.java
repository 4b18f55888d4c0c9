/*
 * Holds the app's shared network vocabulary as static constants: the web API base address,
 * endpoint addresses built from it, JSON and header values for requests, request and response
 * field keys, company ids and two coordinate pairs. Absolute endpoints are made by joining URL
 * with a path, and many of them also end with DEVICE_TYPE. Other endpoint constants hold only a
 * relative path, so a caller must join them to a base before sending a request. JSON member names
 * are case-sensitive, so key constants that differ only in letter case are distinct keys and
 * cannot be swapped. No value changes at runtime; every field is final and set during static
 * initialisation.
 */
package evrano.cloudapp.net.cpsservices.Constants;

import okhttp3.MediaType;

/**
 * Every member is static, so the class is used without instances; since it declares no
 * constructor, Java supplies a public no-argument one. The String fields with literal or
 * constant-concatenation initialisers are compile-time constants that get copied into each class
 * that reads them, so changing a value here requires recompiling those classes.
 */
public class WebAPIConstants {

    /**
     * The value ends with a slash, so each URL + "Segment" below forms a path directly under it;
     * URL + "CustomerLogin", for example, becomes the base followed by CustomerLogin with no
     * separator to add.
     */
    public static final String URL = "https://www.service-portal.example/webapi/api/";
    /**
     * Ends with a slash, so an image file name is appended directly to form the full image
     * address.
     */
    public static final String ICON_URL = "https://www.service-portal.example/taskportal/images/";
    /**
     * MediaType.parse returns null for text it cannot parse; this string is well formed, so the
     * field holds a usable media type with an explicit UTF-8 charset. Because it comes from a
     * method call, it is not a compile-time constant and is built when the class is first
     * initialised.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Company ids are kept as strings, so they can go into request fields without conversion;
     * CPSCompanyId and LoginCompanyId both hold "1".
     */
    public static final String CPSCompanyId = "1";
    public static final String SairajCompanyId = "184";
    public static final String SkyDotsCompanyId = "164";
    public static final String LoginCompanyId = "1";
    public static final String TrueColorCompanyId = "166";
    /**
     * Builds the same text as CustomerChangePassword_URL two lines below, but the two are separate
     * constants, so editing one does not change the other.
     */
    public static final String CUSTOMER_CHANGE_PASSWORD_URL = URL + "CustomerChangePassword";
    public static final String CustomerLogin_URL = URL + "CustomerLogin";
    public static final String CustomerChangePassword_URL = URL + "CustomerChangePassword";
    public static final String SaveVisitorProduct_URL = URL + "SaveVisitorProduct";
    public static final String ProductSpecification_URL = URL + "ProductSpecification";
    public static final String CallMaster_URL = URL + "CallMaster";
    public static final String SaveClient_URL = URL + "SaveClient";
    public static final String CallRateChart_URL = URL + "CallRateChart";
    public static final String ConfigurationMaster_URL = URL + "ConfigurationMaster";

    /**
     * Points at the LoginIphone endpoint with no DEVICE_TYPE suffix.
     */
    public static final String MERILCARIO_CUSTOMER_LOGIN_URL = URL + "LoginIphone";


    /**
     * Field-name keys begin here. ITEMID holds "ItemId", the same text as ItemId further down,
     * while ITEM_ID holds the lowercase "itemid".
     */
    public static final String ITEMID = "ItemId";
    public static final String ORDER_CODE = "ordercode";
    public static final String QUANTITY = "quantity";
    public static final String AMOUNT = "amount";
    public static final String CHARGEABLE_AMOUNT = "chargeableamount";
    public static final String COMPANY_ID = "companyid";
    public static final String USER_ID = "userid";

    public static final String PERSON_ID = "personid";
    /**
     * Appended as a path suffix rather than a query parameter; because it starts with a slash, URL
     * + "Service/AddressTypeList" + DEVICE_TYPE becomes the base followed by
     * "Service/AddressTypeList/DeviceType=Android".
     */
    public static final String DEVICE_TYPE = "/DeviceType=Android";
    /**
     * Plain platform name, unlike DEVICE_TYPE, which carries the slash and the "DeviceType="
     * prefix.
     */
    public static final String ANDROID = "Android";
    /**
     * PARAM_DEVICE_TYPE, devicetype and DEVICE_TYPE_LABEL all hold "devicetype", so any of them
     * produces the same key.
     */
    public static final String PARAM_DEVICE_TYPE = "devicetype";
    public static final String devicetype = "devicetype";
    public static final String deviceregistrationid = "deviceregistrationid";
    public static final String APP_NAME = "appname";

    public static final String PASSWORD = "password";
    public static final String OLD_PASSWORD = "oldpassword";
    public static final String NEW_PASSWORD = "newpassword";

    public static final String CUSTOMER_ID = "customerid";
    /**
     * Differs from CUSTOMER_ID only by capitals, so the two produce different JSON keys.
     */
    public static final String CustomerId = "CustomerId";

    public static final String PRODUCT_ID = "productid";
    public static final String ProductId = "ProductId";
    public static final String ProductDetail = "ProductDetail";
    public static final String CUSTOMER_PRODUCT_DETAIL_ID = "customerproductdetailid";
    public static final String USER_TYPE = "usertype";
    public static final String CATEGORY_ID = "categoryid";
    public static final String SUBCATEGORY_ID = "subcategoryid";
    public static final String UNIT_ID = "unitid";
    public static final String MAKE_ID = "makeid";
    public static final String PURCHASE_FROM = "purchasefrom";
    public static final String PURCHASE_FROM_CONTACT = "purchasefromcontact";
    public static final String PURCHASE_DATE = "purchasedate";
    public static final String SERIAL_NO = "serialno";
    public static final String WARRANTY = "warranty";
    public static final String EXTENDED_WARRANTY = "extendedwarranty";
    public static final String STATUS_ID = "statusid";
    /**
     * Holds "StateId"; state_id holds the lowercase "stateid", a different key.
     */
    public static final String STATE_ID = "StateId";
    public static final String CALL_ID = "callid";
    public static final String CLIENT_ID = "clientid";
    public static final String CLIENT_NAME = "clientname";
    public static final String CLIENT_ADDRESS = "clientaddress";
    public static final String CLIENT_PHONE_NO = "clientphoneno";
    public static final String BRANCH_ID = "branchid";
    /**
     * Same text as BRANCH_ID just above.
     */
    public static final String branchid = "branchid";
    public static final String CLIENT_ALIAS = "clientalias";
    /**
     * The key text is "priority", without an id suffix, even though the constant name ends in ID.
     */
    public static final String PRIORITY_ID = "priority";
    public static final String DEALER_CASE_NO = "dealercaseno";
    public static final String MACHINE_SERIAL_NO = "machineserialno";
    public static final String SERVICE_TYPE_ID = "servicetypeid";
    public static final String REPORTED_PROBLEM = "reportedproblem";
    public static final String ACTUAL_PROBLEM = "actualproblem";
    public static final String SOLUTION = "solution";
    public static final String START_DATE = "startdate";
    public static final String IS_CONFIRM_SUPP_ESTIMATION = "isconfirmsuppestimation";
    public static final String SUPPLIER_ESTIMATION = "supplierestimation";
    public static final String REQUIRED_ALL = "requiredall";
    public static final String COLLECTION_AMOUNT = "collectionamount";
    public static final String IS_COMPLETED = "iscompleted";
    public static final String IS_CONFIRM_RECEIVED_AMOUNT = "isconfirmreceivedamount";
    public static final String IS_CONFIRM_CUST_ESTIMATION = "isconfirmcustestimation";
    public static final String CARRY_BY_ENGINEER_ID = "carrybyengineerid";
    public static final String CARRY_BY_NAME = "carrybyname";
    public static final String ENGINEER_ID = "engineerid";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String PHONE_NUMBER = "phonenumber";
    public static final String FIRST_NAME = "firstname";
    public static final String LAST_NAME = "lastname";
    public static final String DOB = "dob";
    public static final String IS_DEFAULT = "isdefault";
    public static final String MOBILE_NUMBER = "mobileno";
    public static final String ADDRESS = "address";
    public static final String ADDRESS_1 = "address1";
    public static final String ADDRESS_2 = "address2";
    public static final String ADDRESS_3 = "address3";
    public static final String ADDRESS_TYPE = "addresstype";
    public static final String ADDRESS_TYPE_ID = "addresstypeid";
    public static final String ADDRESS_LINE_1 = "addressline1";
    public static final String ADDRESS_LINE_2 = "addressline2";
    /**
     * "CityId" here and "cityid" in city_id are different keys.
     */
    public static final String CITY_ID = "CityId";
    public static final String city_id = "cityid";
    public static final String state_id = "stateid";
    public static final String PINCODE = "pincode";
    public static final String AREA_ID = "areaid";
    public static final String CONTACT_PERSON = "contactperson";
    public static final String CONTACT_NUMBER = "contactnum";
    public static final String ADDRESS_ID = "addressid";
    /**
     * remark and Remark differ only in the first letter's case, so each sends a different key.
     */
    public static final String remark = "remark";
    public static final String Remark = "Remark";
    public static final String SEARCH_STRING = "searchstring";
    /**
     * PAGE_NUMBER ("pagenumber") and Page_No ("PageNo") are unrelated keys, not casing variants of
     * one name.
     */
    public static final String PAGE_NUMBER = "pagenumber";
    public static final String Page_No = "PageNo";
    public static final String NUMBER_OF_RECORDS = "noofrecords";
    public static final String SUBGROUP_ID = "subgroupid";
    public static final String PRODUCT_SERIAL_NUMBER = "productserialno";

    public static final String PRODUCT_CONSUMPTION_ID = "ProductConsumptionId";
    public static final String PRODUCT_SERIAL = "ProductSerial";
    public static final String COMPLAIN_TYPE_ID = "complaintypeid";
    public static final String MODE = "mode";
    public static final String DELAY_DAYS = "delaydays";
    public static final String CALL_TYPE_ID = "calltypeid";

    public static final String GROUP_ID = "groupid";
    public static final String DATA = "data";
    public static final String CALL_TITLE = "calltitle";
    public static final String CUSTOMER_ADDRESS_FOR_VISIT = "customeraddessforvisit";
    public static final String CUSTOMER_CONTACT_FOR_VISIT = "customercontactforvisit";
    public static final String ENGINEER_TYPE_ID = "engineertypeid";
    public static final String DEVICE_TYPE_LABEL = "devicetype";

    /**
     * Header names; the values they pair with are APPLICATION_JSON or APPLICATION_URLENCODED for
     * Accept and Content-Type.
     */
    public static final String ACCEPT = "Accept";
    /**
     * Has no charset parameter, unlike the JSON media type above, so the two are not
     * interchangeable where exact text matters.
     */
    public static final String APPLICATION_JSON = "application/json";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_URLENCODED = "application/x-www-form-urlencoded";
    public static final String CONNECTION = "Connection";

    public static final String WARRANTY_TYPE = "warrantytype";
    public static final String EXTENDED_WARRANTY_TYPE = "extendedwarentytype";

    /**
     * Expands to the base, then "Service/AddressTypeList", then "/DeviceType=Android".
     * PURCHASE_FROM_LIST is built the same way.
     */
    public static final String ADDRESS_TYPE_LIST_URL = URL + "Service/AddressTypeList" + DEVICE_TYPE;
    public static final String PURCHASE_FROM_LIST = URL + "Service/PurchaseFromList" + DEVICE_TYPE;
    /**
     * Only a bare segment with no base, unlike the _URL constants around it.
     */
    public static final String GET_PRODUCT = "Product";
    /**
     * Absolute, but with no DEVICE_TYPE suffix, unlike the two list addresses above.
     */
    public static final String ADD_PRODUCT_URL = URL + "Service/AddProduct";

    /**
     * Relative path with the device suffix and no base, so the caller must put a base in front
     * before use. GET_SCHEME follows the same pattern.
     */
    public static final String MERIL_CARDIO_FORGOT_PASSWORD = "IphoneForgetPassword/ForgetPassword" + DEVICE_TYPE;
    public static final String GET_SCHEME = "SchemeMaster/GetSchemesMaster" + DEVICE_TYPE;
    public static final String FORGET_PASSWORD_URL = URL + "ForgetPassword";
    /**
     * Ends with a slash, so whatever a caller appends sits directly after it as a further path
     * segment.
     */
    public static final String GET_CALL_TYPE_ID_URL = URL + "service/CallTypeList/";
    public static final String GET_CALL_REASON_URL = URL + "GetCallReason";
    public static final String GET_SERVICE_DEPARTMENT_ID_URL = URL + "service/ServiceDepartmentList";
    public static final String SERVICE_DEPARTMENT = "ServiceDepartment";
    /**
     * UserId and UserID are separate keys that differ only in the case of the final letter;
     * java.lang.String is the same type as String.
     */
    public static final java.lang.String UserId = "UserId";
    public static final java.lang.String UserID = "UserID";
    public static final java.lang.String AccountId = "AccountId";
    public static final String FAQsCategoryID = "faqcategoryid";
    public static final String FAQQuestionID = "FAQQuestionID";
    public static final java.lang.String PATIENTNAME = "PatientName";
    public static final java.lang.String DOCTOR_NAME = "doctorname";
    public static final java.lang.String HOSPITAL_NAME = "hospitalname";
    public static final java.lang.String NUMBER_OF_AREA_PER_PAGE = "numberofareaperpage";
    /**
     * "Data" is capitalised, while DATA and data both hold "data".
     */
    public static final java.lang.String Data = "Data";
    /**
     * Absolute addresses with no device suffix; STATE_URL and CITY_URL follow the same pattern.
     */
    public static final java.lang.String AREA_URL = URL + "Area";
    public static final java.lang.String STATE_URL = URL + "State";
    public static final java.lang.String CITY_URL = URL + "City";
    public static final java.lang.String IMEI = "IMEI";
    public static final java.lang.String QRENTRY = "QREntry";
    public static final java.lang.String ScreenSize = "ScreenSize";
    public static final java.lang.String RAM = "Ram";
    public static final java.lang.String HDD = "Hdd";
    public static final java.lang.String Model = "Model";
    public static final java.lang.String ProductCatgory = "ProductCatgory";
    public static final java.lang.String Specification = "Specification";
    public static final java.lang.String SPECIFICATION_VALUE_ID = "SpecifiactionValueId";
    public static final java.lang.String TYPE = "Type";
    public static final java.lang.String VisitorProductId = "VisitorProductId";
    public static final java.lang.String PremiseId = "PremiseId";
    public static final java.lang.String Premise = "Premise";
    public static final java.lang.String DEPARTMENT_LIST_URL = URL + "DepartmentList";
    public static final java.lang.String CALL_COMPLAIN_TYPE_URL = URL + "CallComplainType";
    public static final java.lang.String TIME_STAMP = "TimeStamp";

    /**
     * Writes the device suffix as literal text instead of using DEVICE_TYPE, so changing
     * DEVICE_TYPE leaves this path unchanged. It is also relative and needs a base.
     */
    public static final String GET_PRODUCT_INFORMATION = "DiagnoApp/GetProductInformation/DeviceType=Android";
    /**
     * From here the URL-prefixed addresses are absolute, and those that end with DEVICE_TYPE
     * already carry the suffix.
     */
    public static final String GET_CART_DATA_URL = URL + "Mitsu/GetCartData" + DEVICE_TYPE;
    public static final String CLIENTID = "ClientId";

    public static final String MITSU_CUSTOMER_LOGIN_URL = URL + "MitsuCustomerLogin";
    public static final String MITSU_REGISTER_CUSTOMER_URL = URL + "Mitsu/RegisterCustomer" + DEVICE_TYPE;
    public static final String MITSU_CUSTOMER_ADDRESS_LIST = URL + "Mitsu/CustomerAddressList" + DEVICE_TYPE;
    public static final String MITSU_CUSTOMER_ADDRESS_URL = URL + "Mitsu/AddAddress";
    public static final String GET_DISTRIBUTOR_LIST_URL = URL + "Mitsu/GetDistributorList" + DEVICE_TYPE;
    public static final String Qty = "Qty";
    public static final String ItemType = "ItemType";
    public static final String ITEM_ID = "itemid";
    public static final String ITEM_STATUS = "itemstatus";
    public static final String CART_ID = "cartid";
    /**
     * Absolute but without the device suffix; REMOVE_FROM_CART_URL and UPDATE_CART_URL are built
     * the same way.
     */
    public static final String ADD_TO_CART_URL = URL + "Mitsu/AddToCart";
    public static final String MITSU_DELETE_CUSTOMER_ADDRESS_LIST = URL + "Mitsu/DeleteAddress" + DEVICE_TYPE;
    public static final String REMOVE_FROM_CART_URL = URL + "Mitsu/RemoveFromCart";
    public static final String UPDATE_CART_URL = URL + "Mitsu/UpdateCart";
    /**
     * Same text as ITEMID near the top of the key block.
     */
    public static final String ItemId = "ItemId";
    /**
     * Differs from distributorID at the end of the class, which holds the lowercase
     * "distributorid".
     */
    public static final String DistributorID = "DistributorID";

    public static final String CODE = "code";
    public static final String ORDER_LIST_URL = URL + "Mitsu/GetOrderHistory" + DEVICE_TYPE;

    public static final String SAVE_ORDER_WITH_SIGNATURE_URL = URL + "SaveOrderWithSignatureMitsu";
    public static final String OrderID = "OrderID";
    public static final String OrderDetailID = "orderdetailid";
    public static final String REGISTER_CUSTOMER_URL = URL + "Service/RegisterCustomer" + DEVICE_TYPE;
    public static final String CUSTOMER_ADDRESS_LIST = URL + "Service/CustomerAddressList" + DEVICE_TYPE;
    public static final String DELETE_CUSTOMER_ADDRESS = URL + "Service/deleteAddress" + DEVICE_TYPE;
    public static final String ADD_ADDRESS_URL = URL + "Service/AddAddress";
    public static final String CHANGE_CUSTOMER_ADDRESS_URL = URL + "Service/ChangeCustomerAddress";
    public static final String GET_CUSTOMER_SERVICE_HISTORY_URL = URL + "GetCustomerServiceHistory";
    public static final String GET_COMPLAIN_LIST_URL = URL + "GetCustomerComplainLiveList";
    public static final String CallRate = "CallRate";
    public static final String CallType = "CallType";
    public static final String CompanyId = "CompanyId";
    public static final String ConfigData = "ConfigData";
    public static final String SAVE_SERVICE_CALL_ENTRY_URL = URL + "SaveServiceCallEntry";

    public static final String GET_CUSTOMER_PRODUCT_URL = URL + "GetCustomerProduct";
    /**
     * Builds the same string as ProductSpecification_URL but is its own constant.
     */
    public static final String PRODUCT_SPECIFICATION_URL = URL + "ProductSpecification";
    public static final java.lang.String END_DATE = "enddate";
    public static final java.lang.String SALES_PERSON_ID = "SalesPersonId";
    public static final java.lang.String BRANCH_NAME = "branchname";
    public static final java.lang.String CONSUMPTION_DATE = "ConsumptionDate";
    public static final java.lang.String CREATEDBY = "CreatedBy";


    /**
     * Relative: carries the device suffix but no base.
     */
    public static final String GET_NOTIFICATION_LIST_URL = "GetNotificationList" + DEVICE_TYPE;

    public static final String GET_CATEGORY_URL = URL + "GetCategory";
    public static final String GET_CATEGORY_ITEMS_URL = URL + "GetCategoryItems";
    public static final String GET_CATEGORY_WISE_MAKE_URL = URL + "GetCategoryWiseMake";
    public static final String AGAINSTPRIMARYSALES = "AgainstPrimarySales";
    public static final String RATE = "rate";
    /**
     * This path and the ProductConsumption, DiagnoApp and InstallApp paths below are relative,
     * each ending with DEVICE_TYPE, so a base must be put in front of each of them.
     */
    public static final String CHECK_CONSUMPTION_VALIDITY = "ProductConsumption/CheckProductConsumptionValidity" + DEVICE_TYPE;
    public static final String SAVE_CHARGEABLE_PRODUCT_URL = URL + "SaveChargeableProduct";
    public static final String ITEM_GROUP_lIST = "DiagnoApp/ItemGroupList" + DEVICE_TYPE;
    public static final String ITEM_SUB_GROUP_LIST = "DiagnoApp/ItemSubGroupList" + DEVICE_TYPE;
    public static final String ITEM_CATEGORY_LIST = "DiagnoApp/ItemCategoryList" + DEVICE_TYPE;
    public static final String ITEM_SUBCATEGORY_LIST = "DiagnoApp/ItemSubCategoryList" + DEVICE_TYPE;
    public static final String GET_SEARCHED_PRODUCT_LIST = "ProductConsumption/GetSearchedProductList" + DEVICE_TYPE;
    public static final String GET_PRODUCT_CONSUMPTION_DETAIL = "ProductConsumption/GetProductConsumptionDetail" + DEVICE_TYPE;
    public static final String GET_PRODUCT_DETAIL_FROM_SERIAL = "ProductConsumption/GetProductDetailFromSerial" + DEVICE_TYPE;
    public static final String GET_PRODUCT_CONSUMPTION_TYPE_LIST = "ProductConsumption/GetProductConsumptionTypeList" + DEVICE_TYPE;
    public static final String SAVE_PRODUCT_CONSUMPTION_DETAIL = "ProductConsumption/SaveProductConsumptionDetail" + DEVICE_TYPE;
    public static final String GET_PRODUCT_CONSUMPTION_LIST_MOBILE = "ProductConsumption/GetProductConsumptionListMobile" + DEVICE_TYPE;
    public static final String DELETE_PRODUCTCONSUMPTION_DETAIL = "ProductConsumption/DeleteProductConsumptionDetail" + DEVICE_TYPE;
    public static final String SEND_OTP_AND_SMS = "DiagnoApp/SendOTPAndSMS" + DEVICE_TYPE;
    public static final String SEARCH_CUSTOMER_LIST = "DiagnoApp/SearchCustomerList" + DEVICE_TYPE;
    public static final String SAVE_ADDRESS = "DiagnoApp/SaveAddress" + DEVICE_TYPE;
    public static final String SAVE_USER_REGISTRATION = "DiagnoApp/SaveUserRegistration" + DEVICE_TYPE;
    public static final String SAVE_DEVICE_INSTALLATION_INFO = "InstallApp/SaveDeviceInstallationInfo" + DEVICE_TYPE;
    public static final String GET_ADMIN_DETAIL = "DiagnoApp/GetAdminDetails" + DEVICE_TYPE;
    public static final String CHANGE_USERNAME = "/User/UpdateUserName" + DEVICE_TYPE;
    public static final String NEWUSERNAME = "NewUserName";
    public static final String UserName = "UserName";
    public static final String FULLNAME = "FullName";
    /**
     * url_username and usrname both hold "username", while UserName holds "UserName".
     */
    public static final String url_username = "username";
    public static final String usrname = "username";
    /**
     * The key text is capitalised, "Message", unlike the field name.
     */
    public static final String message = "Message";
    public static final String CANCEL_ORDER = "DiagnoApp/CancelOrder" + DEVICE_TYPE;

    /**
     * Boxed Double, autoboxed from a literal, so it is never null; unlike the String fields, it is
     * not a compile-time constant and is read from this class at runtime.
     */
    public static final Double Contact_US_Latitude = 23.035171;
    public static final Double Contact_US_Longitude = 72.527795;

    /**
     * A second coordinate pair, in the same boxed form as the pair above.
     */
    public static final Double Latitude = 21.1840146;
    public static final Double Longitude = 72.8139491;

    /**
     * Relative FAQ paths with the device suffix and no base.
     */
    public static final String GET_FAQS_CATEGORY = "FAQ/GetFAQCategory" + DEVICE_TYPE;
    public static final String GET_FAQS_QUESTION = "FAQ/GetFAQQuestion" + DEVICE_TYPE;
    public static final String GET_FAQS_ANSWER = "FAQ/GetFAQAnswer" + DEVICE_TYPE;

    public static final String SerailNumber = "SerailNumber";
    public static final String SearchString = "SearchString";


    public static final String GET_CITYWISE_SALES_PERSON_LIST = "ProductConsumption/GetCityWiseSalesPersonList" + DEVICE_TYPE;
    public static final String GET_HOSPITALWISE_DOCTOR_LIST = "ProductConsumption/GetHospitalWiseDoctorList" + DEVICE_TYPE;
    public static final String GET_TECHNICIANWISE_HOSPITAL_LIST = "ProductConsumption/GetTechnicianWiseHospitalList" + DEVICE_TYPE;

    /**
     * Relative path with the device suffix; a base must be put in front of it like the others in
     * this group.
     */
    public static final String GET_RESION_CODE_LIST = "ReasonCodeList/GetReasonCodeList" + DEVICE_TYPE;
    public static final java.lang.String CustomerName = "CustomerName";
    public static final String HOSPITALID = "HospitalID";
    public static final java.lang.String CONSUMPTIONTYPEID = "ConsumptionTypeID";
    public static final java.lang.String DistributorName = "DistributorName";
    public static final java.lang.String ContactNo1 = "ContactNo1";
    public static final java.lang.String ContactNo2 = "ContactNo2";
    public static final java.lang.String EmailAddress1 = "EmailAddress1";
    public static final java.lang.String EmailAddress2 = "EmailAddress2";
    /**
     * Holds "ReasonCodeId", while REASON_CODE_ID holds "reasoncodeid", a different key.
     */
    public static final java.lang.String ResonCodeID = "ReasonCodeId";
    public static final java.lang.String REASON_CODE_ID = "reasoncodeid";
    /**
     * REQUIRED_TYPE and REQUESTTYPE both hold "RequestType".
     */
    public static final java.lang.String REQUIRED_TYPE = "RequestType";
    /**
     * Absolute image base ending with a slash, so a file name is appended directly.
     */
    public static final java.lang.String NEXTVIEW_IMAGES = "https://www.service-portal.example/nextview/nextview_Image/";


    /**
     * A bare segment with neither base nor device suffix.
     */
    public static final String CHANGE_PASSWORD = "IphoneChangePassword";
    public static final String coulmnupdate = "coulmnupdate";
    public static final java.lang.String NUMBEROFPRODUCTLOADPERPAGE = "numberofproductloadperpage";
    public static final String IPHONE_UPDATE_LOGIN_HISTORY = "IphoneUpdateLoginHistory";
    public static final String Brand = "Brand";
    /**
     * Holds "Mode", while MODE holds "mode", a different key.
     */
    public static final String Mode = "Mode";
    public static final String ServiceTypeId = "ServiceTypeId";

    public static final String MFDDATE = "MFDDate";
    public static final String REQUESTTYPE = "RequestType";
    public static final String EXPIRYDATE = "ExpiryDate";

    public static final String SizeMaster = "SizeMaster";
    public static final String BATCHNO = "BatchNo";

    public static final String IsAllDay = "IsAllDay";
    /**
     * Same text as DATA; status holds "Status" and statuscode holds "Statuscode", both with a
     * capital first letter.
     */
    public static final String data = "data";
    public static final String status = "Status";
    public static final String statuscode = "Statuscode";

    /**
     * Absolute and already ends with the device suffix.
     */
    public static final String GET_MITSU_PRICE_LIST_URL = URL + "Mitsu/GetPriceList" + DEVICE_TYPE;

    /**
     * Lowercase variant of DistributorID's key; choose the one whose exact text the request needs.
     */
    public static final String distributorID = "distributorid";
}
