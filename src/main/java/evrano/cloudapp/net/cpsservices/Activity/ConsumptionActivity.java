/*
 * Runs the screen that records one product consumption. The product is found by scanning a
 * barcode, by typing a serial number or product code, or by searching by name, and the hospital,
 * doctor, sales person, type and scheme are picked from local master tables. Server requests go
 * out through WebService with a WebURLCode, and the parsed replies come back into the two
 * OnResponse methods, which fill the form and shared fields such as item_id and product_size_id.
 * Popup picks return to the two onPopUpListDoneClick methods, keyed by the tag each popup was
 * shown with. On save, validate runs first; saveData then posts the form or, once the user agrees
 * while offline, stores or updates a TabSaveConsumptionEntry row.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.zxing.Result;

import de.hdodenhof.circleimageview.CircleImageView;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.DateTimeUtils;
import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Controls.CustomEditText;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabConsumptionTypeMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabDoctorMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabHospitalMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSalesPersonMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSaveConsumptionEntry;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSchemeMaster;
import evrano.cloudapp.net.cpsservices.DatePickerControls.SimpleDatePickerDialog;
import evrano.cloudapp.net.cpsservices.DatePickerControls.SimpleDatePickerDialogFragment;
import evrano.cloudapp.net.cpsservices.Dialog.CustomDatePickerDialog;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.Entity.DataFetchedFromConsumptionIdEntity;
import evrano.cloudapp.net.cpsservices.Entity.FetchDataFromSearchStringEntity;
import evrano.cloudapp.net.cpsservices.Entity.FetcheDataFromSerialNumberEntity;
import evrano.cloudapp.net.cpsservices.Entity.SaveDataEntity;
import evrano.cloudapp.net.cpsservices.Interface.YesNoAlertDialogListener;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpKeyValue;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearch;
import evrano.cloudapp.net.cpsservices.PopUp.PopUpListWithSearchObject;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The activity registers itself for scan results, view clicks, both popup list kinds, both web
 * response kinds and yes/no dialogs, so every one of these callbacks lands in one of the methods
 * below.
 */
