/*
 * Shows the company's support contacts and opens a map at a fixed location. onCreate sends the
 * admin-detail request at once. OnResponse acts only on that request code and fills the single
 * text view with the text SupportDialog.describe builds, or with a no-data message. The locate
 * button does not depend on the response and works before it arrives.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Dialog.SupportDialog;
import evrano.cloudapp.net.cpsservices.Entity.GetAdminDetailEntity;
import evrano.cloudapp.net.cpsservices.R;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The company's contacts (GetAdminDetails, "167") and a button that shows its place on a map.
 */
public class ContactUsActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener {

    private Activity CurrentActivity = this;
    private TextView txt_contact_us_team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        txt_contact_us_team = (TextView) findViewById(R.id.txt_contact_us_team);
        Button btn_contact_us_locate = (Button) findViewById(R.id.btn_contact_us_locate);
        btn_contact_us_locate.setOnClickListener(this);
        GetContacts();
    }

    private void GetContacts() {
        // The signed-in person's id is sent when one is stored; otherwise "0" is sent, so the
        // parameter is never empty.
        String UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("personid", "");
        Map<String, String> param = new HashMap<>();
        param.put("UserID", Smart.isStringNullOrEmpty(UserId) ? "0" : UserId);
        // The company id and the request code are fixed constants, not values read from
        // preferences.
        param.put("CompanyId", String.valueOf(Constants.Diagno_Company_Id));
        param.put("code", Constants.Get_Admin_Detail__Need_Assistance_Code);
        WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.URL + WebAPIConstants.GET_ADMIN_DETAIL, param, WebURLCode.GET_ADMIN_DETAIL_CODE);
    }

    @Override
    public void onClick(View v) {
        // Builds a geo: URI that uses the coordinates both as the map centre and as the q query,
        // so the map app marks the spot; for example "geo:12.9,77.6?q=12.9,77.6". ACTION_VIEW lets
        // any installed map app handle it.
        Uri place = Uri.parse("geo:" + WebAPIConstants.Contact_US_Latitude + "," + WebAPIConstants.Contact_US_Longitude
                + "?q=" + WebAPIConstants.Contact_US_Latitude + "," + WebAPIConstants.Contact_US_Longitude);
        startActivity(new Intent(Intent.ACTION_VIEW, place));
    }

    @Override
    public void OnResponse(String RequestCode, String Status, final String Response) {
        // Answers to any other request code are ignored.
        if (WebURLCode.GET_ADMIN_DETAIL_CODE.equals(RequestCode)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GetAdminDetailEntity entity = Smart.GetGSON().fromJson(Response, GetAdminDetailEntity.class);
                    // Both an unparsed answer and a false statuscode show the no-data text where
                    // the contacts would be.
                    if (entity == null || !entity.statuscode) {
                        txt_contact_us_team.setText(getString(R.string.NO_DATA_FOUND));
                        return;
                    }
                    txt_contact_us_team.setText(SupportDialog.describe(entity.getData()));
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