public class ConsumptionActivity extends AppCompatActivity implements
        ZXingScannerView.ResultHandler, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener,
        WebService.WSResponse, WebService.WSResponseWithExtra, PopUpListWithSearchObject.PopUpListDialogClickListener, YesNoAlertDialogListener {


    /**
     * DISTRIBUTOR_ID is the column name in the doctor query. CONSUMPTION_TYPE is the fragment tag
     * of the consumption type popup, matched again when the pick comes back.
     */
    private static final String DISTRIBUTOR_ID = "distributorid";
    private static final String CONSUMPTION_TYPE = "consumption_type";
    /**
     * Fragment tags for the list popups. onPopUpListDoneClick compares the returned tag with
     * these, ignoring case, to decide which field and id receive the pick.
     */
    public static final String Hospital_List = "Hospital_List";
    public static final String Doctor_List = "Doctor_List";
    public static final String SalesPerson_List = "SalesPerson_List";
    private static final String TAG = ConsumptionActivity.class.getSimpleName();

    /**
     * Request codes for the yes/no dialogs. onYesNoDialogButtonClicked switches on them, so each
     * must stay distinct. The anonymous listeners further down pass 1 but handle their own answer.
     */
    private final int CONFIRMATION_BACKPRESS_REQUEST_CODE = 100;
    private final int CONFIRMATION_SEARCH_DETAIL_FROM_SERIAL_NO_REQUEST_CODE = 101;
    private final int CONFIRMATION_SEARCH_DETAIL_FROM_PRODUCT_CODE_REQUEST_CODE = 102;
    /**
     * Matched in onRequestPermissionsResult to recognise the camera permission request made by
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;


    public ConstraintLayout constraintLayout_top;
    public ConstraintLayout constraintLayout_bottom;
    public ConstraintLayout main_layout;

    /**
     * Barcode format names compared, ignoring case, with rawResult.getBarcodeFormat().name() in
     * handleResult. The two 2-D names share one parser and the three linear names share another;
     * any other format only gets an error toast.
     */
    public static final String DATA_MATRIX = "DATA_MATRIX";
    public static final String QR_CODE = "QR_CODE";
    public static final String CODE_39 = "CODE_39";
    public static final String CODE_93 = "CODE_93";
    public static final String CODE_128 = "CODE_128";

    /**
     * Titles passed to PopUpListWithSearch.newInstance. SCHEME is also used as the scheme popup's
     * fragment tag, so the same string must match in onPopUpListDoneClick.
     */
    public static final String Consumption_Type = "Consumption Type";
    public static final String SalesPerson_Name = "Sales Person Name";
    public static final String Doctor_Name = "Doctor Name";
    public static final String HOSPITAL_NAME = "Hospital Name";
    public static final String SCHEME = "Scheme";

    /**
     * Ids behind the picked names, sent with every save. They change only when a popup pick
     * arrives or a record is loaded. clearAllData empties the texts but leaves these ids as they
     * were.
     */
    public int selected_hospital_id;
    public int selected_doctor_id;
    public int selected_salesperson_id;
    public int selected_scheme_id = 0;
    /**
     * Month and year chosen in the date dialogs. The save paths read dates from the text fields,
     * not from these values.
     */
    private int selected_MFD_Month = 0, selected_Exp_Month = 0, selected_Consumption_day = 0, selected_Consumption_month = 0;
    private int selected_Consumption_year = 0, selected_MFD_Year = 0, selected_Exp_Year = 0;
    public int selected_consumption_type_id;


    public EditText txt_Hospital, txt_size, txt_SalesPerson, txt_Doctor_Name, txt_consumption_type, txt_MFDate, txt_ExpDate;
    public EditText txt_Scheme_Name, txt_IPNo;
    public EditText txt_batchno, txt_product_desc, txt_petientName;
    public CustomEditText custom_txt_product_name;
    private CustomEditText txt_product_code;
    public EditText txt_consumption_date;
    private CustomEditText txt_srno;
    private CircleImageView iv_flashlight;
    private RelativeLayout camera_carview;
    private CardView cv_top_layout;
    private TextView txt_start_scanning, txt_scan_again;
    private Result result;
    private ZXingScannerView scannerView;
    Fragment scanner_fragment;
    private ZXingScannerView mScannerView;

    private RadioButton rb_qrscan, rb_manual;
    private RadioGroup radio_group;
    private Button save;
    /**
     * is_AgainstPrimarySales becomes true only after a successful serial lookup, and is_QREntry
     * becomes true when a code is decoded. Both are sent with each save. is_sync comes from the
     * intent and tells whether the loaded record is a server record or a local row.
     */
    private boolean is_AgainstPrimarySales, is_QREntry, is_sync, is_Internet_Available;
    /**
     * scanned_mfd_date and scanned_expiry_date hold yyMMdd text cut from the last decoded barcode,
     * and the serial lookup reply reads them again.
     */
    private String scanned_sr_no, scanned_mfd_date, scanned_expiry_date, gtin_no;
    /**
     * Product and size ids of the product now shown. They are set by a serial lookup, a product
     * code lookup, a product pick or a loaded record, and saved with the entry.
     */
    private int item_id, product_size_id;
    private SharedPrefManager spm;
    private ArrayList<TabSaveConsumptionEntry> saveConsumptionEntry;
    /**
     * Zero means a new entry. Above zero, it is the id of the record being edited: a server id
     * when is_sync is true, the local table's Id otherwise.
     */
    private int product_consumption_id;
    /**
     * Server copy of the loaded record, filled only by the detail reply. saveData compares
     * unlocked serial and product code fields against it, and the product name clear icon acts
     * only while it is set.
     */
    private DataFetchedFromConsumptionIdEntity consumptionIdEntity;

    /**
     * Java runs field initializers before this body, so these assignments stand.
     * is_camera_permission defaults to true, so without intent extras the screen opens in scan
     * mode. The boxed Boolean flags get values here, which keeps later unboxing such as
     * !is_camera_open from failing on null.
     */
    public ConsumptionActivity() {
        is_camera_permission = true;
        is_camera_open = false;
        is_flash_on = false;
        is_Authenticate_Serial_No = true;
        is_Authenticate_Product_Code = true;
    }

    private String CompanyId = "", UserId = "";
    private Activity CurrentActivity = this;
    private boolean is_camera_permission;
    /**
     * Boxed Booleans, compared with == false and negated elsewhere; each gets a non-null value in
     * the constructor.
     */
    private Boolean is_camera_open, is_flash_on, is_Authenticate_Serial_No, is_Authenticate_Product_Code;

    /**
     * Order matters: init reads the intent and preferences, setView finds the views that
     * setListner and UIComponent use, and UIComponent may open the camera at once. Loading an
     * existing record comes last, so it overwrites whatever mode setup changed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleMarginEnd(15);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        setView();
        setListner();
        UIComponent();
        // Above zero means edit. A synced record is fetched from the server, and its reply fills
        // the form later. An unsynced one is read from the local table by Id, and if that row is
        // gone the form stays empty.
        if (product_consumption_id > 0) {
            if (is_sync) {
                GetConsumptionDetail();
            } else {
                saveConsumptionEntry = Smart.Select("Id=" + product_consumption_id, TabSaveConsumptionEntry.class);
                if (saveConsumptionEntry.size() > 0) {
                    setUpData(saveConsumptionEntry.get(0));
                }
            }

        }

    }

    /**
     * Posts the user id, company id and record id as a JSON body. The reply arrives in OnResponse
     * under GET_PRODUCT_CONSUMPTION_DETAIL_CODE, which stores consumptionIdEntity and fills the
     * form. An IOException is only printed, and the form then stays blank.
     */
    private void GetConsumptionDetail() {
        Map<String, String> getconsumptiondetail = new HashMap<>();
        getconsumptiondetail.put("UserID", UserId);
        getconsumptiondetail.put("companyid", CompanyId);
        getconsumptiondetail.put("ProductConsumptionId", String.valueOf(product_consumption_id));
        JSONObject jsonObject = new JSONObject(getconsumptiondetail);
        @SuppressWarnings("deprecation") RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://api.example/webapi/api/ProductConsumption/GetProductConsumptionDetail/DeviceType=Android", body, WebURLCode.GET_PRODUCT_CONSUMPTION_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Intent extra keys read in init, followed by the fragment tags of the date picker and the
     * three product popups.
     */
    private static final String ID = "Id";
    private static final String IS_SYNC = "is_Sync";
    private static final String PERMISSION = "permission";
    private static final String PRODUCTLISTOFFLINE = "product_list_offline";
    private static final String PRODUCTCODELISTOFFLINE = "product_code_list_offline";
    private static final String DATEPICKER_AUTO = "datePicker_auto";
    private static final String PRODUCTLIST = "product_list";
    private static final String PRODUCT_CONSUMPTION_ID = "ProductConsumptionId";

    /**
     * Sets the default font, then reads the user and company ids from shared preferences. Both
     * save paths pass these to Integer.parseInt, so an empty stored value makes saving throw
     * NumberFormatException.
     */
    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        product_consumption_id = 0;
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
        is_AgainstPrimarySales = false;
        is_QREntry = false;
        is_Internet_Available = Smart.isInternetAvailable(CurrentActivity);
        // With extras, each setting comes from the bundle. Bundle getters return false or 0 for
        // missing keys, so a bundle without is_Sync gives is_sync false. Without extras, the
        // screen starts as a new synced entry and keeps the constructor's camera setting.
        if (getIntent().getExtras() != null) {
            is_camera_permission = getIntent().getExtras().getBoolean(PERMISSION);
            is_sync = getIntent().getExtras().getBoolean(IS_SYNC);
            product_consumption_id = getIntent().getExtras().getInt(PRODUCT_CONSUMPTION_ID);
        } else {
            is_sync = true;
            product_consumption_id = 0;
        }


    }


    /**
     * Finds every view and shows today's date in the consumption date field as dd-MMM-yyyy. It
     * also removes the right-hand icons from the serial and code fields; the edit loaders put them
     * back, and tapping them is what unlocks those fields.
     */
    private void setView() {
        constraintLayout_top = findViewById(R.id.constraintLayout_top);
        constraintLayout_bottom = findViewById(R.id.constraintLayout_bottom);
        main_layout = findViewById(R.id.main_layout);
        camera_carview = findViewById(R.id.camera_carview);
        cv_top_layout = findViewById(R.id.cardView);
        rb_qrscan = findViewById(R.id.qrscan);
        iv_flashlight = findViewById(R.id.iv_flashlight);
        rb_manual = findViewById(R.id.manual);
        radio_group = findViewById(R.id.toggle);
        txt_srno = findViewById(R.id.txtsrno);
        txt_batchno = findViewById(R.id.txtbatch_no);
        txt_Hospital = findViewById(R.id.txthospital);
        txt_Doctor_Name = findViewById(R.id.txtdrname);
        txt_IPNo = findViewById(R.id.txt_ipno);
        txt_Scheme_Name = findViewById(R.id.txt_scheme);
        txt_SalesPerson = findViewById(R.id.txtsalesperson);
        txt_consumption_date = findViewById(R.id.dateauto);
        txt_MFDate = findViewById(R.id.txtmfddate);
        txt_ExpDate = findViewById(R.id.txtExpdate);
        txt_product_code = findViewById(R.id.txtproductcode);
        custom_txt_product_name = findViewById(R.id.txtproductname);
        txt_size = findViewById(R.id.txtsize);
        txt_start_scanning = findViewById(R.id.txt_start_scan);
        txt_product_desc = findViewById(R.id.txtproduct_desc);
        txt_scan_again = findViewById(R.id.reScan);
        txt_petientName = findViewById(R.id.txtpetientname);
        txt_consumption_type = findViewById(R.id.txtconsumptiontype);
        txt_consumption_date.setText(DateTimeUtils.GetTodaysDate("dd-MMM-yyyy", 0));
        txt_srno.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txt_product_code.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Fills the form from a locally saved row. Stored dates are yyyy-MM-dd. Manufacture and expiry
     * dates are shown as MMM-yyyy, so 2023-05-01 shows as May-2023, and the consumption date as
     * dd-MMM-yyyy. The scan button is disabled while editing.
     */
    private void setUpData(TabSaveConsumptionEntry tabSaveConsumptionEntry) {
        clearAllData();
        rb_qrscan.setEnabled(false);
        // The row's against-primary-sales flag picks control configuration "0"; otherwise "2" is
        // applied, the same one the manual paths use.
        if (tabSaveConsumptionEntry.isAgainstPrimarySales()) {
            Smart.ControlsConfiguration(getApplication(), constraintLayout_top, "0");
        } else {
            Smart.ControlsConfiguration(getApplication(), constraintLayout_top, "2");
        }
        // Any exception from a getter or a date conversion is printed, and the fields filled
        // before it keep their values.
        try {
            txt_srno.setText(tabSaveConsumptionEntry.getProductSerialNo());
            txt_srno.setCursorVisible(false);
            // Shows the edit icon. Tapping it runs the drawable listener set in UIComponent, which
            // unlocks the field and clears the matching is_Authenticate flag.
            txt_srno.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_edit, 0);
            txt_batchno.setText(tabSaveConsumptionEntry.getBatchNo());
            txt_size.setText(tabSaveConsumptionEntry.getSizeName());
            product_size_id = tabSaveConsumptionEntry.getSizeId();
            txt_MFDate.setText(DateTimeUtils.ConvertDateFormat(tabSaveConsumptionEntry.getMFDDate(), "yyyy-MM-dd", "MMM-yyyy"));
            txt_ExpDate.setText(DateTimeUtils.ConvertDateFormat(tabSaveConsumptionEntry.getExpiryDate(), "yyyy-MM-dd", "MMM-yyyy"));
            txt_product_code.setText(tabSaveConsumptionEntry.getItemCode());
            item_id = tabSaveConsumptionEntry.getItemId();
            txt_product_code.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_edit, 0);
            custom_txt_product_name.setText(tabSaveConsumptionEntry.getItemName());
            custom_txt_product_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_clear, 0);
            txt_product_desc.setText(tabSaveConsumptionEntry.getItemDesc());
            txt_Hospital.setText(tabSaveConsumptionEntry.getHospitalName());
            selected_hospital_id = tabSaveConsumptionEntry.getHospitalID();
            txt_Doctor_Name.setText(tabSaveConsumptionEntry.getClientName());
            selected_doctor_id = tabSaveConsumptionEntry.getClientId();
            txt_SalesPerson.setText(tabSaveConsumptionEntry.getSalesPersonName());
            selected_salesperson_id = tabSaveConsumptionEntry.getSalesPersonId();
            txt_consumption_date.setText(DateTimeUtils.ConvertDateFormat(tabSaveConsumptionEntry.getConsumptionDate(), "yyyy-MM-dd", "dd-MMM-yyyy"));
            txt_petientName.setText(tabSaveConsumptionEntry.getPatientName());
            txt_consumption_type.setText(tabSaveConsumptionEntry.getConsumptionTypeName());
            selected_consumption_type_id = tabSaveConsumptionEntry.getConsumptionTypeID();
            txt_IPNo.setText(tabSaveConsumptionEntry.getIPNo());
            txt_Scheme_Name.setText(tabSaveConsumptionEntry.getSchemeName());
            selected_scheme_id = tabSaveConsumptionEntry.getSchemeID();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every click-driven view is routed to onClick, which picks the action by view id. The serial,
     * product code and name fields get their own listeners in UIComponent.
     */
    private void setListner() {
        rb_qrscan.setOnClickListener(this);
        rb_manual.setOnClickListener(this);
        txt_Hospital.setOnClickListener(this);
        txt_Doctor_Name.setOnClickListener(this);
        txt_Scheme_Name.setOnClickListener(this);
        txt_SalesPerson.setOnClickListener(this);
        txt_consumption_date.setOnClickListener(this);
        iv_flashlight.setOnClickListener(this);
        txt_MFDate.setOnClickListener(this);
        txt_ExpDate.setOnClickListener(this);
        txt_scan_again.setOnClickListener(this);
        txt_start_scanning.setOnClickListener(this);
        txt_consumption_type.setOnClickListener(this);
        setTextViewDrawableColor(txt_scan_again, R.color.colorAccent);
    }

    /**
     * The color argument is a color resource id, resolved here. getCompoundDrawables returns four
     * slots with null for empty sides, hence the null check. SRC_IN keeps each drawable's shape
     * and paints it in that color.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_IN));
            }
        }


    }


    /**
     * Wires the field listeners, then picks the starting mode. Scan mode opens the camera or asks
     * for permission; manual mode applies configuration "2".
     */
    private void UIComponent() {
        // Tapping the serial icon makes the field editable and clears is_Authenticate_Serial_No.
        // saveData will then compare the typed serial with the loaded record, and a successful
        // serial lookup sets the flag back to true.
        txt_srno.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                txt_srno.setCursorVisible(true);
                txt_srno.requestFocus();
                txt_srno.setSelection(txt_srno.getText().length());
                is_Authenticate_Serial_No = false;
            }
        });

        // Same unlock for the product code. A successful product search reply sets
        // is_Authenticate_Product_Code back to true.
        txt_product_code.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                txt_product_code.setCursorVisible(true);
                txt_product_code.requestFocus();
                txt_product_code.setSelection(txt_product_code.getText().length());
                is_Authenticate_Product_Code = false;
            }
        });
        // Clears name, size and description only when a server record is loaded and was not a QR
        // entry. With consumptionIdEntity null, as for new or local entries, the tap does nothing.
        custom_txt_product_name.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                if (consumptionIdEntity != null && !consumptionIdEntity.getArr().isQrentry()) {
                    txt_size.setText("");
                    custom_txt_product_name.setText("");
                    txt_product_desc.setText("");

                }

            }
        });
        custom_txt_product_name.
                addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    // Searches only when the text reaches exactly three characters. Typing "ste"
                    // searches once, and a fourth letter does not search again. setText with a
                    // three-character value from code also triggers it, while the clears set
                    // length 0 and do not.
                    @Override
                    public void onTextChanged(CharSequence query, int start, int before, int count) {
                        is_Internet_Available = Smart.isInternetAvailable(CurrentActivity);
                        if (query.length() == 3) {
                            getProductList(query.toString());
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
        // The search key on the product code field searches online by code, or shakes the field
        // when it is blank. Offline, it offers a local search. Returning true marks the action as
        // handled.
        txt_product_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (Smart.isInternetAvailable(CurrentActivity)) {
                        if (!Smart.isStringNullOrEmpty(txt_product_code.getText().toString())) {
                            performSearchBaseOnProductCode(txt_product_code.getText().toString(), "productcode");
                        } else {
                            Smart.ShakeView(CurrentActivity, txt_product_code, getString(R.string.product_code_can_not_blank));
                        }
                    } else {
                        Smart.hideKeyboard(CurrentActivity);
                        // Only an answer of 1 runs the local LIKE search on the product code
                        // table.
                        Smart.showYesNoDialog(CurrentActivity, "Alert", "Internet is not available. \n Do you want to search as Offline Mode?", "Yes", "No", false,
                                1, new YesNoAlertDialogListener() {
                                    @Override
                                    public void onYesNoDialogButtonClicked(int requestCode, int which) {
                                        if (which == 1) {
                                            perFormSearchDataBasedOnProductCodeOffline(txt_product_code.getText().toString());
                                        }
                                    }
                                }, getSupportFragmentManager());
                    }

                    return true;
                }
                return false;
            }

        });
        // The serial search key always posts to the server, without checking connectivity. A reply
        // status other than Success is handled in OnResponse, which clears the dates and suggests
        // manual entry.
        txt_srno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearchBasedOnSerialNo();
                    return true;
                }
                return false;
            }
        });
        // indexOfChild turns the checked button into its position in the group. Case 0 is scan and
        // case 1 is manual, so the cases depend on the layout order of the buttons.
        radio_group.

                setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int radio_id = group.indexOfChild(group.findViewById(checkedId));
                        is_Internet_Available = Smart.isInternetAvailable(CurrentActivity);
                        switch (radio_id) {
                            case 0:
                                // Scan needs the intent's camera setting. With permission granted,
                                // it clears the product fields and opens the camera; otherwise it
                                // asks, and a grant starts the scan from
                                // onRequestPermissionsResult. If the setting is off, forcing
                                // manual fires this listener again with case 1.
                                if (is_camera_permission) {
                                    if (checkPermission()) {
                                        clearData();
                                        camera_carview.setFocusable(true);
                                        scanBarcode();
                                    } else {
                                        requestPermission();
                                    }
                                    rb_qrscan.setChecked(true);
                                    rb_manual.setChecked(false);
                                } else {
                                    rb_qrscan.setChecked(false);
                                    rb_manual.setChecked(true);
                                    if (product_consumption_id == 0) {
                                        CustomToast.makeText(getApplicationContext(), getString(R.string.DENIED_FOR_CAMERA_PERMISSION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                                break;
                            // If the camera is showing on a new entry, cancelScan stops it, shows
                            // the form and clears the product fields. Otherwise only the product
                            // fields are cleared. Either way configuration "2" is applied and the
                            // scan-again link is hidden.
                            case 1:
                                if (camera_carview.getVisibility() == View.VISIBLE && product_consumption_id == 0) {
                                    cancelScan();
                                    camera_carview.setFocusable(true);
                                    Smart.ControlsConfiguration(getApplication(), constraintLayout_top, "2");
                                } else {
                                    clearData();
                                    Smart.ControlsConfiguration(getApplication(), constraintLayout_top, "2");
                                }
                                txt_scan_again.setVisibility(View.GONE);
                                break;
                        }
                    }

                });
        // The change listener above is already attached, so any checked-state change made here
        // also runs it. The logic repeats case 0 and case 1 for the first display.
        if (is_camera_permission) {
            if (checkPermission()) {
                clearData();
                camera_carview.setFocusable(true);
                scanBarcode();
            } else {
                requestPermission();
            }
            rb_qrscan.setChecked(true);
            rb_manual.setChecked(false);
        } else {
            rb_qrscan.setChecked(false);
            rb_manual.setChecked(true);
            Smart.ControlsConfiguration(getApplication(), constraintLayout_top, "2");
        }

    }

    /**
     * The flag is passed as the extra parameter and comes back in OnResponse as extra_param.
     * "productcode" fills the form from the first match, and any other value, such as
     * "productname", lists every match in a popup.
     */
    private void performSearchBaseOnProductCode(String searchString, String flag) {
        Map<String, String> productcodeMap = new HashMap<>();
        productcodeMap.put("UserID", UserId);
        productcodeMap.put("companyid", CompanyId);
        productcodeMap.put("SearchString", searchString);
        JSONObject jsonObject = new JSONObject(productcodeMap);
        @SuppressWarnings("deprecation") RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://api.example/webapi/api/ProductConsumption/GetSearchedProductList/DeviceType=Android", body, WebURLCode.GET_SEARCHED_PRODUCT_LIST_CODE, flag);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The LIKE pattern has % on both sides, so "12" matches "A123" and "9120". Each popup item
     * carries its TabProductMaster row, which the PRODUCTCODELISTOFFLINE pick handler reads for
     * name, description, size and ids. No match shows a toast.
     */
    private void perFormSearchDataBasedOnProductCodeOffline(String searchString) {
        ArrayList<TabProductMaster> tabProductMasterArrayList = Smart.Select("companyproductcode LIKE '%" + escapeSqlValue(searchString) + "%'", TabProductMaster.class);
        if (tabProductMasterArrayList.size() > 0) {
            ArrayList<PopUpKeyValue> list = new ArrayList<>();
            for (int i = 0; i < tabProductMasterArrayList.size(); i++) {
                list.add(new PopUpKeyValue(tabProductMasterArrayList.get(i).companyproductcode, String.valueOf(tabProductMasterArrayList.get(i).productid), false, tabProductMasterArrayList.get(i)));
            }
            PopUpListWithSearchObject subCategoryPopUp = PopUpListWithSearchObject.newInstance(list, "", txt_product_code.getText().toString());
            subCategoryPopUp.setCancelable(true);
            subCategoryPopUp.show(getFragmentManager(), PRODUCTCODELISTOFFLINE);
        } else {
            CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

    }

    /**
     * The typed serial is sent and also passed as the extra parameter. The success handler writes
     * that same value back into txt_srno.
     */
    private void performSearchBasedOnSerialNo() {
        Map<String, String> searchonmserialno = new HashMap<>();
        searchonmserialno.put("UserID", UserId);
        searchonmserialno.put("companyid", CompanyId);
        searchonmserialno.put("SerailNumber", txt_srno.getText().toString());
        JSONObject jsonObject = new JSONObject(searchonmserialno);
        @SuppressWarnings("deprecation") RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://api.example/webapi/api/ProductConsumption/GetProductDetailFromSerial/DeviceType=Android", body, WebURLCode.GET_PRODUCT_DETAIL_FROM_SERIAL_CODE, txt_srno.getText().toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both form halves and shows the camera. It accepts every barcode format, turns the
     * flash off and keeps the icon in step with is_flash_on. setResultHandler makes the next
     * decoded code reach handleResult.
     */
    private void scanBarcode() {
        constraintLayout_top.setVisibility(View.GONE);
        constraintLayout_bottom.setVisibility(View.GONE);
        camera_carview.setVisibility(View.VISIBLE);
        scannerView = findViewById(R.id.camera_framelayout);
        scannerView.setFormats(ZXingScannerView.ALL_FORMATS);
        scannerView.setSoundEffectsEnabled(false);
        scannerView.setFlash(false);
        is_flash_on = false;
        iv_flashlight.setImageResource(R.drawable.ic_action_flash_off);
        scannerView.setAutoFocus(true);
        scannerView.startCamera();
        is_camera_open = true;
        scannerView.setResultHandler(ConsumptionActivity.this);

    }


    /**
     * Leaves at once only when all ten product and pick fields are empty or zero. The dates, IP
     * number and scheme are not checked, and the consumption date always holds a date anyway.
     * Otherwise it asks first.
     */
    @Override
    public void onBackPressed() {
        if (Smart.isStringNullOrEmptyOrZero(txt_product_desc.getText().toString()) &&
                Smart.isStringNullOrEmptyOrZero(txt_product_code.getText().toString()) &&
                Smart.isStringNullOrEmptyOrZero(custom_txt_product_name.getText().toString()) &&
                Smart.isStringNullOrEmptyOrZero(txt_size.getText().toString()) &&
                Smart.isStringNullOrEmptyOrZero(txt_batchno.getText().toString()) && Smart.isStringNullOrEmptyOrZero(txt_Hospital.getText().toString()) &&
                Smart.isStringNullOrEmptyOrZero(txt_Doctor_Name.getText().toString()) && Smart.isStringNullOrEmptyOrZero(txt_SalesPerson.getText().toString())
                && Smart.isStringNullOrEmptyOrZero(txt_petientName.getText().toString()) && Smart.isStringNullOrEmptyOrZero(txt_consumption_type.getText().toString())) {
            super.onBackPressed();
        } else {
            // The answer is handled in onYesNoDialogButtonClicked under
            // CONFIRMATION_BACKPRESS_REQUEST_CODE; only an answer of 1 leaves.
            Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.ALERT_SURE_TO_EXIT), "Yes", "No", false, CONFIRMATION_BACKPRESS_REQUEST_CODE, this, getSupportFragmentManager());
        }
    }

    /**
     * Doctors are filtered by the distributorid column against the chosen hospital id written as
     * quoted text: id 42 gives distributorid='42'. With no rows, no popup and no message appear.
     */
    private void getDoctorListOffline(int hospital_id) {
        if (!Smart.isStringNullOrEmpty(String.valueOf(hospital_id))) {
            ArrayList<TabDoctorMaster> tabDoctorMasterArrayList = Smart.Select(DISTRIBUTOR_ID + "=" + "'" + hospital_id + "'", TabDoctorMaster.class);
            if (tabDoctorMasterArrayList.size() > 0) {
                ArrayList<PopUpKeyValue> list = new ArrayList<>();
                for (int i = 0; i < tabDoctorMasterArrayList.size(); i++) {
                    list.add(new PopUpKeyValue(tabDoctorMasterArrayList.get(i).clientname, String.valueOf(tabDoctorMasterArrayList.get(i).clientid), false));
                }
                PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, Doctor_Name);
                popUpListWithSearch.setCancelable(true);
                popUpListWithSearch.show(getFragmentManager(), Doctor_List);
            }
        }
    }

    /**
     * Same filter on the sales person table, but the id is unquoted, e.g. distributorid=42. An
     * empty result shows nothing.
     */
    private void getSalesPersonListOffline(int hospital_id) {
        if (!Smart.isStringNullOrEmpty(String.valueOf(hospital_id))) {
            ArrayList<TabSalesPersonMaster> tabSalesPersonMasterArrayList = Smart.Select("distributorid" + "=" + hospital_id, TabSalesPersonMaster.class);
            if (tabSalesPersonMasterArrayList.size() > 0) {
                ArrayList<PopUpKeyValue> list = new ArrayList<>();
                for (int i = 0; i < tabSalesPersonMasterArrayList.size(); i++) {
                    list.add(new PopUpKeyValue(tabSalesPersonMasterArrayList.get(i).personname, String.valueOf(tabSalesPersonMasterArrayList.get(i).personid), false));
                }
                PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, SalesPerson_Name);
                popUpListWithSearch.setCancelable(true);
                popUpListWithSearch.show(getFragmentManager(), SalesPerson_List);
            }
        }
    }

    /**
     * Serial lookup used after a scan and by the mismatch dialog. The serial is also the extra
     * parameter, so the reply writes back exactly the value that was sent.
     */
    private void getProductDetailFromSerial(String serial_NO) {
        Map<String, String> searchonmserialno = new HashMap<>();
        searchonmserialno.put("UserID", UserId);
        searchonmserialno.put("companyid", CompanyId);
        searchonmserialno.put("SerailNumber", serial_NO);
        JSONObject jsonObject = new JSONObject(searchonmserialno);
        @SuppressWarnings("deprecation") RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://api.example/webapi/api/ProductConsumption/GetProductDetailFromSerial/DeviceType=Android", body, WebURLCode.GET_PRODUCT_DETAIL_FROM_SERIAL_CODE, serial_NO);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "1=1" condition selects every consumption type row. The pick returns under the
     * CONSUMPTION_TYPE tag.
     */
    private void getConsumptiontypeListOffline() {
        ArrayList<TabConsumptionTypeMaster> tabConsumptionTypeMasterArrayList = Smart.Select("1=1", TabConsumptionTypeMaster.class);
        if (tabConsumptionTypeMasterArrayList.size() > 0) {
            ArrayList<PopUpKeyValue> list = new ArrayList<>();
            for (int i = 0; i < tabConsumptionTypeMasterArrayList.size(); i++) {
                list.add(new PopUpKeyValue(tabConsumptionTypeMasterArrayList.get(i).consumptiontypename, String.valueOf(tabConsumptionTypeMasterArrayList.get(i).consumptiontypeid), false));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, Consumption_Type);
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getFragmentManager(), CONSUMPTION_TYPE);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, which shakes that field and
     * gives it focus. Product code, batch, name and description are required only while online;
     * offline, only the pick fields and dates are checked.
     */
    public boolean validate() {
        if (Smart.isInternetAvailable(CurrentActivity)) {
            if (Smart.isStringNullOrEmptyOrZero(txt_product_code.getText().toString())) {
                Smart.ShakeView(CurrentActivity, txt_product_code, getString(R.string.ERROR_PRODUCT_CODE));
                txt_product_code.requestFocus();
                return false;
            } else if (Smart.isStringNullOrEmptyOrZero(txt_batchno.getText().toString())) {
                Smart.ShakeView(CurrentActivity, txt_batchno, getString(R.string.ERROR_BATCH_NO));
                txt_batchno.requestFocus();
                return false;
            } else if (Smart.isStringNullOrEmptyOrZero(custom_txt_product_name.getText().toString())) {
                Smart.ShakeView(CurrentActivity, custom_txt_product_name, getString(R.string.ERROR_PRODUCT_NAME));
                custom_txt_product_name.requestFocus();
                return false;
            } else if (Smart.isStringNullOrEmptyOrZero(txt_product_desc.getText().toString())) {
                Smart.ShakeView(CurrentActivity, txt_product_desc, getString(R.string.ERROR_PRODUCT_DESC));
                txt_product_desc.requestFocus();
                return false;
            }

        }
        // These checks run online and offline alike. The consumption date is normally filled,
        // since setView and clearAllData set it to today.
        if (Smart.isStringNullOrEmptyOrZero(txt_Hospital.getText().toString())) {
            Smart.ShakeView(CurrentActivity, txt_Hospital, getString(R.string.ERROR_HOSPITAL_NAME));
            txt_Hospital.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(txt_Doctor_Name.getText().toString())) {
            Smart.ShakeView(CurrentActivity, txt_Doctor_Name, getString(R.string.ERROR_DOCTOR_NAME));
            txt_Doctor_Name.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(txt_SalesPerson.getText().toString())) {
            Smart.ShakeView(CurrentActivity, txt_SalesPerson, getString(R.string.ERROR_SALES_PERSON_NAME));
            txt_SalesPerson.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(txt_consumption_date.getText().toString())) {
            Smart.ShakeView(CurrentActivity, txt_consumption_date, getString(R.string.ERROR_CONSUMPTION_DATE));
            txt_consumption_date.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(txt_petientName.getText().toString())) {
            Smart.ShakeView(CurrentActivity, txt_petientName, getString(R.string.ERROR_PATIENT_NAME));
            txt_petientName.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(txt_consumption_type.getText().toString())) {
            Smart.ShakeView(CurrentActivity, txt_consumption_type, getString(R.string.ERROR_CONSUMPTION_TYPE));
            txt_consumption_type.requestFocus();
            return false;
        } else if (!Smart.isStringNullOrEmptyOrZero(custom_txt_product_name.getText().toString())) {
            if (custom_txt_product_name.getText().toString().length() < 3) {
                Smart.ShakeView(CurrentActivity, custom_txt_product_name, getString(R.string.Error_ProductName_Length));
                custom_txt_product_name.requestFocus();
                return false;
            }
        }
        return true;
    }


    /**
     * New entries (id 0) are saved at once, and so are entries kept on the device: those have no
     * server record yet, so they go up as new ones. For edits, a cleared is_Authenticate_* flag
     * means the user unlocked that field. The typed value is then compared, ignoring case, with
     * the copy from the "153" response. A mismatch asks the user to search again before saving.
     */
    private void saveData() {
        if (Smart.isInternetAvailable(ConsumptionActivity.this)) {
            if (product_consumption_id == 0 || !is_sync) {
                SaveDataOnline(0);
            } else {
                // Both flags still true means neither field was unlocked, so the record is updated
                // as loaded.
                if (is_Authenticate_Serial_No && is_Authenticate_Product_Code) {
                    SaveDataOnline(product_consumption_id);
                } else if (!is_Authenticate_Serial_No) {
                    // The serial is checked first. If both fields were unlocked and the serial
                    // matches, the save goes ahead without comparing the product code.
                    if (!consumptionIdEntity.getArr().getProductserial().equalsIgnoreCase(txt_srno.getText().toString())) {
                        Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.ERROR_SERIAL_NO_NOT_MATCHED), "Search", "Exit", false, CONFIRMATION_SEARCH_DETAIL_FROM_SERIAL_NO_REQUEST_CODE, ConsumptionActivity.this, getSupportFragmentManager());
                    } else {
                        is_Authenticate_Serial_No = true;
                        SaveDataOnline(product_consumption_id);
                    }
                } else if (!is_Authenticate_Product_Code) {
                    if (!consumptionIdEntity.getArr().getProductcode().equalsIgnoreCase(txt_product_code.getText().toString())) {
                        Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.ERROR_PRODUCT_CODE_NOT_MATCHED), "Search", "Exit", false, CONFIRMATION_SEARCH_DETAIL_FROM_PRODUCT_CODE_REQUEST_CODE, ConsumptionActivity.this, getSupportFragmentManager());
                    } else {
                        is_Authenticate_Product_Code = true;
                        SaveDataOnline(product_consumption_id);
                    }
                } else {
                    is_Authenticate_Serial_No = true;
                    is_Authenticate_Product_Code = true;
                    SaveDataOnline(product_consumption_id);
                }
            }
        } else {
            // Offline, the form is stored locally only after an answer of 1. Any other answer
            // leaves the form as it is.
            Smart.showYesNoDialog(ConsumptionActivity.this, "Alert", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION_SAVE_OFFLINE), "Yes", "No", false,
                    1, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int requestCode, int which) {
                            if (which == 1) {
                                saveDataOffline();
                            }
                        }
                    }, getSupportFragmentManager());
        }
    }

    /**
     * Builds the request from the form. The consumption date goes from dd-MMM-yyyy to yyyy-MM-dd,
     * e.g. 05-Mar-2024 becomes 2024-03-05. Month-year fields get "01-" prepended, so May-2023
     * becomes 2023-05-01. The reply is handled under SAVE_PRODUCT_CONSUMPTION_DETAIL_CODE.
     */
    private void SaveDataOnline(int consumption_id) {
        SaveDataEntity saveDataEntity = new SaveDataEntity(consumption_id, DateTimeUtils.ConvertDateFormat(txt_consumption_date.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"),
                selected_salesperson_id, txt_srno.getText().toString(), product_size_id, txt_batchno.getText().toString(),
                DateTimeUtils.ConvertDateFormat("01-" + txt_MFDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"), DateTimeUtils.ConvertDateFormat("01-" + txt_ExpDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"),
                item_id, selected_hospital_id, selected_doctor_id, txt_petientName.getText().toString(), selected_consumption_type_id,
                is_AgainstPrimarySales, is_QREntry, Integer.parseInt(UserId), Integer.parseInt(CompanyId), true, txt_IPNo.getText().toString(),
                selected_scheme_id, txt_Scheme_Name.getText().toString());
        // serializeNulls writes null fields as JSON nulls instead of leaving them out. Pretty
        // printing only adds whitespace to the body.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        @SuppressWarnings("deprecation") RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveDataEntity));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://api.example/webapi/api/ProductConsumption/SaveProductConsumptionDetail/DeviceType=Android", body, WebURLCode.SAVE_PRODUCT_CONSUMPTION_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Enlarges the first menu item's title by 1.3 times. It uses index 0, so the save action must
     * stay first in the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.consumption_menu, menu);
        MenuItem item_save = menu.getItem(0);
        SpannableString s1 = new SpannableString(menu.getItem(0).getTitle().toString());
        s1.setSpan(new RelativeSizeSpan(1.3f), 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item_save.setTitle(s1);
        return true;
    }

    /**
     * In scan mode with the camera still showing, saving is refused with a toast to switch to
     * manual entry. Otherwise validate must pass before saveData. Returning true marks the item as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_save:
                if (rb_qrscan.isChecked()) {
                    if (camera_carview.getVisibility() == View.VISIBLE) {
                        CustomToast.makeText(CurrentActivity, getString(R.string.MOVE_ON_MANUAL_ENTRY), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    } else {
                        if (validate()) {
                            saveData();
                        }
                    }
                } else {
                    if (validate()) {
                        saveData();
                    }
                }

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * New rows are checked for a duplicate serial among unsynced rows only. An edit of a record
     * already on the server is kept as such a new row, carrying the server id so that its upload
     * updates that record. Edits of a local row update it by Id with no duplicate check. Both
     * paths then reset the form and restart the scanner in scan mode.
     */
    private void saveDataOffline() {
        if (product_consumption_id == 0 || is_sync) {
            // The entry is built from every form field and id, with dates converted as in
            // SaveDataOnline and the current time in milliseconds passed as text.
            TabSaveConsumptionEntry tabSaveConsumptionEntry = new TabSaveConsumptionEntry(product_consumption_id, txt_srno.getText().toString(), txt_product_code.getText().toString(),
                    item_id, custom_txt_product_name.getText().toString(), txt_product_desc.getText().toString(), txt_batchno.getText().toString(),
                    product_size_id, txt_size.getText().toString(), DateTimeUtils.ConvertDateFormat("01-" + txt_MFDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"),
                    DateTimeUtils.ConvertDateFormat("01-" + txt_ExpDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"), selected_hospital_id,
                    txt_Hospital.getText().toString(), selected_doctor_id, txt_Doctor_Name.getText().toString(), selected_salesperson_id,
                    txt_SalesPerson.getText().toString(), DateTimeUtils.ConvertDateFormat(txt_consumption_date.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"),
                    txt_petientName.getText().toString(), selected_consumption_type_id, txt_consumption_type.getText().toString(), is_AgainstPrimarySales,
                    is_QREntry, Integer.parseInt(UserId), String.valueOf(System.currentTimeMillis()), false, txt_IPNo.getText().toString()
                    , selected_scheme_id, txt_Scheme_Name.getText().toString());
            // Only rows with isSync=0 are compared, so a serial already uploaded can be stored
            // again locally.
            ArrayList<TabSaveConsumptionEntry> tabSaveConsumptionEntryArrayList = Smart.Select("isSync=0", TabSaveConsumptionEntry.class);
            if (checkInOfflineEntry(tabSaveConsumptionEntryArrayList)) {
                TabSaveConsumptionEntry.save(tabSaveConsumptionEntry);
                LogUtils.printVerbose(TAG, "TabSaveConsumptionEntry----" + tabSaveConsumptionEntry);
                CustomToast.makeText(CurrentActivity, getString(R.string.DATA_SAVED_SUCCESSFULY_IN_OFFLINE_MODE), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.QRCODE_ALREADY_EXIST), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
            // The form is reset whether or not the row was stored, so a rejected duplicate also
            // leaves the screen. In scan mode the camera reopens for the next item.
            clearAllData();
            constraintLayout_top.requestFocus();
            if (rb_qrscan.isChecked()) {
                scanBarcode();
            }

        } else {
            // Text values are escaped and quoted, and numeric ids are inserted bare. A patient
            // named O'Neil is written as PatientName='O''Neil'. The dates are converted as in the
            // insert path.
            String updateQuery = "ProductSerialNo='" + escapeSqlValue(txt_srno.getText().toString()) + "',ItemCode='" + escapeSqlValue(txt_product_code.getText().toString()) + "',ItemId=" + item_id +
                    ", ItemName= '" + escapeSqlValue(custom_txt_product_name.getText().toString()) + "',ItemDesc='" + escapeSqlValue(txt_product_desc.getText().toString()) + "', BatchNo='"
                    + escapeSqlValue(txt_batchno.getText().toString()) + "', SizeId=" + product_size_id + ", SizeName='" + escapeSqlValue(txt_size.getText().toString()) + "'" +
                    ", MFDDate='" + DateTimeUtils.ConvertDateFormat("01-" + txt_MFDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd") + "', ExpiryDate='" +
                    DateTimeUtils.ConvertDateFormat("01-" + txt_ExpDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd") + "', HospitalID=" + selected_hospital_id +
                    ", HospitalName='" + escapeSqlValue(txt_Hospital.getText().toString()) + "', ClientId=" + selected_doctor_id + ", ClientName='" + escapeSqlValue(txt_Doctor_Name.getText().toString()) +
                    "', SalesPersonId=" + selected_salesperson_id + ", SalesPersonName='" + escapeSqlValue(txt_SalesPerson.getText().toString()) + "', ConsumptionDate='" +
                    DateTimeUtils.ConvertDateFormat(txt_consumption_date.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd") +
                    "', PatientName='" + escapeSqlValue(txt_petientName.getText().toString()) + "', ConsumptionTypeID=" + selected_consumption_type_id + ", ConsumptionTypeName='" +
                    escapeSqlValue(txt_consumption_type.getText().toString()) + "', IPNo='" + escapeSqlValue(txt_IPNo.getText().toString()) + "',SchemeID=" + selected_scheme_id + ", SchemeName='" + escapeSqlValue(txt_Scheme_Name.getText().toString()) + "'";
            // Updates the row by Id and leaves its sync flag as it is, so the row stays pending
            // until an online save marks it synced.
            Smart.Update("Id=" + product_consumption_id, TabSaveConsumptionEntry.class, updateQuery);
            CustomToast.makeText(CurrentActivity, getString(R.string.DATA_SAVED_SUCCESSFULY_IN_OFFLINE_MODE), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
            clearAllData();
            constraintLayout_top.requestFocus();
            if (rb_qrscan.isChecked()) {
                scanBarcode();
            }
        }

    }

    // Doubles single quotes so user text can be embedded in a quoted SQL literal
    private static String escapeSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns true when no listed row has the same serial. The comparison is exact and
     * case-sensitive, so "ab1" and "AB1" count as different. An empty list always gives true.
     */
    private boolean checkInOfflineEntry(ArrayList<TabSaveConsumptionEntry> tabSaveConsumptionEntryArrayList) {
        for (int i = 0; i < tabSaveConsumptionEntryArrayList.size(); i++) {
            if (tabSaveConsumptionEntryArrayList.get(i).getProductSerialNo().equals(txt_srno.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Online, it searches the server by name, and the results come back as a popup. Offline, it
     * matches productname anywhere in the text and shows a popup tagged PRODUCTLISTOFFLINE, whose
     * items carry their TabProductMaster rows.
     */
    private void getProductList(String query) {
        if (Smart.isInternetAvailable(CurrentActivity)) {
            performSearchBaseOnProductCode(query, "productname");
        } else {
            ArrayList<TabProductMaster> tabProductMasterArrayList = Smart.Select("productname LIKE '%" + escapeSqlValue(query) + "%'", TabProductMaster.class);
            if (tabProductMasterArrayList.size() > 0) {
                ArrayList<PopUpKeyValue> list = new ArrayList<>();
                for (int i = 0; i < tabProductMasterArrayList.size(); i++) {
                    list.add(new PopUpKeyValue(tabProductMasterArrayList.get(i).productname, String.valueOf(tabProductMasterArrayList.get(i).productid), false, tabProductMasterArrayList.get(i)));
                }
                PopUpListWithSearchObject subCategoryPopUp = PopUpListWithSearchObject.newInstance(list, "", custom_txt_product_name.getText().toString());
                subCategoryPopUp.setCancelable(true);
                subCategoryPopUp.show(getFragmentManager(), PRODUCTLISTOFFLINE);
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    /**
     * Stops the camera and flash, shows the form again and clears the product fields. With
     * is_camera_permission false, it does nothing at all, the form fields included.
     */
    private void cancelScan() {
        if (is_camera_permission) {
            scannerView.stopCamera();
            is_camera_open = false;
            is_flash_on = false;
            scannerView.setFlash(false);
            constraintLayout_top.setVisibility(View.VISIBLE);
            constraintLayout_bottom.setVisibility(View.VISIBLE);
            camera_carview.setVisibility(View.GONE);
            clearData();
        }


    }


    /**
     * Clears only the serial, product and date fields. The hospital, doctor, sales person, patient
     * and type stay, so several items can be entered for the same case.
     */
    private void clearData() {
        txt_srno.setText("");
        txt_batchno.setText("");
        txt_product_desc.setText("");
        custom_txt_product_name.setText("");
        txt_product_code.setText("");
        txt_MFDate.setText("");
        txt_ExpDate.setText("");
        txt_size.setText("");
    }

    /**
     * Gives every enabled field the blue border drawable; disabled fields keep their current
     * background.
     */
    private void differentiateEmptyFileds() {
        if (txt_srno.isEnabled()) {
            txt_srno.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_product_code.isEnabled()) {
            txt_product_code.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_batchno.isEnabled()) {
            txt_batchno.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_size.isEnabled()) {
            txt_size.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_ExpDate.isEnabled()) {
            txt_ExpDate.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_MFDate.isEnabled()) {
            txt_MFDate.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (custom_txt_product_name.isEnabled()) {
            custom_txt_product_name.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_product_desc.isEnabled()) {
            txt_product_desc.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_Hospital.isEnabled()) {
            txt_Hospital.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_Doctor_Name.isEnabled()) {
            txt_Doctor_Name.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_SalesPerson.isEnabled()) {
            txt_SalesPerson.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_consumption_date.isEnabled()) {
            txt_consumption_date.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_petientName.isEnabled()) {
            txt_petientName.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
        if (txt_consumption_type.isEnabled()) {
            txt_consumption_type.setBackground(getResources().getDrawable(R.drawable.background_border_blue));
        }
    }

    /**
     * Empties every text field and resets the consumption date to today, without touching the
     * stored ids or flags.
     */
    private void clearAllData() {
        txt_srno.setText("");
        txt_product_desc.setText("");
        custom_txt_product_name.setText("");
        txt_product_code.setText("");
        txt_size.setText("");
        txt_batchno.setText("");
        txt_Hospital.setText("");
        txt_Doctor_Name.setText("");
        txt_consumption_type.setText("");
        txt_petientName.setText("");
        txt_SalesPerson.setText("");
        txt_MFDate.setText("");
        txt_consumption_date.setText(Smart.GetTodaysDate("dd-MMM-yyyy"));
        txt_ExpDate.setText("");
        txt_IPNo.setText("");
        txt_Scheme_Name.setText("");
    }


    /**
     * True only when the camera permission is granted now. The result is not cached, so each call
     * checks again.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Asks for the camera permission. The answer arrives in onRequestPermissionsResult with
     * PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);

    }

    /**
     * On a grant, it clears the product fields and opens the scanner. An empty result array, as
     * with an interrupted request, counts as a denial. On API 23 and up, a denial shows an
     * explanation whose OK button asks again; Cancel leaves the screen without scanning.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CustomToast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                    clearData();
                    scanBarcode();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        showMessageOKCancel("You need to allow access permissions to scan barcode",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermission();
                                        }
                                    }
                                });
                        return;
                    }
                }
        }

    }

    /**
     * A plain two-button dialog. Cancel has no listener and only dismisses.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(ConsumptionActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    // OnCLick Event Call Here
    @Override
    public void onClick(View v) {
        // Each case is keyed by the id of the view that was clicked. Ids not listed are ignored.
        switch (v.getId()) {
            // The doctor and sales person lists are filtered by hospital, so a hospital must be
            // chosen first. The check looks at the hospital text, not at selected_hospital_id.
            case R.id.txtsalesperson:
                if (!Smart.isStringNullOrEmpty(txt_Hospital.getText().toString())) {
                    getSalesPersonListOffline(selected_hospital_id);
                } else {
                    Smart.ShakeView(CurrentActivity, txt_Hospital, "Please Select Hospital Name First !!");
                }
                break;
            case R.id.txtdrname:
                if (!Smart.isStringNullOrEmpty(txt_Hospital.getText().toString())) {
                    getDoctorListOffline(selected_hospital_id);
                } else {
                    Smart.ShakeView(CurrentActivity, txt_Hospital, "Please Select Hospital Name First !!");
                }
                break;
            // The listener is attached after show, which still works because it is called only
            // when a date is chosen. DatePicker months start at 0, hence the +1: year 2024, month
            // 2, day 5 gives "5/3/2024", shown as 05-Mar-2024.
            case R.id.dateauto:
                CustomDatePickerDialog dob_date = new CustomDatePickerDialog();
                dob_date.setMinDate(false);
                dob_date.setMaxDate(true);
                dob_date.show(getSupportFragmentManager(), DATEPICKER_AUTO);
                dob_date.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        selected_Consumption_day = day;
                        selected_Consumption_month = month + 1;
                        selected_Consumption_year = year;
                        txt_consumption_date.setText(DateTimeUtils.ConvertDateFormat(day + "/" + (month + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy"));

                    }
                });
                break;
            // Flips the flash and its icon together. It uses the scanner view set up by
            // scanBarcode.
            case R.id.iv_flashlight:
                if (is_flash_on == false) {
                    is_flash_on = true;
                    scannerView.setFlash(true);
                    iv_flashlight.setImageResource(R.drawable.ic_action_flash_on);
                } else {
                    is_flash_on = false;
                    scannerView.setFlash(false);
                    iv_flashlight.setImageResource(R.drawable.ic_action_flash_off);
                }
                break;
            // Opens at the current month. With an expiry date set, the dialog gets 0 and the
            // current time, or 0 and the expiry month's first day when that day is not later than
            // now.
            case R.id.txtmfddate:
                Calendar currentDate = Calendar.getInstance(Locale.getDefault());
                SimpleDatePickerDialogFragment date_from;

                if (!Smart.isStringNullOrEmpty(txt_ExpDate.getText().toString())) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds("01-" + txt_ExpDate.getText().toString(), "dd-MMM-yyyy"));
                    if (cal.getTime().after(Calendar.getInstance().getTime())) {
                        date_from = SimpleDatePickerDialogFragment.getInstance(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), 0, Calendar.getInstance().getTimeInMillis());
                    } else {
                        date_from = SimpleDatePickerDialogFragment.getInstance(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), 0, cal.getTimeInMillis());
                    }

                } else {
                    date_from = SimpleDatePickerDialogFragment.getInstance(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH));
                }
                date_from.setOnDateSetListener(new SimpleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int monthOfYear) {
                        selected_MFD_Month = monthOfYear;
                        selected_MFD_Year = year;
                        txt_MFDate.setText(new StringBuilder().append(DateTimeUtils.getMonth(monthOfYear)).append("-").append(year));
                    }
                });
                date_from.show(getSupportFragmentManager(), "MF Date");
                break;
            // With a manufacture month set, the dialog opens at the month parsed from the expiry
            // field and gets that manufacture month's first day and the same day ten years on.
            // May-2023 gives 01-May-2023 and 01-May-2033. Without one, it opens at the current
            // month.
            case R.id.txtExpdate:
                Calendar currentDate1 = Calendar.getInstance(Locale.getDefault());
                SimpleDatePickerDialogFragment date_to;
                Calendar currentDate_before10 = Calendar.getInstance();
                currentDate_before10.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds("01-" + txt_MFDate.getText().toString(), "dd-MMM-yyyy"));
                currentDate_before10.add(Calendar.YEAR, 10);
                Calendar currentDate_after1 = Calendar.getInstance();
                currentDate_after1.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds("01-" + txt_MFDate.getText().toString(), "dd-MMM-yyyy"));
                if (!Smart.isStringNullOrEmpty(txt_MFDate.getText().toString())) {
                    currentDate1.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds("01-" + txt_ExpDate.getText().toString(), "dd-MMM-yyyy"));
                    date_to = SimpleDatePickerDialogFragment.getInstance(currentDate1.get(Calendar.YEAR), currentDate1.get(Calendar.MONTH), currentDate_after1.getTimeInMillis(), currentDate_before10.getTimeInMillis());
                } else {
                    date_to = SimpleDatePickerDialogFragment.getInstance(currentDate1.get(Calendar.YEAR), currentDate1.get(Calendar.MONTH));
                }
                date_to.setOnDateSetListener(new SimpleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int monthOfYear) {
                        selected_Exp_Month = monthOfYear;
                        selected_Exp_Year = year;
                        txt_ExpDate.setText(new StringBuilder().append(DateTimeUtils.getMonth(monthOfYear)).append("-").append(year));
                    }
                });
                date_to.show(getSupportFragmentManager(), "Expiry Date");
                break;
            // Lists every hospital row. The pick returns under Hospital_List and sets
            // selected_hospital_id, which the doctor and sales person queries filter on.
            case R.id.txthospital:
                ArrayList<TabHospitalMaster> tabHospitalMasterArrayList = Smart.Select("1=1", TabHospitalMaster.class);
                if (tabHospitalMasterArrayList.size() > 0) {
                    ArrayList<PopUpKeyValue> list = new ArrayList<>();
                    for (int i = 0; i < tabHospitalMasterArrayList.size(); i++) {
                        list.add(new PopUpKeyValue(tabHospitalMasterArrayList.get(i).distributorname, String.valueOf(tabHospitalMasterArrayList.get(i).distributorid), false));
                    }
                    PopUpListWithSearch hospitalNamePopUp = PopUpListWithSearch.newInstance(list, HOSPITAL_NAME);
                    hospitalNamePopUp.setCancelable(true);
                    hospitalNamePopUp.show(getFragmentManager(), Hospital_List);
                }
                break;
            // Clears the product fields, stops the camera, then reopens it or asks for permission.
            // Scan mode is forced on. Any exception is printed and leaves the screen as it was.
            case R.id.reScan:
                is_Internet_Available = Smart.isInternetAvailable(CurrentActivity);
                try {
                    clearData();
                    cancelScan();
                    if (checkPermission()) {
                        scanBarcode();
                    } else {
                        requestPermission();
                    }
                    rb_qrscan.setChecked(true);
                    rb_manual.setChecked(false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case R.id.txtconsumptiontype:
                getConsumptiontypeListOffline();
                break;
            // Lists every scheme row. The pick returns under the SCHEME tag and sets
            // selected_scheme_id.
            case R.id.txt_scheme:
                ArrayList<TabSchemeMaster> tabSchemeMasterArrayList = Smart.Select("1=1", TabSchemeMaster.class);
                if (tabSchemeMasterArrayList.size() > 0) {
                    ArrayList<PopUpKeyValue> list = new ArrayList<>();
                    for (int i = 0; i < tabSchemeMasterArrayList.size(); i++) {
                        list.add(new PopUpKeyValue(tabSchemeMasterArrayList.get(i).getSchemeName(), String.valueOf(tabSchemeMasterArrayList.get(i).getSchemeID()), false));
                    }
                    PopUpListWithSearch schemePopUp = PopUpListWithSearch.newInstance(list, SCHEME);
                    schemePopUp.setCancelable(true);
                    schemePopUp.show(getFragmentManager(), SCHEME);
                }
                break;
        }
    }

    /**
     * Reopens the camera after a pause only for a new entry in scan mode with the camera view
     * still showing. onPause sets is_camera_open to false, so this restart runs after each pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (camera_carview.getVisibility() == View.VISIBLE && product_consumption_id == 0) {
            if (rb_qrscan.isChecked()) {
                if (!is_camera_open) {
                    scanBarcode();
                }
            }
        }
    }

    /**
     * Stops the camera and flash while paused. Clearing is_camera_open lets onResume start it
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (camera_carview.getVisibility() == View.VISIBLE) {
            if (rb_qrscan.isChecked()) {
                is_camera_open = false;
                is_flash_on = false;
                scannerView.setFlash(false);
                scannerView.stopCamera();
            }
        }
    }


    /**
     * The id string is parsed with Integer.parseInt, so popup items must carry numeric ids. Tags
     * not matched here are ignored.
     */
    @Override
    public void onPopUpListDoneClick(String text, String id, String tag_identifire) {
        if (tag_identifire.equalsIgnoreCase(Hospital_List)) {
            txt_Hospital.setText(text);
            selected_hospital_id = Integer.parseInt(id);
        } else if (tag_identifire.equalsIgnoreCase(Doctor_List)) {
            txt_Doctor_Name.setText(text);
            selected_doctor_id = Integer.parseInt(id);
        } else if (tag_identifire.equalsIgnoreCase(SalesPerson_List)) {
            txt_SalesPerson.setText(text);
            selected_salesperson_id = Integer.parseInt(id);
        } else if (tag_identifire.equalsIgnoreCase(CONSUMPTION_TYPE)) {
            txt_consumption_type.setText(text);
            selected_consumption_type_id = Integer.parseInt(id);
        } else if (tag_identifire.equalsIgnoreCase(SCHEME)) {
            txt_Scheme_Name.setText(text);
            selected_scheme_id = Integer.parseInt(id);
        }
    }


    /**
     * Replies that carry no extra parameter. For these two codes the status text is not checked,
     * and a parse failure is only printed.
     */
    @Override
    public void OnResponse(String url_identifire, String status, String responseJson) {
        switch (url_identifire) {
            case WebURLCode.SAVE_PRODUCT_CONSUMPTION_DETAIL_CODE:
                try {
                    final BaseNewEntity baseNewEntity = Smart.GetGSON().fromJson(responseJson, BaseNewEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // statuscode true means the server accepted the save. A false code
                            // shows the message from errordata.
                            if (baseNewEntity.statuscode) {
                                // An entry kept on the device is uploaded now, so its row is no
                                // longer pending.
                                if (!is_sync && product_consumption_id > 0) {
                                    Smart.Update("Id=" + product_consumption_id, TabSaveConsumptionEntry.class, "isSync=1");
                                }
                                CustomToast.makeText(CurrentActivity, getString(R.string.DATA_SAVED_SUCCESSFULLY), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // After a successful save, the form is reset for the next item.
                                // Scan mode reopens the camera only when the intent allowed it;
                                // otherwise the screen switches to manual entry.
                                clearAllData();
                                if (rb_qrscan.isChecked()) {
                                    if (is_camera_permission) {
                                        constraintLayout_top.requestFocus();
                                        camera_carview.setVisibility(View.VISIBLE);
                                        scanBarcode();
                                    } else {
                                        rb_manual.setChecked(true);
                                        rb_qrscan.setChecked(false);
                                        cv_top_layout.requestFocus();
                                    }
                                } else {
                                    rb_manual.setChecked(true);
                                    rb_qrscan.setChecked(false);
                                    Smart.ControlsConfiguration(getApplication(), constraintLayout_top, "2");
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, baseNewEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Reply to GetConsumptionDetail. The parsed entity is kept in a field so that saveData
            // can compare unlocked fields against it later.
            case WebURLCode.GET_PRODUCT_CONSUMPTION_DETAIL_CODE:
                try {
                    consumptionIdEntity = Smart.GetGSON().fromJson(responseJson, DataFetchedFromConsumptionIdEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (consumptionIdEntity.statuscode) {
                                // runOnUiThread runs the inner block at once when it is already on
                                // the main thread, so the fill happens in this same pass.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        clearAllData();
                                        // If this changes the checked button, the radio listener
                                        // runs now, clearing the product fields and applying
                                        // configuration "2" before the fields below are filled.
                                        // The configuration chosen just after then wins.
                                        rb_manual.setChecked(true);
                                        rb_qrscan.setEnabled(false);
                                        if (consumptionIdEntity.getArr().isAgainstprimarysales()) {
                                            Smart.ControlsConfiguration(getApplication(), constraintLayout_top, "0");
                                        } else {
                                            Smart.ControlsConfiguration(getApplication(), constraintLayout_top, "2");
                                        }
                                        if (product_consumption_id > 0) {
                                            // Pencil icons on the serial and code fields and a
                                            // close icon on the name field. Tapping them runs the
                                            // listeners set in UIComponent.
                                            txt_srno.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_pencil, 0);
                                            txt_product_code.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_pencil, 0);
                                            custom_txt_product_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_close, 0);
                                        }
                                        txt_srno.setText(consumptionIdEntity.getArr().productserial);
                                        txt_srno.setCursorVisible(false);
                                        txt_product_code.setText(consumptionIdEntity.getArr().productserial);
                                        txt_product_code.setCursorVisible(false);
                                        txt_batchno.setText(consumptionIdEntity.getArr().getBatchno());
                                        txt_size.setText(consumptionIdEntity.getArr().getSizevalue());
                                        product_size_id = consumptionIdEntity.getArr().getSizeid();
                                        // The server sends months as MMM/yyyy, e.g. May/2023
                                        // becomes May-2023, and the consumption date as
                                        // yyyy/MM/dd, e.g. 2024/03/05 becomes 05-Mar-2024.
                                        txt_MFDate.setText(DateTimeUtils.ConvertDateFormat(consumptionIdEntity.getArr().getMfddate(), "MMM/yyyy", "MMM-yyyy"));
                                        txt_ExpDate.setText(DateTimeUtils.ConvertDateFormat(consumptionIdEntity.getArr().getExpirydate(), "MMM/yyyy", "MMM-yyyy"));
                                        txt_product_code.setText(consumptionIdEntity.getArr().getProductcode());
                                        item_id = consumptionIdEntity.getArr().getItemid();
                                        custom_txt_product_name.setText(consumptionIdEntity.getArr().getItemname());
                                        txt_product_desc.setText(consumptionIdEntity.getArr().getItemdescription());
                                        selected_hospital_id = consumptionIdEntity.getArr().getHospitalid();
                                        txt_Hospital.setText(consumptionIdEntity.getArr().getHospitalname());
                                        txt_Doctor_Name.setText(consumptionIdEntity.getArr().getDoctorname());
                                        selected_doctor_id = consumptionIdEntity.getArr().getDoctorid();
                                        txt_SalesPerson.setText(consumptionIdEntity.getArr().getSalesperson());
                                        selected_salesperson_id = consumptionIdEntity.getArr().getSalespersonid();
                                        txt_consumption_date.setText(DateTimeUtils.ConvertDateFormat(consumptionIdEntity.getArr().getConsumptiondate(), "yyyy/MM/dd", "dd-MMM-yyyy"));
                                        txt_petientName.setText(consumptionIdEntity.getArr().getPatientname());
                                        selected_consumption_type_id = consumptionIdEntity.getArr().getConsumptiontypeid();
                                        txt_consumption_type.setText(consumptionIdEntity.getArr().getConsumptionname());
                                        txt_IPNo.setText(consumptionIdEntity.getArr().getIpno());
                                        selected_scheme_id = consumptionIdEntity.getArr().getSchemeid();
                                        txt_Scheme_Name.setText(consumptionIdEntity.getArr().getSchemename());
                                    }
                                });
                            } else {
                                CustomToast.makeText(CurrentActivity, "" + consumptionIdEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Replies that carry the extra parameter given with the request: the serial for serial
     * lookups, and the search flag for product searches.
     */
    @Override
    public void OnResponse(String url_identifire, final String extra_param, String status, String responseJson) {
        switch (url_identifire) {
            case WebURLCode.GET_PRODUCT_DETAIL_FROM_SERIAL_CODE:
                // Only the exact status text "Success" counts; anything else goes to the branch
                // that clears the dates.
                if ("Success".equals(status)) {
                    try {
                        final FetcheDataFromSerialNumberEntity fetcheDataFromSerialNumberEntity = Smart.GetGSON().fromJson(responseJson, FetcheDataFromSerialNumberEntity.class);
                        if (fetcheDataFromSerialNumberEntity.statuscode) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Smart.hideKeyboard(CurrentActivity);
                                    // A serial the server knows counts as verified, so a later
                                    // save on an edited record passes the serial check.
                                    is_Authenticate_Serial_No = true;
                                    txt_srno.setText(extra_param);
                                    txt_product_code.setText(fetcheDataFromSerialNumberEntity.arr.getCompanyproductcode());
                                    txt_batchno.setText(fetcheDataFromSerialNumberEntity.arr.getBatchno());
                                    custom_txt_product_name.setText(fetcheDataFromSerialNumberEntity.arr.getItemname());
                                    txt_product_desc.setText(fetcheDataFromSerialNumberEntity.arr.getItemdescription());
                                    txt_size.setText(fetcheDataFromSerialNumberEntity.arr.getSizename());
                                    product_size_id = fetcheDataFromSerialNumberEntity.arr.getSizeid();
                                    item_id = fetcheDataFromSerialNumberEntity.arr.getItemid();
                                    // A known serial marks the entry as against primary sales.
                                    // This flag is sent with the save and leads to configuration
                                    // "1" below.
                                    is_AgainstPrimarySales = true;
                                    // handleResult empties both scanned dates before each parse,
                                    // so after a linear barcode only the expiry is filled here. A
                                    // serial typed by hand reuses whatever the last scan left,
                                    // e.g. 230501 shows as May-2023.
                                    if (!Smart.isStringNullOrEmpty(scanned_mfd_date)) {
                                        txt_MFDate.setText(DateTimeUtils.ConverStringtoDateFromQRCode(scanned_mfd_date, "yyMMdd", "MMM-yyyy"));
                                    }
                                    if (!Smart.isStringNullOrEmpty(scanned_expiry_date)) {
                                        txt_ExpDate.setText(DateTimeUtils.ConverStringtoDateFromQRCode(scanned_expiry_date, "yyMMdd", "MMM-yyyy"));
                                    }
                                    if (is_AgainstPrimarySales) {
                                        Smart.ControlsConfiguration(CurrentActivity, constraintLayout_top, "1");
                                    }
                                }
                            });
                        } else {
                            // Unknown serial: both entry flags are reset and the product fields
                            // are cleared, the typed serial included.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    is_QREntry = false;
                                    is_AgainstPrimarySales = false;
                                    clearData();
                                    CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    Smart.hideKeyboard(CurrentActivity);
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // These flags are reset on the calling thread, while only the view changes are
                    // posted to the main thread.
                    is_QREntry = false;
                    is_AgainstPrimarySales = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txt_ExpDate.setText("");
                            txt_MFDate.setText("");
                            CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION_TRY_MANUAL_ENTRY), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            // The reply is parsed before the status check. A parse failure or non-Success status
            // does nothing visible.
            case WebURLCode.GET_SEARCHED_PRODUCT_LIST_CODE:
                try {
                    final FetchDataFromSearchStringEntity fetchDataFromSearchStringEntity = Smart.GetGSON().fromJson(responseJson, FetchDataFromSearchStringEntity.class);
                    if ("Success".equals(status)) {
                        if (fetchDataFromSearchStringEntity.statuscode) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    is_Authenticate_Product_Code = true;
                                    // A code search fills the form from the first match only, so
                                    // the server's order decides which product wins when several
                                    // codes match.
                                    if (extra_param.equalsIgnoreCase("productcode")) {
                                        Smart.hideKeyboard(CurrentActivity);
                                        custom_txt_product_name.setText(fetchDataFromSearchStringEntity.arr.getProductData().get(0).getItemname());
                                        txt_product_desc.setText(fetchDataFromSearchStringEntity.arr.getProductData().get(0).getRemark());
                                        txt_size.setText(fetchDataFromSearchStringEntity.arr.getProductData().get(0).getSizename());
                                        product_size_id = fetchDataFromSearchStringEntity.arr.getProductData().get(0).getSizeid();
                                        item_id = fetchDataFromSearchStringEntity.arr.getProductData().get(0).getItemid();
                                    } else {
                                        // A name search lists all matches. Each item carries its
                                        // ProductData, which onPopUpListDoneClick reads under the
                                        // PRODUCTLIST tag.
                                        ArrayList<PopUpKeyValue> list = new ArrayList<>();
                                        for (int i = 0; i < fetchDataFromSearchStringEntity.getArr().getProductData().size(); i++) {
                                            list.add(new PopUpKeyValue(fetchDataFromSearchStringEntity.arr.getProductData().get(i).getItemname(),
                                                    String.valueOf(fetchDataFromSearchStringEntity.arr.getProductData().get(i).getItemid()), false, fetchDataFromSearchStringEntity.arr.getProductData().get(i)));
                                        }
                                        PopUpListWithSearchObject subCategoryPopUp = PopUpListWithSearchObject.newInstance(list, "Products", custom_txt_product_name.getText().toString());
                                        subCategoryPopUp.setCancelable(true);
                                        subCategoryPopUp.show(getFragmentManager(), PRODUCTLIST);
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // No match clears the product fields, including the code or
                                    // name the user typed.
                                    clearData();
                                    CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }


    /**
     * The object's type must match the tag: ProductData for PRODUCTLIST, and TabProductMaster for
     * both offline tags. A mismatch throws ClassCastException.
     */
    @Override
    public void onPopUpListDoneClick(final String text, String id, final String tag_identifire, Object object) {
        if (tag_identifire.equalsIgnoreCase(PRODUCTLIST)) {
            custom_txt_product_name.setText(text);
            FetchDataFromSearchStringEntity.Data.ProductData productData = (FetchDataFromSearchStringEntity.Data.ProductData) object;
            txt_product_code.setText(productData.getCompanyproductcode());
            txt_product_desc.setText(productData.getRemark());
            txt_size.setText(productData.getSizename());
            product_size_id = productData.getSizeid();
            item_id = productData.getItemid();
        }
        if (tag_identifire.equalsIgnoreCase(PRODUCTLISTOFFLINE)) {
            custom_txt_product_name.setText(text);
            TabProductMaster tabProductMaster = (TabProductMaster) object;
            txt_product_code.setText(tabProductMaster.companyproductcode);
            txt_product_desc.setText(tabProductMaster.productdescription);
            txt_size.setText(tabProductMaster.sizename);
            product_size_id = tabProductMaster.sizeid;
            item_id = tabProductMaster.productid;
        }
        if (tag_identifire.equalsIgnoreCase(PRODUCTCODELISTOFFLINE)) {
            txt_product_code.setText(text);
            TabProductMaster tabProductMaster = (TabProductMaster) object;
            custom_txt_product_name.setText(tabProductMaster.productname);
            txt_product_desc.setText(tabProductMaster.productdescription);
            txt_size.setText(tabProductMaster.sizename);
            product_size_id = tabProductMaster.sizeid;
            item_id = tabProductMaster.productid;
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // Stops the camera and clears the product fields before parsing, so fields from an earlier
        // scan never mix with this one.
        cancelScan();
        is_QREntry = true;
        is_camera_open = false;
        constraintLayout_top.setVisibility(View.VISIBLE);
        constraintLayout_bottom.setVisibility(View.VISIBLE);
        // \p{C} removes control and other invisible characters, and the next step also drops
        // whitespace. All positions below index into that cleaned text.
        String raw_text_formated = rawResult.getText().replaceAll("\\p{C}", "");
        LogUtils.printVerbose(TAG, raw_text_formated);
        try {
            txt_scan_again.setVisibility(View.VISIBLE);
            String result_temp = rawResult.getText().replaceAll("\\p{C}", "");
            String result_temp_replace_space = result_temp.replaceAll("\\s+", "");
            LogUtils.printVerbose(TAG, rawResult.getText());
            scanned_mfd_date = "";
            scanned_expiry_date = "";
            gtin_no = "";
            // Each marker pairs with the title at the same index. A value is the text from its
            // marker up to the next marker, and the last marker takes the rest:
            // "^240P7^10B12^21S99^302" gives P7, B12, S99 and 2.
            String[] aiArray = {"^240", "^10", "^21", "^30"};
            String[] aiTitleArray = {"Meril_Part_Number", "Batch_Number", "Serial_Number", "Units"};
            ArrayList<String> list = new ArrayList<String>();
            JsonObject jsonObj = new JsonObject();
            LogUtils.printVerbose(TAG, String.valueOf(rawResult.getBarcodeFormat()));
            if (rawResult.getBarcodeFormat().name().equalsIgnoreCase(DATA_MATRIX) || rawResult.getBarcodeFormat().name().equalsIgnoreCase(QR_CODE)) {
                // This is positional parsing. The text needs at least 32 characters after
                // cleaning. A shorter code makes substring throw, and the outer catch then shows
                // TRY_AGAIN_LATER_NO_DATA_FOUND. Characters 2 to 15 (14 characters) go into
                // gtin_no.
                gtin_no = result_temp_replace_space.substring(2, 16);
                list.add(gtin_no);
                jsonObj.addProperty("GTIN_Number", gtin_no);
                LogUtils.printVerbose(TAG, gtin_no);
                // Characters 18 to 23, and below 26 to 31, are read as yyMMdd dates; the two
                // characters before each date are skipped. A day of 00 is set to 01, so 230500
                // becomes 230501.
                scanned_mfd_date = result_temp_replace_space.substring(18, 24);
                String mfd_lastTwo = scanned_mfd_date.substring(scanned_mfd_date.length() - 2);
                LogUtils.printVerbose(TAG + "MFD_lastTwo ", mfd_lastTwo);
                if (mfd_lastTwo.equals("00")) {
                    scanned_mfd_date = scanned_mfd_date.substring(0, scanned_mfd_date.length() - 1) + "1";
                }
                list.add(scanned_mfd_date);
                LogUtils.printVerbose(TAG, scanned_mfd_date);
                jsonObj.addProperty("MF_date", scanned_mfd_date);
                scanned_expiry_date = result_temp_replace_space.substring(26, 32);
                String exp_lastTwo = scanned_expiry_date.substring(scanned_expiry_date.length() - 2);
                LogUtils.printVerbose(TAG + "EXP_lastTwo ", exp_lastTwo);
                if (exp_lastTwo.equals("00")) {
                    scanned_expiry_date = scanned_expiry_date.substring(0, scanned_expiry_date.length() - 1) + "1";
                }
                LogUtils.printVerbose(TAG, scanned_expiry_date);
                list.add(scanned_expiry_date);
                jsonObj.addProperty("EXP_date", scanned_expiry_date);
                for (int i = 0; i < aiArray.length; i++) {
                    // The leading backslash escapes the caret, so split matches a literal '^'
                    // followed by the digits, not the start of input. If a marker is missing, parts
                    // has one element, parts[1] throws, and the outer catch reports it.
                    String[] parts = result_temp_replace_space.split("\\" + aiArray[i]);
                    if (i < (aiArray.length - 1)) {
                        String[] nextParts = parts[1].split("\\" + aiArray[i + 1]);
                        list.add(nextParts[0]);
                        jsonObj.addProperty(aiTitleArray[i], nextParts[0]);
                    } else {
                        jsonObj.addProperty(aiTitleArray[i], parts[1]);
                        list.add(parts[1]);
                    }
                }
                LogUtils.printVerbose(TAG, jsonObj.get("Serial_Number").getAsString());
                // With a serial found, online it restores the normal hints and asks the server,
                // whose reply fills the product fields. Offline it fills the serial, both dates
                // and the batch from the code itself, applies configuration "3" and shows the
                // offline hints.
                if (!Smart.isStringNullOrEmpty(jsonObj.get("Serial_Number").getAsString())) {
                    if ((is_Internet_Available = Smart.isInternetAvailable(CurrentActivity))) {
                        setOnlineValidateHint();
                        getProductDetailFromSerial(jsonObj.get("Serial_Number").getAsString());
                    } else {
                        setOfflineValidateHint();
                        // The yyMMdd text is turned into milliseconds and back into MMM-yyyy, so
                        // 230501 shows as May-2023.
                        long milliseconds = DateTimeUtils.ConvertDateToMiliSeconds(scanned_mfd_date, "yyMMdd");
                        LogUtils.printVerbose(TAG, String.valueOf(milliseconds));
                        String Mfgdate = DateTimeUtils.ConvertMiliSecondsToDate(milliseconds, "MMM-yyyy");
                        txt_srno.setText(jsonObj.get("Serial_Number").getAsString());
                        txt_MFDate.setText(Mfgdate);
                        milliseconds = DateTimeUtils.ConvertDateToMiliSeconds(scanned_expiry_date, "yyMMdd");
                        LogUtils.printVerbose(TAG, String.valueOf(milliseconds));
                        String Expdate = DateTimeUtils.ConvertMiliSecondsToDate(milliseconds, "MMM-yyyy");
                        txt_ExpDate.setText(Expdate);
                        txt_batchno.setText(jsonObj.get("Batch_Number").getAsString());
                        Smart.ControlsConfiguration(CurrentActivity, constraintLayout_top, "3");
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.TRY_AGAIN_LATER_NO_DATA_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                if (Smart.isStringNullOrEmpty(scanned_mfd_date)) {
                    txt_MFDate.setEnabled(true);
                }
                if (Smart.isStringNullOrEmpty(scanned_expiry_date)) {
                    txt_ExpDate.setEnabled(true);
                }

            } else if (rawResult.getBarcodeFormat().name().equalsIgnoreCase(CODE_128) || rawResult.getBarcodeFormat().name().equalsIgnoreCase(CODE_39) ||
                    rawResult.getBarcodeFormat().name().equalsIgnoreCase(CODE_93)) {
                gtin_no = result_temp_replace_space.substring(2, 16);
                scanned_expiry_date = result_temp_replace_space.substring(18, 24);
                String expiry_lastTwo = scanned_expiry_date.substring(scanned_expiry_date.length() - 2);
                scanned_sr_no = result_temp_replace_space.substring(26);
                if (expiry_lastTwo.equals("00")) {
                    scanned_expiry_date = scanned_expiry_date.substring(0, scanned_expiry_date.length() - 1) + "1";
                }
                if (Smart.isStringNullOrEmpty(scanned_expiry_date)) {
                    txt_ExpDate.setEnabled(true);
                }
                if (!Smart.isStringNullOrEmpty(scanned_sr_no)) {
                    // Online, only the serial lookup runs; the hints are not switched back as in
                    // the 2-D path.
                    if ((is_Internet_Available = Smart.isInternetAvailable(CurrentActivity))) {
                        getProductDetailFromSerial(scanned_sr_no);
                    } else {
                        setOfflineValidateHint();
                        final long millisecond = DateTimeUtils.ConvertDateToMiliSeconds(scanned_expiry_date, "yyMMdd");
                        txt_srno.setText(scanned_sr_no);
                        String getNewExpiryDate = DateTimeUtils.ConvertMiliSecondsToDate(millisecond, "MMM-yyyy");
                        txt_ExpDate.setText(getNewExpiryDate);
                        Smart.ControlsConfiguration(CurrentActivity, constraintLayout_top, "3");
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.TRY_AGAIN_LATER_NO_DATA_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                txt_MFDate.setEnabled(true);
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.TRY_AGAIN_LATER_NO_DATA_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
            scannerView.resumeCameraPreview(ConsumptionActivity.this);
        } catch (Exception ex) {
            CustomToast.makeText(CurrentActivity, getString(R.string.TRY_AGAIN_LATER_NO_DATA_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            ex.printStackTrace();
        }

    }

    /**
     * Hints shown when product details come straight from the barcode without a server check.
     */
    private void setOfflineValidateHint() {
        txt_batchno.setHint(getString(R.string.batch_no_non_valid));
        txt_product_code.setHint(getString(R.string.pro_code_non_valid));
        custom_txt_product_name.setHint(getString(R.string.product_name_non_valid));
        txt_product_desc.setHint(getString(R.string.product_desc_non_valid));
    }

    /**
     * Normal hints, restored when a scanned serial is sent for an online check.
     */
    private void setOnlineValidateHint() {
        txt_batchno.setHint(getString(R.string.batch_no));
        txt_product_code.setHint(getString(R.string.pro_code));
        custom_txt_product_name.setHint(getString(R.string.product_name));
        txt_product_desc.setHint(getString(R.string.product_desc));
    }


    /**
     * An answer of 1 confirms the action. For the mismatch dialogs, any other answer calls
     * super.onBackPressed directly, which skips the unsaved-changes check in onBackPressed.
     */
    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int which) {
        switch (requestCode) {
            case CONFIRMATION_BACKPRESS_REQUEST_CODE:
                if (which == 1) {
                    super.onBackPressed();
                }
                break;
            case CONFIRMATION_SEARCH_DETAIL_FROM_SERIAL_NO_REQUEST_CODE:
                if (which == 1) {
                    // Searching again needs the network. Offline it only shows a toast, and the
                    // unlocked field stays unchecked.
                    if ((is_Internet_Available = Smart.isInternetAvailable(CurrentActivity))) {
                        getProductDetailFromSerial(txt_srno.getText().toString());
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    super.onBackPressed();
                }
                break;
            case CONFIRMATION_SEARCH_DETAIL_FROM_PRODUCT_CODE_REQUEST_CODE:
                if (which == 1) {
                    if ((is_Internet_Available = Smart.isInternetAvailable(CurrentActivity))) {
                        performSearchBaseOnProductCode(txt_product_code.getText().toString(), "productcode");
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    super.onBackPressed();
                }
        }

    }

}
